// Stand-in for the Umeng share/auth SDK's ShareAction: written for this project (the SDK and WeChat
// can't be had here). open() shares to the first platform of the display list (there is no share
// panel to choose from): with no WeChat account (see UMShareAPI.setTestAccount) the callback gets
// onError; with one, onStart then onResult. Like the SDK, results arrive later on the main thread.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    private final List<Object> media = new ArrayList<>();
    private List<SHARE_MEDIA> platforms = Arrays.asList(SHARE_MEDIA.WEIXIN);
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMImage image) {
        media.add(image);
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media.add(web);
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        platforms = Arrays.asList(list);
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    public void open() {
        final SHARE_MEDIA platform = platforms.get(0);
        final boolean account = UMShareAPI.hasAccount();
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        UMShareAPI.post(new Runnable() {
            @Override
            public void run() {
                if (!account) {
                    listener.onError(platform, new IllegalStateException("No WeChat account on this device"));
                    return;
                }
                listener.onStart(platform);
                listener.onResult(platform);
            }
        });
    }
}
