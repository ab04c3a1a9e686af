/*
 * Lets a logged-in user set a six-digit payment password in three network steps: request an SMS
 * captcha for the stored mobile, verify the mobile and captcha, then enter the password twice in
 * modal dialogs and submit it. The mobile is read from mUser in init and gates both buttons.
 * mPassword carries the first dialog's entry into the confirmation dialog and then into the
 * request. Each request is preceded by showProgressDialog, and its callbacks dismiss the dialog on
 * both error and response. A 60-second countdown locks the captcha button between sends and is
 * cancelled in onDestroy.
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
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.MD5Util;
import com.prisalia.sobig.utils.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * 类描述：设置支付密码页面
 */
public class SetPayPasswordActivity extends BaseActivity {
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
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.tv_setPayPsd_mobile)
    TextView m_tvMobileTips;
    @Bind(R.id.et_setPayPsd_captcha)
    EditText m_etCaptcha;
    @Bind(R.id.btn_setPayPsd_getCaptcha)
    Button m_btnGetCaptcha;
    @Bind(R.id.btn_setPayPsd_verify)
    Button m_btnVerify;

    /**
     * Filled only in init. It stays null when mUser or its mobile is missing, so both buttons then
     * show the mobile error toast.
     */
    private String mMobile;
    /**
     * Holds the first dialog's entry. The confirmation dialog compares against it, and
     * setPayPassword hashes it for the request and for the local user copy.
     */
    private String mPassword;

    /**
     * Runs 60 seconds with one tick per second. For example, 42500 ms left shows 42, because
     * integer division truncates. While running, the captcha button is unclickable with a grey
     * background. onFinish restores clicking and the login selector background.
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            m_btnGetCaptcha.setClickable(false);
            m_btnGetCaptcha.setText(String.format(getString(R.string.get_captcha_later),
                    millisUntilFinished / 1000));
            m_btnGetCaptcha.setBackgroundResource(R.color.color_b3b3b3);
        }

        @Override
        public void onFinish() {
            m_btnGetCaptcha.setClickable(true);
            m_btnGetCaptcha.setText(R.string.get_captcha_again);
            m_btnGetCaptcha.setBackgroundResource(R.drawable.selector_bg_login);
        }
    };

    /**
     * Builds a plain explicit intent with no extras, because the screen reads its data from mUser.
     */
    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, SetPayPasswordActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_set_paypsd;
    }

    @Override
    protected void init() {
        // substring(length-4, length) keeps the last four characters, so an 11-digit mobile shows
        // only its tail in the hint text.
        if(mUser!=null && !TextUtils.isEmpty(mUser.getMobile())) {
            mMobile = mUser.getMobile();
            String showMobile = mMobile.substring(mMobile.length()-4,mMobile.length());
            m_tvMobileTips.setText(String.format(getString(R.string.remind_pay_Password_setting),showMobile));
        }
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.set_pay_psd);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    @OnClick({R.id.iv_titlebar_left,R.id.btn_setPayPsd_getCaptcha,R.id.btn_setPayPsd_verify})
    protected void onClick(View view){
        switch (view.getId()){
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.btn_setPayPsd_getCaptcha:
                // Accepts only an 11-character mobile. The timer starts as soon as the request is
                // sent, so the 60-second lock does not depend on the request's outcome.
                if(!TextUtils.isEmpty(mMobile)&&mMobile.length()==11){
                    showProgressDialog();
                    getCaptcha();
                    mTimer.start();
                }else {
                    ToastUtils.toast(R.string.mobile_input_error);
                }
                break;
            case R.id.btn_setPayPsd_verify:
                // Applies the same 11-character mobile check as the captcha button. A non-blank
                // trimmed captcha is also required, and the server decides whether the code
                // matches.
                if(!TextUtils.isEmpty(mMobile)&&mMobile.length()==11) {
                    if(!TextUtils.isEmpty(m_etCaptcha.getText().toString().trim())) {
                        showProgressDialog();
                        checkedMobile();
                    }else {
                        ToastUtils.toast(R.string.captcha_error);
                    }
                } else {
                    ToastUtils.toast(R.string.mobile_input_error);
                }
                break;
        }
    }
    /**
     * 功能描述：获取验证码
     */
    private void getCaptcha() {
        // Success is only signalled by a toast, when getRequestResult yields a non-empty string
        // that parses to a Captcha. The progress dialog is dismissed on both the error and
        // response paths.
        SendRequest.getCaptcha(mMobile, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

                Log.d(TAG, String.valueOf(e.getMessage()));
                dismissProgressDialog();
            }
            @Override
            public void onResponse(String response) {
                String result = getRequestResult(response);
                if(!TextUtils.isEmpty(result)) {
                    Captcha captcha = mGson.fromJson(result, Captcha.class);
                    if(!TextUtils.isEmpty(String.valueOf(captcha.getCapcha()))) {
                        ToastUtils.toast(R.string.captcha_send);
                    }
                }
                dismissProgressDialog();
            }
        });
    }
    /**
     * 功能描述：校验手机号和验证码是否正确
     */
    private void checkedMobile(){
        // Sends the trimmed captcha with the mobile. Only a BaseResult whose isSuccess is true
        // moves on to the password dialog, and the server's message is toasted in every parsed
        // case. An empty response gets the generic request error toast.
        SendRequest.verifyMobile(mMobile, m_etCaptcha.getText().toString().trim(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }
            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG,response);
                if(!TextUtils.isEmpty(response)) {
                    BaseResult result = BaseResult.doAnalysis(response);
                    if(result!=null) {
                        if (result.isSuccess()) {
                            showSetPsdDialog();
                        }
                        ToastUtils.toast(result.getErrorMsg());
                    }
                }else {
                    ToastUtils.toast(R.string.request_error);
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * 功能描述：显示设置支付密码对话框
     */
    private void showSetPsdDialog() {
        // setCancelable(false) rules out dismissal by back press or outside touch, so the user
        // must press OK or cancel. The cancel handler runs no code, so the flow simply stops at
        // this step.
        PasswordDialog dialog = new PasswordDialog(mContext,getString(R.string.input_pay_password),
                R.style.AlertDialogStyle);
        dialog.setCancelable(false);
        dialog.setItemListener(new PasswordDialog.ItemClickListener() {
            @Override
            public void onOKClick(String password) {
                mPassword = password;
                // A valid entry is exactly six characters. Anything else ends the flow with a
                // toast, leaving mPassword holding the rejected value.
                if(!TextUtils.isEmpty(mPassword)&&mPassword.length()==6) {
                    showReSetPsdDialog();
                }else {
                    ToastUtils.toast("支付密码格式不正确!");
                }
            }
            @Override
            public void onCancelClick() {

            }
        });
        dialog.show();
    }

    private void showReSetPsdDialog() {
        PasswordDialog dialog = new PasswordDialog(mContext,getString(R.string.input_pay_password_again),
                R.style.AlertDialogStyle);
        dialog.setCancelable(false);
        dialog.setItemListener(new PasswordDialog.ItemClickListener() {
            @Override
            public void onOKClick(String password) {

                // The confirmation must equal the first entry. The six-character check is then
                // repeated on the matched value before the progress dialog opens and the request
                // is sent.
                if(!TextUtils.isEmpty(mPassword)&&mPassword.equals(password)) {
                    mPassword = password;
                    if (!TextUtils.isEmpty(mPassword) && mPassword.length() == 6) {
                        showProgressDialog();
                        setPayPassword();
                    } else {
                        ToastUtils.toast("支付密码格式不正确!");
                    }
                }else {
                    ToastUtils.toast("两次输入的密码不一致，请重新输入!");
                }
            }
            @Override
            public void onCancelClick() {

            }
        });
        dialog.show();
    }

    /**
     * 功能描述：设置支付密码
     */
    private void setPayPassword() {
        // Only the MD5 of the password is sent, together with the user's token. When mUser is
        // null, no request is made.
        ToastUtils.toast("正在处理");
        if(mUser!=null) {
            SendRequest.setPayPassword(mUser.getToken(), MD5Util.strToMd5(mPassword), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        BaseResult result = BaseResult.doAnalysis(response);
                        if (result != null) {
                            if (result.isSuccess()) {
                                // The local copy stores MD5 applied twice to the password. The
                                // updated user is then serialized and saved, and a broadcast with
                                // action action_login_state_change is sent before the screen
                                // finishes.
                                mUser.setPay_password(MD5Util.strToMd5(MD5Util.strToMd5(mPassword)));//将当前登录用户的支付密码置为有
                                User.save(mGson.toJson(mUser));
                                mContext.sendBroadcast(new Intent("action_login_state_change"));
                                ToastUtils.toast("支付密码设置成功");
                                finish();
                            }
                            ToastUtils.toast(result.getErrorMsg());
                        }
                    } else {
                        ToastUtils.toast(R.string.request_error);
                    }
                    dismissProgressDialog();
                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise keep updating the button after the
        // activity is destroyed.
        if(mTimer!=null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
