/*
 * Drives the settings screen: chat notification, sound and vibrate switches, linking and unlinking
 * QQ, WeChat and Sina Weibo accounts, cache clearing, update checks and logout. init loads stored
 * switch states and the user, shows or hides user-only rows, and fetches the binding list into
 * mBindQQ, mBindWeChat and mBindSina. Tapping an unbound icon authorizes, and the login listener
 * stores type, open id and name in fields that checkoutBindInfo and bindThirdPlatform then read.
 * Cache clearing runs on an AsyncTask guarded by StateHolder, which onDestroy cancels.
 */
package com.prisalia.sobig.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.SoBigApplication;
import com.prisalia.sobig.account.BindingMobileActivity;
import com.prisalia.sobig.bean.BindInfo;
import com.prisalia.sobig.bean.BindPlatform;
import com.prisalia.sobig.bean.ThirdPartyInfo;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.chat.applib.controller.HXSDKHelper;
import com.prisalia.sobig.chat.applib.model.HXSDKModel;
import com.prisalia.sobig.home.AboutUsActivity;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.openplatform.LoginHelper;
import com.prisalia.sobig.openplatform.OnLoginListener;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.utils.Utils;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.prisalia.sobig.widget.switchbutton.SwitchView;
import com.squareup.okhttp.Request;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateConfig;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

import java.util.List;
import java.util.Locale;

/**
 * 功能说明 :系统设置页面 <br/>
 *
 */
public class SettingActivity extends BaseActivity {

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
    @Bind(R.id.tv_setting_account)
    TextView m_tvSettingAccount;
    @Bind(R.id.tv_setting_password)
    TextView m_tvSettingPassword;
    @Bind(R.id.tv_setting_mobile)
    TextView m_tvSettingMobile;
    @Bind(R.id.switch_setting_receive)
    SwitchView m_switchSettingReceive;
    @Bind(R.id.switch_setting_voice)
    SwitchView m_switchSettingVoice;
    @Bind(R.id.switch_setting_vibrate)
    SwitchView m_switchSettingVibrate;
    @Bind(R.id.tv_setting_clear)
    TextView m_tvSettingClear;
    @Bind(R.id.tv_setting_update)
    TextView m_tvSettingUpdate;
    @Bind(R.id.tv_setting_about)
    TextView m_tvSettingAbout;
    @Bind(R.id.tv_setting_logout)
    TextView m_tvSettingLogout;
    @Bind(R.id.rl_setting_receive)
    RelativeLayout m_rlSettingReceive;
    @Bind(R.id.rl_setting_voice)
    RelativeLayout m_rlSettingVoice;
    @Bind(R.id.rl_setting_vibrate)
    RelativeLayout m_rlSettingVibrate;
    @Bind(R.id.tv_setting_cacheSize)
    TextView m_tvSettingCacheSize;
    @Bind(R.id.rl_setting_clear)
    RelativeLayout m_rlSettingClear;
    @Bind(R.id.ll_bind_parent)
    LinearLayout m_llBindLayout;
    @Bind(R.id.iv_bind_wechat)
    ImageView m_ivBindWeChat;
    @Bind(R.id.iv_bind_sina)
    ImageView m_ivBindSian;
    @Bind(R.id.iv_bind_qq)
    ImageView m_ivBindQQ;
    @Bind(R.id.tv_setting_feedback)
    TextView m_tvFeedback;
    @Bind(R.id.tv_setting_version)
    TextView m_tvVersionCode;

