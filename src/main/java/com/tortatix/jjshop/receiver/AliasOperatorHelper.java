/*
 * Runs JPush alias set, delete and get requests through one shared instance and retries some
 * failures a minute later. Each request takes a fresh number from the static sequence counter and
 * is stored in a map under that number before the JPush call, so the asynchronous result, which
 * MyAliasReceiver passes to onAliasOperatorResult, can be matched back to its request. A success
 * drops the map entry. A failure with error code 6002 or 6014 while the device is connected is
 * posted to delaySendHandler, which reissues it 60 seconds later under the next sequence number.
 * The stored application context is filled by init, which handleAction and onAliasOperatorResult
 * both call first.
 */
package com.tortatix.jjshop.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.socks.library.KLog;
import com.tortatix.jjshop.app.MyApplication;

import java.util.HashMap;

public class AliasOperatorHelper {

    /**
     * 延迟发送ACTION
     */
    public static final int DELAY_SEND_ACTION = 0x0001;

    /**
     * 设置别名
     */
    public static final int ACTION_SET = 1;
    /**
     * 删除别名
     */
    public static final int ACTION_DELETE = 2;
    /**
     * 获取别名
     */
    public static final int ACTION_GET = 5;

    /**
     * Shared counter used as the JPush sequence; every request, retries included, takes the next
     * value, so each has its own cache entry.
     */
    public static int sequence = 1;

    /**
     * Created lazily by getInstance; the static setAlias and deleteAlias also reach the instance
     * through it.
     */
    private static AliasOperatorHelper mInstance = null;
    /**
     * Application context kept by init. The retry handler and the network check in
     * RetryActionIfNeeded read it, so it stays null until handleAction or onAliasOperatorResult
     * has run once.
     */
    private Context context;
    /**
     * Pending requests keyed by sequence number. An entry is added before each JPush call and
     * removed only on a successful result.
     */
    private HashMap<Integer, TagAliasBean> aliasActionCache = new HashMap<>();


    /**
     * Pre-increments the shared counter, so with sequence at 1 the first call sends number 2 and
     * leaves the counter at 2.
     */
    public static void setAlias(String newAlias) {
        TagAliasBean tagAliasBean = new TagAliasBean();
        tagAliasBean.action = ACTION_SET;
        tagAliasBean.alias = newAlias;
        getInstance().handleAction(MyApplication.getContext(), ++sequence, tagAliasBean);
    }

