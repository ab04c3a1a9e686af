/*
 * Screen that lets the signed-in user reset their pay password. The phone number is prefilled from
 * mUser, and a button asks the server for an SMS captcha, then locks itself for a 60-second
 * countdown. When "next" is pressed, the mobile and captcha are passed to checkCaptcha along with
 * a Runnable that opens a password dialog. That dialog stores the first entry in mNewPassword, and
 * a second dialog must match it. setPayPassword then sends the MD5 of the password with the user
 * token, and on success saves an updated User locally before closing the screen.
 */
package com.prisalia.sobig.account;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import com.prisalia.sobig.utils.MD5Util;
import com.prisalia.sobig.utils.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * 取回支付密码界面
 */
public class RetrievePayPasswordActivity extends BaseActivity {

    private String mMobile;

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
    /**
     * Declared as a TextView, not an EditText; init fills it from the cached user and both click
     * branches read it back.
     */
    @Bind(R.id.et_retrieve_mobile)
    TextView m_etRetrieveMobile;
    @Bind(R.id.et_retrieve_captcha)
    EditText m_etRetrieveCaptcha;
    @Bind(R.id.btn_retrieve_getCaptcha)
    Button m_btnRetrieveGetCaptcha;
    @Bind(R.id.btn_retrieve_next)
    Button m_btnRetrieveNext;

