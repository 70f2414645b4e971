/*
 * Tests FirmOrderActivity, the order confirmation screen, from its inputs to a submitted order.
 * The screen is fed either by checked cart rows saved with cartRow under the user's token or by an
 * intent made with firmIntent. It loads the user's points and address, offers an address picker
 * and invoice choices, and its order button opens a dialog with payment buttons. Each payment path
 * is checked on the server's order record and on the local cart, which must lose its rows once the
 * order is sent. The third test covers points larger than the total, a missing address, and
 * cancelling with back.
 */
package com.tortatix.jjshop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tortatix.jjshop.model.ShoppingCartModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static com.tortatix.jjshop.TestSupport.address;
import static com.tortatix.jjshop.TestSupport.click;
import static com.tortatix.jjshop.TestSupport.login;
import static com.tortatix.jjshop.TestSupport.next;
import static com.tortatix.jjshop.TestSupport.server;
import static com.tortatix.jjshop.TestSupport.text;
import static com.tortatix.jjshop.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order confirmation and payment (FirmOrderActivity). */
@RunWith(RobolectricTestRunner.class)
public class OrderPayJobTest {

    /** Cart (checked rows) -> FirmOrderActivity -> 支付宝: the order is on the server, the rows are gone. */
    @Test
    public void cartToAlipayOrder() {
        String token = login("u-pay-alipay");
        // Gives the user a saved address so the screen has one to show.
        address(token, "张三", "l");
        // Two checked rows, 1 × 1999 and 2 × 999, make the 3997.0 total; the asserted figures
        // match 10×1 + 5×2 = 20 points used and 20×1 + 10×2 = 40 points earned.
        cartRow(token, 101, "64G", "黑色", 1, 1999, 20, 10);
        cartRow(token, 102, "", "蓝色", 2, 999, 10, 5);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.cart_layout));
        click(home.findViewById(R.id.settlement_button));
        // The intent the settlement button started is reused to build the screen with the same
        // extras.
        Intent next = next(home, FirmOrderActivity.class);
        final FirmOrderActivity firm = Robolectric.buildActivity(FirmOrderActivity.class, next).setup().get();

        // Points and address arrive in separate replies, so the test waits for both before reading
        // the screen.
        waitUntil(() -> text(firm, R.id.integral_text_Available).equals("可用积分：100")
                && !text(firm, R.id.custom_address).isEmpty());
        assertEquals("张三  13800000000", text(firm, R.id.custom_name));
        assertEquals("收货地址：北京市北京市朝阳区建国路1号", text(firm, R.id.custom_address));
        assertEquals("3997.0", text(firm, R.id.total_price));
        // 3997.0 minus the 20 points used gives 3977.0.
        assertEquals("实付款：￥3977.0", text(firm, R.id.real_pay));
        RecyclerView goods = firm.findViewById(R.id.firm_recycler);
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("规格：64G； 属性：黑色； 数量：1", text(goods.getChildAt(0), R.id.attr_firm_goods));

        ((EditText) firm.findViewById(R.id.leave_message)).setText("请尽快发货");
        click(firm.findViewById(R.id.order_new));
        // The payment dialog is fetched right after the click, before the looper is advanced.
        Dialog pay = ShadowDialog.getLatestDialog();
        // the Alipay SDK refuses a call within 3 s of the previous one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        click(pay.findViewById(R.id.aliPay));
        // A failed payment still finishes the screen, so the test waits for that before checking
        // results.
        waitUntil(firm::isFinishing);

        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The cart rows are removed once the order is sent, even though payment failed.
        assertTrue(DataSupport.where("token = ?", token).find(ShoppingCartModel.class).isEmpty());
        assertEquals(1, server().orders(token).size());
        JsonObject order = server().orders(token).get(0).getAsJsonObject();
        // The order stays on the server with status "1", pay type Alipay and the remark typed
        // above.
        assertEquals("1", order.get("status").getAsString());
        assertEquals("Alipay", order.get("pay_type").getAsString());
        assertEquals("3977.0", order.get("price").getAsString());
        assertEquals("请尽快发货", order.get("remark").getAsString());
        assertEquals(2, order.getAsJsonArray("goods").size());
        // Points start at 100, lose the 20 used and gain the 40 earned.
        assertEquals(100 - 20 + 40, server().points(token));
    }

    /** The address picker, the invoice choices by broadcast, and 微信 (order sent, rows removed, no WeChat). */
    @Test
    public void pickAddressInvoiceAndWechat() {
        String token = login("u-pay-wechat");
        // Two addresses: the screen first shows 张三, so picking row 1 in the picker switches to 李四.
        address(token, "张三", "l");
        address(token, "李四", "m");
        cartRow(token, 102, "", "粉色", 1, 999, 10, 5);
        // firmIntent opens the screen for gid 102 with a total of 999, without going through the
        // cart.
        final FirmOrderActivity firm = Robolectric.buildActivity(FirmOrderActivity.class, firmIntent(102, 999)).setup().get();
        waitUntil(() -> text(firm, R.id.custom_name).startsWith("张三"));

        click(firm.findViewById(R.id.address_layout));
        // The address row starts the picker for a result; the test builds the picker itself and
        // hands its result back with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(firm).getNextStartedActivityForResult();
        assertEquals(AddressManageActivity.class.getName(), pick.intent.getComponent().getClassName());
        final AddressManageActivity picker = Robolectric.buildActivity(AddressManageActivity.class, pick.intent).setup().get();
        final RecyclerView list = picker.findViewById(R.id.recycler);
        waitUntil(() -> list.getChildCount() == 2);
        click(list.getChildAt(1));
        // Clicking an address finishes the picker at once, with its result intent set.
        assertTrue(picker.isFinishing());
        shadowOf(firm).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("李四  13800000000", text(firm, R.id.custom_name));

        String[] shown = {"个人发票", "不开发票", "公司发票"};
        int[] rows = {R.id.invoice_personal_layout, R.id.invoice_none_layout, R.id.invoice_company_layout};
        // Each pass opens a fresh InvoiceActivity, picks one type and fills all three fields
        // whatever the type; the firm screen's text is read straight after confirm, and the last
        // choice, company, is the one the order carries.
        for (int i = 0; i < rows.length; i++) {
            click(firm.findViewById(R.id.invoice_layout));
            Activity invoice = Robolectric.buildActivity(InvoiceActivity.class, shadowOf(firm).getNextStartedActivity()).setup().get();
            click(invoice.findViewById(rows[i]));
            ((EditText) invoice.findViewById(R.id.invoice_name_edit)).setText("王五");
            ((EditText) invoice.findViewById(R.id.invoice_firm_edit)).setText("示例公司");
            ((EditText) invoice.findViewById(R.id.invoice_duty_edit)).setText("91110000000000000X");
            click(invoice.findViewById(R.id.invoice_confirm));
            assertEquals(shown[i], text(firm, R.id.invoice_text));
        }

        // Clears the started intents so the final null check sees only what the WeChat payment
        // starts.
        shadowOf(firm).clearNextStartedActivities();
        click(firm.findViewById(R.id.order_new));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.wxPay));
        // The order is sent asynchronously, so the test waits on the server's records.
        waitUntil(() -> server().orders(token).size() == 1);
        JsonObject order = server().orders(token).get(0).getAsJsonObject();
        assertEquals("Wxpay", order.get("pay_type").getAsString());
        assertEquals("李四", order.get("name").getAsString());
        assertEquals("2", order.get("invoice_type").getAsString());
        assertEquals("示例公司", order.get("invoice_firm").getAsString());
        // 999 minus the 5 available points gives 994.0.
        assertEquals("994.0", order.get("price").getAsString());
        assertTrue(DataSupport.where("token = ?", token).find(ShoppingCartModel.class).isEmpty());
        // the reply has come back (the progress panel is gone) and WeChat, not installed, opened nothing
        waitUntil(() -> ((ViewGroup) firm.findViewById(android.R.id.content)).getChildCount() == 1);
        assertNull(shadowOf(firm).getNextStartedActivity());
    }

    /** Points above the total are not used; no address stops the order; back cancels. */
    @Test
    public void smallTotalNoAddressAndBack() {
        String token = login("u-pay-none");
        // The total passed in the intent is 5 while 100 points are available; real pay stays 5.0,
        // so no points are taken.
        cartRow(token, 103, "", "", 1, 3299, 33, 15);
        final FirmOrderActivity firm = Robolectric.buildActivity(FirmOrderActivity.class, firmIntent(103, 5)).setup().get();
        waitUntil(() -> text(firm, R.id.integral_text_Available).equals("可用积分：100"));
        assertEquals("实付款：￥5.0", text(firm, R.id.real_pay));
        click(firm.findViewById(R.id.order_new));
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        // The address check stops the order before any payment dialog is created.
        assertNull(ShadowDialog.getLatestDialog());
        firm.onBackPressed();
        assertEquals("订单取消", ShadowToast.getTextOfLatestToast());
        assertTrue(firm.isFinishing());
        // Back cancels without sending an order.
        assertEquals(0, server().orders(token).size());
    }

    /**
     * Packs one gid and a total into a Bundle under "bundle", so a test can open the screen
     * without going through the cart.
     */
    private static Intent firmIntent(int gid, double total) {
        ArrayList<Integer> gids = new ArrayList<>();
        gids.add(gid);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("position", gids);
        bundle.putDouble("Order_Product_Total", total);
        return new Intent().putExtra("bundle", bundle);
    }

    /**
     * Saves the row already checked, so it counts among the goods being ordered.
     */
    private static void cartRow(String token, int gid, String spc, String attr, int number, double price,
                                int integral, int available) {
        ShoppingCartModel row = new ShoppingCartModel();
        row.setToken(token);
        row.setGid(gid);
        row.setSpc(spc);
        row.setAttr(attr);
        row.setNumber(number);
        row.setPrice(price);
        row.setIntegral(integral);
        row.setAvailable_integral(available);
        row.setChecked(1);
        row.save();
    }
}
