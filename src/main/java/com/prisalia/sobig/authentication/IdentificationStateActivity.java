/*
 * Shows the user where they stand in expert identification and gives a button for the next step.
 * init picks the path: users not yet marked as experts get a server lookup whose result chooses
 * one of three screen states, and everyone else goes straight to the passed state. Each state sets
 * the title, tips, button visibility and button label. onClick later reads that label to decide
 * whether to open identification or publishing.
 */
package com.prisalia.sobig.authentication;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.IdentificationInfo;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.home.publish.PublishTypeActivity;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.squareup.okhttp.Request;

/**
 * 实名认证审核状态(启动认证，审核中，审核失败，审核成功)
 */
public class IdentificationStateActivity extends BaseActivity {
    @Bind(R.id.ll_identification_default)
    LinearLayout m_llIdentification;
    @Bind(R.id.tv_identification_title)
    TextView     m_tvIdentificationTitle;
    @Bind(R.id.tv_identification_tips)
    TextView     m_tvIdentificationTips;
    @Bind(R.id.btn_identification_ok)
    Button       m_btnIdentificationOk;
    @Bind(R.id.tv_titlebar_left)
    TextView     m_tvTitlebarLeft;
    @Bind(R.id.iv_titlebar_left)
    ImageView    m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView     m_tvTitlebarTitle;
    @Bind(R.id.iv_titlebar_right)
    ImageView    m_ivTitlebarRight;
    @Bind(R.id.tv_titlebar_right)
    TextView     m_tvTitlebarRight;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;

    /**
     * Builds a plain explicit intent with no extras, since the screen reads everything it needs
     * from the current user.
     */
    public static Intent getStartActIntent(Activity activity) {
        Intent intent = new Intent(activity, IdentificationStateActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_identification_state;
    }

    /**
     * The progress dialog shown here is closed either by refreshIsDaren or by the request
     * callbacks. When mUser is null, the screen falls through to the passed state without any
     * request.
     */
    @Override
    protected void init() {

        showProgressDialog();
        if (mUser != null && 0 == mUser.is_expert()) {
            getExpertInfo();
        } else {
            refreshIsDaren();
        }
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.color.trans);
        m_tvTitlebarTitle.setText("认证SOBIG达人");
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * This is the passed state. It hides the default block and labels the button "publish now",
     * which onClick turns into a jump to the publishing screen.
     */
    private void refreshIsDaren() {
        m_tvIdentificationTitle.setText(R.string.identification_check_pass);
        m_tvIdentificationTips.setText(R.string.identification_tip_check_pass);
        m_btnIdentificationOk.setVisibility(View.VISIBLE);
        m_btnIdentificationOk.setText(R.string.publish_now);
        m_llIdentification.setVisibility(View.GONE);
        dismissProgressDialog();
    }

    /**
     * This state only shows the default block and the "identify now" button. Title and tips keep
     * whatever text the layout holds.
     */
    private void refreshStartView() {
        m_llIdentification.setVisibility(View.VISIBLE);
        m_btnIdentificationOk.setVisibility(View.VISIBLE);
        m_btnIdentificationOk.setText(R.string.recognition_now);
    }

    /**
     * The pending-review state hides the button, so no onClick action is reachable while the
     * review is waiting.
     */
    private void refreshIsCheck() {
        m_tvIdentificationTitle.setText(R.string.identification_waiting_check);
        m_tvIdentificationTips.setText(R.string.identification_tip_waiting_check);
        m_btnIdentificationOk.setVisibility(View.GONE);
        m_llIdentification.setVisibility(View.GONE);
    }


    @OnClick({R.id.iv_titlebar_left, R.id.btn_identification_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.btn_identification_ok:
                // The action comes from the button's current text rather than a stored state. Any
                // label other than the two expected resource strings does nothing.
                String btnState = m_btnIdentificationOk.getText().toString();
                if(getString(R.string.recognition_now).equals(btnState)) {
                    AuthenticationActivity.start(mContext);
                } else if(getString(R.string.publish_now).equals(btnState)) {
                    startActivity(PublishTypeActivity.getStartActIntent(mContext));
                }
                break;
        }
    }

    /**
     * 获取认证信息
     */
    public void getExpertInfo() {
        if (mUser != null) {
            SendRequest.getExpertInfo(mUser.getToken(), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    dismissProgressDialog();
                    String result = getRequestResult(response);
                    LogUtils.d(TAG, result);
                    // The dialog is closed before parsing, so it goes away even if nothing below
                    // refreshes the screen.
                    IdentificationInfo identificationInfo = (IdentificationInfo) mGson.fromJson(result, IdentificationInfo.class);
                    // If the response parses to null, nothing is refreshed.
                    if (identificationInfo != null){
                        // Until a submission exists, the user always sees the start view. Once
                        // submitted, is_check 0 means waiting for review, and 2 or 3 mean passed.
                        // Any other value, for example 1, falls to default and shows the start
                        // view again so the user can resubmit.
                        if (identificationInfo.getIs_submit()){
                            switch (identificationInfo.getIs_check()){
                                default:
                                    refreshStartView();
                                    break;
                                case 0:
                                    refreshIsCheck();
                                    break;
                                case 2:
                                case 3:
                                    // Storing is_expert = 1 and saving the user means the next
                                    // init skips the lookup and opens straight into the passed
                                    // state.
                                    mUser.setIs_expert(1);
                                    User.save(mUser);
                                    refreshIsDaren();
                                    break;
                            }
                        }else {
                            refreshStartView();
                        }
                    }
                }
            });
        }
    }
}
