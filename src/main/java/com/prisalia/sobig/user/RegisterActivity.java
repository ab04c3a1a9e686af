/*
 * Registration screen that collects a mobile number, SMS captcha, password and password
 * confirmation over an animated panning background. The get-captcha button first asks the server
 * whether the mobile is already registered; only if it is not does it start a 60-second button
 * countdown and request the captcha. The register button validates every field in a fixed order,
 * then hands checkCaptcha a Runnable that opens RegisterInfoActivity under request code 11. A
 * RESULT_OK coming back for that code closes this screen and passes RESULT_OK on to its own
 * caller. Input values are captured into fields on each click and shared with the later network
 * callbacks.
 */
package com.prisalia.sobig.user;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.Captcha;
import com.prisalia.sobig.bean.CheckInfo;
import com.prisalia.sobig.home.WebViewActivity;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.utils.ValidatorUtil;
import com.prisalia.sobig.widget.panningview.PanningView;
import com.squareup.okhttp.Request;

/**
 * description: 注册
 */
public class RegisterActivity extends BaseActivity{

    /** 标题栏中间的title*/
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;

    /** 标题栏左侧文字 */
    @Bind(R.id.tv_titlebar_left)
    TextView m_tvTitlebarLeft;

    /** 标题栏左侧返回按钮 */
    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;

    /** 标题栏右侧图片 */
    @Bind(R.id.iv_titlebar_right)
    ImageView m_ivTitlebarRight;

    /** 标题栏右侧文字 */
    @Bind(R.id.tv_titlebar_right)
    TextView m_tvTitlebarRight;

    /**整个界面的布局控件*/
    @Bind(R.id.rl_root_view)
    RelativeLayout m_rlRootView;

    /** 标题栏 */
    @Bind(R.id.rl_titilebar_register)
    RelativeLayout m_rlTitleBar;

    /** 动态背景 */
    @Bind(R.id.iv_register_bg)
    PanningView m_ivRegisterBg;

    /** logo */
    @Bind(R.id.iv_register_logo)
    ImageView m_ivRegisterLogo;

    /** 手机号 */
    @Bind(R.id.iv_register_mobile)
    ImageView m_ivRegisterMobile;

    /** 手机号 */
    @Bind(R.id.et_register_mobile)
    EditText m_etRegisterMobile;

    /** 整个手机号输入的布局 */
    @Bind(R.id.ll_register_mobile)
    LinearLayout m_llRegisterMobile;

    /** 一条分隔线 */
    @Bind(R.id.iv_register_vertical)
    ImageView m_ivRegisterVertical;

    /** 输入验证码 */
    @Bind(R.id.et_register_captcha)
    EditText m_etRegisterCaptcha;

    /** 获取验证码 */
    @Bind(R.id.btn_register_getCaptcha)
    Button m_btnRegisterGetCaptcha;

    /** 整个输入验证码的布局*/
    @Bind(R.id.ll_register_captcha)
    LinearLayout m_llRegisterCaptcha;

    /** 密码输入框图片 */
    @Bind(R.id.iv_register_password)
    ImageView m_ivRegisterPassword;

    /** 密码输入框 */
    @Bind(R.id.et_register_password)
    EditText m_etRegisterPassword;

    /** 整个密码输入布局 */
    @Bind(R.id.ll_register_password)
    LinearLayout m_llRegisterPassword;

    /** 注册按钮 */
    @Bind(R.id.btn_register_ok)
    Button m_btnRegisterOk;

    /** 整个注册按钮的布局*/
    @Bind(R.id.ll_register_ok)
    LinearLayout m_llRegisterOk;

    /** 同意协议 */
    @Bind(R.id.cb_agree_agreement)
    CheckBox m_cbAgreeAgreement;

    /** 服务协议 */
    @Bind(R.id.tv_register_agreement)
    TextView m_tvAgreement;

    /** 同意协议和服务协议的总布局 */
    @Bind(R.id.rl_register_agreement)
    RelativeLayout m_rlRegisterAgreement;

    /**
     * Confirmation-password row; setUpView makes it visible and sets its hint.
     */
    @Bind(R.id.ll_confirm_password)
    LinearLayout m_llConfirmPsd;

    @Bind(R.id.et_confirm_password)
    EditText m_etConfirmPsd;



