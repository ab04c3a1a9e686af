package com.prisalia.sobig.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.account.BindingMobileActivity;
import com.prisalia.sobig.account.PasswordDialog;
import com.prisalia.sobig.account.SetPayPasswordActivity;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.OrderDetail;
import com.prisalia.sobig.constant.MessageEvent;
import com.prisalia.sobig.home.ActivitiesDetailActivity;
import com.prisalia.sobig.home.SuccessInfoActivity;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.MD5Util;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.CircleImageView;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.squareup.okhttp.Request;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.iv_activities_Img)
    CircleImageView m_ivActivitiesImg;
    @Bind(R.id.tv_activities_title)
    TextView m_tvActivitiesTitle;
    @Bind(R.id.tv_activities_price)
    TextView m_tvActivitiesPrice;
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
    @Bind(R.id.btn_order_left)
    Button m_btnOrderLeft;
    @Bind(R.id.btn_order_right)
    Button m_btnOrderRight;
    @Bind(R.id.tv_order_name)
    TextView m_tvOrderName;
    @Bind(R.id.tv_order_mobile)
    TextView m_tvOrderMobile;
    @Bind(R.id.tv_scheduled_time)
    TextView m_tvScheduledTime;
    @Bind(R.id.tv_order_number)
    TextView m_tvOrderNumber;
    @Bind(R.id.tv_order_total)
    TextView m_tvOrderTotal;
    @Bind(R.id.tv_order_id)
    TextView m_tvOrderId;
    @Bind(R.id.tv_order_state)
    TextView m_tvOrderState;
    @Bind(R.id.tv_order_time)
    TextView m_tvOrderTime;
    @Bind(R.id.btn_order_refund)
    Button m_btnRefundState;
    @Bind(R.id.rl_auto_time)
    RelativeLayout m_rlAutoTime;
    @Bind(R.id.tv_auto_time)
    TextView m_tvAutoTime;
    @Bind(R.id.tv_update_tips)
    TextView m_tvUpdateTips;
    @Bind(R.id.tv_auto_tips)
    TextView m_tvAutoTips;
    @Bind(R.id.rl_activities_top)
    RelativeLayout m_lvTopLayout;
    @Bind(R.id.rl_order_points)
    RelativeLayout m_rlPoints;
    @Bind(R.id.rl_order_coupon)
    RelativeLayout m_rlCoupon;
    @Bind(R.id.rl_real_pay)
    RelativeLayout m_rlRealPay;
    @Bind(R.id.tv_order_realPay)
    TextView m_tvRealPay;
    @Bind(R.id.tv_order_points)
    TextView m_tvPoints;
    @Bind(R.id.tv_order_coupon)
    TextView m_tvCoupon;
    @Bind(R.id.rl_daren_mobile)
    RelativeLayout m_rlDarenMobile;
    @Bind(R.id.tv_order_dMobile)
    TextView m_tvDarenMobile;

    private int mOrderId;
    private int mActId;//活动Id
    private boolean mIsDarren;
    private String mOrderTime;

    public static Intent getStartActIntent(Activity activity, int orderId, boolean isDarren) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("EXTRA_IS_DARREN", isDarren);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            mOrderId = getIntent().getIntExtra("extra_order_id", 0);
            mIsDarren = getIntent().getBooleanExtra("EXTRA_IS_DARREN", false);
        }
        showProgressDialog();
        if (mIsDarren) {
            getDarenOrderDetail();
        } else {
            getUserOrderDetail();
        }
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.color.trans);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back);
        m_tvTitlebarTitle.setText(R.string.order_detail);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.white));
    }

    private void getUserOrderDetail() {
        if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
            SendRequest.getUserOrderDetail(mUser.getToken(), String.valueOf(mOrderId), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(TAG, response);
                    refreshDate(response);
                    dismissProgressDialog();
                }
            });

        }
    }

    private void getDarenOrderDetail() {
        if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
            SendRequest.getDarenOrderDetail(mUser.getToken(), mOrderId, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(TAG, response);
                    refreshDate(response);
                    dismissProgressDialog();
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mIsDarren) {
            getDarenOrderDetail();
        } else {
            getUserOrderDetail();
        }
    }

    private void refreshDate(String response) {
        if (!TextUtils.isEmpty(response)) {
            String result = getRequestResult(response);
            LogUtils.d(TAG, result);
            OrderDetail orderDetail = mGson.fromJson(result, OrderDetail.class);
            if (orderDetail != null) {
                orderDetail.setIsDen(mIsDarren);
                mActId = Integer.valueOf(orderDetail.getAct_id());
                mOrderTime = orderDetail.getOrder_time();
                List<String> operations = orderDetail.getOperationState();
                String refundState = orderDetail.getRefundState();
                ImageLoaderUtils.getInstance().getImage(m_ivActivitiesImg, orderDetail.getPicpath());
                m_rlAutoTime.setVisibility(TextUtils.isEmpty(orderDetail.getAuto_pay_time()) ? View.GONE : View.VISIBLE);
                m_tvAutoTime.setText(String.format("%s 23:59", orderDetail.getAuto_pay_time()));
                if (mIsDarren) {
                    if (orderDetail.getStatus() == 3) {
                        m_tvAutoTips.setText(R.string.order_auto_confirm);
                    } else if (orderDetail.getStatus() == 4) {
                        m_tvAutoTips.setText(R.string.order_auto_refund);
                    }
                } else if (orderDetail.getStatus() == 3) {
                    m_tvAutoTips.setText(R.string.order_auto_time);
                }
                m_rlDarenMobile.setVisibility(mIsDarren ? View.GONE : View.VISIBLE);
                m_tvDarenMobile.setText(orderDetail.getMobile());
                m_rlPoints.setVisibility(orderDetail.getExchange_money() > 0 ? View.VISIBLE : View.GONE);
                m_rlCoupon.setVisibility(orderDetail.getCoupon_money() > 0 ? View.VISIBLE : View.GONE);
                m_tvPoints.setText(String.format("%.2f元", orderDetail.getExchange_money()));
                m_tvCoupon.setText(String.format("%.2f元", orderDetail.getCoupon_money()));
                m_rlRealPay.setVisibility(orderDetail.getPay_money() > 0 ? View.VISIBLE : View.GONE);
                m_tvRealPay.setText(String.format("%.2f元", orderDetail.getPay_money()));
                m_tvActivitiesTitle.setText(orderDetail.getTitle());
                m_tvActivitiesPrice.setText(String.format("¥%.2f元/人", orderDetail.getCapita_money()));
                m_tvOrderName.setText(orderDetail.getRealname());
                m_tvOrderMobile.setText(orderDetail.getPhone());
                m_tvScheduledTime.setText(orderDetail.getOrder_time());
                m_tvOrderNumber.setText(orderDetail.getPeople_num());
                m_tvOrderTotal.setText(String.format("%.2f元", orderDetail.getTotal()));
                m_tvOrderId.setText(orderDetail.getOrder_number());
                m_tvOrderState.setText(orderDetail.getOrderState());
                m_tvOrderTime.setText(orderDetail.getUpdate_time());
                if (orderDetail.getStatus() == 3) {
                    m_tvUpdateTips.setText(R.string.pay_time);
                } else if (orderDetail.getStatus() == 2) {
                    m_tvUpdateTips.setText(R.string.accept_time);
                } else if (orderDetail.getStatus() == 1) {
                    m_tvUpdateTips.setText(R.string.order_time);
                } else if (orderDetail.getStatus() == 9) {
                    m_tvUpdateTips.setText(R.string.refund_time);
                }
                if (!TextUtils.isEmpty(refundState)) {
                    m_btnRefundState.setVisibility(View.VISIBLE);
                    m_btnRefundState.setText(refundState);
                } else {
                    m_btnRefundState.setVisibility(View.GONE);
                }

                if (operations != null && operations.size() > 0) {
                    if (operations.size() >= 1 && !TextUtils.isEmpty(operations.get(0))) {
                        m_btnOrderLeft.setVisibility(View.VISIBLE);
                        m_btnOrderLeft.setText(operations.get(0));
                    } else {
                        m_btnOrderLeft.setVisibility(View.GONE);
                    }
                    if (operations.size() >= 2 && !TextUtils.isEmpty(operations.get(1))) {
                        m_btnOrderRight.setVisibility(View.VISIBLE);
                        m_btnOrderRight.setText(operations.get(1));
                    } else {
                        m_btnOrderRight.setVisibility(View.GONE);
                    }
                } else {
                    m_btnOrderRight.setVisibility(View.GONE);
                    m_btnOrderLeft.setVisibility(View.GONE);
                }
            }
        }
    }


    @OnClick({R.id.iv_titlebar_left, R.id.btn_order_left, R.id.btn_order_right, R.id.rl_activities_top, R.id.btn_order_refund})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.rl_activities_top:
                startActivity(ActivitiesDetailActivity.getStartActIntent(mContext, mActId));
                break;
            case R.id.btn_order_left:
                String btnLeft = m_btnOrderLeft.getText().toString();
                if (mIsDarren) {
                    if ("拒单".equals(btnLeft)) {
                        refuseOrder();
                    } else if ("接单".equals(btnLeft)) {
                        acceptOrder();
                    } else if ("同意退款".equals(btnLeft)) {
                        if (mUser != null && !TextUtils.isEmpty(mUser.getPay_password())) {
                            getPayPassStatus(1);
                        } else {
                            showSettingDialog();
                        }
                    }
                } else {
                    if ("取消预定".equals(btnLeft)) {
                        showConfirmDialog();
                    } else if ("确认消费".equals(btnLeft)) {
                        if (mUser != null && !TextUtils.isEmpty(mUser.getPay_password())) {
                            getPayPassStatus(2);
                        } else {
                            showSettingDialog();
                        }
                    } else if ("评价".equals(btnLeft)) {
                        startActivity(OrderCommentActivity.getStartActIntent(mContext, mOrderId));
                    } else if ("删除".equals(btnLeft)) {
                        deleteOrder();
                    }
                }
                break;
            case R.id.btn_order_right:
                String btnRight = m_btnOrderRight.getText().toString();
                if (mIsDarren) {
                    if ("接单".equals(btnRight)) {
                        acceptOrder();
                    } else if ("拒单".equals(btnRight)) {
                        refuseOrder();
                    } else if ("拒绝退款".equals(btnRight)) {
                        startActivity(DisagreeRefundActivity.getStartActIntent(mContext, mOrderId));
                    }
                } else {
                    if ("付款".equals(btnRight)) {
                        startActivity(OrderPayActivity.getStartActIntent(mContext, mOrderId));
                    } else if ("删除".equals(btnRight)) {
                        deleteOrder();
                    } else if ("评价".equals(btnRight)) {
                        startActivity(OrderCommentActivity.getStartActIntent(mContext, mOrderId));
                    }
                }
                break;
            case R.id.btn_order_refund:
                String refundBtn = m_btnRefundState.getText().toString();
                if ("退款".equals(refundBtn)) {
                    startActivity(OrderRefundActivity.getStartActIntent(mContext, mOrderId, mOrderTime));
                } else {
                    startActivity(RefundStateActivity.getStartActIntent(mContext, mOrderId, mIsDarren, refundBtn));
                }
                break;
        }
    }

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
                }
        );
        ad.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ad.show();
    }

    private void cancelOrder() {
        if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
            SendRequest.quitOrder(mUser.getToken(), mOrderId, mResultCallback);
        }
    }

    private void deleteOrder() {
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setTitle("确定删除订单？");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
                    SendRequest.deleteOrder(mUser.getToken(), mOrderId, mResultCallback);
                }
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    private void confirmConsume() {
        PasswordDialog dialog = new PasswordDialog(mContext,
                getResources().getString(R.string.input_pay_password), R.style.AlertDialogStyle);
        dialog.setItemListener(new PasswordDialog.ItemClickListener() {
            @Override
            public void onOKClick(String password) {
                if (!TextUtils.isEmpty(password) && mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
                    SendRequest.surePay(mUser.getToken(), mOrderId, MD5Util.strToMd5(password), new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(String response) {
                            if (response != null) {
                                BaseResult result = BaseResult.doAnalysis(response);
                                if (result != null) {
                                    ToastUtils.toast(result.getErrorMsg());
                                    if (result.isSuccess()) {
                                        startActivity(SuccessInfoActivity.getStartActIntent(mContext, 2));
                                        EventBus.getDefault().post(new MessageEvent(1));
                                        finish();
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.show();
    }

    private void requestSuccess(String response) {
        if (response != null) {
            BaseResult result = BaseResult.doAnalysis(response);
            if (result != null) {
                ToastUtils.toast(result.getErrorMsg());
                if (result.isSuccess()) {
                    EventBus.getDefault().post(new MessageEvent(1));
                    finish();
                }
            }
        }
    }


    private OkHttpClientManager.ResultCallback<String> mResultCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {}

        @Override
        public void onResponse(String response) {
            requestSuccess(response);
        }
    };

    private void acceptOrder() {
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setTitle("确认接单?");
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser != null) {
                    SendRequest.sureOrder(mUser.getToken(), mOrderId, mResultCallback);
                }
            }
        });
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }

    private void refuseOrder() {
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setTitle("确认拒单?");
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
                    SendRequest.refuseOrder(mUser.getToken(), mOrderId, mResultCallback);

                } else {
                    ToastUtils.toast("拒单失败,请先登录");
                }
            }
        });
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }

    private void getPayPassStatus(final int type) {
        SendRequest.getPaypassStatus(new OkHttpClientManager.ResultCallback<String>() {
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
                        JSONObject json = new JSONObject(result);
                        boolean isLock = json.optBoolean("is_lock");
                        if (!isLock) {
                            switch (type) {
                                case 1:
                                    agreeRefund();
                                    break;
                                case 2:
                                    confirmConsume();
                                    break;
                            }
                        } else {
                            ToastUtils.toast("验证支付密码失败!您已连续输错三次支付密码，支付密码已被锁定3小时，请稍后再试!");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void agreeRefund() {
        PasswordDialog dialog = new PasswordDialog(mContext,
                getResources().getString(R.string.input_pay_password), R.style.AlertDialogStyle);
        dialog.setItemListener(new PasswordDialog.ItemClickListener() {
            @Override
            public void onOKClick(String password) {
                if (!TextUtils.isEmpty(password) && mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
                    SendRequest.agreeRefund(mUser.getToken(), mOrderId, MD5Util.strToMd5(password), new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(String response) {
                            if (response != null) {
                                BaseResult result = BaseResult.doAnalysis(response);
                                if (result != null) {
                                    ToastUtils.toast(result.getErrorMsg());
                                    if (result.isSuccess()) {
                                        startActivity(RefundStateActivity.getStartActIntent(mContext, mOrderId, mIsDarren, "退款成功"));
                                        EventBus.getDefault().post(new MessageEvent(1));
                                        finish();
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.show();
    }

    private void showConfirmDialog() {
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setTitle("确定取消订单？");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        switch (event.what) {
            case 1:
                if (mIsDarren) {
                    getDarenOrderDetail();
                } else {
                    getUserOrderDetail();
                }
                break;
        }
    }
}
