package com.tortatix.jjshop.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 在wxapi的包名下 把WXEntryActivity这个类名写对 使用Umeng的适配类处理微信回调
 *
 */
public class WXEntryActivity extends WXCallbackActivity{
}
