/*
 * Drives HomeActivity's cart tab under Robolectric against the LitePal-backed ShoppingCartModel
 * table, checking what each row shows, what the stored rows hold after each tap, and what checkout
 * hands to FirmOrderActivity. Rows reach the cart in two ways: a product is added through
 * ProductDetailActivity while HomeActivity is already open, or rows are seeded with save before
 * openCart builds the activity. stored re-reads a row by id, so assertions see the database and
 * not the in-memory bean. row re-measures and lays out the recycler, so a view holder exists for
 * the position asked.
 */
package com.tortatix.jjshop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tortatix.jjshop.model.ShoppingCartModel;
import com.tortatix.jjshop.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static com.tortatix.jjshop.TestSupport.click;
import static com.tortatix.jjshop.TestSupport.next;
import static com.tortatix.jjshop.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The shopping cart. */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest {

    @Test
    public void productAddedWhileHomeIsOpenShowsInCartAndChecksOut() {
        TestSupport.login("u-cart-main");
        HomeActivity home = openCart();
        // A fresh login has no cart rows, so the empty placeholder is visible before anything is
        // added.
        assertEquals(View.VISIBLE, home.findViewById(R.id.cart_empty).getVisibility());

        Intent intent = new Intent(home, ProductDetailActivity.class).putExtra("id", 103);
        final ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> page.findViewById(R.id.specification_layout).getVisibility() == View.GONE);
        page.findViewById(R.id.add_shopping_cart_button).performClick();
        // Advances the main looper clock by one second so work posted by the add runs; the cart of
        // the home that was opened earlier must update without being reopened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.GONE, home.findViewById(R.id.cart_empty).getVisibility());
        View row = row(home, 0);
        assertEquals("示例 Pro 手机", text(row, R.id.title_product_cart));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.spc_attr_text).getVisibility());
        assertEquals("1", text(row, R.id.number_product_text));
        assertEquals("￥3299.0", text(row, R.id.price_product_cart));
        // The total counts only checked rows, and the newly added row starts unchecked, so the
        // total stays 0.0 until its tick is tapped.
        assertEquals("合计：￥0.0", text(home, R.id.total_price_cart));

        click(row.findViewById(R.id.selected_image));
        assertEquals("合计：￥3299.0", text(home, R.id.total_price_cart));
        click(home.findViewById(R.id.settlement_button));
        Intent next = next(home, FirmOrderActivity.class);
        Bundle bundle = next.getBundleExtra("bundle");
        // The list carries the gid of each checked product (103), not its adapter position (0).
        assertEquals(Arrays.asList(103), bundle.getIntegerArrayList("position"));
        assertEquals(3299.0, bundle.getDouble("Order_Product_Total"), 0);
    }

    @Test
    public void checkMarksQuantitiesDeleteAndLevelPrices() {
        String token = TestSupport.login("u-cart-rules");
        // With level 1 the cart prices each line with price1: the pro row shows 3199 × 2 = 6398.
        // save puts price 100 above and price2 100 below price1, so picking the wrong field would
        // change every expected total.
        SPUtils.put(RuntimeEnvironment.getApplication(), "level", 1);
        ShoppingCartModel phone = save(token, 101, "64G", "黑色", 1899.0, 1);
        ShoppingCartModel pro = save(token, 103, "", "", 3199.0, 2);
        // A row stored under another token must not be listed (the count is 2), and it must
        // survive the deletes below.
        save("someone-else", 102, "", "", 949.0, 1);
        HomeActivity home = openCart();
        RecyclerView recycler = home.findViewById(R.id.cart_recycler);
        assertEquals(2, recycler.getAdapter().getItemCount());
        // Spec and attr are joined with labels, and the text keeps a trailing space.
        assertEquals("规格：64G 属性：黑色 ", text(row(home, 0), R.id.spc_attr_text));
        assertEquals("￥6398.0", text(row(home, 1), R.id.price_product_cart));

        // Minus at quantity 1 leaves the stored number at 1; the row is neither decremented to 0
        // nor removed.
        click(row(home, 0).findViewById(R.id.minus_image));
        assertEquals(1, stored(phone).getNumber());
        click(row(home, 0).findViewById(R.id.add_image));
        assertEquals(2, stored(phone).getNumber());
        assertEquals("2", text(row(home, 0), R.id.number_product_text));
        // Checking a row writes checked = 1 to the stored row, and the total becomes 1899 × 2 =
        // 3798.
        click(row(home, 0).findViewById(R.id.selected_image));
        assertEquals(1, stored(phone).getChecked());
        assertEquals("合计：￥3798.0", text(home, R.id.total_price_cart));

        // With one row already checked, select-all checks the rest: 3798 + 6398 = 10196. The
        // second tap clears every check.
        click(home.findViewById(R.id.select_all_layout));
        assertEquals(1, stored(pro).getChecked());
        assertEquals("合计：￥10196.0", text(home, R.id.total_price_cart));
        click(home.findViewById(R.id.select_all_layout));
        assertEquals(0, stored(phone).getChecked());
        assertEquals(0, stored(pro).getChecked());
        assertEquals("合计：￥0.0", text(home, R.id.total_price_cart));
        // Cleared so the asserted toast can only come from this settlement click.
        ShadowToast.reset();
        click(home.findViewById(R.id.settlement_button));
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        // With nothing checked, settlement shows the toast and starts no FirmOrderActivity.
        assertNull(shadowOf(home).getNextStartedActivity());

        click(row(home, 0).findViewById(R.id.delete_image_cart));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the confirm dialog keeps both rows.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, recycler.getAdapter().getItemCount());
        click(row(home, 0).findViewById(R.id.delete_image_cart));
        // Confirming deletes the stored phone row, after which the pro row moves up to position 0,
        // so the next delete also targets index 0.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(stored(phone));
        click(row(home, 0).findViewById(R.id.delete_image_cart));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(stored(pro));
        // Once the last row is removed, the empty placeholder shows again.
        assertEquals(View.VISIBLE, home.findViewById(R.id.cart_empty).getVisibility());
        // Deletes touch only the logged-in token's rows.
        assertEquals(1, DataSupport.where("token = ?", "someone-else").find(ShoppingCartModel.class).size());
    }

    @Test
    public void lineTotalIsRoundedInACommaLocale() {
        // The default locale is JVM-wide, so it is restored in finally to keep it from leaking
        // into later tests.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            save(TestSupport.login("u-cart-locale"), 102, "", "", 9.9, 3);
            // No level is stored here, and the expected 329.7 is three times price (9.9 + 100 from
            // save). The text must keep a dot and one decimal even though German formatting uses a
            // comma.
            assertEquals("￥329.7", text(row(openCart(), 0), R.id.price_product_cart));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** HomeActivity of a logged-in user, on the 购物车 tab. */
    private static HomeActivity openCart() {
        // Built with no intent, as a normal launch; the cart tab is then opened by tapping it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.cart_layout));
        return home;
    }

    private static ShoppingCartModel save(String token, int gid, String spc, String attr, double price1, int number) {
        ShoppingCartModel bean = new ShoppingCartModel();
        bean.setToken(token);
        bean.setGid(gid);
        bean.setTitle("商品" + gid);
        bean.setSpc(spc);
        bean.setAttr(attr);
        // price and price2 are set 100 above and below price1 so each level's price is distinct.
        bean.setPrice(price1 + 100);
        bean.setPrice1(price1);
        bean.setPrice2(price1 - 100);
        bean.setNumber(number);
        // Saving assigns the id that stored later queries by.
        bean.save();
        return bean;
    }

    private static ShoppingCartModel stored(ShoppingCartModel bean) {
        // After a delete the query is empty, so null is returned instead of throwing on get(0).
        List<ShoppingCartModel> rows = DataSupport.where("id = ?", "" + bean.getId()).find(ShoppingCartModel.class);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The cart row view at position, laid out afresh so it shows the latest data. */
    private static View row(HomeActivity home, int position) {
        RecyclerView recycler = home.findViewById(R.id.cart_recycler);
        // An exact 720 × 1280 measure and layout create the child views; without them
        // findViewHolderForAdapterPosition has no holder to return.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 1280);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
