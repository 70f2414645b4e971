// Stand-in for KLog (com.socks.library): a small working replacement written for this project.
// Only the calls the app makes; each one goes to android.util.Log.
package com.socks.library;

import android.util.Log;

public final class KLog {
    private static final String TAG = "KLog";

    private KLog() {
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
