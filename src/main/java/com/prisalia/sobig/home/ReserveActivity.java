/*
 * Collects a reservation for one activity and submits it as an order. It shows the title, price
 * and avatar passed in the launching Intent, and lets the user set party size, contact name,
 * mobile number and date. init reads the extras, fills the views, and prefills contact fields from
 * the previous order when a user token exists. onClick handles every bound button: confirming
 * validates the input and calls submitOrder, which on success opens the payment screen and closes
 * this one. The date comes back from a calendar screen through onActivityResult.
 */
package com.prisalia.sobig.home;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.OrderInfo;
import com.prisalia.sobig.constant.MessageEvent;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.order.OrderPayActivity;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.utils.ValidatorUtil;
import com.prisalia.sobig.widget.CircleImageView;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class ReserveActivity extends BaseActivity {

    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;

    @Bind(R.id.tv_titlebar_left)
    TextView m_tvTitlebarLeft;

    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;

    @Bind(R.id.iv_titlebar_right)
    ImageView m_ivTitlebarRight;

    @Bind(R.id.tv_titlebar_right)
    TextView m_tvTitlebarRight;

    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;

    @Bind(R.id.rl_comment_top)
    RelativeLayout m_rlCommentTop;

    @Bind(R.id.iv_activities_avatar)
    CircleImageView m_ivActivitiesAvatar;

    @Bind(R.id.tv_activities_title)
    TextView m_tvActivitiesTitle;

    @Bind(R.id.tv_activities_price)
    TextView m_tvActivitiesPrice;

    @Bind(R.id.btn_add_person)
    Button m_btnAddPerson;

    @Bind(R.id.btn_reduce_person)
    Button m_btnReducePerson;

    @Bind(R.id.et_reserve_contact)
    EditText m_etReserveContact;

    @Bind(R.id.et_reserve_mobile)
    EditText m_etReserveMobile;

    @Bind(R.id.tv_reserve_date)
    TextView m_tvReserveDate;

    @Bind(R.id.tv_activities_personNum)
    EditText m_tvActivitiesPersonNum;

    @Bind(R.id.tv_order_amount)
    TextView m_tvOrderAmount;

    @Bind(R.id.tv_confirm_reservation)
    Button m_tvConfirmReservation;

    @Bind(R.id.cb_agree_agreement)
    CheckBox m_cbAgreeAgreement;

    @Bind(R.id.tv_reserve_agreement)
    TextView m_tvAgreement;

    @Bind(R.id.ll_reserve_date)
    LinearLayout m_llOrderTIme;

    @Bind(R.id.rl_reserve_root)
    RelativeLayout m_rlRootView;

    /**
     * Copied from the launch extras in init. mActId is sent with the order, while mTitle and
     * mAvatar only fill the header.
     */
    private String mActId;
    private String mAvatar;
    private String mTitle;
    /**
     * Unit price per person. The shown total is mPrice * mPersonNum, so 99.5 with 3 people shows
     * "298.50元".
     */
    private float mPrice;
    /**
     * Party size. It is changed by the +/- buttons and by typing in the count field, and is read
     * again from that field on confirm. It defaults to 1 when the extra is absent.
     */
    private int mPersonNum;
    /**
     * Upper limit for the + button only. It defaults to 1, which stops + from raising the count at
     * all.
     */
    private int mMaxPerson;
    /**
     * Chosen date, first from the extra and later replaced by the calendar result. Submission is
     * refused while it is empty.
     */
    private String mOrderTime;
    private String mRealName;
    private String mMobile;
    /**
     * Set when submitOrder starts and cleared in either callback, so taps on confirm during the
     * request send nothing more.
     */
    private boolean mIsSubmitting = false;
    /**
     * Bookable dates handed to the calendar. When null or empty, the date row shows a toast
     * instead of opening it.
     */
    private ArrayList<String> mCanOrderList;

    /**
     * The extra keys here must match those read in init. "extra_activity_ordertime" is also the
     * key read from the calendar's result in onActivityResult.
     */
    public static Intent getStartActIntent(Activity from, String actId, String avatar, String title, float price, String orderTime,
                                           int personNum, int maxPerson, ArrayList<String> orderList) {
        Intent intent = new Intent(from, ReserveActivity.class);
        intent.putExtra("extra_activity_id", actId);
        intent.putExtra("extra_user_avatar", avatar);
        intent.putExtra("extra_activity_title", title);
        intent.putExtra("extra_activity_price", price);
        intent.putExtra("extra_people_num", personNum);
        intent.putExtra("extra_activity_ordertime", orderTime);
        intent.putExtra("extra_max_person", maxPerson);
        intent.putStringArrayListExtra("extra_reserve_time", orderList);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_reserve;
    }

    @Override
    protected void init() {
        // Missing extras fall back to price 0, party size 1 and max 1. The string extras and the
        // date list come back null.
        if (getIntent() != null) {
            mActId = getIntent().getStringExtra("extra_activity_id");
            mAvatar = getIntent().getStringExtra("extra_user_avatar");
            mTitle = getIntent().getStringExtra("extra_activity_title");
            mPrice = getIntent().getFloatExtra("extra_activity_price", 0);
            mOrderTime = getIntent().getStringExtra("extra_activity_ordertime");
            mPersonNum = getIntent().getIntExtra("extra_people_num", 1);
            mMaxPerson = getIntent().getIntExtra("extra_max_person", 1);
            mCanOrderList = getIntent().getStringArrayListExtra("extra_reserve_time");
        }

        m_tvActivitiesTitle.setText(mTitle);
        // %.2f keeps two decimals, so 99.5 becomes "¥99.50".
        m_tvActivitiesPrice.setText(String.format("¥%.2f", mPrice));
        if (!TextUtils.isEmpty(mAvatar)) {
            ImageLoaderUtils.getInstance().getAvatar(m_ivActivitiesAvatar, mAvatar);
        } else {
            m_ivActivitiesAvatar.setImageResource(R.drawable.icon_avatar_default);
        }
        m_tvOrderAmount.setText(String.format("%.2f元", mPrice));
        m_tvReserveDate.setText(mOrderTime);
        // The count is set before the watcher is attached, so this first setText does not run
        // afterTextChanged.
        m_tvActivitiesPersonNum.setText(String.format("%d", mPersonNum));
        // Keeps mPersonNum and the total in step with whatever the user types. The +/- buttons
        // also pass through this watcher because they call setText on the field.
        m_tvActivitiesPersonNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text leaves mPersonNum and the total unchanged. Text that is not an int,
                // such as "12345678901", returns before the total is touched.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        mPersonNum = Integer.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    m_tvOrderAmount.setText(String.format("%.2f元", mPrice * mPersonNum));
                }
            }
        });

        // getLastOrderInfo shows the dialog only when it sends a request, and both callbacks
        // dismiss it. When there is no user token, no request is sent.
        getLastOrderInfo();
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.color.trans);
        m_tvTitlebarTitle.setText(R.string.reserve);
        m_rlRootView.setOnTouchListener(mTouchListener);

    }

    /**
     * Focus is moved to the root so no text field keeps it, then the keyboard is hidden. Returning
     * false leaves the event unconsumed, so normal touch handling still runs.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            m_rlRootView.setFocusable(true);
            m_rlRootView.setFocusableInTouchMode(true);
            m_rlRootView.requestFocus();
            closeSoftInput();
            return false;
        }
    };

    @OnClick({R.id.iv_titlebar_left, R.id.btn_reduce_person, R.id.btn_add_person, R.id.tv_confirm_reservation, R.id.ll_reserve_date,
            R.id.tv_reserve_agreement})
    protected void onClick(View view) {
        // Each case matches one id in the annotation above and one listener set in the view
        // binder.
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;

            case R.id.btn_reduce_person:
                // This button never takes the count below 1. At 1 it shows a toast and writes the
                // same value back.
                if (mPersonNum > 1) {
                    mPersonNum -= 1;
                } else {
                    ToastUtils.toast("抱歉，不能少于1人");
                }
                // Both views are rewritten even when the count did not change. The setText also
                // fires the watcher, which computes the same total again.
                m_tvActivitiesPersonNum.setText(String.format("%d", mPersonNum));
                m_tvOrderAmount.setText(String.format("%.2f元", mPrice * mPersonNum));
                break;

            case R.id.btn_add_person:
                // Stops at mMaxPerson: with a max of 4 and a count of 4, a tap shows a toast and
                // leaves 4.
                if (mPersonNum < mMaxPerson) {
                    mPersonNum += 1;
                } else {
                    ToastUtils.toast("抱歉，不能超过旅程人数限制");
                }
                m_tvActivitiesPersonNum.setText(String.format("%d", mPersonNum));
                m_tvOrderAmount.setText(String.format("%.2f元", mPrice * mPersonNum));
                break;

            case R.id.tv_confirm_reservation:
                // Values are read at confirm time, so edits made after the last-order prefill are
                // the ones sent.
                mRealName = m_etReserveContact.getText().toString().trim();
                mMobile = m_etReserveMobile.getText().toString().trim();
                // When the field is not empty, the typed count replaces mPersonNum.
                if (!TextUtils.isEmpty(m_tvActivitiesPersonNum.getText().toString().trim())) {
                    mPersonNum = Integer.valueOf(m_tvActivitiesPersonNum.getText().toString().trim());
                }
                // Checks run in a fixed order and only the first failure is shown: party size,
                // agreement checkbox, contact name, mobile, then date. The mobile must be
                // non-empty, exactly 11 characters and accepted by ValidatorUtil.isMobile.
                if (mPersonNum <= 0) {
                    ToastUtils.toast("请选择/输入人数限制");
                } else if (!m_cbAgreeAgreement.isChecked()) {
                    ToastUtils.toast("必须同意预定协议");
                } else if (TextUtils.isEmpty(mRealName)) {
                    ToastUtils.toast("联系人不能为空");
                } else if (TextUtils.isEmpty(mMobile) || mMobile.length() != 11 || !ValidatorUtil.isMobile(mMobile)) {
                    ToastUtils.toast(R.string.mobile_input_error);
                } else if (TextUtils.isEmpty(mOrderTime)) {
                    ToastUtils.toast("预定日期不能为空");
                } else if (!mIsSubmitting) {
                    mIsSubmitting = true;
                    submitOrder();
                }
                break;

            case R.id.ll_reserve_date:
                if (mCanOrderList != null && mCanOrderList.size() > 0) {
                    // Request code 7 must match the check in onActivityResult. The bookable date
                    // list is passed to the calendar along with its two flags.
                    startActivityForResult(CalendarActivity.getStartActIntent(mContext, false, true, mCanOrderList), 7);
                } else {
                    ToastUtils.toast("活动过期");
                }
                break;

            case R.id.tv_reserve_agreement://预订协议
                // Opens an HTML page bundled in the app's assets.
                startActivity(WebViewActivity.getStartActIntent(mContext, "file:///android_asset/service_agreement_reserve.html"));
                break;
        }
    }

    /**
     * 获取上一次预定信息
     */
    private void getLastOrderInfo() {
        // Only a signed-in user with a token gets the lookup. Just the name and phone from the
        // parsed OrderInfo are copied into the form.
        if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
            showProgressDialog();
            SendRequest.getLastOrderInfo(mUser.getToken(), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(TAG, response);
                    dismissProgressDialog();
                    // An empty result from getRequestResult leaves the form as the user left it.
                    String result = getRequestResult(response);
                    if (!TextUtils.isEmpty(result)) {
                        OrderInfo orderInfo = mGson.fromJson(result, OrderInfo.class);
                        if (orderInfo != null) {
                            m_etReserveContact.setText(orderInfo.getRealname());
                            m_etReserveMobile.setText(orderInfo.getPhone());
                        }
                    }
                }
            });
        }
    }

    /**
     * 提交预定
     */
    private void submitOrder() {
        // Without a user, the order is still sent, with an empty token.
        String token = "";
        if (mUser != null) {
            token = mUser.getToken();
        }
        SendRequest.submitOrder(token, mActId, mRealName, mMobile, mPersonNum, mOrderTime, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.toast(R.string.request_error);
                // Cleared so later taps on confirm can submit again after a failed request.
                mIsSubmitting = false;
            }

            @Override
            public void onResponse(String response) {
                // Cleared before parsing, so confirm works again whatever the response holds.
                mIsSubmitting = false;
                LogUtils.d(TAG, response);
                if (!TextUtils.isEmpty(response)) {
                    // BaseResult.doAnalysis parses the response. A null result shows nothing, a
                    // failure toasts its error message, and a success parses the payload into
                    // OrderInfo to get the order id.
                    BaseResult result = BaseResult.doAnalysis(response);
                    if (result != null) {
                        if (result.isSuccess()) {
                            LogUtils.d(TAG, result.getResult());
                            OrderInfo orderInfo = mGson.fromJson(result.getResult(), OrderInfo.class);
                            if (orderInfo != null) {
                                Intent intent = OrderPayActivity.getStartActIntent(mContext, orderInfo.getOrder_id());
                                startActivity(intent);
                                // Posts MessageEvent(1) to the event bus subscribers. The screen
                                // finishes on success even when the payload does not parse into an
                                // OrderInfo.
                                mEventBus.post(new MessageEvent(1));
                            }
                            finish();
                        } else {
                            ToastUtils.toast(result.getErrorMsg());
                        }
                    }
                } else {
                    ToastUtils.toast(R.string.request_error);
                }
            }
        });
    }

    /**
     * 预定说明
     */
    private void showTipsDialog() {
        // One-button dialog: its button opens SuccessInfoActivity with argument 1 and closes this
        // screen.
        AlertDialog dialog = new AlertDialog(this).builder();
        dialog.setMsg("预定成功，预定信息已经提交给当地达人，当地达人确认订单后您就可以付款了。当地达人24小时内未接单则自动拒单。");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SuccessInfoActivity.getStartActIntent(mContext, 1));
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 7 with RESULT_OK and non-null data updates the date, so backing out of
        // the calendar keeps the previous date.
        if (requestCode == 7 && resultCode == RESULT_OK && data != null) {
            mOrderTime = data.getStringExtra("extra_activity_ordertime");
            m_tvReserveDate.setText(mOrderTime);
        }
    }

}
