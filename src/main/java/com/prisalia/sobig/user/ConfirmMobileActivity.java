/*
 * Verifies the user's current mobile number with an SMS captcha before the number can be changed.
 * init copies the number from mUser into mMobile and the label. The get-captcha button sends a
 * captcha request and starts a 60-second countdown that locks the button. The next button passes
 * the typed code to checkCaptcha with a callback that opens ChangeMobileActivity for a result.
 * When that screen returns RESULT_OK, this screen closes too. Touching the root layout moves focus
 * to it and hides the keyboard.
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
import com.squareup.okhttp.Request;

/**
 * 修改旧手机号码 验证码
 */
public class ConfirmMobileActivity extends BaseActivity {
    @Bind(R.id.it_titlebar_right)
    TextView m_itTitlebarRight;
    @Bind(R.id.tv_changeMobile_mobile)
    TextView m_tvChangeMobileMobile;
    @Bind(R.id.ll_changeMobile_mobile)
    LinearLayout m_llChangeMobileMobile;
    @Bind(R.id.et_changeMobile_captcha)
    EditText m_etChangeMobileCaptcha;
    @Bind(R.id.btn_changeMobile_getCaptcha)
    Button m_btnChangeMobileGetCaptcha;
    @Bind(R.id.ll_changeMobile_captcha)
    LinearLayout m_llChangeMobileCaptcha;
    @Bind(R.id.btn_changeMobile_next)
    Button m_btnChangeMobileNext;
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

    @Bind(R.id.rl_root_view)
    RelativeLayout m_rlRootView;

    /**
     * Set only in init, and only when mUser has a non-empty mobile. Otherwise it stays null, and
     * the next button still passes it to checkCaptcha.
     */
    private String mMobile;

    /**
     * CountDown Timer
     */
    private CountDownTimer mTimer = new CountDownTimer(60000L, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            m_btnChangeMobileGetCaptcha.setClickable(false);
            // Integer division truncates the remaining time, so 59999 ms shows as 59 seconds.
            m_btnChangeMobileGetCaptcha.setText(String.format(getString(R.string.get_captcha_later),
                    millisUntilFinished / 1000));
            m_btnChangeMobileGetCaptcha.setBackgroundResource(R.color.color_b3b3b3);
        }

        @Override
        public void onFinish() {
            m_btnChangeMobileGetCaptcha.setClickable(true);
            m_btnChangeMobileGetCaptcha.setText(R.string.get_captcha_again);
            m_btnChangeMobileGetCaptcha.setBackgroundResource(R.drawable.selector_bg_login);
        }
    };

    /**
     * Touch Event
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            m_rlRootView.setFocusable(true);
            m_rlRootView.setFocusableInTouchMode(true);
            m_rlRootView.requestFocus();
            closeSoftInput();
            return false;
        }
    };

    /**
     * Obtain Start Intent
     */
    public static Intent getStartActIntent(Activity from) {
        return new Intent(from, ConfirmMobileActivity.class);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_confirm_mobile;
    }

    @Override
    protected void init() {
        // Without a user or a non-empty mobile, the label and mMobile stay unset.
        if (mUser != null && !TextUtils.isEmpty(mUser.getMobile())) {
            mMobile = mUser.getMobile();
            m_tvChangeMobileMobile.setText(mMobile);
        }
    }

    @Override
    protected void setUpView() {
        m_tvTitlebarTitle.setText(R.string.change_mobile);
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));

        // Touch Event
        m_rlRootView.setOnTouchListener(mTouchListener);
    }

    @OnClick({R.id.iv_titlebar_left, R.id.btn_changeMobile_getCaptcha, R.id.btn_changeMobile_next})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.btn_changeMobile_getCaptcha:
                // The check reads mUser again rather than mMobile. The countdown starts right
                // after the request is sent, without waiting for its result.
                if (mUser != null && !TextUtils.isEmpty(mUser.getMobile())) {
                    getCaptcha();
                    mTimer.start();
                } else {
                    // Mobile number error
                    ToastUtils.toast(R.string.mobile_input_error);
                }
                break;
            case R.id.btn_changeMobile_next:
                String captch = m_etChangeMobileCaptcha.getText().toString();
                // An empty code only shows an error toast and sends no request.
                if (!TextUtils.isEmpty(captch)) {
                    checkCaptcha(mMobile, captch, new Runnable() {
                        @Override
                        public void run() {
                            // Request code 27 is the one onActivityResult matches to close this
                            // screen.
                            startActivityForResult(ChangeMobileActivity.getStartActIntent(mContext), 27);
                        }
                    });
                } else {
                    ToastUtils.toast(R.string.captcha_error);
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
                // A failed request is only logged. The user gets no toast, and the countdown keeps
                // running.
                Log.d(TAG, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response) {
                // The response is parsed into a Captcha only when getRequestResult returns a
                // non-empty string. The "sent" toast depends on that parse.
                String result = getRequestResult(response);
                if (!TextUtils.isEmpty(result)) {
                    Captcha captcha = mGson.fromJson(result,Captcha.class);
                    if(!TextUtils.isEmpty(String.valueOf(captcha.getCapcha()))){
                        ToastUtils.toast(R.string.captcha_send);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of ChangeMobileActivity, leaves this
        // screen open.
        if (requestCode == 27 && resultCode == Activity.RESULT_OK) {
            // 关闭当前页面
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that are still pending, so onTick and onFinish never touch the
        // button after the activity is destroyed.
        if(mTimer!=null){
            mTimer.cancel();
            mTimer = null;
        }
    }
}