    public static void deleteAlias() {
        TagAliasBean tagAliasBean = new TagAliasBean();
        tagAliasBean.action = ACTION_DELETE;
        getInstance().handleAction(MyApplication.getContext(), ++sequence, tagAliasBean);
        // 清除全部通知
        JPushInterface.clearAllNotifications(MyApplication.getContext());
        // cancel(int id) 需要具体的通知id，这里直接取消全部通知
        NotificationManager mNotificationManager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, including those from
        // NotificationHelper, right after the delete request is issued, without waiting for its
        // result.
        mNotificationManager.cancelAll();
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private AliasOperatorHelper() {
    }

    // 延迟重试别名操作
    private Handler delaySendHandler = new Handler() {
        // The handler is built with the no-argument Handler constructor, so it runs on the Looper
        // of the thread that first calls getInstance, and that thread must have one.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DELAY_SEND_ACTION:
                    if (msg.obj != null && msg.obj instanceof TagAliasBean) {
                        // A retry takes a new sequence number instead of reusing the failed one.
                        // For example, a request sent as 2 that fails is resent as 3 if nothing
                        // else ran in between.
                        sequence++;
                        TagAliasBean tagAliasBean = (TagAliasBean) msg.obj;
                        aliasActionCache.put(sequence, tagAliasBean);
                        // This context was set by init in onAliasOperatorResult, which runs before
                        // the retry is scheduled.
                        if (AliasOperatorHelper.this.context != null) {
                            handleAction(AliasOperatorHelper.this.context, sequence, tagAliasBean);
                        } else {
                            KLog.i("#unexcepted - context 为空");
                        }
                    } else {
                        KLog.i("#unexcepted - msg 的 obj 为空");
                    }
                    break;
            }
        }
    };

    /**
     * Double-checked creation: the unlocked test skips the lock once the instance exists, and the
     * second test inside the lock keeps two racing first calls from each creating an instance.
     */
    public static AliasOperatorHelper getInstance() {
        if (mInstance == null) {
            synchronized (AliasOperatorHelper.class) {
                if (mInstance == null) {
                    mInstance = new AliasOperatorHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * A null argument is ignored and any earlier context is kept. Storing the application context
     * instead of the given one keeps shorter-lived contexts out of the singleton.
     */
    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public TagAliasBean get(int sequence) {
        return aliasActionCache.get(sequence);
    }

    public TagAliasBean remove(int sequence) {
        return aliasActionCache.remove(sequence);
    }

    public void put(int sequence, TagAliasBean tagAliasBean) {
        aliasActionCache.put(sequence, tagAliasBean);
    }

    /**
     * The bean is cached before the JPush call so that the later result can find it by sequence. A
     * null bean returns before caching, and no request is sent. The JPush call uses the context
     * passed in, not the stored one.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        init(context);
        if (tagAliasBean == null) {
            KLog.i("tagAliasBean 为空");
            return;
        }
        put(sequence, tagAliasBean);
        // An action outside SET, DELETE and GET is still cached, but no request is sent.
        switch (tagAliasBean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            case ACTION_GET:
                JPushInterface.getAlias(context, sequence);
                break;
            default:
                KLog.i("unsupport alias action type");
                break;
        }

    }

    /**
     * 检查是否需要重试，若需要则延迟60秒重试
     *
     * @param errorCode    错误码
     * @param tagAliasBean 待重试的操作
     * @return 是否已安排重试
     */
    private boolean RetryActionIfNeeded(int errorCode, TagAliasBean tagAliasBean) {

        // Returns true only when a retry was actually posted, which needs a connection, error code
        // 6002 or 6014, and a non-null bean. Any other code, or no network, returns false.
        boolean isNeedRetry = false;
        if (ExampleUtil.isConnected(context)) {
            if (errorCode == 6002 || errorCode == 6014) {
                KLog.i("操作失败，需要重试");
                if (tagAliasBean != null) {
                    Message message = new Message();
                    message.what = DELAY_SEND_ACTION;
                    message.obj = tagAliasBean;
                    // The request travels as the message object, and delaySendHandler resends it
                    // after 60,000 ms.
                    delaySendHandler.sendMessageDelayed(message, 1000 * 60);
                    isNeedRetry = true;
                }
            }
        } else {
            KLog.i("没有网路");
        }
        return isNeedRetry;
    }

    /**
     * JPush reports the sequence number that was given with the call. A result whose number is not
     * in the cache, such as one already removed, is logged and dropped.
     */
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        KLog.i("onAliasOperatorResult, 标识:" + sequence + ",别名:" + jPushMessage.getAlias());

        // init must run before RetryActionIfNeeded so that the network check and any later retry
        // have a context.
        init(context);
        // 根据sequence获取先前操作缓存
        TagAliasBean tagAliasBean = get(sequence);
        if (tagAliasBean == null) {
            KLog.i("获取缓存记录失败");
            return;
        }
        /**
         * 成功
         */
        if (jPushMessage.getErrorCode() == 0) {
            KLog.i("操作别名成功  " + "标识:" + sequence);
            // 操作成功，根据sequence删除之前操作缓存
            remove(sequence);

        } else {
            /**
             * 失败
             */
            boolean isRetryAction = RetryActionIfNeeded(jPushMessage.getErrorCode(), tagAliasBean);
            if (!isRetryAction) {
                KLog.i("操作别名失败");
            } else {
                KLog.i("重试操作别名");
            }
        }

    }


    /**
     * Holds one request: action is one of the ACTION_ constants, and alias is read only for
     * ACTION_SET.
     */
    public static class TagAliasBean {
        public int action;                          //动作
        public String alias;                        //别名


        @Override
        public String toString() {
            return "TagAliasBean{" +
                    "action=" + action +
                    ", alias='" + alias + '\'' +
                    '}';
        }
    }
}
