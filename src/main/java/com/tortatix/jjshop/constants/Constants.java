package com.tortatix.jjshop.constants;

import android.content.Context;

import com.tortatix.jjshop.utils.SPUtils;

/**
 * The stored login state and token, and the id of the last push notification.
 */
public class Constants {

    /**
     * NotificationHelper raises it before each notification, so each one gets a new id.
     */
    public static int notificationId = 0;

    /**
     * False when nothing is stored. The cast expects the stored "isLogin" to be a Boolean.
     */
    public static boolean getIsLogin(Context context) {
        return (Boolean) SPUtils.get(context, "isLogin", false);
    }

    public static String getToken(Context context) {
        // Empty text when no token is stored.
        return (String) SPUtils.get(context, "token", "");
    }
}
