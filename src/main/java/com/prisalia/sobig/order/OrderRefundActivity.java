/*
 * Runs the refund screen for one order. A caller builds the start intent with an order id plus
 * either an order time or an appeal-failed flag, and init uses those extras to choose which refund
 * types are offered, then fetches the refundable amount. Radio changes set the refund type and
 * route, re-fetching the amount when the type changes. Picked proof photos are compressed and
 * Base64-encoded on an ImageTask and kept in mPicList for up to three slots. Submitting sends a
 * direct refund or a declaration; on success it opens the refund state screen and finishes.
 */
package com.prisalia.sobig.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.RefundMoney;
import com.prisalia.sobig.constant.AppConstants;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.BitmapUtils;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.SDCardUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.utils.Utils;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @Description: 退款操作
 */
public class OrderRefundActivity extends BaseActivity {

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
    @Bind(R.id.rg_refund_reason)
    RadioGroup m_rgRefundReason;
    @Bind(R.id.et_refund_supplementary)
    EditText m_etRefundSupplementary;
    @Bind(R.id.iv_refund_proof1)
    ImageView m_ivRefundProof1;
    @Bind(R.id.iv_refund_proof2)
    ImageView m_ivRefundProof2;
    @Bind(R.id.iv_refund_proof3)
    ImageView m_ivRefundProof3;
    @Bind(R.id.tv_refund_amount)
    TextView m_tvRefundAmount;
    @Bind(R.id.rg_refund_way)
    RadioGroup m_rgRefundWay;
    @Bind(R.id.btn_refund_ok)
    Button m_btnRefundOk;
    @Bind(R.id.ll_refund_supplementary)
    LinearLayout m_llSupplementary;
    @Bind(R.id.rb_refund_user)
    RadioButton m_rbRefundUser;
    @Bind(R.id.rb_refund_daren)
    RadioButton m_rbRefundDaren;
    @Bind(R.id.tv_refund_supplementary)
    TextView tvRefundSupplementary;
    @Bind(R.id.rb_refund_account)
    RadioButton m_rbRefundAccount;
    @Bind(R.id.rb_refund_back)
    RadioButton m_rbRefundBack;

    /**
     * 订单编号
     */
    private int mOrderId;
    /**
     * 退款方式，1-退回账户，2-原路返回
     */
    private int mRoute = 1;
    /**
     * 申请类型1-直接退款，2-申报
     */
    private int mType = 1;

    /**
     * 凭证顺序 1-凭证图一，2-凭证图二，3-凭证图三
     */
    private int mProofOrder = 1;
    /**
     * Latest picked photo; ImageTask replaces it with its compressed copy, and onDestroy recycles
     * whichever bitmap it holds last.
     */
    private Bitmap mPhoto;
    /**
     * Index i holds slot i+1's image; entries are only appended or overwritten, never removed, so
     * the list never shrinks.
     */
    private List<String> mPicList = new ArrayList<>();//base64数据集合
    private ImageTask mTask;
    /**
     * 申报说明
     */
    private String mReason;
    /**
     * 申报图片
     */
    private String mImages;
    /**
     * 订单时间
     */
    private String mOrderTime;
    /**
     * 申诉失败
     */
    private boolean mAppealFail;


    /**
     * @param from
     * @param orderId   订单编号
     * @param orderTime 订单时间
     */
    public static Intent getStartActIntent(Activity from, int orderId, String orderTime) {
        // Leaves extra_appeal_fail unset, so init reads it as false and the declaration option
        // stays visible.
        Intent intent = new Intent(from, OrderRefundActivity.class);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_activity_ordertime", orderTime);
        return intent;
    }

    /**
     * @param from
     * @param orderId    订单编号
     * @param appealFail 申诉失败
     */
    public static Intent getStartActIntent(Activity from, int orderId, boolean appealFail) {
        // Sets no order time, so init skips the date check and leaves the direct-refund option as
        // the layout defines it.
        Intent intent = new Intent(from, OrderRefundActivity.class);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_appeal_fail", appealFail);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            // A missing order id falls back to 0, which is then sent unchanged in the amount and
            // refund requests.
            mOrderId = getIntent().getIntExtra("extra_order_id", 0);
            mOrderTime = getIntent().getStringExtra("extra_activity_ordertime");
            mAppealFail = getIntent().getBooleanExtra("extra_appeal_fail", false);
        }
        //如果是审核失败，则没有申诉
        if (mAppealFail) {
            m_rbRefundDaren.setVisibility(View.GONE);
        } else {
            m_rbRefundDaren.setVisibility(View.VISIBLE);
        }

