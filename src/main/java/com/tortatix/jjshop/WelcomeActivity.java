/*
 * Shows a welcome layout, asks the server for an ad, and then opens either the home screen or
 * ADActivity before closing itself. On success the callback waits two seconds and then decides. On
 * failure a delayed handler message with what 2 sends the user home two seconds later. onDestroy
 * clears and nulls the handler, and both callbacks check it for null, so a response that arrives
 * after the screen is gone starts nothing.
 */
package com.tortatix.jjshop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tortatix.jjshop.app.BaseActivity;
import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.http.BuildApi;
import com.tortatix.jjshop.model.ADBean;
import com.tortatix.jjshop.utils.IntentUtils;

import java.util.List;

public class WelcomeActivity extends BaseActivity {
    /**
     * Created while the activity is constructed on the main thread, so it delivers to the main
     * looper. Any message it receives, whatever its what, opens home and closes this screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IntentUtils.GotoHomeActivity(mContext);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        BuildApi.getAD(1, new MyCallBack() {
            @Override
            public void onSuccess(int STATUS_TAG, Object result) {
                try {
                    // Holds the callback's thread for two seconds so the welcome layout stays
                    // visible first. The null check below runs after this wait, so it also catches
                    // a destroy that happened during the pause.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The screen was left meanwhile: open nothing.
                if (handler == null) {
                    return;
                }
                ADBean bean = (ADBean) result;
                // Status 0 goes straight home; any other value opens ADActivity with the bean's
                // image and time as extras.
                if (bean.getStatus() == 0) {
                    IntentUtils.GotoHomeActivity(mContext);
                } else {
                    Intent intent = new Intent(WelcomeActivity.this, ADActivity.class);
                    intent.putExtra("image",bean.getImage());
                    intent.putExtra("time",bean.getTime());
                    startActivity(intent);
                    // Drops a pending what-2 message so the handler does not also open home after
                    // the ad screen has started.
                    handler.removeMessages(2);
                }
                finish();
            }

            @Override
            public void onSuccessList(int STATUS_TAG, List result) {

            }

            @Override
            public void onFail(int STATUS_TAG, String errorMsg) {
                // On failure, waits two seconds and then goes home via the handler, matching the
                // success path's delay, unless the screen was left meanwhile.
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(2, 2000);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending message and callback, so the delayed onFail
            // message cannot fire after destroy. Nulling the field is what the callbacks' checks
            // detect.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
