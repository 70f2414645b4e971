package com.tortatix.jjshop;

import android.content.Context;
import android.os.Looper;

import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.http.BuildApi;
import com.tortatix.jjshop.model.LoginBean;
import com.tortatix.jjshop.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import shopapi.ShopApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the job tests: the shop API replacement, waiting for replies, a logged-in user. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The API replacement, started once; BuildApi points at it through jjshop.api.url. */
    public static ShopApiServer server() {
        return ShopApiServer.shared();
    }

    /** Runs the main looper until the condition holds (replies arrive there), or fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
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
        waitUntil(() -> token[0] != null);
        return token[0];
    }
}
