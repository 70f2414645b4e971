// Stand-in for the JPush Android SDK's JPushInterface: written for this project (the push service can't
// be had here). The alias calls are kept here (the alias set last), and, as with the SDK, each call's
// result (a JPushMessage with the call's sequence, the alias and error code 0) reaches the app's
// receivers registered for "cn.jpush.android.intent.RECEIVE_MESSAGE" later on the main thread.
package cn.jpush.android.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    private static final String RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    private static String alias;
    private static int resultCode;

    private JPushInterface() {
    }

    /** Test hook: the error code of the alias results from now on (0, success, by default). */
    public static void setTestResultCode(int errorCode) {
        resultCode = errorCode;
    }

    /** Test hook: the alias kept now (null when none is set or it was deleted). */
    public static String getTestAlias() {
        return alias;
    }

    /**
     * Nothing reaches the push server here: the error code comes from setTestResultCode, not from
     * the server's answer as it does in the SDK.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        if (resultCode == 0) {
            JPushInterface.alias = alias;
        }
        deliver(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        if (resultCode == 0) {
            alias = null;
        }
        deliver(context, sequence, null);
    }

    public static void getAlias(Context context, int sequence) {
        deliver(context, sequence, alias);
    }

    /** Clears the notifications the push service showed; this stand-in shows none. */
    public static void clearAllNotifications(Context context) {
    }

    private static void deliver(Context context, int sequence, String alias) {
        final Context app = context.getApplicationContext();
        final Intent intent = new Intent(RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra("sequence", sequence).putExtra("alias", alias).putExtra("errorCode", resultCode);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
                    try {
                        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(
                                info.activityInfo.name, true, app.getClassLoader()).getConstructor().newInstance();
                        receiver.onReceive(app, intent);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Can't start receiver " + info.activityInfo.name, e);
                    }
                }
            }
        });
    }
}
