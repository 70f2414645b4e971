/*
 * Exercises MainActivity, which logs in by itself at startup when no one is logged in. It hosts
 * four tab fragments in a CommonTabLayout, reloads the cart on an "action.refresh.cart" broadcast,
 * and wants a second back press before it exits. The first test follows a successful login through
 * the tabs and into a cart row saved straight into the local database. The second covers a failed
 * login, the receiver being unregistered on destroy, and a start while already logged in. shown()
 * and find() look up fragments through the support fragment manager; shown() ignores fragments
 * that are not BaseFragments.
 */
package com.tortatix.jjshop;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.tortatix.jjshop.app.BaseFragment;
import com.tortatix.jjshop.constants.Constants;
import com.tortatix.jjshop.fragment.CartFragment;
import com.tortatix.jjshop.fragment.HomeFragment;
import com.tortatix.jjshop.fragment.MineFragment;
import com.tortatix.jjshop.fragment.OrderFragment;
import com.tortatix.jjshop.model.ShoppingCartModel;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static com.tortatix.jjshop.TestSupport.click;
import static com.tortatix.jjshop.TestSupport.idle;
import static com.tortatix.jjshop.TestSupport.login;
import static com.tortatix.jjshop.TestSupport.server;
import static com.tortatix.jjshop.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity, the older tab host. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobTest {

    @After
    public void tearDown() {
        // Resets the account so the second test, which sets none, sees authorisation fail.
        UMShareAPI.setTestAccount(null, null, null);
    }

    @Test
    public void loggedOutItLogsInAtOnceSwapsTabsAndReloadsTheCart() {
        server();
        UMShareAPI.setTestAccount("u-main-flow", "微信用户", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No dialog is clicked: login starts by itself at startup, so the test only waits for the
        // flag.
        waitUntil(() -> Constants.getIsLogin(main));
        String token = Constants.getToken(main);
        // Runs pending main-looper work so the push alias set after login is in place before it is
        // compared.
        idle();
        assertEquals(token, JPushInterface.getTestAlias());

        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        String[] titles = {"首页", "购物车", "订单", "我的"};
        Class<?>[] classes = {HomeFragment.class, CartFragment.class, OrderFragment.class, MineFragment.class};
        assertEquals(4, tabs.getChildCount());
        assertEquals(HomeFragment.class, shown(main).getClass());
        // The tabs are visited in the order 1, 2, 3, 0, so every click changes the shown fragment,
        // including the return to the home tab that was shown at start.
        for (int t : new int[]{1, 2, 3, 0}) {
            View tab = tabs.getChildAt(t);
            // Child 1 of each tab view is read as its title TextView.
            assertEquals(titles[t], ((TextView) ((ViewGroup) tab).getChildAt(1)).getText().toString());
            click(tab);
            assertEquals(classes[t], shown(main).getClass());
        }

        // find is used here, not shown(), because the loop ended on the home tab and the cart
        // fragment is hidden again.
        CartFragment cart = (CartFragment) find(main, CartFragment.class);
        TextView total = cart.getView().findViewById(R.id.total_price_cart);
        assertEquals(View.VISIBLE, cart.getView().findViewById(R.id.cart_empty).getVisibility());
        ShoppingCartModel row = new ShoppingCartModel();
        row.setToken(token);
        row.setGid(1);
        row.setTitle("测试商品");
        row.setNumber(2);
        row.setPrice(50);
        row.setChecked(1);
        // The row is saved under the logged-in token and marked checked, so it counts in the
        // total: 2 × 50 gives the 100.0 asserted below.
        row.save();
        // The cart reloads only on this broadcast; without it the empty view would stay visible.
        main.sendBroadcast(new Intent("action.refresh.cart"));
        idle();
        assertEquals(View.GONE, cart.getView().findViewById(R.id.cart_empty).getVisibility());
        assertEquals("合计：￥100.0", total.getText().toString());

        // The first back press is consumed and only shows a toast, so the activity keeps running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void loginFailsWithoutWeChatAndIsNotAskedWhenLoggedIn() {
        // No server() call and no account here, so the automatic login fails with "授权失败".
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse(Constants.getIsLogin(main));
        // Taking the controller through pause, stop and destroy lets the next line check that no
        // receiver for the refresh action is left registered.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(main.getApplication()).getReceiversForIntent(new Intent("action.refresh.cart")).isEmpty());

        // Clears the recorded toasts so a null latest toast below proves that the second start
        // showed none.
        ShadowToast.reset();
        // Already logged in, the new activity starts no authorisation and so shows no toast.
        login("u-main-in");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // Keys other than back go through the fragment to the activity's own handling.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The tab fragment that is not hidden (Glide adds fragments of its own). */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && !f.isHidden()) {
                // Fails the test if more than one tab fragment is visible at once.
                assertNull("two fragments shown", visible);
                visible = f;
            }
        }
        return visible;
    }

    private static Fragment find(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        // A missing fragment fails the test with its class name.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
