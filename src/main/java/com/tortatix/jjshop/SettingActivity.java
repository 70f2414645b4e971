package com.tortatix.jjshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatix.jjshop.app.BaseActivity;
import com.tortatix.jjshop.receiver.AliasOperatorHelper;

/**
 * 设置: log out. The push alias is deleted and "action.out.author" is broadcast; MineFragment
 * clears the stored login on it and shows the logged-out state.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.setting_back, R.id.logout_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.logout_button:
                // The push alias is deleted before the broadcast. The receiver of
                // action.out.author clears the stored login.
                AliasOperatorHelper.deleteAlias();
                Intent intent = new Intent();
                intent.setAction("action.out.author");
                sendBroadcast(intent);
                finish();
                break;
        }
    }
}
