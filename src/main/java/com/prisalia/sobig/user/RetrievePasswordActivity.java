/*
 * Forgot-password screen built on the register layout: setUpView hides the password and agreement
 * rows, retitles the bar and relabels the OK button as "next". Tapping the captcha button checks
 * the mobile length, starts a 60-second countdown that locks the button, and requests a captcha
 * for that number. Tapping next passes the mobile and typed captcha to checkCaptcha with a
 * Runnable that opens the reset-password screen for request code 18. When that screen returns
 * RESULT_OK, this one closes too. The mobile and captcha fields are shared between the click
 * handler and those callbacks.
 */
package com.prisalia.sobig.user;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.panningview.PanningView;
import com.squareup.okhttp.Request;

/**
 * 忘记密码界面
 */
public class RetrievePasswordActivity extends BaseActivity {

    @Bind(R.id.rl_titilebar_register)
    RelativeLayout m_rlTitleBar;
    @Bind(R.id.iv_register_bg)
    PanningView m_ivRegisterBg;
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
    @Bind(R.id.iv_register_logo)
    ImageView m_ivRegisterLogo;
    @Bind(R.id.iv_register_mobile)
    ImageView m_ivRegisterMobile;
    @Bind(R.id.et_register_mobile)
    EditText m_etRegisterMobile;
    @Bind(R.id.ll_register_mobile)
    LinearLayout m_llRegisterMobile;
    @Bind(R.id.iv_register_vertical)
    ImageView m_ivRegisterVertical;
    @Bind(R.id.et_register_captcha)
    EditText m_etRegisterCaptcha;
    @Bind(R.id.btn_register_getCaptcha)
    Button m_btnRegisterGetCaptcha;
    @Bind(R.id.ll_register_captcha)
    LinearLayout m_llRegisterCaptcha;
    @Bind(R.id.iv_register_password)
    ImageView m_ivRegisterPassword;
    @Bind(R.id.et_register_password)
    EditText m_etRegisterPassword;
    @Bind(R.id.ll_register_password)
    LinearLayout m_llRegisterPassword;
    @Bind(R.id.cb_agree_agreement)
    CheckBox m_cbAgreeAgreement;
    @Bind(R.id.rl_register_agreement)
    RelativeLayout m_rlRegisterAgreement;
    @Bind(R.id.btn_register_ok)
    Button m_btnRegisterOk;
    @Bind(R.id.ll_register_ok)
    LinearLayout m_llRegisterOk;
    @Bind(R.id.rl_root_view)
    RelativeLayout m_rlRootView;

    /**
     * Set on each click of either button and read later by getCaptcha and the next-step Runnable,
     * so they hold the values from the latest click.
     */
    private String mMobile;
    private String mInputCaptcha;

    public static Intent getStartActIntent(Activity activity) {
        Intent intent = new Intent(activity, RetrievePasswordActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void setUpView() {
        // The panning background under the bar stays visible because the bar itself is
        // transparent.
        m_rlTitleBar.setBackgroundResource(R.color.trans);
        m_tvTitlebarTitle.setText(R.string.retrieve_password);
        m_llRegisterPassword.setVisibility(View.GONE);
        m_rlRegisterAgreement.setVisibility(View.GONE);
        m_btnRegisterOk.setText(R.string.next);
        m_ivRegisterBg.startPanning();
        // 点击界面其他地方，屏幕软键盘收回
        m_rlRootView.setOnTouchListener(mTouchListener);
    }

    /**
     * Making the root focusable and requesting focus pulls focus out of the EditTexts before the
     * keyboard is closed. Returning false leaves the touch unconsumed.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            m_rlRootView.setFocusable(true);
            m_rlRootView.setFocusableInTouchMode(true);
            m_rlRootView.requestFocus();
            closeSoftInput();
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the captcha button after the screen is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @OnClick({R.id.iv_titlebar_left, R.id.btn_register_getCaptcha, R.id.btn_register_ok})
    protected void initClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.btn_register_getCaptcha:
                mMobile = m_etRegisterMobile.getText().toString();
                // Only the length is checked, not the characters: a 10-character entry such as
                // "1380013800" gets the error toast, while any 11 or more characters pass.
                if (!TextUtils.isEmpty(mMobile) && mMobile.length() >= 11) {
                    // 开始60秒倒计时
                    mTimer.start();
                    getCaptcha();
                } else {
                    // 手机号输入错误提示
                    ToastUtils.toast(R.string.mobile_input_error);
                }
                break;
            case R.id.btn_register_ok:
                mMobile = m_etRegisterMobile.getText().toString();
                mInputCaptcha = m_etRegisterCaptcha.getText().toString();
                // Same length rule as the captcha button; the captcha itself only has to be
                // non-empty here.
                if (!TextUtils.isEmpty(mMobile) && mMobile.length() >= 11) {
                    if (!TextUtils.isEmpty(mInputCaptcha)) {
                        checkCaptcha(mMobile, mInputCaptcha, new Runnable() {
                            @Override
                            public void run() {
                                // Request code 18 must match the check in onActivityResult, or a
                                // successful reset will not close this screen.
                                startActivityForResult(
                                        ResetPasswordActivity.getStartActIntent(mContext, mMobile, mInputCaptcha),
                                        18);
                            }
                        });
                    } else {
                        // 验证码错误
                        ToastUtils.toast(R.string.captcha_error);
                    }
                } else {
                    // 手机号输入错误提示
                    ToastUtils.toast(R.string.mobile_input_error);
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCaptcha() {
        SendRequest.getCaptcha(mMobile, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.toast(R.string.request_error);
            }

            @Override
            public void onResponse(String response) {
                // getRequestResult turns the raw response into the payload string; an empty result
                // skips parsing.
                String result = getRequestResult(response);
                if (!TextUtils.isEmpty(result)) {
                    Captcha captcha = mGson.fromJson(result, Captcha.class);
                    if (captcha != null) {
                    }
                }
            }
        });
    }

    /**
     * 60秒倒计时
     */
    CountDownTimer mTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            m_btnRegisterGetCaptcha.setClickable(false);
            // Integer division floors the remaining time, so 59,400 ms shows as 59.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the reset screen started at code 18 finishes this screen;
        // cancelling there leaves the user here to retry.
        if (requestCode == 18 && resultCode == RESULT_OK) {
            // 重置密码成功，关闭本界面
            finish();
        }
    }
}
