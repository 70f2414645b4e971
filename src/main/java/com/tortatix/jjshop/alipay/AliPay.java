/*
 * Turns the Alipay SDK's blocking, map-shaped result into a single callback on the main thread.
 * The builder collects the activity, the order string and the listener. pay() captures a
 * main-looper Handler, starts a new thread for each call to run the blocking SDK call, and posts
 * the outcome back. An exception, a null map or a missing code all surface as status 0 with a null
 * resultStatus; nothing is thrown to the caller.
 */
package com.tortatix.jjshop.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.socks.library.KLog;

import java.util.Map;

/**
 * Alipay payment: new AliPay.Builder(activity).setOrderInfo(info).setPayCallBackListener(l).pay()
 * runs the Alipay SDK's PayTask.payV2 off the main thread and reports on the main thread:
 * status 9000 when the SDK's resultStatus is "9000", status 0 otherwise.
 */
public class AliPay {

    public static class Builder {

        private Activity activity;
        private String orderInfo;
        private PayCallBackListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
            return this;
        }

        public Builder setPayCallBackListener(PayCallBackListener listener) {
            this.listener = listener;
            return this;
        }

        public void pay() {
            // Tied to the main looper whatever thread pay() runs on, so the callback always lands
            // on the UI thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Start as null, so an exception or a null result still reaches the listener
                    // as status 0.
                    String resultStatus = null;
                    String memo = null;
                    try {
                        PayTask task = new PayTask(activity);
                        // Blocks until the Alipay flow ends, which is why it runs on this
                        // background thread and not on the caller's thread.
                        Map<String, String> result = task.payV2(orderInfo, true);
                        if (result != null) {
                            resultStatus = result.get("resultStatus");
                            memo = result.get("memo");
                        }
                    } catch (Exception e) {
                        KLog.e("AliPay", "payV2 failed: " + e);
                    }
                    KLog.i("AliPay resultStatus=" + resultStatus + " memo=" + memo);
                    // resultStatus and memo are reassigned above, so the Runnable needs these
                    // final copies to capture them.
                    final String status = resultStatus;
                    final String progress = memo;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The listener field is read when the result arrives, not when pay()
                            // was called. With no listener set, the result is only logged.
                            if (listener == null) {
                                return;
                            }
                            // Only the exact string "9000" counts as paid. Any other value,
                            // including null, is passed through as resultStatus with status 0.
                            if ("9000".equals(status)) {
                                listener.onPayCallBack(9000, status, progress);
                            } else {
                                listener.onPayCallBack(0, status, progress);
                            }
                        }
                    });
                }
            }).start();
        }

        /**
         * status is 9000 (paid) or 0 (anything else); resultStatus is the SDK's own code and
         * progress its memo text.
         */
        public interface PayCallBackListener {
            void onPayCallBack(int status, String resultStatus, String progress);
        }
    }
}
