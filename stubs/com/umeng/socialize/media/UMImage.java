// Stand-in for the Umeng share/auth SDK's UMImage: written for this project (the SDK and WeChat can't
// be had here). An image to share, from a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
