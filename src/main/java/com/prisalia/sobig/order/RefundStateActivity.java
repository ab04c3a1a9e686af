package com.prisalia.sobig.order;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.account.BindingMobileActivity;
import com.prisalia.sobig.account.PasswordDialog;
import com.prisalia.sobig.account.SetPayPasswordActivity;
import com.prisalia.sobig.adapter.RefundStateAdapter;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.RefundInfo;
import com.prisalia.sobig.bean.RefundItemState;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.MD5Util;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.utils.UIUtils;
import com.prisalia.sobig.utils.Utils;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the refund progress of one order. mIsDaren picks the server endpoint, the tip text and
 * whether the refuse/agree bar appears.
 */
public class RefundStateActivity extends BaseActivity {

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
    @Bind(R.id.lv_refund_state)
    ListView m_lvRefundState;
    @Bind(R.id.btn_refund_complain)
    Button m_btnComplain;
    @Bind(R.id.tv_process_tips)
    TextView m_tvTips;
    @Bind(R.id.it_titlebar_right)
    TextView itTitlebarRight;
    @Bind(R.id.btn_order_left)
    Button m_btnOrderLeft;
    @Bind(R.id.btn_order_right)
    Button m_btnOrderRight;
    @Bind(R.id.rl_order_bottom)
    LinearLayout m_rlOrderBottom;

    private int mOrderId = 0;
    private boolean mIsDaren;
    private String mRefundState;
    private List<RefundItemState> mList = new ArrayList<>();
    private RefundStateAdapter mAdapter;

    /**
     * The extra keys must match the ones read in init, including the differently cased
     * "EXTRA_IS_DARREN". refundState becomes the title, and the success flows reopen this screen
     * with their own title.
     */
    public static Intent getStartActIntent(Activity from, int orderId, boolean isDaren, String refundState) {
        Intent intent = new Intent(from, RefundStateActivity.class);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("EXTRA_IS_DARREN", isDaren);
        intent.putExtra("extra_refund_state", refundState);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_refund_state;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            // Without the extra, mOrderId stays 0 and that 0 is still sent in the request.
            mOrderId = getIntent().getIntExtra("extra_order_id", 0);
            mIsDaren = getIntent().getBooleanExtra("EXTRA_IS_DARREN", false);
            mRefundState = getIntent().getStringExtra("extra_refund_state");
        }

        m_tvTitlebarTitle.setText(!TextUtils.isEmpty(mRefundState)?mRefundState:UIUtils.getString(R.string.refund));

        mAdapter = new RefundStateAdapter(mContext);
        m_lvRefundState.setAdapter(mAdapter);

