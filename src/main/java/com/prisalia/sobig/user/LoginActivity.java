/*
 * Login screen that signs a user in either with a phone number and password or through one of
 * three third-party platforms via ShareSDK. Every tap arrives in initClickListener. The phone path
 * validates the input and calls userLogin. The social path asks LoginHelper to authorize and
 * stores the platform name, and LoginHelper's callback then feeds thirdPartyLogin. Both server
 * requests end in onLoginComplete, which saves the user JSON, reports the sign-in to analytics and
 * logs into the chat service through loginHX. The screen closes itself only after that chat login
 * succeeds and local conversations load.
 */
package com.prisalia.sobig.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.SoBigApplication;
import com.prisalia.sobig.bean.ThirdPartyInfo;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.openplatform.LoginHelper;
import com.prisalia.sobig.openplatform.OnLoginListener;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.MD5Util;
import com.prisalia.sobig.utils.PreferenceHelper;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.utils.ValidatorUtil;
import com.prisalia.sobig.widget.panningview.PanningView;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

	/**
	 * The bound fields are package-private so LoginActivity$$ViewBinder, in the same package, can
	 * assign them.
	 */
	@Bind(R.id.rl_titilebar_login)
	RelativeLayout m_rlTitleBar;
	@Bind(R.id.iv_login_bg)
	PanningView m_ivLoginBg;
	@Bind(R.id.tv_titlebar_left)
	TextView m_tvTitlebarLeft;
	@Bind(R.id.iv_titlebar_left)
	ImageView m_ivTitlebarLeft;
	@Bind(R.id.tv_titlebar_title)
	TextView m_tvTitlebarTitle;
	@Bind(R.id.iv_titlebar_right)
	ImageView m_ivTitlebarRight;
	@Bind(R.id.tv_titlebar_right)
	TextView m_tvTitlebarRight;

	@Bind(R.id.iv_login_logo)
	ImageView m_ivLoginLogo;
	@Bind(R.id.iv_login_avatar)
	ImageView m_ivLoginAvatar;
	@Bind(R.id.et_login_account)
	EditText m_etLoginAccount;
	@Bind(R.id.ll_login_account)
	LinearLayout m_llLoginAccount;
	@Bind(R.id.iv_login_password)
	ImageView m_ivLoginPassword;
	@Bind(R.id.et_login_password)
	EditText m_etLoginPassword;
	@Bind(R.id.ll_login_password)
	LinearLayout m_llLoginPassword;
	@Bind(R.id.btn_login_ok)
	Button m_btnLoginOk;
	@Bind(R.id.ll_login_ok)
	LinearLayout m_llLoginOk;
	@Bind(R.id.tv_login_forgetPwd)
	TextView m_tvLoginForgetPwd;
	@Bind(R.id.tv_login_register)
	TextView m_tvLoginRegister;
	@Bind(R.id.iv_login_qq)
	ImageView m_ivLoginQQ;
	@Bind(R.id.iv_login_wechat)
	ImageView m_ivLoginWeChat;
	@Bind(R.id.iv_login_weibo)
	ImageView m_ivLoginWeibo;
	@Bind(R.id.ll_login_relevance)
	LinearLayout m_llLoginRelevance;

	@Bind(R.id.rl_root_view)
	RelativeLayout m_rlRootView;

	/**
	 * Trimmed input is captured on each login-button tap and later read by userLogin.
	 */
	private String mMobile;
	private String mPassword;

	/**
	 * The platform handles are looked up once in init, and initClickListener passes them to
	 * LoginHelper.authorize.
	 */
	private Platform QQ_platform;
	private Platform sina_platform;
	private Platform wechat_platform;

	private LoginHelper mLoginHelper;

	@Override
	protected int setContentViewId() {
		return R.layout.activity_login;
	}

	@Override
	protected void setUpView() {
		// The background starts panning here, and onResume and onPause start and stop it again as
		// the screen becomes visible or hidden.
		m_ivLoginBg.startPanning();
		m_rlTitleBar.setBackgroundResource(R.color.trans);
		m_tvTitlebarTitle.setText(R.string.login);

		// The touch listener on the root layout hides the keyboard whenever the user touches
		// outside an input field.
		m_rlRootView.setOnTouchListener(mTouchListener);
	}

	@Override
	protected void init() {
		// ShareSDK is initialised before the getPlatform calls below.
		ShareSDK.initSDK(this);
		// The helper's listener is set before any social tap can call authorize.
		mLoginHelper = new LoginHelper();
		mLoginHelper.setLoginListener(mLoginListener);

		// 新浪
		sina_platform = ShareSDK.getPlatform(mContext, SinaWeibo.NAME);
		sina_platform.SSOSetting(true);

		// QQ
		QQ_platform = ShareSDK.getPlatform(mContext, QQ.NAME);

		// 微信
		wechat_platform = ShareSDK.getPlatform(mContext, Wechat.NAME);
	}

	/**
	 * Making the root focusable and requesting focus pulls focus off the EditTexts before the soft
	 * keyboard is closed. Returning false leaves the touch event unconsumed, so child views still
	 * receive it.
	 */
	private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			m_rlRootView.setFocusable(true);
			m_rlRootView.setFocusableInTouchMode(true);
			m_rlRootView.requestFocus();
			closeSoftInput();
			return false;
		}
	};

	private OnLoginListener mLoginListener = new OnLoginListener() {
		@Override
		public void onAuthcomplete(ThirdPartyInfo platInfo) {

			// A null result is ignored, so no progress dialog or request follows an authorization
			// that returned nothing.
			if (platInfo != null) {
				thirdPartyLogin(platInfo);
			}
		}
	};

	@OnClick({R.id.btn_login_ok, R.id.tv_login_forgetPwd, R.id.tv_login_register,
			R.id.iv_login_qq, R.id.iv_login_wechat, R.id.iv_login_weibo, R.id.iv_titlebar_left})
	protected void initClickListener(View view) {
		// The @OnClick ids match the seven views that the binder wires to this method.
		switch (view.getId()) {
			case R.id.btn_login_ok:
				// Both values are trimmed, so input made only of spaces counts as empty.
				mPassword = m_etLoginPassword.getText().toString().trim();
				mMobile = m_etLoginAccount.getText().toString().trim();

				// The checks run in order, and the first one that fails shows its toast and breaks
				// out without a request. For example, a valid phone number with an empty password
				// stops at the second check with no_password_input.
				if (TextUtils.isEmpty(mMobile) || !ValidatorUtil.isMobile(mMobile)) {
					ToastUtils.toast(R.string.mobile_input_error);
					break;
				}

				if (TextUtils.isEmpty(mPassword)) {
					ToastUtils.toast(R.string.no_password_input);
					break;
				}

				if (!ValidatorUtil.isPassword(mPassword)) {
					ToastUtils.toast(R.string.password_input_error);
					break;
				}

				userLogin();
				break;
			case R.id.tv_login_forgetPwd:
				startActivity(RetrievePasswordActivity.getStartActIntent(mContext));
				break;
			case R.id.tv_login_register:
				// Request code 11 is matched in onActivityResult, so a successful registration
				// also closes this screen.
				startActivityForResult(RegisterActivity.getStartActIntent(mContext), 11);
				break;
			case R.id.iv_login_qq:
				ToastUtils.debug("qq登录");
				mLoginHelper.authorize(QQ_platform);
				// The stored platform name is read back by onLoginComplete to label the analytics
				// sign-in.
				PreferenceHelper.putString("login_platform_name", QQ.NAME);
				break;
			case R.id.iv_login_wechat:
				ToastUtils.debug("微信登录");
				mLoginHelper.authorize(wechat_platform);
				PreferenceHelper.putString("login_platform_name", Wechat.NAME);
				break;
			case R.id.iv_login_weibo:
				ToastUtils.debug("新浪登录");
				mLoginHelper.authorize(sina_platform);
				PreferenceHelper.putString("login_platform_name", SinaWeibo.NAME);
				break;
			case R.id.iv_titlebar_left:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		m_ivLoginBg.startPanning();
	}

	@Override
	protected void onPause() {
		super.onPause();

		m_ivLoginBg.stopPanning();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// 暂停滚动
		m_ivLoginBg.stopPanning();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Builds the Intent that other screens use to open this activity.
	 */
	public static Intent getStartActIntent(Activity from) {
		Intent intent = new Intent(from,LoginActivity.class);
		return intent;
	}

	/**
	 * 帐号密码登录
	 */
	private void userLogin() {
		// This dialog is dismissed by onError or later by loginHX.
		showProgressDialog("正在登录中...");
		// The password is sent as its MD5 hash from MD5Util, paired with the trimmed phone number.
		SendRequest.userLogin(mMobile, MD5Util.strToMd5(mPassword), new OkHttpClientManager.ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				dismissProgressDialog();
			}

			@Override
			public void onResponse(String response) {
				String result = getRequestResult(response);
				// Only a non-empty result from getRequestResult goes on to onLoginComplete.
				if (!TextUtils.isEmpty(result)) {
					LogUtils.d(TAG, result);
					onLoginComplete(result);
				}
			}
		});
	}

	/**
	 * 第三方登录
	 *
	 * @param platInfo
	 */
	private void thirdPartyLogin(ThirdPartyInfo platInfo) {
		showProgressDialog("正在登录中...");

		if (platInfo != null) {
			// The login type and gender are sent as strings through String.valueOf, next to the
			// open id, name and icon from the platform.
			SendRequest.thirdPartyLogin(platInfo.getOpenId(), platInfo.getUserName(), String.valueOf(platInfo.getLoginType()),
					platInfo.getUserIcon(), String.valueOf(platInfo.getUserGender()),
					new OkHttpClientManager.ResultCallback<String>() {
						@Override
						public void onError(Request request, Exception e) {
							dismissProgressDialog();
						}

						@Override
						public void onResponse(String response) {
							LogUtils.d(TAG, response);
							String result = getRequestResult(response);
							if (!TextUtils.isEmpty(result)) {
								onLoginComplete(result);
							}
						}
					});
		}
	}

	/**
	 * 登录操作
	 *
	 * @param result
	 */
	private void onLoginComplete(String result) {
		// The raw JSON is saved first and then parsed with mGson into the User that drives the
		// steps below.
		User.save(result);
		User user = mGson.fromJson(result, User.class);
		if (user != null) {
			String platformName = PreferenceHelper.getString("login_platform_name","");
			// An empty stored name means a plain sign-in. Otherwise the sign-in is tagged with the
			// provider, for example QQ.NAME after a QQ tap.
			if (TextUtils.isEmpty(platformName)) {
				MobclickAgent.onProfileSignIn(user.getUser_id());
			}else {
				MobclickAgent.onProfileSignIn(platformName, user.getUser_id());
			}
			// The chat credentials come from the server's login response, not from the user's
			// input.
			loginHX(user.getHx_username(), user.getHx_password());

			// The broadcast action "action_login_state_change" lets other components react to the
			// new login state.
			sendBroadcast(new Intent("action_login_state_change"));
		}
	}

	/**
	 * 登录环信
	 */
	private void loginHX(final String hxusername, final String hxpassword) {
		// The chat service's callbacks push their toasts and the logout through runOnUiThread.
		EMChatManager.getInstance().login(hxusername, hxpassword, new EMCallBack() {
			@Override
			public void onSuccess() {
				// 登陆成功，保存用户名密码
				SoBigApplication.getInstance().setUserName(hxusername);
				SoBigApplication.getInstance().setPassword(hxpassword);
				try {

					// 加载所有本地会话
					EMChatManager.getInstance().loadAllConversations();

				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						public void run() {
							SoBigApplication.getInstance().logout(null);
							ToastUtils.toast("登录失败");
						}
					});
					return;
				}
				dismissProgressDialog();
				// Reached only after a successful chat login and conversation load, which closes
				// the login screen.
				mContext.finish();
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onError(int code, String message) {
				runOnUiThread(new Runnable() {
					public void run() {
						ToastUtils.toast("登录失败");
					}
				});
				dismissProgressDialog();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A RESULT_OK from the registration screen, started with code 11, means the user is signed
		// up, so this screen finishes too.
		if (resultCode == RESULT_OK && requestCode == 11) {
			finish();
		}
	}
}
