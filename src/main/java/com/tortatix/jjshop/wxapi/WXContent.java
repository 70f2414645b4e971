/*
 * Holds the WeChat app ID as a single static value.
 */
package com.tortatix.jjshop.wxapi;

/**
 * 微信常量
 * 
 */
public class WXContent {

	
	/**
	 * Not final, so any code can reassign it at runtime.
	 */
	public static String APPID="YOUR_WECHAT_APP_ID";
	
}