    /**
     * Builds a plain launch intent with no extras, so the screen takes all its data from the
     * inherited mUser.
     */
    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, RetrievePayPasswordActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_retrieve_pay_password;
    }

    @Override
    protected void init() {
        // If there is no cached user or no stored mobile, the field stays empty and the
        // 11-character check in onClick will reject it.
        if (null != mUser && !TextUtils.isEmpty(mUser.getMobile())) {
            m_etRetrieveMobile.setText(mUser.getMobile());
        }
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.retrieve_pay_password);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    @OnClick({R.id.iv_titlebar_left, R.id.btn_retrieve_getCaptcha, R.id.btn_retrieve_next})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.btn_retrieve_getCaptcha:
                mMobile = m_etRetrieveMobile.getText().toString().trim();
                // Only the trimmed length is checked, so any 11 characters pass. The countdown
                // starts at once rather than waiting for the captcha response, which blocks
                // repeated requests while one is in flight.
                if (!TextUtils.isEmpty(mMobile) && mMobile.length() == 11) {
                    showProgressDialog();
                    getCaptcha();
                    mTimer.start();
                } else {
                    ToastUtils.toast(R.string.mobile_input_error);
                }
                break;
            case R.id.btn_retrieve_next:
                // The mobile is re-read here instead of reusing the value from the captcha click,
                // so an edit made after requesting the captcha is what gets checked.
                mMobile = m_etRetrieveMobile.getText().toString().trim();
                String captcha = m_etRetrieveCaptcha.getText().toString().trim(); //输入的验证码
                if (!TextUtils.isEmpty(mMobile) && mMobile.length() == 11) {
                    if (!TextUtils.isEmpty(captcha)) {
                        // The Runnable defers the password dialogs; checkCaptcha decides when, or
                        // whether, it runs.
                        checkCaptcha(mMobile, captcha, new Runnable() {
                            @Override
                            public void run() {
                                inPutNewPwd();
                            }
                        });
                    } else {
                        ToastUtils.toast(R.string.captcha_error);
                    }
                } else {
                    ToastUtils.toast(R.string.mobile_input_error);
                }
                break;
        }
    }

    /**
     * Runs for 60000 ms, ticking once per second. Integer division shows whole seconds; for
     * example, 45300 ms left displays 45.
     */
    private CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability and the grey background are reapplied on every tick, and onFinish
            // restores them together with the default button style.
            m_btnRetrieveGetCaptcha.setClickable(false);
            m_btnRetrieveGetCaptcha.setText(String.format(getString(R.string.get_captcha_later), millisUntilFinished / 1000));
            m_btnRetrieveGetCaptcha.setBackgroundResource(R.color.color_b3b3b3);
        }

        @Override
        public void onFinish() {
            m_btnRetrieveGetCaptcha.setClickable(true);
            m_btnRetrieveGetCaptcha.setText(R.string.get_captcha_again);
            m_btnRetrieveGetCaptcha.setBackgroundResource(R.drawable.selector_bg_login);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching views after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 获取验证码
     */
    private void getCaptcha() {
        SendRequest.getCaptcha(mMobile, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                // getRequestResult extracts the payload. An empty result skips parsing, but the
                // progress dialog is still dismissed below.
                String result = getRequestResult(response);
                if (!TextUtils.isEmpty(result)) {
                    Captcha captcha = mGson.fromJson(result, Captcha.class);
                    if (!TextUtils.isEmpty(String.valueOf(captcha.getCapcha()))) {
                        ToastUtils.toast(R.string.captcha_send);
                    }
                }
                // Dismissed on every response path, as onError also does, so the dialog opened in
                // onClick always closes.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Holds the first password entry until confirmNewPwd compares the second entry against it.
     */
    private String mNewPassword;

    /**
     * 输入新支付密码
     */
    private void inPutNewPwd() {
        PasswordDialog passwordDialog = new PasswordDialog(mContext, getString(R.string.input_new_pay_password), R.style.AlertDialogStyle);
        // Non-cancelable, so the dialog can only be left through its OK or cancel buttons.
        passwordDialog.setCancelable(false);
        passwordDialog.setItemListener(new PasswordDialog.ItemClickListener() {
            @Override
            public void onOKClick(String payPwd) {
                // An empty entry does nothing and the second dialog never opens.
                if (!TextUtils.isEmpty(payPwd)) {
                    mNewPassword = payPwd;
                    confirmNewPwd();
                }
            }

            @Override
            public void onCancelClick() {
                //放弃修改密码
            }
        });
        passwordDialog.show();
    }

    // 确认新密码框
    private void confirmNewPwd() {
        PasswordDialog mPasswordDialog = new PasswordDialog(mContext, getString(R.string.input_pay_password_again), R.style.AlertDialogStyle);
        mPasswordDialog.setCancelable(false);
        mPasswordDialog.setItemListener(new PasswordDialog.ItemClickListener() {
            @Override
            public void onOKClick(String payPwd) {
                if (!TextUtils.isEmpty(payPwd)) {
                    // Only an exact string match proceeds. The progress dialog is shown here,
                    // before the request is sent.
                    if (payPwd.equals(mNewPassword)) {
                        showProgressDialog();
                        setPayPassword();
                    } else {
                        ToastUtils.toast("2次输入不一致!");
                    }
                }
            }

            @Override
            public void onCancelClick() {
            }
        });
        mPasswordDialog.show();
    }

    /**
     * 设置支付密码
     */
    private void setPayPassword() {
        // With no user or no password, no request is made.
        if (null != mUser && !TextUtils.isEmpty(mNewPassword)) {
            // The server receives a single MD5 of the new password together with the session
            // token.
            SendRequest.setPayPassword(mUser.getToken(), MD5Util.strToMd5(mNewPassword), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        BaseResult result = BaseResult.doAnalysis(response);
                        if (null != result) {
                            if (result.isSuccess()) {
                                // The local copy stores MD5 applied twice, which differs from the
                                // single hash sent to the server. It is persisted through
                                // User.save as JSON.
                                mUser.setPay_password(MD5Util.strToMd5(MD5Util.strToMd5(mNewPassword)));
                                User.save(mGson.toJson(mUser));
                                ToastUtils.toast("重置密码成功");
                                finish();
                            }
                            ToastUtils.toast(result.getErrorMsg());
                        }
                    } else {
                        // An empty response body is reported as a request error; a body that
                        // BaseResult cannot parse shows nothing.
                        ToastUtils.toast(R.string.request_error);
                    }
                    dismissProgressDialog();
                }
            });
        }
    }
}
