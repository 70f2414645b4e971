package com.tortatix.jjshop;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatix.jjshop.app.BaseActivity;
import com.tortatix.jjshop.utils.IntentUtils;

/**
 * 关于我们: the shop's profile; the 官方网站 row opens AboutUsnetActivity.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.about_back, R.id.about_net_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_back:
                finish();
                break;
            case R.id.about_net_layout:
                IntentUtils.GotoAboutUsnetActivity(this);
                break;
        }
    }
}
