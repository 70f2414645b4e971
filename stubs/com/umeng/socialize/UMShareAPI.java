// Stand-in for the Umeng share/auth SDK's UMShareAPI: written for this project (the SDK and WeChat
// can't be had here). Until setTestAccount sets a WeChat account there is none, and authorisation and
// the profile request report onError. With an account, authorisation reports onStart then
// onComplete, and the profile map holds "uid", "name" and "iconurl". Like the SDK, results arrive
// later on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;
    private static String accountUid;
    private static String accountName;
    private static String accountIconUrl;

    private UMShareAPI() {
    }

    /** Test hook: the WeChat account signed in on this device; a null uid means none. */
    public static void setTestAccount(String uid, String name, String iconUrl) {
        accountUid = uid;
        accountName = name;
        accountIconUrl = iconUrl;
    }

    static boolean hasAccount() {
        return accountUid != null;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", accountUid);
        deliver(platform, ACTION_AUTHORIZE, listener, data);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", accountUid);
        data.put("name", accountName);
        data.put("iconurl", accountIconUrl);
        deliver(platform, ACTION_GET_PROFILE, listener, data);
    }

    private void deliver(final SHARE_MEDIA platform, final int action, final UMAuthListener listener,
                         final Map<String, String> data) {
        final boolean account = hasAccount();
        post(new Runnable() {
            @Override
            public void run() {
                if (!account) {
                    listener.onError(platform, action, new IllegalStateException("No WeChat account on this device"));
                    return;
                }
                listener.onStart(platform);
                listener.onComplete(platform, action, data);
            }
        });
    }

    /** Nothing to do: this stand-in opens no other activity. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
