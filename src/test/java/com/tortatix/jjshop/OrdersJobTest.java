/*
 * Tests the order list, OrderActivity with its fragment's three status tabs, and order detail,
 * against orders placed on the server through BuildApi.orderCommit. The list shows pages of five
 * orders in a SmartRefreshLayout. pull() drags a finger over that layout to start a refresh or a
 * load-more, busy() reports whether one is running, and count() reads the adapter size.
 * setOrderStatus moves orders between tabs: status "2" is shown as 配送中, "3" as 已完成, and new orders
 * as 待配送. The last test holds the server's lock to delay replies and checks that only the list
 * still shown takes its reply.
 */
package com.tortatix.jjshop;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.tortatix.jjshop.app.MyApplication;
import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.http.BuildApi;
import com.tortatix.jjshop.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.Dispatcher;

import static com.tortatix.jjshop.TestSupport.click;
import static com.tortatix.jjshop.TestSupport.idle;
import static com.tortatix.jjshop.TestSupport.login;
import static com.tortatix.jjshop.TestSupport.next;
import static com.tortatix.jjshop.TestSupport.server;
import static com.tortatix.jjshop.TestSupport.text;
import static com.tortatix.jjshop.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My orders (OrderActivity, OrderFragment and its three lists) and order detail. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobTest {

    /**
     * Goods entries for order(), placed inside its "data" array; only X1 has a spec.
     */
    private static final String PHONE_X1 = "{\"gid\":101,\"spc\":\"64G\",\"attr\":\"黑色\",\"number\":2,\"price\":\"1999.00\",\"name\":\"示例 X1 手机\"}";
    private static final String PHONE_LITE = "{\"gid\":102,\"spc\":\"\",\"attr\":\"蓝色\",\"number\":1,\"price\":\"999.00\",\"name\":\"示例 Lite 手机\"}";

    /** Mine -> 订单 -> the new order's card -> its detail. */
    @Test
    public void mineToOrderDetail() {
        String token = login("u-orders-detail");
        // 4997.0 is 2 × 1999 + 999.
        order(token, "4997.0", PHONE_X1 + "," + PHONE_LITE);
        // The order id comes from the server's record and must appear on both the card and the
        // detail.
        String id = server().orders(token).get(0).getAsJsonObject().get("order_id").getAsString();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.mine_layout));
        click(home.findViewById(R.id.order_manage_layout));
        Activity orders = Robolectric.buildActivity(OrderActivity.class, next(home, OrderActivity.class)).setup().get();
        final RecyclerView list = orders.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getChildCount() == 1);
        View card = list.getChildAt(0);
        assertEquals("订单号：" + id, text(card, R.id.id_order_detail));
        assertEquals("总价：￥4997.0", text(card, R.id.money_order_detail));
        assertEquals("待配送", text(card, R.id.state_order_detail));
        RecyclerView goods = card.findViewById(R.id.recycler);
        // The card's nested list has one row per goods entry.
        assertEquals(2, goods.getChildCount());

        click(card);
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, next(orders, OrderDetailActivity.class))
                .setup().get();
        View root = detail.getWindow().getDecorView();
        assertEquals(id, text(root, R.id.id_order_detail));
        assertEquals("待配送", text(root, R.id.status_order_detail));
        RecyclerView lines = detail.findViewById(R.id.recycler_order_detail);
        assertEquals("规格：64G； 属性：黑色； 数量：2", text(lines.getChildAt(0), R.id.attr_product));
        // The line total is 2 × 1999.00 = 3998.0.
        assertEquals("￥3998.0", text(lines.getChildAt(0), R.id.money_product));
        // An item with an empty spec leaves the spec part out.
        assertEquals("属性：蓝色； 数量：1", text(lines.getChildAt(1), R.id.attr_product));
        assertEquals("张三", text(root, R.id.name_author));
        assertEquals("13800000000", text(root, R.id.phone_author));
        assertEquals("北京市北京市朝阳区建国路1号", text(root, R.id.recive_address));
        assertEquals("请尽快发货", text(root, R.id.remark_text));
        // A new order has no courier number yet, so the placeholder text is shown.
        assertEquals("快递单号: 暂未快递信息", text(root, R.id.fahuo));
    }

    /** Tabs, paging (load more appends, an empty page ends it, refresh starts again) and a shipped order. */
    @Test
    public void tabsPagingAndShipped() {
        String token = login("u-orders-pages");
        // Eight orders; two are moved out of the new tab below, leaving six there: a first page of
        // five, then one more on load-more.
        for (int i = 0; i < 8; i++) {
            order(token, "999.0", PHONE_LITE);
        }
        JsonArray all = server().orders(token);
        String shipped = all.get(0).getAsJsonObject().get("order_id").getAsString();
        server().setOrderStatus(shipped, "2");
        server().setOrderStatus(all.get(1).getAsJsonObject().get("order_id").getAsString(), "3");
        Activity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // The first page holds five orders.
        waitUntil(() -> count(orders) == 5);
        assertTrue(pull(orders, false));
        waitUntil(() -> count(orders) == 6 && !busy(orders));
        // The next load-more returns an empty page; after it, a pull-up no longer starts loading.
        assertTrue(pull(orders, false));
        waitUntil(() -> !busy(orders));
        assertEquals(6, count(orders));
        assertFalse(pull(orders, false));
        // A pull-down refresh starts paging again from a first page of five.
        assertTrue(pull(orders, true));
        waitUntil(() -> count(orders) == 5 && !busy(orders));

        TextView newTab = orders.findViewById(R.id.new_Order);
        TextView working = orders.findViewById(R.id.working_order);
        TextView finished = orders.findViewById(R.id.finished_order);
        // Tab selection is checked by text colour and by which underline is visible.
        int red = orders.getResources().getColor(R.color.red_theme);
        int black = orders.getResources().getColor(R.color.black_text_51);
        click(working);
        assertEquals(red, working.getCurrentTextColor());
        assertEquals(black, newTab.getCurrentTextColor());
        assertEquals(View.VISIBLE, orders.findViewById(R.id.selected_line_working).getVisibility());
        assertEquals(View.GONE, orders.findViewById(R.id.selected_line_new).getVisibility());
        // Only the order set to "2" belongs to the working tab.
        waitUntil(() -> count(orders) == 1 && list(orders).getChildCount() == 1);
        View card = list(orders).getChildAt(0);
        assertEquals("配送中", text(card, R.id.state_order_detail));
        click(card);
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, next(orders, OrderDetailActivity.class))
                .setup().get();
        assertEquals("配送中", text(detail.getWindow().getDecorView(), R.id.status_order_detail));
        TextView fahuo = detail.findViewById(R.id.fahuo);
        assertEquals(View.VISIBLE, fahuo.getVisibility());
        // The shipped order's courier number is shown as "SF" followed by its order id.
        assertEquals("快递单号：SF" + shipped, fahuo.getText().toString());

        click(finished);
        assertEquals(red, finished.getCurrentTextColor());
        assertEquals(View.VISIBLE, orders.findViewById(R.id.selected_line_finished).getVisibility());
        waitUntil(() -> count(orders) == 1 && list(orders).getChildCount() == 1);
        // The order set to "3" is the one finished order.
        assertEquals("已完成", text(list(orders).getChildAt(0), R.id.state_order_detail));
    }

    /** Logged out, or no orders: the empty image. */
    @Test
    public void emptyImage() {
        // Logged out, the list shows the empty image and no rows.
        Activity out = Robolectric.buildActivity(OrderActivity.class).setup().get();
        assertEquals(View.VISIBLE, out.findViewById(R.id.empty).getVisibility());
        assertEquals(0, list(out).getChildCount());
        String token = login("u-orders-none");
        final Activity none = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // logged in, the list asks for orders, and an empty answer shows the image
        assertEquals(0, count(none));
        waitUntil(() -> none.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        // the list opened logged out, pulled after the login and an order
        order(token, "999.0", PHONE_LITE);
        assertTrue(pull(out, true));
        // The list opened while logged out now shows the one order, and its empty image is hidden.
        waitUntil(() -> list(out).getChildCount() == 1 && !busy(out) && out.findViewById(R.id.empty).getVisibility() == View.GONE);
    }

    /** A failed load-more asks for its page again; a refresh that comes back empty empties the list. */
    @Test
    public void failedLoadMoreAndEmptyRefresh() {
        String token = login("u-orders-retry");
        // Seven orders with one shipped leave six new: five on the first page and one for
        // load-more.
        for (int i = 0; i < 7; i++) {
            order(token, "999.0", PHONE_LITE);
        }
        String shipped = server().orders(token).get(0).getAsJsonObject().get("order_id").getAsString();
        server().setOrderStatus(shipped, "2");
        Activity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        waitUntil(() -> count(orders) == 5);
        // With an unknown token the load-more fails; restoring the token and pulling again asks
        // for the same page, which brings the sixth order, so a failed page is not counted as
        // loaded.
        SPUtils.put(orders, "token", "expired");
        assertTrue(pull(orders, false));
        waitUntil(() -> !busy(orders));
        SPUtils.put(orders, "token", token);
        assertTrue(pull(orders, false));
        waitUntil(() -> count(orders) == 6 && !busy(orders));

        // The working tab holds the one shipped order; moving it to "3" and refreshing must empty
        // the tab.
        click(orders, R.id.working_order);
        waitUntil(() -> list(orders).getChildCount() == 1);
        server().setOrderStatus(shipped, "3");
        assertTrue(pull(orders, true));
        waitUntil(() -> !busy(orders) && list(orders).getChildCount() == 0);
    }

    /** Replies that come after their list was left change nothing. */
    @Test
    public void repliesAfterTheListWasLeft() {
        order(login("u-orders-late"), "999.0", PHONE_LITE);
        final Activity orders;
        // The clicks go new, working, then new again, so only the last request's reply belongs to
        // a list still shown.
        synchronized (server()) { // the server answers nothing until both lists are left
            orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
            click(orders, R.id.working_order);
            click(orders, R.id.new_Order);
        }
        // Waits until OkHttp has no running or queued calls, then idles the main looper so every
        // reply has been delivered before counting.
        Dispatcher calls = MyApplication.defaultOkHttpClient().dispatcher();
        waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        idle();
        // Only the last new-tab reply fills the list, with its one order.
        assertEquals(1, count(orders));
    }

    /**
     * Places an order through the same API the app uses; the done flag is set only on success, so
     * waitUntil waits until the server has accepted it.
     */
    private static void order(String token, String price, String goods) {
        // A fixed name, phone, address and remark, which the detail assertions check.
        String json = "{\"name\":\"张三\",\"phone\":\"13800000000\",\"pca\":\"北京市北京市朝阳区\",\"address\":\"建国路1号\","
                + "\"remark\":\"请尽快发货\",\"price\":\"" + price + "\",\"data\":[" + goods + "]}";
        final boolean[] done = new boolean[1];
        BuildApi.orderCommit(1, "Wxpay", token, json, new MyCallBack() {
            @Override
            public void onSuccess(int what, Object result) {
                done[0] = true;
            }

            @Override
            public void onSuccessList(int what, List result) {
            }

            @Override
            public void onFail(int what, String message) {
                throw new AssertionError(message);
            }
        });
        waitUntil(() -> done[0]);
    }

    private static RecyclerView list(Activity orders) {
        return orders.findViewById(R.id.recyclerview);
    }

    private static int count(Activity orders) {
        return list(orders).getAdapter().getItemCount();
    }

    private static boolean busy(Activity orders) {
        com.scwang.smartrefresh.layout.SmartRefreshLayout layout = orders.findViewById(R.id.refreshLayout);
        return layout.isRefreshing() || layout.isLoading();
    }

    /**
     * A finger drag on the refresh layout, down from the top of the list or up from its end;
     * answers whether it started a refresh or a load-more.
     */
    private static boolean pull(Activity orders, boolean down) {
        RecyclerView list = list(orders);
        // Scrolls first so the list is at its top for a pull-down or at its end for a pull-up, the
        // edge the drag starts from.
        list.scrollToPosition(down ? 0 : count(orders) - 1);
        idle();
        View layout = orders.findViewById(R.id.refreshLayout);
        float x = layout.getWidth() / 2f;
        // The drag starts 10 px inside the top or bottom edge and moves 400 px down or up in two
        // steps of 200.
        float from = down ? 10 : layout.getHeight() - 10;
        float by = down ? 400 : -400;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {from, from + by / 2, from + by, from + by};
        // All events share downTime t and are 10 ms apart.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        // Read straight after the UP event: true if the drag started a refresh or a load-more.
        return busy(orders);
    }
}
