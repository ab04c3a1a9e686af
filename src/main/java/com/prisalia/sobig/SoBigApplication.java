/*
 * Sets up process-wide services at startup and exposes chat account data through a static helper.
 * attachBaseContext installs MultiDex. onCreate then starts the bug reporter (bubble invocation in
 * debug, none otherwise), stores the instance, installs the crash handler, initialises sharing and
 * the chat helper, calls RSA.getKeys, and finally broadcasts GET_AES_KEY. The contact, name,
 * password and logout methods all delegate to hxSDKHelper.
 */
package com.prisalia.sobig;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import cn.sharesdk.framework.ShareSDK;

import com.bugtags.library.Bugtags;
import com.easemob.EMCallBack;
import com.prisalia.sobig.chat.SoBigHXSDKHelper;
import com.prisalia.sobig.chat.domain.HXUser;
import com.prisalia.sobig.constant.AppConstants;
import com.prisalia.sobig.utils.CrushException;
import com.prisalia.sobig.utils.encrypt.RSA;

import java.util.Map;

public class SoBigApplication extends Application{
	public static final String TAG = "SoBigApplication";
	/**
	 * Assigned in onCreate.
	 */
	private static SoBigApplication instance;
	public static String token;
	/**
	 * Created at class load and shared by every caller through the static field.
	 */
	public static SoBigHXSDKHelper hxSDKHelper = new SoBigHXSDKHelper();
	public String mCaptcha;

	public static synchronized SoBigApplication getInstance() {
		if (instance == null){
			instance = new SoBigApplication();
		}
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// This runs before onCreate, so secondary dex classes are available from the start.
		MultiDex.install(this);
	}

	@Override
	public void onCreate(){
		super.onCreate();
		if(AppConstants.DEBUG){
            Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, Bugtags.BTGInvocationEventBubble);
        }else{
            Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, Bugtags.BTGInvocationEventNone);
        }

		// Set before the chat helper is initialised, because that helper receives it.
		instance = this;

		CrushException ce = CrushException.getInstance(this);
		ce.init(this);

		ShareSDK.initSDK(this);
		hxSDKHelper.onInit(instance);

		RSA.getKeys();

		// Sent last, after RSA.getKeys has run.
		sendBroadcast(new Intent("GET_AES_KEY"));
	}
	
	// 获取内存中好友user list
	public Map<String, HXUser> getContactList(){
		return hxSDKHelper.getContactList();
	}

	// 设置好友user list到内存中
	public void setContactList(Map<String, HXUser> contactList) {
		hxSDKHelper.setContactList(contactList);
	}

	// 获取当前登陆用户名
	public String getUserName() {
		return hxSDKHelper.getHXId();
	}

	// 获取密码
	public String getPassword() {
		return hxSDKHelper.getPassword();
	}
	
	// 设置用户名
	public void setUserName(String username) {
		hxSDKHelper.setHXId(username);
	}

	// 设置密码
	public void setPassword(String pwd) {
		hxSDKHelper.setPassword(pwd);
	}

	// 退出登录
	public void logout(final EMCallBack emCallBack) {
		// The callback receives the outcome of the helper's logout.
		hxSDKHelper.logout(emCallBack);
	}
}
