/*
 * Lets a signed-in user bind a phone number to the account. Tapping the captcha button first asks
 * the server whether the number is already registered, and only an unregistered number starts the
 * 60-second countdown and requests a captcha. Confirming sends the user token, the number, the
 * captcha and the hashed password. On success it saves the number on the stored user, broadcasts
 * "action_login_state_change" and closes the screen. The boolean extra read in setUpView decides
 * whether the pay-password screen opens before closing.
 */
package com.prisalia.sobig.account;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.Captcha;
import com.prisalia.sobig.bean.CheckInfo;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.MD5Util;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.panningview.PanningView;
import com.squareup.okhttp.Request;

/**
 * 绑定手机页面
 */
public class BindingMobileActivity extends BaseActivity {
    @Bind(R.id.iv_binding_bg)
    PanningView m_ivBindingBg;
    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    @Bind(R.id.rl_titilebar_binding)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.et_binding_mobile)
    EditText m_etBindingMobile;
    @Bind(R.id.et_binding_captcha)
    EditText m_etBindingCaptcha;
    @Bind(R.id.btn_binding_getCaptcha)
    Button m_btnBindingGetCaptcha;
    @Bind(R.id.btn_binding_ok)
    Button m_btnBindingOk;
    @Bind(R.id.et_binding_password)
    EditText m_etPassword;

    /**
     * Re-read from the input on every button tap, so the request callbacks use the number that was
     * last validated.
     */
    private String mMobile;
    private String mPassword;
    /**
     * Set from the intent extra in setUpView; false when the extra is absent, as with the
     * one-argument factory.
     */
    private boolean mIsSetPay;
    /**
     * Builds an intent without the extra, so mIsSetPay stays false and binding just closes the
     * screen.
     */
    public static Intent getStartActIntent(Activity act) {
        return new Intent(act, BindingMobileActivity.class);
    }

    /**
     * 启动方法
     *
     * @param act      上下文
     * @param isSetPay 绑定成功后是否进入设置支付密码页面
     */
    public static Intent getStartActIntent(Activity act, boolean isSetPay) {
        Intent intent = new Intent(act, BindingMobileActivity.class);
        // This key must match the one read in setUpView.
        intent.putExtra("extra_is_set_pay", isSetPay);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_binding_mobile;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setUpView() {
        if (getIntent() != null) {
            mIsSetPay = getIntent().getBooleanExtra("extra_is_set_pay", false);
        }
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.binding);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));

        // Background starts panning once the views are bound.
        m_ivBindingBg.startPanning();
    }

    @OnClick({R.id.btn_binding_getCaptcha, R.id.btn_binding_ok, R.id.iv_titlebar_left})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_binding_getCaptcha://获取验证码
                // The text is trimmed before the length check, so spaces around the number don't
                // count toward the 11 characters.
                mMobile = m_etBindingMobile.getText().toString().trim();
                // Only emptiness and length are checked. For example "13800000000" passes, while a
                // 10-character entry shows the input-error toast.
                if (!TextUtils.isEmpty(mMobile) && mMobile.length() == 11) {// 手机号校验
                    hasMobileRegister();
                } else {
                    ToastUtils.toast(R.string.mobile_input_error);
                }
                break;
            case R.id.btn_binding_ok://确认
                mMobile = m_etBindingMobile.getText().toString().trim();
                mPassword = m_etPassword.getText().toString().trim();
                if (!TextUtils.isEmpty(mMobile) && mMobile.length() == 11) {// 手机号校验
                    // The captcha only has to be non-empty here; its value is checked by the
                    // server in bindingMobile.
                    if (!TextUtils.isEmpty(m_etBindingCaptcha.getText().toString().trim())) {//验证码校验
                        if (TextUtils.isEmpty(mPassword)) {//密码校验
                            ToastUtils.toast(R.string.Password_cannot_be_empty);
                        } else {
                            bindingMobile();
                        }
                    } else {
                        ToastUtils.toast(R.string.captcha_error);
                    }
                } else {
                    ToastUtils.toast(R.string.mobile_input_error);
                }
                break;
            case R.id.iv_titlebar_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 验证手机号是否注册
     */
    private void hasMobileRegister() {

        // Registration check comes first, and getCaptcha is only called from this response when
        // the number is free.
        SendRequest.hasMobileRegister(mMobile, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, response);
                dismissProgressDialog();
                String result = getRequestResult(response);
                if (!TextUtils.isEmpty(response)) {
                    CheckInfo checkInfo = mGson.fromJson(result, CheckInfo.class);
                    // A null parse result is treated like a registered number, so no countdown
                    // starts and no captcha is requested.
                    if (checkInfo == null || checkInfo.isIs_reg()) {
                        ToastUtils.toast("手机号已经被注册");
                    } else if (mTimer != null) {//未被注册
                        // The countdown starts before the captcha request, so the button stays
                        // locked for 60 s whatever that request returns.
                        mTimer.start();
                        getCaptcha();
                    }
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCaptcha() {
        SendRequest.getCaptcha(mMobile, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.d(TAG, String.valueOf(e.getMessage()));
                ToastUtils.toast(R.string.request_error);
            }

            @Override
            public void onResponse(String result) {
                // The raw response goes through getRequestResult before it is logged and parsed.
                result = getRequestResult(result);
                LogUtils.d(TAG, result);
                if (!TextUtils.isEmpty(result)) {
                    Captcha captcha = mGson.fromJson(result, Captcha.class);
                    if (!TextUtils.isEmpty(String.valueOf(captcha.getCapcha()))) {
                        ToastUtils.toast(R.string.captcha_send);
                    }
                }
            }
        });
    }

    /**
     * 绑定手机号，通知主页面更新信息
     */
    private void bindingMobile() {

        // Binding needs the logged-in user's token; with no user the confirm tap sends nothing.
        if (mUser != null) {
            // The password is passed through MD5Util.strToMd5 before it is sent, together with the
            // trimmed captcha.
            SendRequest.boundMobile(mUser.getToken(), mMobile, m_etBindingCaptcha.getText().toString().trim(), MD5Util.strToMd5(mPassword), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(String result) {
                    LogUtils.d(TAG, result);
                    if (!TextUtils.isEmpty(result)) {
                        BaseResult baseResult = BaseResult.doAnalysis(result);
                        if (baseResult != null) {
                            if (baseResult.isSuccess()) {
                                // Updates the in-memory user and saves it as JSON, so the new
                                // number persists beyond this screen.
                                mUser.setMobile(mMobile);
                                User.save(mGson.toJson(mUser));
                                //通知主页面更新手机号信息
                                sendBroadcast(new Intent("action_login_state_change"));

                                // The pay-password screen is started before finish(), so the user
                                // lands there once this screen closes.
                                if (mIsSetPay) {
                                    startActivity(SetPayPasswordActivity.getStartActIntent(mContext));
                                }
                                finish();
                            }
                            // The server's message is shown whether or not the binding succeeded.
                            ToastUtils.toast(baseResult.getErrorMsg());
                        }

                    } else {
                        ToastUtils.toast(R.string.request_error);
                    }
                }
            });
        }
    }


    /**
     * 60s 倒计时类
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {


        // Counts 60000 ms in 1000 ms ticks. Each tick keeps the button unclickable and grey and
        // shows the whole seconds left, e.g. 45000 ms left gives 45.
        @Override
        public void onTick(long millisUntilFinished) {
            m_btnBindingGetCaptcha.setClickable(false);
            m_btnBindingGetCaptcha.setText(String.format(getString(R.string.get_captcha_later), millisUntilFinished / 1000));
            m_btnBindingGetCaptcha.setBackgroundResource(R.color.color_b3b3b3);
        }

        @Override
        public void onFinish() {
            // Unlocks the button, switches it to the "again" text and restores its selector
            // background.
            m_btnBindingGetCaptcha.setClickable(true);
            m_btnBindingGetCaptcha.setText(R.string.get_captcha_again);
            m_btnBindingGetCaptcha.setBackgroundResource(R.drawable.selector_bg_login);
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled and nulled so no tick touches views after destroy; the null check in
        // hasMobileRegister then skips the countdown and the captcha request.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


}
