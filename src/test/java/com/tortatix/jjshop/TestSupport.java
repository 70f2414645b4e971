package com.tortatix.jjshop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.http.BuildApi;
import com.tortatix.jjshop.model.LoginBean;
import com.tortatix.jjshop.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopapi.ShopApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the job tests: the shop API replacement, waiting for replies, a logged-in user, clicks and reads. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The API replacement, started once; BuildApi points at it through jjshop.api.url. */
    public static ShopApiServer server() {
        return ShopApiServer.shared();
    }

    /** Runs the main looper until the condition holds (replies arrive there), or fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        // Ten seconds of wall time. The condition is checked before the deadline, so it passes if
        // it holds on the last round.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Replies are posted to the main looper; they are delivered only when it is idled.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through login/other as the app does and stores what HomeActivity stores; returns the token. */
    public static String login(String uid) {
        server();
        final Context context = RuntimeEnvironment.getApplication();
        final String[] token = new String[1];
        BuildApi.ThirdLogin(1, uid, "用户" + uid, "", new MyCallBack() {
            @Override
            public void onSuccess(int what, Object result) {
                LoginBean.DataBean bean = (LoginBean.DataBean) result;
                SPUtils.put(context, "token", bean.getToken());
                SPUtils.put(context, "isLogin", true);
                SPUtils.put(context, "name", "用户" + uid);
                // Store the level the server returns; pages choose price, price1 or price2 by it.
                SPUtils.put(context, "level", bean.getLevel());
                token[0] = bean.getToken();
            }

            @Override
            public void onSuccessList(int what, List result) {
            }

            @Override
            public void onFail(int what, String message) {
                fail(message);
            }
        });
        // The token is set only in onSuccess, so waiting on it covers the reply.
        waitUntil(() -> token[0] != null);
        return token[0];
    }

    /** Adds an address for token through add_address, as AddEditAddressActivity does. */
    public static void address(String token, String name, String choose) {
        final boolean[] done = new boolean[1];
        BuildApi.addAddress(1, token, name, "13800000000", "北京市北京市朝阳区", "建国路1号", choose, new MyCallBack() {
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

    /** Runs the main looper until nothing more is due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view, failing unless a click listener took it, then runs the main looper. */
    public static void click(View view) {
        // performClick returns true only when a click listener ran.
        assertTrue(view.performClick());
        idle();
    }

    /** click on the view of that id in activity. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The text of the TextView of that id under view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the TextView of that id in activity. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of view id in each row of the list (null for a row not laid out yet). */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Only rows currently laid out have a holder.
            out.add(holder == null ? null : text(holder.itemView, id));
        }
        return out;
    }

    /** The activity from has started (now, without waiting), which must be expected; its intent. */
    public static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the main looper until from has started an activity (see waitUntil); its intent. */
    public static Intent waitForNext(Activity from) {
        Intent[] started = new Intent[1];
        // Each getNextStartedActivity call takes the next started intent off the queue, so the one
        // found is kept rather than fetched again.
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** A finger drag on view at x 10 from y from to y to: down, move and up, 10 ms apart. */
    public static void drag(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // Arguments are down time, event time, action, x, y and meta state; all three events share
        // the same down time.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, to, 0));
    }
}
