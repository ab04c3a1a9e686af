/*
 * Screen for managing the user's payment password, offering a back arrow, a change-password row
 * and a retrieve-password row. Changing runs as a chain of callbacks: a lock-status request, then
 * a dialog for the old password that the server checks, then a dialog for the new one and a dialog
 * to repeat it, then the change request. The old and new entries are kept in mPassword and
 * mNewPassword between these steps, and mUser supplies the token and the stored pay_password.
 * Requests send one MD5 round of each entry while the stored pay_password holds two rounds, which
 * is how the local comparisons and the saved value line up.
 */
package com.prisalia.sobig.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 支付密码管理Activity
 */
public class PayPasswordManageActivity extends BaseActivity {
    /**
     * 标题栏左边TextView
     */
    @Bind(R.id.tv_titlebar_left)
    TextView m_tvTitlebarLeft;
    /**
     * 标题栏左边ImageView
     */
    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    /**
     * 标题栏标题TextView
     */
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    /**
     * 标题栏右边ImageView
     */
    @Bind(R.id.iv_titlebar_right)
    ImageView m_ivTitlebarRight;
    /**
     * 标题栏右边TextView
     */
    @Bind(R.id.tv_titlebar_right)
    TextView m_tvTitlebarRight;
    /**
     * 基础标题栏根布局
     */
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    /**
     * 修改支付密码
     */
    @Bind(R.id.rl_change_pay_password)
    RelativeLayout m_rlChangePayPassword;
    /**
     * 找回支付密码
     */
    @Bind(R.id.rl_retrieve_pay_password)
    RelativeLayout m_rlRetrievePayPassword;

    /**
     * 输入的支付密码
     */
    private String mPassword;
    /**
     * 修改后最新支付密码
     */
    private String mNewPassword;

    /**
     * Builds an explicit intent for this screen with no extras; callers start it themselves.
     */
    public static Intent getStartActIntent(Activity activity) {
        Intent intent = new Intent(activity, PayPasswordManageActivity.class);
        return intent;
    }

    /**
     * 初始化配置参数
     *
     * @no-doc
     */
    @Override
    protected void init() {

    }

    /**
     * 设置ContentView布局文件Id
     *
     * @return ContentView布局文件Id
     */
    @Override
    protected int setContentViewId() {
        return R.layout.activity_pay_password_manage;
    }

    /**
     * 设置标题栏样式
     *
     * @no-doc
     */
    @Override
    protected void setUpView() {
        // Restyles the shared title bar for this screen; it reads the bound fields, so it needs
        // view binding to have run first.
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.pay_password_manage);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    /**
     * onClick实现
     *
     * @param view 控件对象
     * @no-doc
     */
    @OnClick({R.id.iv_titlebar_left, R.id.rl_change_pay_password, R.id.rl_retrieve_pay_password})
    protected void onClick(View view) {
        // Each case matches an id listed in the @OnClick annotation. The change path opens a
        // progress dialog that the status request's callbacks close.
        switch (view.getId()) {
            case R.id.iv_titlebar_left: {
                finish();
                break;
            }
            case R.id.rl_change_pay_password: {
                showProgressDialog();
                getPayPassStatus();
                break;
            }
            case R.id.rl_retrieve_pay_password: {
                // Retrieving skips the lock check and opens its own screen.
                startActivity(RetrievePayPasswordActivity.getStartActIntent(mContext));
                break;
            }
        }
    }

