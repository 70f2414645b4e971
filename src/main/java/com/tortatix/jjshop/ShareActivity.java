/*
 * Shows a share screen whose back view closes it and whose app row opens the share SDK's panel
 * with WeChat chat and WeChat Moments as choices. share builds a web link card with a title,
 * description and the logo as thumbnail, then attaches both the logo image and the card.
 * shareListener reports each stage of the share as a short toast.
 */
package com.tortatix.jjshop;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.tortatix.jjshop.app.BaseActivity;
import com.tortatix.jjshop.utils.ToastUtils;

public class ShareActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share);
        ButterKnife.bind(this);
    }

    /**
     * Both ids go to this one handler, which switches on the clicked view's id.
     */
    @OnClick({R.id.share_back, R.id.share_layout_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_back:
                finish();
                break;
            case R.id.share_layout_app:
                share();
                break;
        }
    }
    //向微信分享
    private void share() {
        // The same logo image is used as the card's thumbnail and as a separate media item.
        UMImage thumb = new UMImage(this, R.drawable.logo);
        UMWeb web = new UMWeb("http://www.shop.example/web/User/user/apdemo");
        web.setTitle("好物商城欢迎您的到来");//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription("各种超值商品等你来选购！");//描述

        // setDisplayList limits the panel to the two WeChat targets. open only shows the panel,
        // and sharing starts after the user picks a target.
        new ShareAction(this).withMedia(thumb).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)  //回调监听器
                .open();
    }

    //微信分享回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            ToastUtils.showShort(ShareActivity.this,"开始分享");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort(ShareActivity.this,"分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort(ShareActivity.this,"分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort(ShareActivity.this,"分享取消");
        }
    };
}