    /**
     * Snapshot of the four inputs, refreshed at the start of every click in initClickListener.
     * checkRegister and the asynchronous callbacks read these fields, so they see the values from
     * the most recent click.
     */
    private String mMobile;
    private String mInputCaptcha;
    private String mPassword;
    private String mConfirmPwd;

    /**
     * Id of the inviting user, read from the "extra_user_id" extra in init. It is null when the
     * screen was started through the one-argument factory, and it is forwarded to
     * RegisterInfoActivity.
     */
    private String mInviteUserId;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_register;
    }

    public static Intent getStartActIntent(Activity from){
        Intent intent = new Intent(from, RegisterActivity.class);
        return intent;
    }

    /**
     * Same intent as the one-argument factory, plus the inviter id stored under "extra_user_id",
     * the key init reads back.
     */
    public static Intent getStartActIntent(Activity from, String userId){
        Intent intent = new Intent(from, RegisterActivity.class);
        intent.putExtra("extra_user_id",userId);
        return intent;
    }

    @Override
    protected void init() {
        if (getIntent() != null){
            mInviteUserId = getIntent().getStringExtra("extra_user_id");
            LogUtils.d(TAG,"mInviteUserId is " + mInviteUserId);
        }
    }

    @Override
    protected void setUpView() {
        m_rlTitleBar.setBackgroundResource(R.color.trans);
        m_tvTitlebarTitle.setText(R.string.register);
        // Panning also starts in onResume and stops in onPause and onStop, so the background
        // animates only while the screen is in the foreground.
        m_ivRegisterBg.startPanning();

        // Any touch on the root layout moves focus to it and hides the soft keyboard, which takes
        // focus away from the edit texts.
        m_rlRootView.setOnTouchListener(mTouchListener);

        m_llConfirmPsd.setVisibility(View.VISIBLE);
        m_etConfirmPsd.setHint(R.string.hint_confirm_password);
    }

    /**
     * 监听当前Activity的所有TouchEvent
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            m_rlRootView.setFocusable(true);
            m_rlRootView.setFocusableInTouchMode(true);
            m_rlRootView.requestFocus();
            //隐藏软键盘
            closeSoftInput();

            // Returning false leaves the event unconsumed, so the layout's normal touch handling
            // still runs after the focus change.
            return false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        m_ivRegisterBg.startPanning();
    }

    @Override
    protected void onPause() {
        super.onPause();
        m_ivRegisterBg.stopPanning();
    }

    @Override
    protected void onStop() {
        super.onStop();
        m_ivRegisterBg.stopPanning();
    }

    /**
     * 初始化控件的点击事件
     */
    @OnClick({R.id.iv_titlebar_left,
            R.id.btn_register_getCaptcha,
            R.id.tv_register_agreement,
            R.id.btn_register_ok
    })
    protected void initClickListener(View view){
        // All four fields are read before the switch, even for the back button, so the later
        // checks and callbacks work from this one snapshot.
        mMobile = getTextValue(m_etRegisterMobile);
        mInputCaptcha = getTextValue(m_etRegisterCaptcha);
        mPassword = getTextValue(m_etRegisterPassword);
        mConfirmPwd = getTextValue(m_etConfirmPsd);
        switch (view.getId()){
            case R.id.iv_titlebar_left:
                finish();
                break;

            case R.id.btn_register_getCaptcha://获取验证码
                // Only emptiness and a length of exactly 11 characters are checked here. A
                // 10-character entry shows the error toast and sends no request.
                if (TextUtils.isEmpty(mMobile) || mMobile.length() != 11){
                    ToastUtils.toast(R.string.mobile_input_error);
                }else {
                    //检查此手机号是否已经被注册
                    hasMobileRegister();
                }
                break;

            case R.id.tv_register_agreement://服务协议
                // Opens the registration service agreement bundled as an HTML asset in the app's
                // assets folder.
                startActivity(WebViewActivity.getStartActIntent(mContext,
                        "file:///android_asset/service_agreement_register.html"));
                break;

            case R.id.btn_register_ok://注册
                checkRegister();
                break;
        }
    }

    /**
     * Checks run in this order, and the first one that fails shows its own toast and stops: mobile
     * length 11, captcha not empty, password accepted by ValidatorUtil.isPassword, confirmation
     * equal to the password, agreement box checked. Only when all five pass does the code call
     * checkCaptcha.
     */
    private void checkRegister(){
        if ((!TextUtils.isEmpty(mMobile)) && mMobile.length() == 11){
            //校验验证码
            if (!TextUtils.isEmpty(mInputCaptcha)){
                //校验密码
                if ((!TextUtils.isEmpty(mPassword)) && ValidatorUtil.isPassword(mPassword)){
                    if ((!TextUtils.isEmpty(mConfirmPwd)) && (mPassword.equals(mConfirmPwd))){
                        //需要勾选才能注册
                        if (!m_cbAgreeAgreement.isChecked()){
                            ToastUtils.toast("必须同意SOBIG服务协议");
                        }else {
                            // The Runnable carries the mobile, captcha, password and inviter id to
                            // RegisterInfoActivity with request code 11, the same code
                            // onActivityResult matches. Whether and when it runs depends on
                            // checkCaptcha.
                            checkCaptcha(mMobile, mInputCaptcha, new Runnable() {
                                @Override
                                public void run() {
                                    startActivityForResult(RegisterInfoActivity.getStartActIntent(mContext, mMobile,
                                            mInputCaptcha, mPassword, mInviteUserId), 11);
                                }
                            });
                        }
                    }else {
                        ToastUtils.toast(R.string.password_not_equals);
                    }
                }else {
                    ToastUtils.toast(R.string.password_input_error);
                }
            }else {
                ToastUtils.toast(R.string.captcha_error);
            }
        }else {
            ToastUtils.toast(R.string.mobile_input_error);
        }
    }

    /**
     * 检查此手机号是否已经被注册
     */
    private void hasMobileRegister(){
        // Both callbacks dismiss the progress dialog, on success and on error alike.
        SendRequest.hasMobileRegister(mMobile, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                String result = getRequestResult(response);
                LogUtils.d(TAG, result);
                if (!TextUtils.isEmpty(response)){
                    // The extracted result is parsed into CheckInfo. The countdown and captcha
                    // request go ahead only when parsing yields an object and is_reg is false;
                    // otherwise the user is told the number is already registered.
                    CheckInfo info = mGson.fromJson(result,CheckInfo.class);
                    //手机号没有被注册过，则可以获取验证码
                    if (info != null && !info.isIs_reg()){
                        // The timer starts before the captcha request is sent, so the button stays
                        // locked for the full 60 seconds even if that request fails. The null
                        // check covers a timer already cleared in onDestroy.
                        if (mTimer != null) {
                            mTimer.start();
                        }
                        getCaptcha();
                    }else {
                        ToastUtils.toast("手机号已经被注册");
                    }
                }
            }
        });
    }


    /**
     * 获取验证码
     */
    private void getCaptcha(){
        SendRequest.getCaptcha(mMobile, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed captcha request is only logged; the user sees no toast.
                Log.d(TAG, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response) {
                String result = getRequestResult(response);
                LogUtils.d(TAG, result);
                if (!TextUtils.isEmpty(result)){
                    Captcha info = mGson.fromJson(result, Captcha.class);
                    if (!TextUtils.isEmpty(String.valueOf(info.getCapcha()))) {
                        // This toast tells the user the captcha was sent once the parsed response
                        // carries a captcha value.
                        ToastUtils.toast(R.string.captcha_send);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request code 11 closes this screen, passing RESULT_OK up to the
        // activity that opened registration. Any other result leaves the user on this form.
        if (resultCode == RESULT_OK && requestCode == 11){
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * A 60,000 ms countdown with 1,000 ms ticks. Each tick keeps the button unclickable and grey,
     * showing the seconds left; onFinish makes it clickable again and restores its label and
     * background.
     */
    CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            m_btnRegisterGetCaptcha.setClickable(false);
            // Integer division truncates the remaining time: 59,400 ms is shown as 59 and 999 ms
            // as 0.
            m_btnRegisterGetCaptcha.setText(String.format(getString(R.string.get_captcha_later), millisUntilFinished / 1000));
            m_btnRegisterGetCaptcha.setBackgroundResource(R.color.color_b3b3b3);
        }

        @Override
        public void onFinish() {
            m_btnRegisterGetCaptcha.setClickable(true);
            m_btnRegisterGetCaptcha.setText(R.string.get_captcha_again);
            m_btnRegisterGetCaptcha.setBackgroundResource(R.drawable.selector_bg_login);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views after the activity is destroyed.
        // Nulling the timer makes the null check in hasMobileRegister skip starting it if a late
        // response arrives.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