        //是否显示直接退款
        if (!TextUtils.isEmpty(mOrderTime)) {
            Calendar orderCalendar = Calendar.getInstance();
            Calendar current = Calendar.getInstance();
            orderCalendar.setTime(Utils.StringToDate(mOrderTime));
            // Direct refund is offered only while the current time is still before the parsed
            // order time; after that it is hidden and declaration (type 2) is preselected.
            // Example: an order time one hour ahead keeps both options, while one an hour ago
            // forces type 2.
            if (current.before(orderCalendar)) {
                m_rbRefundUser.setVisibility(View.VISIBLE);
            } else {
                m_rbRefundUser.setVisibility(View.GONE);
                m_rbRefundDaren.setChecked(true);
                mType = 2;
            }
        }
        // Runs after mType is settled, so the first amount shown matches the preselected type.
        getRefundAmount();//获取退款金额
    }

    @Override
    protected void setUpView() {
        // One listener serves both groups; it can tell them apart because the reason buttons and
        // the way buttons have distinct ids.
        m_rgRefundReason.setOnCheckedChangeListener(mCheckedChangeListener);
        m_rgRefundWay.setOnCheckedChangeListener(mCheckedChangeListener);
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.refund);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    @OnClick({R.id.iv_refund_proof2, R.id.iv_refund_proof1, R.id.iv_refund_proof3, R.id.iv_titlebar_left, R.id.btn_refund_ok})
    protected void onClick(View view) {
        // The proof cases store the tapped slot in mProofOrder before opening the picker, because
        // the image arrives later through onActivityResult and ImageTask reads that field to
        // decide where it goes.
        switch (view.getId()) {
            case R.id.iv_refund_proof1:
                mProofOrder = 1;
                showPhotoChoose();
                break;
            case R.id.iv_refund_proof2:
                mProofOrder = 2;
                showPhotoChoose();
                break;
            case R.id.iv_refund_proof3:
                mProofOrder = 3;
                showPhotoChoose();
                break;
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.btn_refund_ok:
                // Direct refund needs nothing beyond the route. Declaration first requires
                // non-empty supplementary text and only then shows the progress dialog, so a
                // rejected submit leaves no dialog open.
                if (mType == 1) {
                    showProgressDialog();
                    applyRefundUser();
                } else if (mType == 2) {
                    mReason = m_etRefundSupplementary.getText().toString().trim();
                    if (TextUtils.isEmpty(mReason)) {
                        ToastUtils.toast("请填写补充说明");
                    } else {
                        showProgressDialog();
                        // Because mPicList never shrinks, mImages is still null when no photos
                        // were added, and that null is what applyRefundOther sends.
                        if (mPicList != null && mPicList.size() > 0) {
                            mImages = mGson.toJson(mPicList);
                        }
                        applyRefundOther();
                    }
                }
                break;
        }
    }

    /**
     * 获取退款金额
     */
    private void getRefundAmount() {
        // Nothing is requested unless a user with a non-empty token is present, so the amount text
        // then stays as the layout set it. The amount depends on mType, which is why each type
        // change calls this again.
        if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
            SendRequest.getRefundAmount(mUser.getToken(), mOrderId, mType, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.e(TAG, response);
                    String result = getRequestResult(response);
                    if (!TextUtils.isEmpty(result)) {
                        RefundMoney item = mGson.fromJson(result, RefundMoney.class);
                        // Example: a refund_money of 12.5 is shown as 12.50元.
                        if (item != null) {
                            //保留两位小数
                            m_tvRefundAmount.setText(String.format("%.2f元", item.getRefund_money()));
                        }
                    }
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * 申请订单退款-直接退款
     */
    private void applyRefundUser() {
        // With no user an empty token is still sent, unlike getRefundAmount, which skips the call;
        // the server's reply decides the outcome.
        String token = "";
        if (mUser != null) {
            token = mUser.getToken();
        }
        SendRequest.applyUserRefund(token, mOrderId, mRoute, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                // The dialog is closed before parsing, so it goes away whatever the response
                // holds.
                dismissProgressDialog();
                if (!TextUtils.isEmpty(response)) {
                    BaseResult result = BaseResult.doAnalysis(response);
                    if (result != null) {
                        // On success the state screen opens with status 退款中 and this screen
                        // finishes. The server's message is toasted on both success and failure; a
                        // null parse result shows no toast.
                        if (result.isSuccess()) {
                            startActivity(RefundStateActivity
                                    .getStartActIntent(mContext, mOrderId, false, "退款中"));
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

    /**
     * 申请订单退款-申报
     */
    private void applyRefundOther() {
        String token = "";
        if (mUser != null) {
            token = mUser.getToken();
        }
        // Follows the same flow as applyRefundUser, but sends the route together with the
        // declaration text and the JSON list of Base64 images.
        SendRequest.applyOtherRefund(token, mOrderId, mRoute, mReason, mImages, new OkHttpClientManager.ResultCallback<String>() {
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
                            startActivity(RefundStateActivity
                                    .getStartActIntent(mContext, mOrderId, false, "退款中"));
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

    /**
     * 单选按钮监听器
     */
    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Type buttons toggle the supplementary area, set mType and re-fetch the amount. Way
            // buttons only set mRoute (1 to the account, 2 back the original way), which is read
            // at submit time.
            switch (checkedId) {
                case R.id.rb_refund_user:
                    m_llSupplementary.setVisibility(View.GONE);
                    mType = 1;
                    getRefundAmount();
                    break;
                case R.id.rb_refund_daren:
                    m_llSupplementary.setVisibility(View.VISIBLE);
                    mType = 2;
                    getRefundAmount();
                    break;
                case R.id.rb_refund_account:
                    mRoute = 1;
                    break;
                case R.id.rb_refund_back:
                    mRoute = 2;
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery result (request 2) is accepted whenever data is present, whatever the
        // resultCode. A camera result (request 1) needs RESULT_OK and an available SD card, and
        // the captured file is read from the image cache directory under mImagePathName.
        super.onActivityResult(requestCode, resultCode, data);
        //相册
        if (requestCode == 2 && data != null) {
            Uri uri = data.getData();
            mPhoto = ImageLoaderUtils.getInstance().getBitmapFromUri(uri.toString());
            getImageResult();
        }
        //拍照
        if (requestCode == 1 && resultCode == RESULT_OK && SDCardUtils.isSDCardEnable()) {
            File file = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
            mPhoto = ImageLoaderUtils.getInstance().getBitmapFromUri(Uri.fromFile(file).toString());
            getImageResult();
        }
    }

    /**
     * 开启线程获取转换后的图片数据
     */
    private void getImageResult() {

        // A running task is cancelled before a new one starts; a cancelled AsyncTask skips
        // onPostExecute, so only the newest photo reaches the views and mPicList.
        if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
            mTask.cancel(true);
        }
        mTask = new ImageTask();
        mTask.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消线程
        if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
            mTask.cancel(true);
        }
        if (mPhoto != null) {
            mPhoto.recycle();
        }
    }

    /**
     * Shows the progress dialog, encodes mPhoto on a background thread, then updates the slot
     * preview and mPicList on the main thread.
     */
    private class ImageTask extends AsyncTask<Void, Void, Void> {

        String base64Data;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {

            if (mPhoto != null) {
                // mPhoto is replaced by the compressed bitmap, so the preview set afterwards shows
                // exactly what was encoded.
                mPhoto = BitmapUtils.compressImage(mPhoto);
                base64Data = BitmapUtils.bitmapToBase64(mPhoto);
                // Backslashes are stripped from the encoded text, and an empty result becomes
                // null.
                base64Data = !TextUtils.isEmpty(base64Data) ? base64Data.replaceAll("\\\\", "") : null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dismissProgressDialog();
            // A tapped slot that already holds a picture gets the new one in its place, so only
            // that slot's preview changes; any other slot appends it.
            boolean replaced = mProofOrder <= mPicList.size();
            // Example: with two images stored, tapping slot 1 gives 1 <= 2 and overwrites index 0,
            // while tapping slot 3 gives 3 > 2 and appends at index 2.
            if (replaced) {//替换图片
                switch (mProofOrder) {
                    case 1:
                        m_ivRefundProof1.setImageBitmap(mPhoto);
                        mPicList.set(0, base64Data);
                        break;
                    case 2:
                        m_ivRefundProof2.setImageBitmap(mPhoto);
                        mPicList.set(1, base64Data);
                        break;
                    case 3:
                        m_ivRefundProof3.setImageBitmap(mPhoto);
                        mPicList.set(2, base64Data);
                        break;
                    default:
                        break;
                }
            } else {//直接添加图片
                mPicList.add(base64Data);
            }
            // After an append, the list size rather than mProofOrder picks the preview: the photo
            // goes on the slot matching the new size and the next slot shows the add-proof
            // placeholder. Example: a size of 2 puts the photo on slot 2 and the placeholder on
            // slot 3, and a size of 3 leaves no placeholder.
            if (mPicList != null && !replaced) {
                if (mPicList.size() == 0) {
                    m_ivRefundProof1.setImageResource(R.drawable.bg_add_proof);
                } else if (mPicList.size() == 1) {
                    m_ivRefundProof1.setImageBitmap(mPhoto);
                    m_ivRefundProof2.setImageResource(R.drawable.bg_add_proof);
                } else if (mPicList.size() == 2) {
                    m_ivRefundProof2.setImageBitmap(mPhoto);
                    m_ivRefundProof3.setImageResource(R.drawable.bg_add_proof);
                } else if (mPicList.size() == 3) {
                    m_ivRefundProof3.setImageBitmap(mPhoto);
                }
            }
            LogUtils.d(TAG, base64Data);
        }
    }
}
