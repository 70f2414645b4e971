package com.tortatix.jjshop;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatix.jjshop.app.BaseActivity;

/**
 * The shop's website in a WebView; links open inside it.
 */
public class AboutUsnetActivity extends BaseActivity {

    private static final String SHOP_URL = "https://www.shop.example/";

    @BindView(R.id.about_webview)
    WebView about_webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_usnet);
        ButterKnife.bind(this);
        about_webview.setWebViewClient(new WebViewClient());
        about_webview.loadUrl(SHOP_URL);
    }

    @OnClick(R.id.aboutnet_back)
    public void onViewClicked() {
        finish();
    }
}
