/*
 * Shows a full-screen ad image with a once-per-second countdown, then moves on to the home screen.
 * onCreate reads the image path and the countdown length (default 5) from the launching intent. It
 * loads the image with Glide and posts message 1 at once. Each time that message is handled, it
 * either updates the skip label and reposts itself a second later, or, at zero, opens the home
 * screen.
 */
package com.tortatix.jjshop;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.tortatix.jjshop.app.BaseActivity;
import com.tortatix.jjshop.utils.IntentUtils;

public class ADActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.skip)
    Button skip;
    private String imgPath;
    private int time;
    private boolean isClickSkip = false;
    /**
     * With time 3 the label reads 3, 2 and 1 a second apart. The next message, a second after
     * that, finds 0 and navigates, about three seconds in all.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            KLog.e(time);
            if (time == 0) {
                mHandler.removeMessages(1);
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                // The home screen is opened only if the top activity of the current task is not
                // already HomeActivity.
                String cmpNameTemp = am.getRunningTasks(1).get(0).topActivity.getClassName();
                if (!cmpNameTemp.equals(HomeActivity.class.getName())) {
                    IntentUtils.GotoHomeActivity(ADActivity.this);
                    finish();
                }
            } else {
                skip.setText("跳过 "+time+"秒");
                time--;
                mHandler.sendEmptyMessageDelayed(1, 1000);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        imgPath = intent.getStringExtra("image");
        time = intent.getIntExtra("time", 5);
        KLog.e(time);
        initView();

        mHandler.sendEmptyMessage(1);
    }

    private void initView() {
        Glide.with(this).load(imgPath).into(img);
        skip.setText("跳过 "+time+"秒");
    }


    @OnClick(R.id.img)
    public void onImageClicked() {
    }

    @OnClick(R.id.skip)
    public void onSkipClicked() {
        isClickSkip = true;
        IntentUtils.GotoHomeActivity(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes any queued countdown message, so a pending message cannot open the home
        // screen after skip or back has closed the ad.
        mHandler.removeMessages(1);
    }
}
