/*
 * Receives JPush broadcasts and logs every extra. For custom-message broadcasts only, it parses
 * the message text with Gson into a JpushBean and hands it to NotificationHelper to show; other
 * actions are only logged. Exceptions thrown while parsing or showing the notification are caught
 * and logged inside onReceive.
 */
package com.tortatix.jjshop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.tortatix.jjshop.model.JpushBean;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广播接受者，接收极光推送的消息。
 * 只处理自定义消息，并据此显示本地通知。
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        KLog.i("收到消息:" + intent.getAction() + ", extras: " + printBundle(bundle));

        try {
            // equals is called on the constant, so a null action simply fails the test.
            if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                // 自定义消息
                String data = bundle.getString("cn.jpush.android.MESSAGE");
                // The custom message body is parsed as JSON for JpushBean. A malformed body throws
                // from Gson and ends in the catch below.
                dealJPushData(context, data);
            }
        } catch (Exception e) {
            KLog.i("自定义消息异常");
        }

    }


    private void dealJPushData(Context context, String data) {
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, and the null bean then throws inside
        // showMessageNotification, which the catch in onReceive also absorbs.
        JpushBean jpushBean = gson.fromJson(data, JpushBean.class);
        NotificationHelper.showMessageNotification(context, jpushBean);
    }


    //打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is read with the getter for its stored type, because the notification id is an
        // int and the connection flag is a boolean. All other keys are read as strings.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra adds nothing to the output and is only logged.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    KLog.i("此消息没有额外的数据");
                    continue;
                }
                try {
                    // Each field of the extra JSON becomes its own line; for example {"a":1} gives
                    // "key:cn.jpush.android.EXTRA, value: [a - 1]". Unparseable JSON is logged and
                    // skipped.
                    JSONObject json = new JSONObject(
                            bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - "
                                + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    KLog.i("获得额外的JSON错误!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }

        }
        // Returns an empty string when the bundle has no keys.
        return sb.toString();
    }


}
