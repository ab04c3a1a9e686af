/*
 * Reuses the registration layout as a screen for setting a new password for a mobile number whose
 * captcha was checked before this screen opens. The mobile and captcha arrive as intent extras:
 * init keeps the mobile in a field and the captcha on the application singleton, where
 * resetPassword later reads it. setUpView hides the mobile, captcha and agreement rows and shows
 * the confirm-password row. Pressing the confirm button validates the two password fields, shows a
 * progress dialog and sends the request; the callback dismisses the dialog and, on success,
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.prisalia.sobig.user;

import android.app.Activity;
import android.content.Intent;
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
import com.prisalia.sobig.SoBigApplication;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.MD5Util;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.panningview.PanningView;
import com.squareup.okhttp.Request;

/**
 * Layout setup and lifecycle order come from BaseActivity, which this class fills in through
 * setContentViewId, init and setUpView.
 */
public class ResetPasswordActivity extends BaseActivity {

    /**
     * Set only from the launching intent; resetPassword sends it unchanged, so it stays null if
     * the extra was not supplied.
     */
    private String mMobile;
    /**
     * Holds the password only once both fields are non-empty and equal, right before the request
     * is sent.
     */
    private String mPassword;
    @Bind(R.id.btn_register_getCaptcha)
    Button m_btnRegisterGetCaptcha;
    @Bind(R.id.btn_register_ok)
    Button m_btnRegisterOk;
    @Bind(R.id.cb_agree_agreement)
    CheckBox m_cbAgreeAgreement;
    @Bind(R.id.et_confirm_password)
    EditText m_etConfirmPassword;
    @Bind(R.id.et_register_captcha)
    EditText m_etRegisterCaptcha;
    @Bind(R.id.et_register_mobile)
    EditText m_etRegisterMobile;
    @Bind(R.id.et_register_password)
    EditText m_etRegisterPassword;
    @Bind(R.id.iv_confirm_password)
    ImageView m_ivConfirmPassword;
    /**
     * The background is a PanningView rather than a plain ImageView, so setUpView can start its
     * panning animation.
     */
    @Bind(R.id.iv_register_bg)
    PanningView m_ivRegisterBg;
    @Bind(R.id.iv_register_logo)
    ImageView m_ivRegisterLogo;
    @Bind(R.id.iv_register_mobile)
    ImageView m_ivRegisterMobile;
    @Bind(R.id.iv_register_password)
    ImageView m_ivRegisterPassword;
    @Bind(R.id.iv_register_vertical)
    ImageView m_ivRegisterVertical;
    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.iv_titlebar_right)
    ImageView m_ivTitlebarRight;
    @Bind(R.id.ll_confirm_password)
    LinearLayout m_llConfirmPassword;
    @Bind(R.id.ll_register_captcha)
    LinearLayout m_llRegisterCaptcha;
    @Bind(R.id.ll_register_mobile)
    LinearLayout m_llRegisterMobile;
    @Bind(R.id.ll_register_ok)
    LinearLayout m_llRegisterOk;
    @Bind(R.id.ll_register_password)
    LinearLayout m_llRegisterPassword;
    @Bind(R.id.rl_register_agreement)
    RelativeLayout m_rlRegisterAgreement;
    @Bind(R.id.rl_root_view)
    RelativeLayout m_rlRootView;
    @Bind(R.id.rl_titilebar_register)
    RelativeLayout m_rlTitleBar;
    @Bind(R.id.tv_titlebar_left)
    TextView m_tvTitlebarLeft;
    @Bind(R.id.tv_titlebar_right)
    TextView m_tvTitlebarRight;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;


    /**
     * The extra keys written here must match those read in init; a caller should start the
     * returned intent for a result to learn about a successful reset.
     */
    public static Intent getStartActIntent(Activity from, String mobile, String captcha) {
        Intent intent = new Intent(from, ResetPasswordActivity.class);
        intent.putExtra("extra_mobile", mobile);
        intent.putExtra("extra_captcha", captcha);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_register;
    }

    /**
     * The captcha goes to the shared application instance instead of a field, so resetPassword
     * reads whatever value is stored there when it runs.
     */
    @Override
    protected void init() {
        if (getIntent() != null) {
            mMobile = getIntent().getStringExtra("extra_mobile");
            SoBigApplication.getInstance().mCaptcha = getIntent().getStringExtra("extra_captcha");
        }
    }

    @Override
    protected void setUpView() {
        // The title bar background is made transparent, so the panning background shows behind it.
        m_rlTitleBar.setBackgroundResource(R.color.trans);
        m_tvTitlebarTitle.setText(R.string.retrieve_password);
        m_btnRegisterOk.setText(R.string.enter);
        // The mobile and captcha rows stay hidden because both values already came with the
        // intent; only the password rows remain for input.
        m_llRegisterCaptcha.setVisibility(View.GONE);
        m_llRegisterMobile.setVisibility(View.GONE);
        m_rlRegisterAgreement.setVisibility(View.GONE);
        m_llConfirmPassword.setVisibility(View.VISIBLE);
        m_ivRegisterBg.startPanning();
        m_etRegisterPassword.setHint(R.string.input_new_password);
        m_etConfirmPassword.setHint(R.string.confirm_new_password);
        // Touches anywhere on the root layout go to mTouchListener, which clears field focus and
        // closes the keyboard.
        m_rlRootView.setOnTouchListener(mTouchListener);
    }

    @OnClick({R.id.iv_titlebar_left, R.id.btn_register_ok})
    protected void initClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.btn_register_ok:
                // TextUtils.isEmpty is true for null or zero-length text, so a password made only
                // of spaces passes this check.
                if (TextUtils.isEmpty(m_etRegisterPassword.getText()) || TextUtils.isEmpty(m_etConfirmPassword.getText())) {
                    ToastUtils.toast("新密码不能为空!");
                } else if (!m_etRegisterPassword.getText().toString().equals(m_etConfirmPassword.getText().toString())) {
                    ToastUtils.toast("2次输入不一致!");
                } else {
                    mPassword = m_etRegisterPassword.getText().toString();
                    // The dialog is shown before the request and dismissed in both callbacks, so
                    // every finished request closes it.
                    showProgressDialog();
                    resetPassword();
                }
                break;
        }

    }

    private void resetPassword() {
        // mPassword goes through MD5Util.strToMd5 before sending; the mobile and captcha are
        // passed as stored.
        SendRequest.resetPassword(mMobile, MD5Util.strToMd5(mPassword), SoBigApplication.getInstance().mCaptcha,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.toast(R.string.request_error);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            BaseResult baseResult = BaseResult.doAnalysis(response);
                            // When doAnalysis gives null, no message is shown, but the dialog is
                            // still dismissed below.
                            if (baseResult != null) {
                                // On success the result is set before finish so the caller
                                // receives RESULT_OK; the server's message is toasted whether the
                                // reset succeeded or not.
                                if (baseResult.isSuccess()) {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                                ToastUtils.toast(baseResult.getErrorMsg());
                            }
                        } else {
                            ToastUtils.toast(R.string.request_error);
                        }
                        dismissProgressDialog();
                    }
                });
    }

    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The root view is made focusable in touch mode so requestFocus can take focus from a
            // text field when the user taps outside it.
            m_rlRootView.setFocusable(true);
            m_rlRootView.setFocusableInTouchMode(true);
            m_rlRootView.requestFocus();
            closeSoftInput();
            // Returning false leaves the touch unconsumed, so the event still reaches its other
            // handlers.
            return false;
        }
    };
}
