/*
 * Collects the expert's reason and sends the refusal for the order id carried in the start intent.
 * Submitting checks for a non-empty reason and a signed-in user, shows a progress dialog and calls
 * SendRequest.refuseRefund with the user's token. Both callbacks close the dialog.
 */
package com.prisalia.sobig.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.constant.MessageEvent;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * The expert refuses a refund the user asked for, giving a reason. On success the order screens
 * are told to reload (MessageEvent 1) and this screen finishes with RESULT_OK.
 */
public class DisagreeRefundActivity extends BaseActivity {
    private EditText m_etReason;
    private int mOrderId;

    public static Intent getStartActIntent(Context context, int orderId) {
        Intent intent = new Intent(context, DisagreeRefundActivity.class);
        intent.putExtra("extra_order_id", orderId);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_disagree_refund;
    }

    @Override
    protected void setUpView() {
        m_etReason = (EditText) findViewById(R.id.et_disagree_refund_reason);
        findViewById(R.id.iv_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_disagree_refund_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuseRefund();
            }
        });
    }

    @Override
    protected void init() {
        // This is 0 when the screen was started without the extra that getStartActIntent puts in.
        mOrderId = getIntent().getIntExtra("extra_order_id", 0);
    }

    private void refuseRefund() {
        String reason = getTextValue(m_etReason);
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.toast(R.string.disagree_refund_empty);
            return;
        }
        // Without a signed-in user the tap does nothing and shows no message.
        if (mUser == null) {
            return;
        }
        showProgressDialog();
        SendRequest.refuseRefund(mUser.getToken(), mOrderId, reason, null, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                ToastUtils.toast(R.string.request_error);
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                BaseResult result = BaseResult.doAnalysis(response);
                // The server's message is shown whether or not the refusal succeeded.
                if (!TextUtils.isEmpty(result.getErrorMsg())) {
                    ToastUtils.toast(result.getErrorMsg());
                }
                // On failure the screen stays open with the reason kept, so it can be sent again.
                if (result.isSuccess()) {
                    // OrderFragment reloads from page 1 on this event, so any open order lists
                    // show the new state.
                    mEventBus.post(new MessageEvent(MessageEvent.MESSAGE_ORDER_STATUS));
                    // Tells a caller that started this screen for a result that the refusal went
                    // through.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
