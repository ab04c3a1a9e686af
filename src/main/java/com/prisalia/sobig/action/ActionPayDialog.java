/*
 * Shows a payment sheet for joining a draw on one goods entry. The user picks one of three payment
 * methods, ticks the agreement box, then presses pay. mPayType records the chosen method, and for
 * the two external methods mPayUtils holds a matching pay helper built when the method is picked.
 * Type 4 first runs a password prompt that stores a hashed password in mPassword before
 * joinLottery sends the order, while the other types send at once. The server reply either ends
 * the flow or carries pay parameters that go to mPayUtils, and the sheet is dismissed after any
 * reply or network error.
 */
package com.prisalia.sobig.action;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prisalia.sobig.R;
import com.prisalia.sobig.account.PasswordDialog;
import com.prisalia.sobig.bean.ActionMainInfo;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.PayParams;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.home.WebViewActivity;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.pay.BasePayUtils;
import com.prisalia.sobig.pay.alipay.AliPayUtil;
import com.prisalia.sobig.pay.weixinpay.WxPayUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.MD5Util;
import com.prisalia.sobig.utils.ToastUtils;
import com.squareup.okhttp.Request;

public class ActionPayDialog extends Dialog {

    /**
     * Log tag taken from the runtime class, so a subclass would log under its own name.
     */
    private String        TAG           = getClass().getSimpleName();

    /**
     * Held as an Activity because the pay helpers, the password dialog and startActivity all use
     * it; the protected Context constructor leaves it null.
     */
    private Activity      mContext;
    private User          mUser;//用户信息
    /**
     * Set only by the three-argument constructor; joinLottery reads its id when the pay button is
     * pressed.
     */
    private ActionMainInfo.GoodsListEntity goodsListEntity; //参加的夺宝商品
    /**
     * Null until Alipay or WeChat is picked; each pick replaces it with a fresh helper bound to
     * mContext.
     */
    private BasePayUtils  mPayUtils;//用户选择支付类型后, 初始化对应的支付Utils

    /**
     * Sent to the server as the pay type: 4 is the default and the balance method, while 1 and 2
     * are set together with the Alipay and WeChat helpers.
     */
    private int           mPayType      = 4;//支付方式
    /**
     * Null until the password prompt accepts non-empty input; after that it keeps the hashed value
     * for every later joinLottery call.
     */
    private String        mPassword;//用户输入, 余额支付所需要的密码

    private ImageButton   closeBtn, payBtn;//关闭按钮, 支付按钮

    private RelativeLayout m_rlAliPay, m_rlWeChatPay, m_rlWalletPay;  //支付方式按钮
    private RadioButton  m_rbAliPay, m_rbWalletPay, m_rbWeChatPay;
    private CheckBox m_cbAgree;//是否同意一元抽服务协议
    private TextView m_tvAgreement;

    public ActionPayDialog(Activity context) {
        super(context);
        mContext = context;
    }

    public ActionPayDialog(Activity context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public ActionPayDialog(Activity context, int themeResId, ActionMainInfo.GoodsListEntity entity) {
        super(context, themeResId);
        goodsListEntity = entity;
        mContext = context;
    }

    protected ActionPayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_action_pay);
        // The user is read when the dialog is first created, so joinLottery sends the token stored
        // at that moment.
        mUser = User.getLocationUser();

        closeBtn = (ImageButton) findViewById(R.id.close_btn);
        payBtn = (ImageButton) findViewById(R.id.action_pay_btn);
        m_rlAliPay = (RelativeLayout) this.findViewById(R.id.alipay_rl);
        m_rlWeChatPay = (RelativeLayout) this.findViewById(R.id.wxpay_rl);
        m_rlWalletPay = (RelativeLayout) this.findViewById(R.id.overage_rl);
        m_rbAliPay = (RadioButton) findViewById(R.id.alipay_rb);
        m_rbWalletPay = (RadioButton) findViewById(R.id.overage_rb);
        m_rbWeChatPay = (RadioButton) findViewById(R.id.wxpay_rb);
        m_cbAgree = (CheckBox) findViewById(R.id.cb_agree_agreement);
        m_tvAgreement = (TextView) findViewById(R.id.tv_agreement_action);

