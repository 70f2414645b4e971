// Stand-in for the Umeng share/auth SDK's SHARE_MEDIA: written for this project (the SDK and WeChat
// can't be had here). The platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
