/*
 * Checks how the app handles JPush under Robolectric: setting, deleting and retrying the push
 * alias, and custom messages that post a notification and may store a new member level and reprice
 * the cart. Messages are fed in through push, which broadcasts the intent the push service sends
 * and then runs the main looper so the receiver finishes before the assertions. Alias calls are
 * tracked by the static sequence counter and the pending entry the helper keeps for each. The
 * JPush result code is set per test and reset afterwards.
 */
package com.tortatix.jjshop;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.tortatix.jjshop.constants.Constants;
import com.tortatix.jjshop.model.ShoppingCartModel;
import com.tortatix.jjshop.receiver.AliasOperatorHelper;
import com.tortatix.jjshop.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import static com.tortatix.jjshop.TestSupport.click;
import static com.tortatix.jjshop.TestSupport.idle;
import static com.tortatix.jjshop.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Push messages (MyReceiver, NotificationHelper) and the push alias (AliasOperatorHelper). */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    /**
     * The application receives the pushed broadcasts and provides the notification and
     * connectivity services the tests inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Resets the alias result code to 0, so alias calls in later tests succeed.
        JPushInterface.setTestResultCode(0);
    }

    @Test
    public void aliasIsSetAndALevelMessageNotifiesAndRepricesTheCart() {
        String token = login("u-push-flow");
        AliasOperatorHelper.setAlias(token);
        // The static counter has just been raised for this call, so its value is this call's key
        // among the helper's pending entries.
        int seq = AliasOperatorHelper.sequence;
        assertNotNull(AliasOperatorHelper.getInstance().get(seq));
        // The JPush result is handled on the main looper; once handled, the alias is set and the
        // pending entry removed.
        idle();
        assertEquals(token, JPushInterface.getTestAlias());
        assertNull(AliasOperatorHelper.getInstance().get(seq));

        ShoppingCartModel row = new ShoppingCartModel();
        row.setToken(token);
        row.setGid(1);
        row.setTitle("测试商品");
        row.setNumber(1);
        row.setPrice(100);
        row.setPrice1(90);
        row.setPrice2(80);
        row.setChecked(1);
        // A checked row priced 100/90/80 for the three levels, so the cart total shows which price
        // the current level selects.
        row.save();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.cart_layout));
        TextView total = home.findViewById(R.id.total_price_cart);
        assertEquals("合计：￥100.0", total.getText().toString());

        // A message with Parameters 2 stores level 2, and the cart total on the page already shown
        // drops from 100 to price2, 80.
        push("{\"message\":\"您的会员等级已提升\",\"Parameters\":\"2\",\"status\":10,\"type\":1}");
        // After the push, Constants.notificationId holds the id of the latest notification.
        Notification n = notifications().getNotification(Constants.notificationId);
        assertEquals("九佳商城", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的会员等级已提升", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(2, SPUtils.get(app, "level", 0));
        assertEquals("合计：￥80.0", total.getText().toString());

        AliasOperatorHelper.deleteAlias();
        idle();
        // Deleting the alias clears it and leaves no notification shown.
        assertNull(JPushInterface.getTestAlias());
        assertEquals(0, notifications().size());
    }

    @Test
    public void eachMessageGetsANewIdOnlyLevelMessagesStoreAndRefreshAndBadOnesAreDropped() {
        // An array, so the anonymous receiver can count refresh broadcasts.
        final int[] refreshes = {0};
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes[0]++;
            }
        }, new IntentFilter("action.refresh.cart"));
        SPUtils.put(app, "level", 0);
        // notificationId is static and carries over from earlier tests, so the test counts from
        // its current value.
        int id = Constants.notificationId;

        push("{\"message\":\"发货了\",\"Parameters\":\"\",\"status\":2,\"type\":1}");
        push("{\"message\":\"又发货了\",\"Parameters\":\"\",\"status\":3,\"type\":2}");
        // Each message raises the id by one before notifying, so the two messages use id + 1 and
        // id + 2 and both stay shown.
        assertEquals(id + 2, Constants.notificationId);
        assertEquals("发货了", notifications().getNotification(id + 1).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("又发货了", notifications().getNotification(id + 2).extras.getString(Notification.EXTRA_TEXT));
        // Messages with empty Parameters leave the level at 0 and send no refresh.
        assertEquals(0, SPUtils.get(app, "level", 0));
        assertEquals(0, refreshes[0]);

        // This message carries 1: level 1 is stored and one cart refresh is broadcast.
        push("{\"message\":\"等级变了\",\"Parameters\":\"1\",\"status\":1,\"type\":0}");
        assertEquals(id + 3, Constants.notificationId);
        assertEquals(1, SPUtils.get(app, "level", 0));
        assertEquals(1, refreshes[0]);

        // Cut-off JSON and a missing message are dropped: no new id, no notification and no
        // refresh, with still three shown.
        push("{\"message\":");
        push(null);
        assertEquals(id + 3, Constants.notificationId);
        assertEquals(3, notifications().size());
        assertEquals(1, refreshes[0]);
    }

    @Test
    public void onlyErrors6002And6014WithANetworkRetryOnceAMinuteLater() {
        AliasOperatorHelper helper = AliasOperatorHelper.getInstance();
        // Each of the two retried codes goes through the same cycle.
        for (int code : new int[]{6002, 6014}) {
            String alias = "a-" + code;
            JPushInterface.setTestResultCode(code);
            AliasOperatorHelper.setAlias(alias);
            int seq = AliasOperatorHelper.sequence;
            idle();
            // After the failure the entry stays pending for the retry.
            assertNotNull(helper.get(seq));
            JPushInterface.setTestResultCode(0);
            // At 59 s nothing has run; at 60 s the retry makes one new call, sequence + 1, which
            // succeeds with code 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
            assertEquals(seq, AliasOperatorHelper.sequence);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(seq + 1, AliasOperatorHelper.sequence);
            idle();
            assertEquals(alias, JPushInterface.getTestAlias());
            assertNull(helper.get(seq + 1));
        }

        // Another error, or error 6002 with no network: no retry.
        String before = JPushInterface.getTestAlias();
        int seq = AliasOperatorHelper.sequence;
        // Error 6001 fails without a retry.
        JPushInterface.setTestResultCode(6001);
        AliasOperatorHelper.setAlias("a-6001");
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // With no active network, even 6002 is not retried.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        JPushInterface.setTestResultCode(6002);
        AliasOperatorHelper.setAlias("a-offline");
        idle();
        JPushInterface.setTestResultCode(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Only the two setAlias calls raised the sequence, and the alias is still the last one
        // that succeeded.
        assertEquals(seq + 2, AliasOperatorHelper.sequence);
        assertEquals(before, JPushInterface.getTestAlias());
    }

    /** A JPush custom message, as the push service broadcasts it. */
    private void push(String json) {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", json));
        idle();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