        // The row and the radio button of each method share one listener case, so tapping either
        // one selects that method.
        closeBtn.setOnClickListener(mClickListener);
        payBtn.setOnClickListener(mClickListener);
        m_rlAliPay.setOnClickListener(mClickListener);
        m_rbAliPay.setOnClickListener(mClickListener);
        m_rlWeChatPay.setOnClickListener(mClickListener);
        m_rbWeChatPay.setOnClickListener(mClickListener);
        m_rlWalletPay.setOnClickListener(mClickListener);
        m_rbWalletPay.setOnClickListener(mClickListener);
        m_tvAgreement.setOnClickListener(mClickListener);
    }

    /**
     * Cancel or empty input does nothing and leaves this sheet open; non-empty input is passed
     * through MD5Util.strToMd5 and submits the order immediately.
     */
    private void inputPayPassword() {
        PasswordDialog dialog = new PasswordDialog(mContext, "请输入支付密码", R.style.AlertDialogStyle);
        dialog.setItemListener(new PasswordDialog.ItemClickListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onOKClick(String content) {
                if (!TextUtils.isEmpty(content)){
                    mPassword = MD5Util.strToMd5(content);
                    joinLottery();
                }
            }
        });
        dialog.show();
    }

    /**
     * A field initialiser runs during construction, so this listener is already set when onCreate
     * attaches it to the views.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_btn://关闭按钮
                    dismiss();
                    break;
                case R.id.overage_rl://余额支付
                case R.id.overage_rb:
                    // Each case sets all three radio buttons itself, so only the tapped method
                    // shows as checked.
                    mPayType = 4;
                    m_rbWalletPay.setChecked(true);
                    m_rbAliPay.setChecked(false);
                    m_rbWeChatPay.setChecked(false);
                    break;
                case R.id.alipay_rl://支付宝支付
                case R.id.alipay_rb:
                    mPayType = 1;
                    mPayUtils = new AliPayUtil(mContext);
                    m_rbWalletPay.setChecked(false);
                    m_rbAliPay.setChecked(true);
                    m_rbWeChatPay.setChecked(false);
                    break;
                case R.id.wxpay_rl://微信支付
                case R.id.wxpay_rb:
                    mPayType = 2;
                    mPayUtils = new WxPayUtils(mContext);
                    m_rbWalletPay.setChecked(false);
                    m_rbAliPay.setChecked(false);
                    m_rbWeChatPay.setChecked(true);
                    break;
                case R.id.tv_agreement_action://一元抽服务协议
                    // Opens the agreement page bundled in the app assets in a web view activity;
                    // this dialog stays open.
                    mContext.startActivity(WebViewActivity.getStartActIntent(mContext, "file:///android_asset/service_agreement_action.html"));
                    break;
                case R.id.action_pay_btn://下单并支付
                    // The agreement check comes first. Only after it passes does the balance
                    // method detour through the password prompt, and the other methods submit
                    // straight away.
                    if (!m_cbAgree.isChecked()) {
                        ToastUtils.toast("必须同意一元抽服务协议");
                    }else {
                        if (mPayType == 4) {
                            inputPayPassword();
                        }else {
                            joinLottery();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 参加夺宝
     */
    private void joinLottery() {
        // With no stored user, nothing is sent and the sheet stays open with no message.
        if (mUser != null) {
            // Token, goods id, pay type and mPassword go to the server along with two fixed
            // arguments of 1.
            SendRequest.joinLottery(mUser.getToken(), goodsListEntity.getId(), mPayType, 1, 1, mPassword, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A network failure closes the sheet without a message.
                    dismiss();
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(TAG, response);
                    if (!TextUtils.isEmpty(response)) {
                        BaseResult baseResult = BaseResult.doAnalysis(response);
                        if (baseResult != null) {
                            if (baseResult.isSuccess()) {
                                // An empty, "true" or "false" result ends here with no external
                                // payment; any other text is parsed as PayParams JSON. For
                                // example, a result of "true" goes straight to dismiss.
                                if (!TextUtils.isEmpty(baseResult.getResult())
                                        && !"true".equalsIgnoreCase(baseResult.getResult()) && !"false".equalsIgnoreCase(baseResult.getResult())) {
                                    //不为空,"true","false",才做以下操作.
                                    PayParams payParams = new Gson().fromJson(baseResult.getResult(), PayParams.class);
                                    if (payParams != null) {
                                        // The external payment starts only when a helper exists
                                        // and reports that the device supports it; otherwise
                                        // nothing more happens before dismiss.
                                        if (mPayUtils != null && mPayUtils.checkSupportPay()) {
                                            mPayUtils.pay(payParams);//调用第三方支付
                                        }
                                    }
                                }
                            }else {
                                // A failed result shows the error text the server sent.
                                ToastUtils.toast(baseResult.getErrorMsg());
                            }
                        }
                    }else {
                        ToastUtils.toast(R.string.request_error);
                    }
                    // Reached after every handled response, so the sheet closes on success, on a
                    // server error and on an empty reply alike.
                    dismiss();
                }
            });
        }
    }
}
