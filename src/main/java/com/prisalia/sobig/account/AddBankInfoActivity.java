/*
 * Collects the phone number and SMS captcha needed to bind a bank card, then submits them to the
 * server together with the card holder, card number and bank name received as intent extras.
 * Callers build the intent with getStartActIntent, and init reads the same extras back. The
 * captcha button checks the mobile number, requests a code and starts a 60-second countdown that
 * locks the button. Submit checks the number again, requires a captcha, and posts everything. On a
 * successful result the screen closes and broadcasts "action_bankcard_change".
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.Captcha;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * 添加银行卡信息
 */

public class AddBankInfoActivity extends BaseActivity {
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
    @Bind(R.id.et_card_type)
    EditText m_etCardType;
    @Bind(R.id.et_card_mobile)
    EditText m_etCardMobile;
    @Bind(R.id.et_card_captcha)
    EditText m_etCardCaptcha;
    @Bind(R.id.btn_card_getCaptcha)
    Button m_btnCardGetCaptcha;
    @Bind(R.id.ll_register_captcha)
    LinearLayout m_llRegisterCaptcha;
    @Bind(R.id.btn_card_submit)
    Button m_btnCardSubmit;
    /**
     * These defaults are overwritten in init by the extras, which become null if the caller left a
     * key out.
     */
    private String mCardHolder = "";
    private String mCardNumber = "";
    private String mBankName = "";
    private String mMobile = "";

    /**
     * Runs for 60000 ms and ticks every 1000 ms. Each tick shows the whole seconds left, so 42000
     * ms displays 42. onFinish makes the button clickable again and changes its label to the retry
     * text.
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is set again on every tick, so the button stays locked for the whole
            // countdown.
            m_btnCardGetCaptcha.setClickable(false);
            m_btnCardGetCaptcha.setText(String.format(getString(R.string.get_captcha_later), (millisUntilFinished / 1000)));
            m_btnCardGetCaptcha.setBackgroundResource(R.color.color_b3b3b3);
        }

        @Override
        public void onFinish() {
            m_btnCardGetCaptcha.setClickable(true);
            m_btnCardGetCaptcha.setText(R.string.get_captcha_again);
            m_btnCardGetCaptcha.setBackgroundResource(R.drawable.selector_bg_login);
        }
    };

    /**
     * These extra keys must match the ones read in init, or the card fields arrive as null.
     */
    public static Intent getStartActIntent(Activity from, String cardHolder, String cardNumber, String bankName) {
        Intent intent = new Intent(from, AddBankInfoActivity.class);
        intent.putExtra("extra_cardholder", cardHolder);
        intent.putExtra("extra_cardnumber", cardNumber);
        intent.putExtra("extra_bankname", bankName);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_add_card_info;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            mCardHolder = getIntent().getStringExtra("extra_cardholder");
            mCardNumber = getIntent().getStringExtra("extra_cardnumber");
            mBankName = getIntent().getStringExtra("extra_bankname");
        }
        // Only the bank name is shown. The holder and number are kept for the submit request
        // without being displayed.
        m_etCardType.setText(mBankName);
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.add_new_bank_card);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    @OnClick({R.id.iv_titlebar_left, R.id.btn_card_getCaptcha, R.id.btn_card_submit})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.btn_card_getCaptcha:
                mMobile = m_etCardMobile.getText().toString().trim();
                // The check counts characters after trimming, not digits. A 10-character entry
                // such as "1380013800" is rejected, and no request is sent.
                if (TextUtils.isEmpty(mMobile) || mMobile.length() != 11) {
                    ToastUtils.toast(R.string.mobile_input_error);
                    return;
                }

                getCaptcha();
                // The countdown starts as soon as the request is sent, without waiting for its
                // result, so the button stays locked for 60 seconds even if sending fails.
                mTimer.start();
                break;
            case R.id.btn_card_submit:
                // The number is read again here, so any edit made after requesting the captcha is
                // what gets submitted.
                mMobile = m_etCardMobile.getText().toString().trim();
                if (TextUtils.isEmpty(mMobile) || mMobile.length() != 11) {
                    ToastUtils.toast(R.string.mobile_input_error);
                    return;
                }

                if (TextUtils.isEmpty(m_etCardCaptcha.getText().toString().trim())) {
                    ToastUtils.toast(R.string.captcha_error);
                    return;
                }

                // Both of the request's callbacks dismiss the dialog.
                showProgressDialog();
                addBankCard();
                break;
            default:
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
                Log.d(TAG, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response) {
                // Only a non-empty result string is parsed into a Captcha. The confirmation toast
                // depends on the string form of its captcha value.
                String json = getRequestResult(response);
                if (!TextUtils.isEmpty(json)) {
                    Captcha captcha = mGson.fromJson(json, Captcha.class);
                    if (!TextUtils.isEmpty(String.valueOf(captcha.getCapcha()))) {
                        ToastUtils.toast(R.string.captcha_send);
                    }
                }

            }
        });
    }

    /**
     * 添加银行卡
     */
    private void addBankCard() {
        // Without a logged-in user that has a token, no request is made.
        if (mUser == null || TextUtils.isEmpty(mUser.getToken()))
            return;

        SendRequest.addBankCard(mUser.getToken(), mCardHolder, mCardNumber, mBankName, mMobile, m_etCardCaptcha.getText().toString().trim(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network error only closes the dialog and shows the user no message.
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, response);
                if (!TextUtils.isEmpty(response)) {
                    BaseResult result = BaseResult.doAnalysis(response);
                    if (result != null) {
                        // The server's message is shown whether the request succeeded or failed.
                        ToastUtils.toast(result.getErrorMsg());
                        if (result.isSuccess()) {
                            // After success the screen closes, and a broadcast with this action
                            // tells registered receivers that the card list changed.
                            finish();
                            sendBroadcast(new Intent("action_bankcard_change"));
                        }
                    }
                } else {
                    ToastUtils.toast(R.string.request_error);
                }
                // The dialog is dismissed after every response, whether it was empty or parsed.
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the button after the views are gone.
        // Setting the field to null lets the null check skip any later call.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

}