        // 发送请求
        showProgressDialog();
        // The progress dialog is dismissed only by mResultCallback.
        getRefundState();
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    @OnClick({
            R.id.iv_titlebar_left,
            R.id.btn_refund_complain,
            R.id.btn_order_left,
            R.id.btn_order_right
    })
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.btn_refund_complain: {
                // The action depends on the button label set in onResponse, so R.string.complain
                // and R.string.refund must read exactly "申诉" and "退款". Any other label makes the
                // tap do nothing.
                String btnText = m_btnComplain.getText().toString();
                if ("申诉".equals(btnText)) {
                    submitComplain();
                } else if ("退款".equals(btnText)) {
                    if (mIsDaren) {
                        getPayPassStatus();
                    } else {
                        //申请退款
                        startActivity(OrderRefundActivity.getStartActIntent(mContext, mOrderId, true));
                    }
                }
            }
            break;
            case R.id.btn_order_left: {
                //拒绝退款
                startActivity(DisagreeRefundActivity.getStartActIntent(mContext, mOrderId));
            }
            break;
            case R.id.btn_order_right: {
                // Agreeing needs a stored pay password. Without one, the user is sent to set it,
                // or to bind a mobile number first.
                if (mUser != null && !TextUtils.isEmpty(mUser.getPay_password())) {
                    getPayPassStatus();
                } else {
                    // 设置支付密码
                    showSettingDialog();
                }
            }
            break;
        }
    }

    private void getRefundState() {
        if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
            if (mIsDaren) {
                SendRequest.viewDarenRefund(mUser.getToken(), mOrderId, mResultCallback);
            } else {
                SendRequest.viewUserRefund(mUser.getToken(), mOrderId, mResultCallback);
            }
        }
    }
    /**
     * One callback serves both the daren and user view requests.
     */
    private OkHttpClientManager.ResultCallback mResultCallback = new OkHttpClientManager.ResultCallback<String>(){
        @Override
        public void onError(Request request, Exception e) {
            dismissProgressDialog();
        }

        @Override
        public void onResponse(String response) {
            String result = getRequestResult(response);
            LogUtils.d(TAG, response);
            // An empty result skips every UI update, but the list is still pushed to the adapter
            // and the dialog is still dismissed.
            if (!TextUtils.isEmpty(result)) {
                RefundInfo info = RefundInfo.getRefundInfo(result);
                info.setmIsDaren(mIsDaren);
                m_tvTips.setVisibility(info.getStatus()==1?View.VISIBLE:View.GONE);
                // The formatted tip is highlighted at the text of auto_refund_time. For example,
                // with a value of 3, the "3" inside the formatted sentence is highlighted.
                SpannableStringBuilder style= Utils.highlight(
                        String.format(
                            UIUtils.getString(mIsDaren?R.string.refund_apply_daren_ing:R.string.refund_apply_user_ing),
                        info.getAuto_refund_time()
                        ),
                        String.valueOf(info.getAuto_refund_time())
                );
                m_tvTips.setText(style);
                // 底部操作栏只对达人显示
                if (info.getStatus() == 1) {
                    m_rlOrderBottom.setVisibility(mIsDaren?View.VISIBLE:View.GONE);
                    m_btnOrderLeft.setText("拒绝退款");
                    m_btnOrderRight.setText("同意退款");
                }
                //问题申诉
                else if(info.is_complain()) {
                    m_btnComplain.setText(R.string.complain);
                    m_btnComplain.setVisibility(View.VISIBLE);
                }
                else if(info.is_quit() || info.getStatus() == 5) {
                    //申请退款
                    m_btnComplain.setText(R.string.refund);
                    m_btnComplain.setVisibility(View.VISIBLE);
                } else {
                    m_btnComplain.setVisibility(View.GONE);
                }

                // Type 1 builds one completed entry locally, type 2 copies the server list, and
                // any other type adds nothing. mList is only appended to, never cleared.
                if (info.getRefund_type() == 1) {
                    RefundItemState itemState = new RefundItemState();
                    itemState.setTime(info.getRefund_time());
                    itemState.setTitle("退款完成");
                    itemState.setTips(info.getRefund_route()==1?getResources().getString(R.string.refund_account_user_success):getResources().getString(R.string.refund_back_success));
                    mList.add(itemState);
                } else if(info.getRefund_type() == 2) {
                    List<RefundItemState> temp = info.getRefundItemList();
                    if (temp != null) {
                        mList.addAll(temp);
                    }
                }
            }
            mAdapter.setDataList(mList);
            mAdapter.notifyDataSetChanged();
            dismissProgressDialog();
        }
    };

    private void submitComplain() {
        // Asks for confirmation before filing a complaint. On success the screen is reopened with
        // the title "申诉成功" and this one finishes.
        AlertDialog dialog=new AlertDialog(mContext).builder();
        dialog.setTitle("确认申诉?");
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setPositiveButton(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                showProgressDialog();
                if (mUser != null) {
                    SendRequest.submitComplain(mUser.getToken(), mOrderId, new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.e(TAG, response);
                            dismissProgressDialog();
                            if (!TextUtils.isEmpty(response)) {
                                BaseResult result = BaseResult.doAnalysis(response);
                                if (result != null) {
                                    if (result.isSuccess()) {
                                        startActivity(RefundStateActivity.getStartActIntent(mContext, mOrderId, mIsDaren, "申诉成功"));
                                        finish();
                                    }
                                    // The server message is shown on success as well as on
                                    // failure.
                                    ToastUtils.toast(result.getErrorMsg());
                                }
                            } else {
                                ToastUtils.toast(R.string.request_error);
                            }
                        }
                    });
                }
            }
        });
        dialog.show();
    }

    /**
     * Asks the server whether the pay password is locked. optBoolean treats a missing "is_lock" as
     * false, so the password prompt then opens.
     */
    private void getPayPassStatus() {
        SendRequest.getPaypassStatus(new OkHttpClientManager.ResultCallback<String>(){
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                String result = getRequestResult(response);
                LogUtils.d(TAG, "pay password status " + result);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean isLock = object.optBoolean("is_lock");
                        if (isLock == false) {
                            // 没有锁定
                            agreeRefund();
                        } else {
                            //锁定了
                            ToastUtils.toast("验证支付密码失败!您已连续输错三次支付密码，支付密码已被锁定3小时，请稍后再试!");
                        }

                    } catch (JSONException e) {
                        // A result that cannot be parsed shows nothing to the user.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Prompts for the pay password and sends only its MD5 hash. An empty password or a missing
     * token sends nothing.
     */
    private void agreeRefund() {

        PasswordDialog dialog = new PasswordDialog(mContext, getResources().getString(R.string.input_pay_password), R.style.AlertDialogStyle);
        dialog.setItemListener(new PasswordDialog.ItemClickListener() {
            @Override
            public void onOKClick(String psd) {
                if (!TextUtils.isEmpty(psd)) {
                    if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
                        showProgressDialog();
                        SendRequest.agreeRefund(mUser.getToken(), mOrderId, MD5Util.strToMd5(psd), new OkHttpClientManager.ResultCallback<String>(){
                            @Override
                            public void onError(Request request, Exception e) {
                                dismissProgressDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                dismissProgressDialog();
                                if (!TextUtils.isEmpty(response)) {
                                    BaseResult result = BaseResult.doAnalysis(response);
                                    if (result != null) {
                                        if (result.isSuccess()) {
                                            // On success this screen is reopened with the title
                                            // "退款成功" and the old instance finishes.
                                            startActivity(RefundStateActivity.getStartActIntent(mContext, mOrderId, mIsDaren, "退款成功"));
                                            finish();
                                        }
                                        ToastUtils.toast(result.getErrorMsg());
                                    }
                                } else {
                                    ToastUtils.toast(R.string.request_error);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.show();
    }

    /**
     * The title and the button target both depend on the same mobile check, so keep the two
     * conditions identical.
     */
    private void showSettingDialog() {
        AlertDialog ad = new AlertDialog(this).builder();
        if (mUser != null && !TextUtils.isEmpty(mUser.getMobile())) {
            ad.setTitle(getString(R.string.set_pay_psd));
        } else {
            ad.setTitle(getString(R.string.binding_mobile_phone));
        }
        ad.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser != null && !TextUtils.isEmpty(mUser.getMobile())) {
                    startActivity(SetPayPasswordActivity.getStartActIntent(mContext));
                } else {
                    startActivity(BindingMobileActivity.getStartActIntent(mContext));
                }
            }
        });

        ad.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ad.show();
    }
}