    /**
     * Chat options object taken from the chat manager in init. Each switch change edits it and
     * passes it back through setChatOptions.
     */
    private EMChatOptions mChatOptions;
    /**
     * Model whose stored notification, sound and vibrate flags seed the three switches in init.
     */
    private HXSDKModel mHXModel;
    /**
     * Created in init. onDestroy checks it for null before cancelling, since it does not exist
     * until init has run.
     */
    private StateHolder mStateHolder;
    private LoginHelper mLoginHelper;
    /**
     * The platform most recently chosen for authorization in onClick. The login listener removes
     * its stored account once the auth data has been copied out.
     */
    private Platform mPlatform;
    /**
     * Platform type used by the bind and unbind requests: 1 is QQ, 2 WeChat and 3 Sina Weibo, as
     * in the binding-list switch. The login listener and unBindThirdPlatform both write this field
     * and mOpenId, so requests send whichever values were set last.
     */
    private int mLoginType = 0;
    private String mOpenId;
    private String mUserName;
    /**
     * A null value means the platform is not bound. The field is set from the server's binding
     * list and cleared after a successful unbind, and onClick chooses between authorizing and the
     * unbind dialog from it.
     */
    private BindPlatform mBindWeChat;
    private BindPlatform mBindQQ;
    private BindPlatform mBindSina;
    /**
     * Runs when third-party authorization completes and ignores a null result. It copies type,
     * open id and user name into the fields first, because removeAccount follows and
     * checkoutBindInfo reads those fields. The progress dialog shown here is dismissed in
     * checkoutBindInfo's callbacks.
     */
    private OnLoginListener mLoginListener = new OnLoginListener() {
        @Override
        public void onAuthcomplete(ThirdPartyInfo platInfo) {
            if (platInfo != null) {
                mLoginType = platInfo.getLoginType();
                mOpenId = platInfo.getOpenId();
                mUserName = platInfo.getUserName();
                if (mPlatform != null && mPlatform.isValid()) mPlatform.removeAccount();
                showProgressDialog();
                checkoutBindInfo();
            }
        }
    };

