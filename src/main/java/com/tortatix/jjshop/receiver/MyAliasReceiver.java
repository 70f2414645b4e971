/*
 * Forwards each JPush alias operation result to the AliasOperatorHelper singleton, which matches
 * it to its cached request and may schedule a retry, then runs the base receiver's own handling.
 */
package com.tortatix.jjshop.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 继承JPushMessageReceiver，接收SDK的别名操作结果回调
 */
public class MyAliasReceiver extends JPushMessageReceiver {


    /**
     * Alias的操作结果回调.可以通过sequence(调用API时传入)确认此操作对应回调。
     *
     * @param context
     * @param jPushMessage
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        AliasOperatorHelper.getInstance().onAliasOperatorResult(context,jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }



}
