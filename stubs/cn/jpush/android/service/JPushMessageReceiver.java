// Stand-in for the JPush Android SDK's JPushMessageReceiver: written for this project (the push service
// can't be had here). The app subclasses it and registers it for
// "cn.jpush.android.intent.RECEIVE_MESSAGE"; JPushInterface hands it each alias result.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onAliasOperatorResult(context, new JPushMessage(intent.getIntExtra("sequence", 0),
                intent.getStringExtra("alias"), intent.getIntExtra("errorCode", 0)));
    }

    /** An alias call's result; nothing to do unless overridden. */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