    /**
     * Builds an explicit intent for this screen from the given activity, with no extras.
     */
    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, SettingActivity.class);
        return  intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_setting;
    }

    /**
     * Switch states come from the model before the row visibility is set. The order of steps
     * matters: showWithLogin makes the password row visible for any signed-in user, and the check
     * after it decides the row's final visibility. For example, a user with login type 2 first
     * gets the row shown, then hidden. The binding list is fetched only when a user exists, and
     * the mobile row reads "change" when a mobile number is stored and "bind" otherwise.
     */
    @Override
    protected void init() {
        mStateHolder = new StateHolder();
        mChatOptions = EMChatManager.getInstance().getChatOptions();
        mHXModel = HXSDKHelper.getInstance().getModel();
        m_switchSettingReceive.setOpened(mHXModel.getSettingMsgNotification());
        m_switchSettingVibrate.setOpened(mHXModel.getSettingMsgVibrate());
        m_switchSettingVoice.setOpened(mHXModel.getSettingMsgSound());
        initThirdPlatform();
        setMsgTypeShow(mHXModel.getSettingMsgNotification());
        showWithLogin();
        m_tvSettingCacheSize.setText(ImageLoaderUtils.getInstance().getImgCacheSize());
        if (mUser != null && mUser.getLogin_type() != 0) {
            m_tvSettingPassword.setVisibility(View.GONE);
        } else {
            m_tvSettingPassword.setVisibility(View.VISIBLE);
        }
        if (mUser != null) {
            getBindList();
            if (!TextUtils.isEmpty(mUser.getMobile())) {
                m_tvSettingMobile.setText(R.string.change_mobile);
            } else {
                m_tvSettingMobile.setText(R.string.binding);
            }
        }
        m_tvVersionCode.setText(Utils.getVersionName(mContext));
    }

    /**
     * All three switches share mChangeListener, which sends each toggle into onCheckedChanged by
     * view id.
     */
    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.system_setting);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
        m_switchSettingReceive.setOnStateChangedListener(mChangeListener);
        m_switchSettingVibrate.setOnStateChangedListener(mChangeListener);
        m_switchSettingVoice.setOnStateChangedListener(mChangeListener);
    }

    /**
     * One handler for every clickable view bound in the binder, chosen by view id. Without a user,
     * the password and mobile taps open login instead. A platform icon starts authorization when
     * no binding is stored for it, and otherwise asks to unbind it.
     */
    @OnClick({R.id.iv_titlebar_left, R.id.tv_setting_password, R.id.tv_setting_mobile, R.id.tv_setting_logout,
            R.id.tv_setting_update, R.id.tv_setting_about, R.id.tv_setting_feedback,
            R.id.rl_setting_clear, R.id.tv_setting_clear, R.id.iv_bind_wechat, R.id.iv_bind_sina, R.id.iv_bind_qq})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.tv_setting_password:
                //修改密码
                if (mUser != null) {
                    startActivity(ChangePasswordActivity.getStartActIntent(mContext));
                } else {
                    startActivity(LoginActivity.getStartActIntent(mContext));
                }
                break;
            case R.id.tv_setting_mobile:
                //绑定或者修改手机,先进行手机号码验证
                if (mUser != null) {
                    if (!TextUtils.isEmpty(mUser.getMobile())) {
                        startActivity(ConfirmMobileActivity.getStartActIntent(mContext));
                    } else {
                        startActivity(BindingMobileActivity.getStartActIntent(mContext));
                    }
                } else {
                    startActivity(LoginActivity.getStartActIntent(mContext));
                }
                break;
            case R.id.iv_bind_qq:
                //绑定qq
                if (mBindQQ == null) {
                    // mPlatform is set before authorize so that the login listener can later
                    // remove the account of this same platform.
                    mPlatform = ShareSDK.getPlatform(mContext, QQ.NAME);
                    mLoginHelper.authorize(mPlatform);
                } else {
                    showUnBindConfirm(mBindQQ);
                }
                break;
            case R.id.iv_bind_wechat:
                //绑定微信
                if (mBindWeChat == null) {
                    mPlatform = ShareSDK.getPlatform(mContext, Wechat.NAME);
                    mLoginHelper.authorize(mPlatform);
                } else {
                    showUnBindConfirm(mBindWeChat);
                }
                break;
            case R.id.iv_bind_sina:
                //绑定微博
                if (mBindSina == null) {
                    // Weibo is the only platform that gets SSOSetting(true) before authorization.
                    mPlatform = ShareSDK.getPlatform(mContext, SinaWeibo.NAME);
                    mPlatform.SSOSetting(true);
                    mLoginHelper.authorize(mPlatform);
                } else {
                    showUnBindConfirm(mBindSina);
                }
                break;
            case R.id.rl_setting_clear:
            case R.id.tv_setting_clear:
                //清除缓存
                showClearDialog();
                break;
            case R.id.tv_setting_update:
                //应用更新
                UmengUpdateAgent.setUpdateAutoPopup(false);
                UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                    @Override
                    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                        switch (updateStatus) {
                            case UpdateStatus.Yes:
                                if (!UmengUpdateAgent.isIgnore(mContext, updateInfo)) {
                                    showUpdateDialog(updateInfo);
                                }
                                break;
                            case UpdateStatus.No:
                                ToastUtils.toast("当前已为最新版本");
                                break;
                            case UpdateStatus.NoneWifi:
                                //没有wifi连接， 只在wifi下更新
                                if (UpdateConfig.isUpdateOnlyWifi()) {
                                    ToastUtils.toast("没有wifi连接，只在wifi下更新!");
                                }
                                break;
                            case UpdateStatus.Timeout:
                                ToastUtils.toast("链接超时,请稍后再试!");
                                break;
                            default:
                                break;
                        }
                    }
                });
                UmengUpdateAgent.update(mContext);
                break;
            case R.id.tv_setting_about:
                startActivity(AboutUsActivity.getStartActIntent(mContext));
                break;
            case R.id.tv_setting_feedback:
                startActivity(FeedBackActivity.getStartActIntent(mContext));
                break;
            case R.id.tv_setting_logout:
                //退出登录
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化第三方应用
     */
    private void initThirdPlatform() {
        // The helper and its listener are created here, and both must exist before any platform
        // icon can be tapped. For a user who signed in with type 1, 2 or 3, the icon of that same
        // platform is hidden. Type 0, any other value, or no user leaves all three icons visible.
        mLoginHelper = new LoginHelper();
        mLoginHelper.setLoginListener(mLoginListener);
        if (mUser != null) {
            switch (mUser.getLogin_type()) {
                case 1:
                    m_ivBindQQ.setVisibility(View.GONE);
                    break;
                case 2:
                    m_ivBindWeChat.setVisibility(View.GONE);
                    break;
                case 3:
                    m_ivBindSian.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取绑定的第三方平台
     */
    private void getBindList() {
        // For each returned entry, marks that type's icon selected and stores the entry. Entries
        // of unknown type are skipped. This method only ever sets bindings and never clears them,
        // so callers that remove a binding must clear its field and icon themselves. A failed
        // request or an empty result leaves the current state unchanged.
        SendRequest.getBindList(new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                String result = getRequestResult(response);
                if (!TextUtils.isEmpty(result)) {
                    LogUtils.d(TAG, result);
                    BindInfo info = mGson.fromJson(result, BindInfo.class);
                    if (info != null && info.getBind_list() != null) {
                        List<BindPlatform> list = info.getBind_list();
                        for (BindPlatform item : list) {
                            switch (item.getType()) {
                                case 1:
                                    m_ivBindQQ.setSelected(true);
                                    mBindQQ = item;
                                    break;
                                case 2:
                                    m_ivBindWeChat.setSelected(true);
                                    mBindWeChat = item;
                                    break;
                                case 3:
                                    m_ivBindSian.setSelected(true);
                                    mBindSina = item;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取第三方账号绑定状态
     */
    private void checkoutBindInfo() {
        // Asks the server whether the authorized account can be bound. Status 0 goes straight on
        // to binding, 2 opens the confirm dialog, 3 shows a toast naming mUserName, and any other
        // status only closes the progress dialog.
        SendRequest.checkValiddateBind(mLoginType, mOpenId, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                // Dismissed before the status is handled, because status 0 opens a new progress
                // dialog for the bind request.
                dismissProgressDialog();
                String result = getRequestResult(response);
                if (!TextUtils.isEmpty(result)) {
                    LogUtils.d(TAG, result);
                    BindInfo info = mGson.fromJson(result, BindInfo.class);
                    if (info != null) {
                        switch (info.getStatus()) {
                            case 0:
                                showProgressDialog();
                                bindThirdPlatform();
                                break;
                            case 2:
                                //已绑定过SOBIG账号,询问是否强制绑定
                                showBindConfirm();
                                break;
                            case 3:
                                //本身就是SOBIG账户，无法绑定
                                ToastUtils.toast(String.format(Locale.getDefault(), "您的账号%s已经是SOBIG账号,无法进行绑定", mUserName));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 绑定第三方平台账号
     */
    private void bindThirdPlatform() {
        // Sends the type, open id and name stored by the login listener. When showRequestMessage
        // returns true, the list is fetched again so the new binding gets its selected icon and
        // stored entry.
        SendRequest.bindOpenPlatform(mLoginType, mOpenId, mUserName, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                if (showRequestMessage(response)) {
                    getBindList();
                }
            }
        });
    }

    /**
     * 解绑第三方平台账号
     */
    private void unBindThirdPlatform(final BindPlatform platform) {
        // Copies the entry's type and open id into the shared fields that the request reads.
        mLoginType = platform.getType();
        mOpenId = platform.getOpenid();
        showProgressDialog();
        SendRequest.unbindOpenPlatform(mLoginType, mOpenId, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                if (showRequestMessage(response)) {
                    // The field and icon are cleared before getBindList because that refresh only
                    // marks bindings that are present. For example, unbinding type 1 sets mBindQQ
                    // to null, so the next QQ tap authorizes again.
                    switch (platform.getType()) {
                        case 1:
                            mBindQQ = null;
                            m_ivBindQQ.setSelected(false);
                            break;
                        case 2:
                            mBindWeChat = null;
                            m_ivBindWeChat.setSelected(false);
                            break;
                        case 3:
                            mBindSina = null;
                            m_ivBindSian.setSelected(false);
                            break;
                        default:
                            break;
                    }
                    getBindList();
                }
            }
        });
    }

    /**
     * 第三方平台解绑确认
     */
    private void showUnBindConfirm(final BindPlatform platform) {
        // pName stays empty for a type other than 1, 2 or 3, and the title then shows no platform
        // name.
        String pName = "";
        switch (platform.getType()) {
            case 1:
                pName = "QQ";
                break;
            case 2:
                pName = "微信";
                break;
            case 3:
                pName = "微博";
                break;
            default:
                break;
        }
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setTitle(String.format(Locale.getDefault(), "%s账户解绑", pName));
        // The message names the bound account from the entry itself, not from the shared fields.
        dialog.setMsg(String.format(Locale.getDefault(), "确认您要从当前账号中解绑账户%s", platform.getName()));
        dialog.setPositiveButton("确认解绑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unBindThirdPlatform(platform);
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }

    /**
     * 强制绑定信息弹出
     */
    private void showBindConfirm() {
        // Reads mLoginType and mUserName, which the login listener set before checkoutBindInfo
        // ran.
        String pName = "";
        switch (mLoginType) {
            case 1:
                pName = "QQ";
                break;
            case 2:
                pName = "微信";
                break;
            case 3:
                pName = "微博";
                break;
            default:
                break;
        }
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setTitle("第三方账户绑定");
        dialog.setMsg(String.format(Locale.getDefault(), "您的%s账号%s已绑定过SOBIG账号。是否解绑其它SOBIG账号，绑定这个正在使用的账号", pName, mUserName));
        dialog.setPositiveButton("确认绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }


    /**
     * 信息开关选择
     */
    public void onCheckedChanged(View btn, boolean checked) {
        // For each switch, updates the chat options, passes them to the chat manager, saves the
        // flag in the model and then calls toggleSwitch on that same switch with the new value.
        // Only the receive switch also changes row visibility: turning it off hides the sound and
        // vibrate rows.
        switch (btn.getId()) {
            case R.id.switch_setting_receive:
                setMsgTypeShow(checked);
                mChatOptions.setNotificationEnable(checked);
                EMChatManager.getInstance().setChatOptions(mChatOptions);
                HXSDKHelper.getInstance().getModel().setSettingMsgNotification(checked);
                m_switchSettingReceive.toggleSwitch(checked);
                break;
            case R.id.switch_setting_voice:
                mChatOptions.setNoticeBySound(checked);
                EMChatManager.getInstance().setChatOptions(mChatOptions);
                HXSDKHelper.getInstance().getModel().setSettingMsgSound(checked);
                m_switchSettingVoice.toggleSwitch(checked);
                break;
            case R.id.switch_setting_vibrate:
                mChatOptions.setNoticedByVibrate(checked);
                EMChatManager.getInstance().setChatOptions(mChatOptions);
                HXSDKHelper.getInstance().getModel().setSettingMsgVibrate(checked);
                m_switchSettingVibrate.toggleSwitch(checked);
                break;
            default:
                break;
        }
    }

    /**
     * 信息设置类别显示
     *
     * @param checked
     */
    private void setMsgTypeShow(boolean checked) {
        // GONE rather than INVISIBLE, so hidden rows take up no space in the layout.
        int visibility = checked ? View.VISIBLE : View.GONE;
        m_rlSettingVoice.setVisibility(visibility);
        m_rlSettingVibrate.setVisibility(visibility);
    }

    /**
     * 是否登录状态判断
     */
    private void showWithLogin() {
        // These rows are shown only when a user exists. init later sets the password row again
        // from the login type.
        int visibility = mUser != null ? View.VISIBLE : View.GONE;
        m_tvSettingMobile.setVisibility(visibility);
        m_tvSettingPassword.setVisibility(visibility);
        m_tvSettingLogout.setVisibility(visibility);
        m_tvSettingAccount.setVisibility(visibility);
        m_llBindLayout.setVisibility(visibility);
        m_tvFeedback.setVisibility(visibility);
    }

    /**
     * 登出操作
     */
    private void userLogout() {
        // Does nothing without a user. The stored name and password are cleared first, then the
        // server logout, third-party logout, chat logout and broadcast are started without waiting
        // on each other. The progress dialog is dismissed by the server callback, and the activity
        // finishes only when the chat logout succeeds.
        if (mUser != null) {
            //清除保存的账号密码
            SoBigApplication.getInstance().setUserName("");
            SoBigApplication.getInstance().setPassword("");
            SendRequest.logout(mUser.getUser_id(), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    getRequestResult(response);
                    dismissProgressDialog();
                }
            });
            //第三方登录注销
            mLoginHelper.logout();
            //环信平台注销
            User.logout(new EMCallBack() {
                @Override
                public void onSuccess() {
                    finish();
                }

                @Override
                public void onError(int errorCode, String message) {
                    LogUtils.d(TAG, message);
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
            //发送登录状态变化广播
            sendBroadcast(new Intent("action_login_state_change"));
        }
    }

    /**
     * 显示退出登录dialog
     */
    private void showLogoutDialog() {
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setTitle("您确定要退出当前账号吗？");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog opens before userLogout, which dismisses it from its server
                // callback.
                showProgressDialog("正在退出...");
                userLogout();
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialog.show();
    }

    /**
     * 清除缓存
     */
    private void showClearDialog() {
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setTitle("确认清除?");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // doClearTask starts nothing while a clear is already running, so repeated
                // confirmations do not start a second task.
                mStateHolder.doClearTask();
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialog.show();
    }

    /**
     * Maps SwitchView's on and off callbacks to onCheckedChanged with true or false.
     */
    private SwitchView.OnStateChangedListener mChangeListener = new SwitchView.OnStateChangedListener() {
        @Override
        public void toggleToOn(View view) {
            onCheckedChanged(view, true);
        }

        @Override
        public void toggleToOff(View view) {
            onCheckedChanged(view, false);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels a running clear so that its completion does not touch views of this destroyed
        // activity.
        super.onDestroy();
        if (mStateHolder != null) {
            mStateHolder.cancelAllTask();
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground runs off it. A
     * cancelled task skips onPostExecute, so in that case cancelClearTask resets the running flag
     * instead.
     */
    private class ClearTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("清除缓存中");
        }

        @Override
        protected Void doInBackground(Void... params) {
            ImageLoaderUtils.getInstance().clearImgCache();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dismissProgressDialog();
            // The cache size is read again after clearing, so the row shows what is left.
            m_tvSettingCacheSize.setText(ImageLoaderUtils.getInstance().getImgCacheSize());
            ToastUtils.toast("清除缓存完成");
            // Resetting the flag lets a later confirmation start another clear.
            mStateHolder.setGetClearRunning(false);
        }
    }

    /**
     * The positive button opens the update path with ACTION_VIEW. Any exception, such as having no
     * app to handle the URI, shows a retry toast instead. The message lists version, formatted
     * size and change log, laid out left-aligned.
     */
    private void showUpdateDialog(final UpdateResponse updateInfo) {
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setNegativeButton("以后再说", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setPositiveButton("更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, updateInfo.path);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateInfo.path)));
                } catch (Exception e) {
                    ToastUtils.toast("请稍后再试!");
                }
            }
        });
        String show = String.format("最新版本: %s\n新版本大小: %s\n\n更新内容:\n%s", updateInfo.version, Utils.formatSize(updateInfo.target_size), updateInfo.updateLog);
        dialog.setMsgGravityLeft(show);
        dialog.setTitle("发现新版本");
        dialog.show();
    }

    /**
     * getClearRunning guards clearing: doClearTask starts a task only while it is false,
     * onPostExecute sets it back to false, and cancelClearTask resets it and cancels a task that
     * has not finished.
     */
    private class StateHolder {
        private ClearTask getClearTask;
        private boolean getClearRunning = false;

        public void cancelAllTask() {
            cancelClearTask();
        }

        public void setGetClearRunning(boolean b) {
            getClearRunning = b;
        }

        public void doClearTask() {
            if (!getClearRunning) {
                getClearRunning = true;
                getClearTask = new ClearTask();
                getClearTask.execute();
            }
        }

        public void cancelClearTask() {
            // Runs when the flag is set or a task reference exists. A task whose status is
            // FINISHED is neither cancelled nor released.
            if (getClearRunning || getClearTask != null) {
                getClearRunning = false;
                if (getClearTask != null) {
                    if (getClearTask.getStatus() != AsyncTask.Status.FINISHED) {
                        getClearTask.cancel(true);
                        getClearTask = null;
                    }
                }
            }
        }
    }
}
