/*
 * Top-up screen where the user types an amount and taps a payment row. The tap stores a numeric
 * type and the parsed amount, then getRecharge sends them with the user's token. A non-empty reply
 * is parsed into PayParams and handed to the pay helper that PayUtilsFactory returns for that
 * type. init registers a receiver for "action_recharge_success" that closes the screen, and
 * onDestroy unregisters it.
 */
package com.prisalia.sobig.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.PayParams;
import com.prisalia.sobig.constant.AppConstants;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.pay.BasePayUtils;
import com.prisalia.sobig.pay.PayUtilsFactory;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.PreferenceHelper;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.utils.Utils;
import com.squareup.okhttp.Request;

/**
 * 充值界面
 */
public class RechargeActivity extends BaseActivity {

    /**
     * Type code sent to the server and to PayUtilsFactory: 1 for rl_recharge_alipay, 2 for
     * rl_recharge_wechat, 3 for rl_recharge_bankcard.
     */
    private int mRechargeType;
    /**
     * Amount parsed from the input field. It is written in onRecharge just before getRecharge
     * reads it.
     */
    private float mMoney;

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

    @Bind(R.id.et_withdraw_amount)
    EditText m_etWithdrawAmount;
    @Bind(R.id.rl_recharge_alipay)
    RelativeLayout m_rlRechargeAlipay;
    @Bind(R.id.rl_recharge_bankcard)
    RelativeLayout m_rlRechargeBankcard;
    @Bind(R.id.rl_recharge_wechat)
    RelativeLayout m_rlRechargeWechat;

    /**
     * Pay helper for the current mRechargeType. It is replaced on every response that parses into
     * non-null PayParams.
     */
    private BasePayUtils mPayUtils;

    /**
     * The intent carries no extras, and the screen reads nothing from it.
     */
    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, RechargeActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void init() {
        // This registration is matched by unregisterReceiver in onDestroy. Both use the same
        // rechargeFinish instance.
        registerReceiver(rechargeFinish, new IntentFilter("action_recharge_success"));
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.top_up);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));

        // While this row is hidden, type 3 can only be chosen if its visibility is changed
        // elsewhere.
        m_rlRechargeBankcard.setVisibility(View.GONE);  //隐藏银行卡充值项

        Utils.setPricePoint(m_etWithdrawAmount);

        // The row is shown only when AppConstants.NEED_WECHAT_PAY is true.
        m_rlRechargeWechat.setVisibility(AppConstants.NEED_WECHAT_PAY ? View.VISIBLE : View.GONE); //配置开关
    }

    @OnClick({R.id.rl_recharge_alipay, R.id.rl_recharge_bankcard, R.id.rl_recharge_wechat})
    protected void onRecharge(View view) {
        // Any id other than the three rows leaves mRechargeType at its previous value. The initial
        // value is 0.
        switch (view.getId()) {
            case R.id.rl_recharge_alipay:
                mRechargeType = 1;
                break;
            case R.id.rl_recharge_bankcard:
                mRechargeType = 3;
                break;

            case R.id.rl_recharge_wechat:
                mRechargeType = 2;
                break;
        }

        // Input is trimmed before the check, so an input of only spaces counts as empty and shows
        // a toast without sending a request. An input of " 12.5 " becomes mMoney = 12.5f.
        if (!TextUtils.isEmpty(m_etWithdrawAmount.getText().toString().trim())) {
            mMoney = Float.valueOf(m_etWithdrawAmount.getText().toString().trim());
            // The dialog is dismissed in getRecharge's callbacks, either onError or the end of
            // onResponse.
            showProgressDialog();
            getRecharge();
        } else {
            ToastUtils.toast(R.string.input_recharge_amount);
        }
    }

    @OnClick({R.id.iv_titlebar_left})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
        }
    }

    /**
     * 请求充值
     */
    private void getRecharge() {
        // Nothing is sent unless a user is loaded and has a non-empty token.
        if (null != mUser && !TextUtils.isEmpty(mUser.getToken())) {
            SendRequest.recharge(mUser.getToken(), mMoney, mRechargeType, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(TAG, response);
                    if (!TextUtils.isEmpty(response)) {
                        // The part of the reply returned by getRequestResult is parsed with Gson.
                        // A null result skips the payment.
                        PayParams param = mGson.fromJson(getRequestResult(response), PayParams.class);
                        if (null != param) {
                            // The helper is chosen from the type recorded at tap time, using the
                            // same codes that were sent to the server.
                            mPayUtils = PayUtilsFactory.getPayUtils(mRechargeType, mContext);
                            if (null != mPayUtils) {
                                mPayUtils.setPayType(0);
                                boolean needPay = mPayUtils.checkSupportPay();
                                // Payment starts only when checkSupportPay returns true. The
                                // "is_pay_success" flag is reset to false first.
                                if (needPay) {
                                    PreferenceHelper.putBoolean("is_pay_success", false);
                                    mPayUtils.pay(param);
                                }
                            } else {
                                // This toast appears only when the factory has no helper for the
                                // type.
                                ToastUtils.toast("充值失败");
                            }
                        }
                    }
                    // Reached after every response, whether or not a payment was started.
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Closes the screen on any broadcast matching the filter, without reading extras.
     */
    private BroadcastReceiver rechargeFinish = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rechargeFinish != null) {
            unregisterReceiver(rechargeFinish);
        }
    }
}
