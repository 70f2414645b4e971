package com.tortatix.jjshop.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Base of every screen: mContext, and one small progress panel (a spinner over a message) laid
 * over the middle of the screen's content. It is a view, not a dialog, so the screens' own
 * AlertDialogs stay the latest dialog. showProgressSuccess shows the message without the spinner
 * and takes the panel away after a second.
 */
public class BaseActivity extends AppCompatActivity {

    public Context mContext;

    private LinearLayout progressPanel;
    private ProgressBar progressBar;
    private TextView messageText;
    /**
     * Created with the activity on the main thread, so the delayed dismiss runs there.
     */
    private Handler handler = new Handler();

    /**
     * A single instance, so removeCallbacks can cancel a pending auto-dismiss.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissProgressDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * Spinner and message on a dark panel.
     */
    public void showProgressDialog(String message) {
        showPanel(message, false, true);
    }

    /**
     * Spinner and message on a white panel.
     */
    public void showProgressWhiteDialog(String message) {
        showPanel(message, true, true);
    }

    /**
     * The message as a success: no spinner, and the panel goes away after a second.
     */
    public void showProgressSuccess(String message) {
        showPanel(message, false, false);
        // Any later show or dismiss within the second cancels this pending dismiss first.
        handler.postDelayed(dismissRunnable, 1000);
    }

    public void dismissProgressDialog() {
        // Does nothing more when no panel is attached.
        handler.removeCallbacks(dismissRunnable);
        if (progressPanel != null && progressPanel.getParent() != null) {
            ((ViewGroup) progressPanel.getParent()).removeView(progressPanel);
        }
    }

    private void showPanel(String message, boolean white, boolean progress) {
        // A new message cancels an earlier success's auto-dismiss, so the new panel is not removed
        // a second later.
        handler.removeCallbacks(dismissRunnable);
        ViewGroup content = findViewById(android.R.id.content);
        // Without the content frame, nothing is shown and the call returns.
        if (content == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Built once and reused. Only background, spinner visibility and text change between
        // calls.
        if (progressPanel == null) {
            progressPanel = new LinearLayout(this);
            progressPanel.setOrientation(LinearLayout.VERTICAL);
            progressPanel.setGravity(Gravity.CENTER);
            // Sizes are in dp. At density 2, the 20 dp padding is 40 px and the minimum width 240
            // px.
            int padding = (int) (20 * density);
            progressPanel.setPadding(padding, padding, padding, padding);
            progressPanel.setMinimumWidth((int) (120 * density));
            ViewCompat.setElevation(progressPanel, 24 * density);
            progressBar = new ProgressBar(this);
            messageText = new TextView(this);
            messageText.setGravity(Gravity.CENTER);
            progressPanel.addView(progressBar);
            progressPanel.addView(messageText);
        }
        // Rebuilt on each call so the color follows the white flag.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * density);
        background.setColor(white ? Color.WHITE : 0xCC333333);
        progressPanel.setBackground(background);
        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        messageText.setText(message);
        messageText.setTextColor(white ? Color.DKGRAY : Color.WHITE);
        // Added last to the content frame so it draws over the screen. It moves here if it sits
        // under another parent.
        if (progressPanel.getParent() != content) {
            if (progressPanel.getParent() != null) {
                ((ViewGroup) progressPanel.getParent()).removeView(progressPanel);
            }
            content.addView(progressPanel, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            // Already attached: brought in front of views added since.
            progressPanel.bringToFront();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending dismiss so it does not run after the activity is destroyed.
        handler.removeCallbacks(dismissRunnable);
        super.onDestroy();
    }
}
