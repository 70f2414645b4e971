/*
 * Drives ProductDetailActivity under Robolectric against the shop API server from TestSupport. It
 * checks what the page shows, how spec, attribute and quantity choices change price, stock and
 * total, and what lands in the LitePal cart table. Each test opens a page by product id through
 * open, which waits for the reply. The test then acts through helpers that reset the toast shadow
 * first, so each returns only the toast raised by that action. Adds go through addToCart and the
 * cart is then read back from the database by token.
 */
package com.tortatix.jjshop;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.tortatix.jjshop.model.ShoppingCartModel;
import com.tortatix.jjshop.utils.SPUtils;
import com.umeng.socialize.UMShareAPI;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.tortatix.jjshop.TestSupport.idle;
import static com.tortatix.jjshop.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page and adding to the cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobTest {

    @After
    public void tearDown() {
        // Clears the Umeng test account after each test, so a share or WeChat login in a later
        // test starts with none and fails as the logged-out test expects.
        UMShareAPI.setTestAccount(null, null, null);
    }

    @Test
    public void productPageShowsProductAndAddsChosenVariantToCart() {
        // A logged-in token is needed because cart rows are stored and read back per token.
        String token = TestSupport.login("u-product-add");
        ProductDetailActivity page = open(101);
        assertEquals("示例 X1 手机", text(page, R.id.title_product_detail));
        assertEquals("￥1999.0", text(page, R.id.price_product_detail));
        assertEquals("库存 15", text(page, R.id.stock_product_detail));
        assertEquals("销量：320", text(page, R.id.sales_product_detail));
        assertEquals("购买可得20积分", text(page, R.id.integral_text));
        // The banner view holds a ViewPager as its first child; its adapter count is the number of
        // product images, 3 here.
        ViewPager banner = (ViewPager) ((ViewGroup) page.findViewById(R.id.detail_banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        WebView web = page.findViewById(R.id.content_product_detail);
        // The description is loaded through loadDataWithBaseURL, so the test reads the HTML
        // Robolectric recorded for that call.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("4500mAh"));
        TagFlowLayout specs = page.findViewById(R.id.specification_recycler);
        TagFlowLayout attrs = page.findViewById(R.id.attribute_recycler);
        assertEquals(3, specs.getChildCount());
        assertEquals(2, attrs.getChildCount());

        // An attribute alone is not enough: the add is refused until a spec counts as chosen too.
        attrs.getChildAt(1).performClick();
        assertEquals("请选择规格或属性", click(page, R.id.add_shopping_cart_button));
        // The second spec leaves the price at the product's 1999 and the add is still refused, so
        // clicking that tag does not make it the chosen spec.
        specs.getChildAt(1).performClick();
        assertEquals("￥1999.0", text(page, R.id.price_product_detail));
        assertEquals("请选择规格或属性", click(page, R.id.add_shopping_cart_button));

        // The third spec is chosen: price, stock and total take its values, 2599 with 5 in stock.
        // The stock text switches from the "库存 15" form to the colon form once a spec is chosen.
        specs.getChildAt(2).performClick();
        assertEquals("￥2599.0", text(page, R.id.price_product_detail));
        assertEquals("库存：5", text(page, R.id.stock_product_detail));
        assertEquals("￥2599.0", text(page, R.id.total_price_product));
        // Plus raises the quantity from 1 to 2 and the total follows, 2599 × 2 = 5198.
        click(page, R.id.add_image);
        assertEquals("2", text(page, R.id.number_product_text));
        assertEquals("￥5198.0", text(page, R.id.total_price_product));

        assertEquals("添加购物车成功", addToCart(page));
        List<ShoppingCartModel> rows = cart(token);
        assertEquals(1, rows.size());
        ShoppingCartModel row = rows.get(0);
        assertEquals(101, row.getGid());
        assertEquals("256G", row.getSpc());
        assertEquals("白色", row.getAttr());
        assertEquals(2, row.getNumber());
        assertEquals(2599.0, row.getPrice(), 0);
        // The row keeps all three prices of the chosen variant, with price being the 2599 shown on
        // the page.
        assertEquals(2499.0, row.getPrice1(), 0);
        assertEquals(2399.0, row.getPrice2(), 0);
        assertTrue(row.getImage().endsWith("/img/p101a.png"));
        assertTrue(broadcastSent("action.refresh.cart"));

        // Adding the same product, spec and attribute again merges into the existing row: still
        // one row, quantity 2 + 2 = 4.
        assertEquals("添加购物车成功", addToCart(page));
        rows = cart(token);
        assertEquals(1, rows.size());
        assertEquals(4, rows.get(0).getNumber());
    }

    @Test
    public void quantityDialogLevelPriceAndStockLimit() {
        String token = TestSupport.login("u-product-qty");
        // Level 1 is stored before the page opens, so the page shows price1; for product 103 that
        // is 3199 against the row's base price 3299.
        SPUtils.put(RuntimeEnvironment.getApplication(), "level", 1);
        ProductDetailActivity page = open(103);
        assertEquals("￥3199.0", text(page, R.id.price_product_detail));
        // Product 103 has no specs or attributes, so both choosers are hidden and the add needs no
        // choice.
        assertEquals(View.GONE, page.findViewById(R.id.specification_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.attribute_layout).getVisibility());

        // An empty entry is refused with a toast and the quantity stays at 1.
        assertEquals("请输入商品数量", enterQuantity(page, ""));
        assertEquals("1", text(page, R.id.number_product_text));
        enterQuantity(page, "9");
        assertEquals("9", text(page, R.id.number_product_text));
        // Total is the level price times quantity: 3199 × 9 = 28791.
        assertEquals("￥28791.0", text(page, R.id.total_price_product));
        // Nine is over this product's stock, so the add is refused and nothing is written.
        assertEquals("超出最大库存", click(page, R.id.add_shopping_cart_button));
        assertTrue(cart(token).isEmpty());

        // Minus brings it to 8, 3199 × 8 = 25592, and now the add goes through.
        click(page, R.id.minus_image);
        assertEquals("8", text(page, R.id.number_product_text));
        assertEquals("￥25592.0", text(page, R.id.total_price_product));
        assertEquals("添加购物车成功", addToCart(page));
        ShoppingCartModel row = cart(token).get(0);
        assertEquals(8, row.getNumber());
        // With no spec the row stores an empty spec string, not null.
        assertEquals("", row.getSpc());
        assertEquals(3299.0, row.getPrice(), 0);
        assertEquals(3199.0, row.getPrice1(), 0);
        assertEquals(3099.0, row.getPrice2(), 0);

        // Quantity 0 is accepted from the dialog, and minus does not take it below 0.
        enterQuantity(page, "0");
        click(page, R.id.minus_image);
        assertEquals("0", text(page, R.id.number_product_text));
    }

    @Test
    public void specWithBlankStockIsDrawnAndNotChosen() {
        ProductDetailActivity page = open(201);
        TagFlowLayout specs = page.findViewById(R.id.specification_recycler);
        assertEquals(2, specs.getChildCount());
        // The second spec is drawn as a tag, but clicking it keeps the product-level stock text,
        // so it is not chosen.
        specs.getChildAt(1).performClick();
        assertEquals("库存 20", text(page, R.id.stock_product_detail));
    }

    @Test
    public void loggedOutAddAsksForWeChatLoginAndShareReportsResult() {
        Context app = RuntimeEnvironment.getApplication();
        // Starts the API server without logging in, so no token is stored and the page sees a
        // logged-out user.
        TestSupport.server();
        ProductDetailActivity page = open(105);
        // With no Umeng test account set, the share reports failure.
        assertEquals("分享失败", clickAndIdle(page, R.id.share_image));

        // Logged out, the add opens a dialog instead of writing, and the cart for the empty token
        // stays empty.
        addToCart(page);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(cart("").isEmpty());

        // The account set here is what the WeChat login behind the dialog's positive button
        // receives.
        UMShareAPI.setTestAccount("u-product-wx", "微信用户", "http://img.example/u.png");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The login reply arrives on the main looper later, so the test polls isLogin before
        // reading token, name and level.
        TestSupport.waitUntil(() -> (Boolean) SPUtils.get(app, "isLogin", false));
        String token = (String) SPUtils.get(app, "token", "");
        assertFalse(token.isEmpty());
        assertEquals("微信用户", SPUtils.get(app, "name", ""));
        assertEquals(0, SPUtils.get(app, "level", -1));

        assertEquals("添加购物车成功", addToCart(page));
        assertEquals(1, cart(token).size());
        // With the test account still set, sharing now reports success.
        assertEquals("分享成功", clickAndIdle(page, R.id.share_image));
    }

    private static ProductDetailActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", id);
        final ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The integral line getting its 购买可得 text is the sign the test uses that the product reply
        // has been applied to the page.
        TestSupport.waitUntil(() -> text(page, R.id.integral_text).startsWith("购买可得"));
        return page;
    }

    /** Clicks a view, runs the main looper, returns the latest toast shown since the click (or null). */
    private static String click(ProductDetailActivity page, int id) {
        ShadowToast.reset();
        page.findViewById(id).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Like click, for results the Umeng stand-in posts later. */
    private static String clickAndIdle(ProductDetailActivity page, int id) {
        click(page, id);
        // A single idle can run before the share result is posted, so this polls until some toast
        // appears.
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The add button posts the cart write a second later. */
    private static String addToCart(ProductDetailActivity page) {
        click(page, R.id.add_shopping_cart_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens the quantity dialog by clicking the number, types value into its field and confirms;
     * returns the toast raised by the confirm, or null.
     */
    private static String enterQuantity(ProductDetailActivity page, String value) {
        page.findViewById(R.id.number_product_text).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_edit)).setText(value);
        ShadowToast.reset();
        dialog.findViewById(R.id.confirm).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static List<ShoppingCartModel> cart(String token) {
        // Reads the rows stored for that token straight from the database, independent of what the
        // page shows.
        return DataSupport.where("token = ?", token).find(ShoppingCartModel.class);
    }

    private static boolean broadcastSent(String action) {
        // Robolectric records broadcasts sent through the application; this scans them for the
        // action.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
