/*
 * Follows the launch path: WelcomeActivity asks the server about the ad and starts either
 * ADActivity or HomeActivity, ADActivity counts down until skipped, and HomeActivity shows a login
 * dialog and four bottom tabs. The tests change the server's ad status, the jjshop.api.url system
 * property and BuildApi's static Retrofit. tearDown puts all three back so later tests use the
 * default server.
 */
package com.tortatix.jjshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.jjshop.app.MyApplication;
import com.tortatix.jjshop.fragment.CartFragment;
import com.tortatix.jjshop.fragment.HomeFragment;
import com.tortatix.jjshop.fragment.HomePageFragment;
import com.tortatix.jjshop.fragment.MineFragment;
import com.tortatix.jjshop.http.BuildApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static com.tortatix.jjshop.TestSupport.click;
import static com.tortatix.jjshop.TestSupport.idle;
import static com.tortatix.jjshop.TestSupport.next;
import static com.tortatix.jjshop.TestSupport.server;
import static com.tortatix.jjshop.TestSupport.waitForNext;
import static com.tortatix.jjshop.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WelcomeActivity, the ad screen and HomeActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobTest {

    @After
    public void tearDown() throws Exception {
        // Ad status 1 is the state the other tests expect.
        server().setAdStatus(1);
        System.setProperty("jjshop.api.url", server().baseUrl());
        // Without clearing the cached Retrofit, a URL changed by a test would stay in use.
        resetRetrofit();
    }

    @Test
    public void launchShowsAdSkipsToHomeAndSwapsTabs() {
        server().setAdStatus(1);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent toAd = waitForNext(welcome);
        assertEquals(ADActivity.class.getName(), toAd.getComponent().getClassName());
        // The ad screen receives the image URL and a countdown of 3 seconds from the server's
        // reply.
        assertTrue(toAd.getStringExtra("image").endsWith("/img/ad.png"));
        assertEquals(3, toAd.getIntExtra("time", 0));
        assertTrue(welcome.isFinishing());

        ADActivity ad = Robolectric.buildActivity(ADActivity.class, toAd).setup().get();
        // Runs pending main-looper work so the first countdown text is set.
        idle();
        TextView skip = ad.findViewById(R.id.skip);
        assertEquals("跳过 3秒", skip.getText().toString());
        // One second of clock time lowers the countdown from 3 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 2秒", skip.getText().toString());
        skip.performClick();
        Intent toHome = waitForNext(ad);
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        assertTrue(ad.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("微信登录", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle))
                .getText().toString());
        // Dismissing the login dialog leaves the home page fragment in the container.
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(shown(home) instanceof HomePageFragment);

        // layouts are tapped in the order cart, order, mine, home, while images and texts run
        // home, cart, order, mine.
        int[] layouts = {R.id.cart_layout, R.id.order_layout, R.id.mine_layout, R.id.home_layout};
        Class<?>[] fragments = {CartFragment.class, HomeFragment.class, MineFragment.class, HomePageFragment.class};
        int[] images = {R.id.home_image, R.id.cart_image, R.id.order_image, R.id.mine_image};
        int[] texts = {R.id.home_text, R.id.cart_text, R.id.order_text, R.id.mine_text};
        int[] selected = {R.drawable.uphome_selected, R.drawable.upcart_selected,
                R.drawable.upclassify_selected, R.drawable.upmine_selected};
        int[] unselected = {R.drawable.uphome_unselected, R.drawable.upcart_unselected,
                R.drawable.upclassify_unselected, R.drawable.upmine_unselected};
        int red = home.getResources().getColor(R.color.red_theme);
        int black = home.getResources().getColor(R.color.black_text_51);
        for (int t = 0; t < layouts.length; t++) {
            click(home.findViewById(layouts[t]));
            assertEquals(fragments[t], shown(home).getClass());
            // The highlighted index is one past the tapped layout: t = 0 taps cart_layout and
            // lights index 1 (cart), and t = 3 taps home_layout and lights index 0.
            int on = (t + 1) % 4;
            for (int i = 0; i < 4; i++) {
                ImageView image = home.findViewById(images[i]);
                assertEquals(i == on ? selected[i] : unselected[i],
                        shadowOf(image.getDrawable()).getCreatedFromResId());
                assertEquals(i == on ? red : black, ((TextView) home.findViewById(texts[i])).getCurrentTextColor());
            }
        }
        // Leaving 分类 before its replies arrive: they come to a fragment whose view is gone.
        home.onViewClicked(home.findViewById(R.id.order_layout));
        home.onViewClicked(home.findViewById(R.id.mine_layout));
        // Once no call is running and the looper is idle, the replies have reached the fragment
        // whose view is gone without crashing, and the mine tab is still shown.
        waitUntil(() -> MyApplication.defaultOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        assertTrue(shown(home) instanceof MineFragment);

        // The first back press is consumed and shows a toast instead of finishing.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void noAdOrFailedRequestGoesHome() throws Exception {
        // With ad status 0, WelcomeActivity goes straight to HomeActivity.
        server().setAdStatus(0);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), waitForNext(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // Only one activity is started.
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // A request that fails: nothing for two seconds, then home.
        System.setProperty("jjshop.api.url", "http://127.0.0.1:1/web/user/");
        // Cleared so the next call builds Retrofit with the new URL.
        resetRetrofit();
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitUntil(() -> MyApplication.defaultOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
        // After 1900 ms nothing has started; 200 ms more, past the two-second mark, opens home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        next(welcome, HomeActivity.class);
        assertTrue(welcome.isFinishing());

        // Left before the failure's two seconds, or before the failure itself: home does not open.
        for (boolean replyFirst : new boolean[]{true, false}) {
            // Only created, so the request starts without the activity being resumed.
            ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class).create();
            // With replyFirst the failure arrives before destroy, so the two-second delay is
            // already pending; otherwise the activity is destroyed before the failure comes.
            if (replyFirst) {
                waitUntil(() -> MyApplication.defaultOkHttpClient().dispatcher().runningCallsCount() == 0);
                idle();
            }
            left.destroy();
            waitUntil(() -> MyApplication.defaultOkHttpClient().dispatcher().runningCallsCount() == 0);
            // Three seconds is past the two-second delay, so a late start of home would show here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNull(shadowOf(left.get()).getNextStartedActivity());
        }
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** BuildApi keeps its Retrofit (and base URL) once built; dropping it makes the next call read the URL again. */
    private static void resetRetrofit() throws Exception {
        // Sets the static field to null by reflection, since the field is not reachable from the
        // test.
        Field retrofit = BuildApi.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
    }
}
