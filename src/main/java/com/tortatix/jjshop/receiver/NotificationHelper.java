/*
 * Shows a local notification for each pushed JpushBean, with the fixed shop name as title and the
 * bean's message as text. A bean with status 10 or type 0 first stores its parameters string as an
 * integer under "level" through SPUtils, then broadcasts action.refresh.cart. Each notification
 * takes the next value of Constants.notificationId, so new ones appear beside earlier ones instead
 * of replacing them, and tapping any of them launches the app.
 */
package com.tortatix.jjshop.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.tortatix.jjshop.R;
import com.tortatix.jjshop.constants.Constants;
import com.tortatix.jjshop.model.JpushBean;
import com.tortatix.jjshop.utils.SPUtils;

public class NotificationHelper {


    /**
     * Fetched from the first context passed in and reused by every later call.
     */
    private static NotificationManager nm;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void showMessageNotification(Context context, JpushBean jpushBean) {
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        String title = "九佳商城";
        String content = jpushBean.getMessage();
        String level = jpushBean.getParameters();
        int status = jpushBean.getStatus();
        int type = jpushBean.getType();
        if (status == 10 || type == 0) {//状态等级更改
            // Integer.valueOf throws NumberFormatException when parameters is null or not a whole
            // number, and the notification is then not shown. For example, "3" stores 3.
            SPUtils.put(context, "level", Integer.valueOf(level));//保存当前的价格等级
            Intent intent = new Intent();
            intent.setAction("action.refresh.cart");
            context.sendBroadcast(intent);

        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, refreshed with the same launch intent each time.
        Constants.notificationId++;

        // Tapping the notification opens the app as its launcher icon does.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // setAutoCancel here and FLAG_AUTO_CANCEL below both dismiss the notification when it is
        // tapped.
        Notification notification = new Notification.Builder(context).setAutoCancel(true).setContentTitle(title).setContentText(content).setContentIntent(pendingIntent).setSmallIcon(R.drawable.logo).setWhen(System.currentTimeMillis
                ()).setPriority(Notification.PRIORITY_MAX).build();

        // The LED and sound fields are set on the built object and take effect when notify posts
        // it. The green light blinks 300 ms on and 1000 ms off.
        notification.ledARGB = Color.GREEN;
        notification.ledOnMS = 300;
        notification.ledOffMS = 1000;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Assigning rather than OR-ing makes vibration the only default, so the sound comes from
        // the custom Uri below.
        notification.defaults = Notification.DEFAULT_VIBRATE;
        // An android.resource Uri built from the package name and the raw resource id points at
        // the bundled sound file.
        Uri path = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.msg);//res/raw下的提示音
        notification.sound = path;
        nm.notify(Constants.notificationId, notification);

    }

}