    /**
     * Asks the server whether the payment password is locked and goes on to the old-password
     * dialog only when it is not. The progress dialog is closed on both error and response before
     * anything else.
     */
    private void getPayPassStatus(){
        SendRequest.getPaypassStatus(new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                String result = getRequestResult(response);
                LogUtils.d(TAG, "pay password status "+result);
                // An empty result or unparsable JSON ends the flow with no message. optBoolean
                // returns false when is_lock is absent, so such a reply counts as unlocked.
                if(!TextUtils.isEmpty(result)){
                    try {
                        JSONObject statusObj = new JSONObject(result);
                        if(!statusObj.optBoolean("is_lock")){
                            inPutOldPwd();
                        }else {
                            ToastUtils.toast("验证支付密码失败!您已连续输错三次支付密码，支付密码已被锁定3小时，请稍后再试!");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
        });
    }

    /**
     * 输入原支付密码
     */
    private void inPutOldPwd() {
        PasswordDialog pwdDialog = new PasswordDialog(mContext, getString(R.string.input_old_pay_password), R.style.AlertDialogStyle);
        pwdDialog.setCancelable(false);
        pwdDialog.setItemListener(new PasswordDialog.ItemClickListener() {
            @Override
            public void onOKClick(String passWord) {
                // The entry is accepted only when the user has a stored payment password;
                // otherwise the click does nothing. An empty entry shows the error toast instead
                // of calling the server.
                if (mUser != null && !TextUtils.isEmpty(mUser.getPay_password())) {
                    mPassword = passWord;
                    if (mUser != null && !TextUtils.isEmpty(mPassword)) {
                        checkPassword();
                    } else {
                        ToastUtils.toast(R.string.pay_password_error);
                    }
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        pwdDialog.show();
    }

    /**
     * 输入新的支付密码
     */
    private void inPutNewPwd() {
        PasswordDialog pwdDialog = new PasswordDialog(mContext, getString(R.string.input_new_pay_password), R.style.AlertDialogStyle);
        pwdDialog.setCancelable(false);
        pwdDialog.setItemListener(new PasswordDialog.ItemClickListener() {
            @Override
            public void onOKClick(String passWord) {
                // An empty entry is ignored. The new entry is hashed twice and compared with the
                // stored value, so reusing the old password is refused before the confirm dialog
                // opens. For an entry p, the comparison is strToMd5(strToMd5(p)) against
                // pay_password.
                if (!TextUtils.isEmpty(passWord)) {
                    mNewPassword = passWord;
                    if (mUser != null && !TextUtils.isEmpty(mUser.getPay_password())
                            && mUser.getPay_password().equals(MD5Util.strToMd5(MD5Util.strToMd5(mNewPassword)))) {
                        ToastUtils.toast("新支付密码不能和原支付密码一致!");
                    } else {
                        confirmNewPwd();
                    }

                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        pwdDialog.show();
    }

    /**
     * 检查支付密码
     */
    private void checkPassword() {
        if (mUser != null) {
            // Sends the token and one MD5 round of the old entry. No progress dialog is shown, and
            // an error callback shows nothing.
            SendRequest.checkPassword(mUser.getToken(), MD5Util.strToMd5(mPassword), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        BaseResult result = BaseResult.doAnalysis(response);
                        if (result != null) {
                            // On success the new-password dialog opens and the server's message is
                            // still toasted. On failure only the message is shown, so the user
                            // must start again from the row.
                            if (result.isSuccess()) {
                                inPutNewPwd();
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

    /**
     * 确定新的支付密码
     */
    private void confirmNewPwd() {
        PasswordDialog pwdDialog = new PasswordDialog(mContext, getString(R.string.input_pay_password_again), R.style.AlertDialogStyle);
        pwdDialog.setCancelable(false);
        pwdDialog.setItemListener(new PasswordDialog.ItemClickListener() {
            @Override
            public void onOKClick(String passWord) {
                if (!TextUtils.isEmpty(passWord)) {
                    // The repeat must match the first new entry exactly. The reuse check is run
                    // again, then the progress dialog is shown for the change request, whose
                    // callbacks dismiss it.
                    if (passWord.equals(mNewPassword)) {
                        if (mUser != null && !TextUtils.isEmpty(mUser.getPay_password())
                                && mUser.getPay_password().equals(MD5Util.strToMd5(MD5Util.strToMd5(mNewPassword)))) {
                            ToastUtils.toast("新支付密码不能和原支付密码一致!");
                        } else {
                            showProgressDialog();
                            changePayPassword();
                        }
                    } else {
                        ToastUtils.toast("2次输入不一致!");
                    }
                }

            }

            @Override
            public void onCancelClick() {

            }
        });
        pwdDialog.show();
    }

    /**
     * 修改支付密码
     */
    private void changePayPassword() {
        // Requires a token and a stored pay_password. mPassword still holds the old entry from the
        // first dialog, and both the old and new entries are sent with one MD5 round.
        if (mUser != null && !TextUtils.isEmpty(mUser.getToken()) && !TextUtils.isEmpty(mUser.getPay_password())) {
            SendRequest.changePayPassword(mUser.getToken(), MD5Util.strToMd5(mPassword), MD5Util.strToMd5(mNewPassword)
                    , new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(String response) {
                            if (!TextUtils.isEmpty(response)) {
                                BaseResult result = BaseResult.doAnalysis(response);
                                if (result != null) {
                                    if (result.isSuccess()) {
                                        // After a successful change, the stored value becomes two
                                        // MD5 rounds of the new entry and the user is saved, so
                                        // the next reuse check compares against it.
                                        mUser.setPay_password(MD5Util.strToMd5(MD5Util.strToMd5(mNewPassword)));
                                        User.save(mUser);
                                    }
                                    ToastUtils.toast(result.getErrorMsg());
                                }
                            } else {
                                ToastUtils.toast(R.string.request_error);
                            }
                            // The progress dialog is closed after any toast, whether or not the
                            // reply yielded a result.
                            dismissProgressDialog();
                        }
                    });
        } else {
            ToastUtils.toast("修改支付密码失败,请稍后再试!");
        }
    }
}
