/*
 * Lets a logged-in user replace the phone number on their account by requesting a verification
 * code for a new 11-character number and then submitting that number together with the code.
 * Button clicks are routed through one click handler, which validates the input and then calls
 * getCaptcha or changeMobile; mMobile holds the number read at the last click and is shared with
 * both requests and the success path. A 60-second CountDownTimer locks the get-code button after
 * each code request, and the timer is cancelled in onDestroy. On a successful change the stored
 * user is updated, a broadcast is sent, and the activity finishes with RESULT_OK.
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
import com.prisalia.sobig.utils.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * 修改手机号
 */
public class ChangeMobileActivity extends BaseActivity {

    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.et_changeMobile_mobile)
    EditText m_etChangeMobileMobile;
    @Bind(R.id.et_changeMobile_captcha)
    EditText m_etChangeMobileCaptcha;
    @Bind(R.id.btn_changeMobile_getCaptcha)
    Button m_btnChangeMobileGetCaptcha;
    @Bind(R.id.btn_changeMobile_ok)
    Button m_btnChangeMobileOk;
    @Bind(R.id.rl_root_view)
    RelativeLayout m_rlRootView;

    /**
     * 手机号
     */
    private String mMobile;

    /**
     * 倒计时定时器
     */
    private CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        // Called about once per second for 60 seconds; each tick keeps the code button unclickable
        // and greyed out.
        @Override
        public void onTick(long l) {
            m_btnChangeMobileGetCaptcha.setClickable(false);
            // The remaining milliseconds are shown as whole seconds, so l = 45300 is shown as 45.
            m_btnChangeMobileGetCaptcha.setText(String.format(getString(R.string.get_captcha_later), l / 1000));
            m_btnChangeMobileGetCaptcha.setBackgroundResource(R.color.color_b3b3b3);
        }

        // When the 60 seconds end, the button becomes clickable again and shows the retry text
        // with the normal selector background.
        @Override
        public void onFinish() {
            m_btnChangeMobileGetCaptcha.setClickable(true);
            m_btnChangeMobileGetCaptcha.setText(R.string.get_captcha_again);
            m_btnChangeMobileGetCaptcha.setBackgroundResource(R.drawable.selector_bg_login);
        }
    };

    /**
     * Builds a plain launch intent with no extras, so the screen starts empty.
     */
    public static Intent getStartActIntent(Activity activity) {
        Intent intent = new Intent(activity, ChangeMobileActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_change_mobile;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setUpView() {
        m_tvTitlebarTitle.setText(R.string.change_mobile);
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));

        m_rlRootView.setOnTouchListener(mTouchListener);
    }

    @OnClick({R.id.btn_changeMobile_getCaptcha, R.id.btn_changeMobile_ok, R.id.iv_titlebar_left})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;

            case R.id.btn_changeMobile_getCaptcha:
                mMobile = m_etChangeMobileMobile.getText().toString();
                // The number only has to be non-empty and exactly 11 characters long; a
                // 10-character entry shows the error toast, and no request is sent.
                if (TextUtils.isEmpty(mMobile) || mMobile.length() != 11) {
                    ToastUtils.toast(R.string.mobile_input_error);
                } else {
                    // The code request and the countdown start together, so the button stays
                    // locked for 60 seconds whether or not the request succeeds.
                    getCaptcha();
                    mTimer.start();
                }
                break;

            case R.id.btn_changeMobile_ok:
                mMobile = m_etChangeMobileMobile.getText().toString();
                if (TextUtils.isEmpty(mMobile) || mMobile.length() != 11) {
                    ToastUtils.toast(R.string.mobile_input_error);
                } else {
                    // The code is only checked for being non-empty here, and its value is sent as
                    // typed.
                    if (TextUtils.isEmpty(m_etChangeMobileCaptcha.getText().toString())) {
                        ToastUtils.toast(R.string.captcha_error);
                    } else {
                        // The progress dialog is shown before the call, and changeMobile's
                        // callbacks dismiss it.
                        showProgressDialog();
                        changeMobile();
                    }
                }
                break;
        }
    }

    /**
     * 修改手机号
     */
    private void changeMobile() {
        // The request is only sent when a user with a non-empty token is present, because the
        // token authenticates the change.
        if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
            SendRequest.changeMobile(mUser.getToken(), mMobile, m_etChangeMobileCaptcha.getText().toString(), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String s) {
                    LogUtils.d(TAG, s);
                    if (!TextUtils.isEmpty(s)) {
                        // BaseResult.doAnalysis parses the body, and a null result means the body
                        // could not be read, so no message is shown.
                        BaseResult baseResult = BaseResult.doAnalysis(s);
                        if (baseResult != null) {
                            if (baseResult.isSuccess()) {
                                // The in-memory user takes the new number first, so the JSON saved
                                // next already contains it.
                                mUser.setMobile(mMobile);
                                User.save(mGson.toJson(mUser));
                                //通知主页面更新手机号信息
                                sendBroadcast(new Intent("action_login_state_change"));
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                            // The server message is shown on success and on failure alike, so the
                            // user also sees the server's text after a successful change.
                            ToastUtils.toast(baseResult.getErrorMsg());
                        }
                    } else {
                        ToastUtils.toast(R.string.request_error);
                    }

                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * 获取验证码
     */
    private void getCaptcha() {
        SendRequest.getCaptcha(this.mMobile, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed code request is only logged, and the countdown started earlier keeps
                // running.
                Log.d(TAG, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String s) {
                // The body is passed through getRequestResult, and what it returns is parsed as a
                // Captcha; the sent toast only appears when that value turns into a non-empty
                // string.
                String result = getRequestResult(s);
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
     * 屏幕触摸事件
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Making the root view focusable and focusing it takes focus away from the text fields
            // before the keyboard is closed.
            m_rlRootView.setFocusable(true);
            m_rlRootView.setFocusableInTouchMode(true);
            m_rlRootView.requestFocus();
            //关闭软键盘
            closeSoftInput();
            // Returning false leaves the touch unconsumed, so normal touch handling still takes
            // place.
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise change the
        // button after the screen is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
