/*
 * Screen where the user writes feedback and submits it. setUpView styles the shared title bar
 * through the bound fields, so the views must be bound before it runs. On submit, the text is read
 * into mContent and rejected with a toast if empty; otherwise SendRequest.feedback sends it while
 * a progress dialog is shown. The dialog is dismissed on both error and response, and the screen
 * closes only when showRequestMessage accepts the response.
 */
package com.prisalia.sobig.user;

import android.content.Context;
import android.content.Intent;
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
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * 反馈建议
 */
public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.et_feedback_content)
    EditText m_etFeedback;

    /**
     * Holds the text captured at the last submit; feedback() sends this field, so it must be set
     * before feedback() is called, as onClick does.
     */
    private String mContent;// 反馈的内容

    /**
     * Obtain Start Intent
     */
    public static Intent getStartActIntent(Context from) {
        return new Intent(from, FeedBackActivity.class);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.feedback);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    /**
     * The ids here must match the ones the binder attaches listeners to; the switch then picks the
     * action by the clicked view's id.
     */
    @OnClick({R.id.iv_titlebar_left, R.id.btn_feedback_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.btn_feedback_ok:
                mContent = getTextValue(m_etFeedback);
                // TextUtils.isEmpty counts both null and a zero-length string as empty, so either
                // case shows the toast and sends nothing.
                if (TextUtils.isEmpty(mContent)) {
                    // If the content is Empty
                    ToastUtils.toast("反馈内容不能为空");
                } else {
                    // Show Dialog
                    showProgressDialog();
                    // Request
                    feedback();
                }
                break;
        }
    }

    /**
     * 反馈
     */
    private void feedback() {
        // The callback clears the progress dialog opened in onClick on both outcomes, so the
        // dialog never stays up after the request ends.
        SendRequest.feedback(mContent, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a failed request only the dialog is closed; the activity stays open with the
                // typed text still in the box, so the user can submit again.
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                // The result of showRequestMessage alone decides whether to close: when it returns
                // false the screen stays open after the dialog is dismissed.
                if (showRequestMessage(response)) {
                    finish();
                }
            }
        });
    }
}
