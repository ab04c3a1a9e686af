/*
 * Change-password screen that reads the old, new and confirmation passwords and checks each is 6
 * to 20 characters. It also checks that new and confirmation match and that the new one differs
 * from the stored user password, then sends MD5 hashes of the old and new passwords to the server.
 * On success it logs the user out, broadcasts a login-state change and opens the login screen. A
 * touch on the root layout clears input focus and hides the keyboard.
 */
package com.prisalia.sobig.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.MD5Util;
import com.prisalia.sobig.utils.ToastUtils;
import com.squareup.okhttp.Request;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {

    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.et_changePsd_old)
    EditText m_etChangePsdOld;
    @Bind(R.id.et_changePsd_new)
    EditText m_etChangePsdNew;
    @Bind(R.id.et_changePsd_confirm)
    EditText m_etChangePsdConfirm;
    @Bind(R.id.btn_changePsd_ok)
    Button m_btnChangePsdOk;
    @Bind(R.id.rl_root_view)
    RelativeLayout m_rlRootView;

    /**
     * Last submitted inputs, set in onClick before changePassword reads mPassword and mNewPassword
     * to build the request.
     */
    private String mPassword;
    private String mNewPassword;
    private String mConfirmPassword;

    /**
     * Builds a plain explicit intent with no extras for callers to start this screen.
     */
    public static Intent getStartActIntent(Activity activity) {
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setUpView() {
        m_tvTitlebarTitle.setText(R.string.change_password);
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));

        m_rlRootView.setOnTouchListener(mTouchListener);
    }

    @OnClick({R.id.iv_titlebar_left, R.id.btn_changePsd_ok})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;

            case R.id.btn_changePsd_ok:
                mPassword = m_etChangePsdOld.getText().toString();
                mNewPassword = m_etChangePsdNew.getText().toString();
                mConfirmPassword = m_etChangePsdConfirm.getText().toString();
                // Length is checked inclusively at both ends: a 5-character entry is rejected, 6
                // and 20 pass, 21 is rejected. All three fields share the same error toast, so the
                // message does not say which field failed.
                if (TextUtils.isEmpty(mPassword) || mPassword.length() < 6 || mPassword.length() > 20) {
                    ToastUtils.toast(R.string.password_input_error);
                } else if (TextUtils.isEmpty(mNewPassword) || mNewPassword.length() < 6 || mNewPassword.length() > 20) {
                    ToastUtils.toast(R.string.password_input_error);
                } else if (TextUtils.isEmpty(mConfirmPassword) || mConfirmPassword.length() < 6 || mConfirmPassword.length() > 20) {
                    ToastUtils.toast(R.string.password_input_error);
                } else if (TextUtils.isEmpty(mNewPassword) || !mNewPassword.equals(mConfirmPassword)) {
                    ToastUtils.toast("两次输入不一致!");
                } else if (mUser != null && !TextUtils.isEmpty(mUser.getPassword()) && mUser.getPassword().equals(MD5Util.strToMd5(MD5Util.strToMd5(mNewPassword)))) {
                    ToastUtils.toast("新密码不能和原密码一致，请重新输入");
                    m_etChangePsdNew.setText("");
                    m_etChangePsdConfirm.setText("");
                } else {
                    // The request callbacks dismiss this dialog on both error and response.
                    showProgressDialog();
                    changePassword();
                }
                break;
        }
    }

    /**
     * 修改密码
     */
    private void changePassword() {
        // The request is sent only when the user has both a token and a user id; the server
        // receives a single MD5 hash of each of the old and new passwords.
        if (!TextUtils.isEmpty(mUser.getToken()) && !TextUtils.isEmpty(mUser.getUser_id())) {
            SendRequest.changePassword(mUser.getUser_id(), mUser.getToken(), MD5Util.strToMd5(mPassword), MD5Util.strToMd5(mNewPassword), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String s) {
                    LogUtils.d(TAG, s);
                    // An empty body gives a generic request error; a body that BaseResult cannot
                    // parse gives no toast, but the dialog is still dismissed below.
                    if (!TextUtils.isEmpty(s)) {
                        BaseResult baseResult = BaseResult.doAnalysis(s);
                        if (baseResult != null) {
                            if (baseResult.isSuccess()) {
                                // On success the server's message is shown with a note to log in
                                // again, and the local session is ended before the login screen
                                // opens.
                                ToastUtils.toast(String.format("%s,请重新登陆", baseResult.getErrorMsg()));
                                //登出
                                User.logout();

                                //发送登录状态改变广播
                                sendBroadcast(new Intent("action_login_state_change"));
                                //跳转登录
                                startActivity(LoginActivity.getStartActIntent(mContext));
                                finish();
                            } else {
                                ToastUtils.toast(baseResult.getErrorMsg());
                            }
                        }
                    } else {
                        ToastUtils.toast(R.string.request_error);
                    }
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * 屏幕触摸事件
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Making the root focusable and requesting focus pulls focus off whichever EditText
            // had it; returning false leaves the touch unconsumed so other handling still runs.
            m_rlRootView.setFocusable(true);
            m_rlRootView.setFocusableInTouchMode(true);
            m_rlRootView.requestFocus();
            //关闭软键盘
            closeSoftInput();
            return false;
        }
    };
}
