// Stand-in for the Umeng SDK's WeChat callback activity (com.umeng.weixin.callback): written for this
// project (the SDK and WeChat can't be had here). WeChat would start it with a result; with no WeChat
// there is nothing to hand on, so it closes at once.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
