/*
 * Base screen that subclasses fill in through hooks. onCreate inflates the layout id the subclass
 * returns and binds views. It then fixes font scaling, registers with EventBus, loads the stored
 * user, builds a handler that forwards to handlerCallback, calls setUpView and then init, and
 * listens for the login-state broadcast. onDestroy undoes each registration. Shared helpers cover
 * parsing server replies (a login-required message logs out and opens the login screen), a single
 * reusable loading dialog guarded by a flag, picking, shooting and cropping photos under request
 * codes 1 to 3, and an empty-data background view.
 */
package com.prisalia.sobig;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bugtags.library.Bugtags;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.constant.AppConstants;
import com.prisalia.sobig.constant.MessageEvent;
import com.prisalia.sobig.home.CropImageActivity;
import com.prisalia.sobig.home.LoadingProgressDialog;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.user.LoginActivity;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.NetUtils;
import com.prisalia.sobig.utils.SDCardUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.dialog_ios.ActionSheetDialog;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends FragmentActivity {

    public static final int LIMIT = 10;

    // 通过Class名字来获取当前TAG
    protected String TAG = getClass().getSimpleName();

    /**
     * Set to this in onCreate; the dialog, soft-input and network helpers use it as their Context.
     */
    protected Activity mContext;

    // 是否已经显示进度条
    private boolean mIsProgressDialogShow = false;
    /**
     * Built lazily on the first show and reused after that; onDestroy dismisses it and drops the
     * reference.
     */
    protected LoadingProgressDialog mProgressDialog;

    // 无数据时的背景界面
    protected NullDataBgView m_BgView;

    /**
     * serializeNulls makes null fields appear as JSON null instead of being left out of the
     * output.
     */
    protected Gson mGson;
    /**
     * Loaded in onCreate and reloaded whenever the login-state broadcast arrives, so it reflects
     * the latest login or logout.
     */
    protected User mUser;
    protected SoBigApplication application;
    /**
     * Holds a bare file name, not a full path; camera(), crop(), cropSquare() and cropBackground()
     * each overwrite it, so it names only the latest target.
     */
    protected String mImagePathName; //用户图片路径

    /**
     * Created in onCreate on the main thread, so messages posted from worker threads are handled
     * on the UI thread by handlerCallback.
     */
    protected Handler mHandler;
    protected EventBus mEventBus;

    public int mPageIndex = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout must be inflated before ButterKnife.bind, because binding looks up the views
        // by id.
        setContentView(setContentViewId());
        ButterKnife.bind(this);

        setResourcesConfiguration();

        mEventBus = EventBus.getDefault();
        // EventBus rejects a register call on a class with no @Subscribe method; onEvent below
        // provides one for every subclass.
        mEventBus.register(this);

        mGson = new GsonBuilder().serializeNulls().create();
        mUser = User.getLocationUser();
        application = (SoBigApplication) getApplication();
        // 刷新界面的Handler
        mHandler = new Handler(mLocalCallBack);

        // setUpView runs before init, so a subclass's init can rely on its views being ready.
        setUpView();
        init();
        // The action string matches the broadcast sent by getRequestResult; the receiver is
        // unregistered in onDestroy.
        registerReceiver(mOnLoginStateChange, new IntentFilter("action_login_state_change"));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 设置屏幕显示不受字体影响
     */
    private void setResourcesConfiguration() {
        // setToDefaults resets fontScale to 1.0, so a system font scale of 1.3 is replaced by 1.0
        // and text sizes in this activity stay as laid out.
        Resources res = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * 初始化布局
     */
    protected abstract void setUpView();
    /**
     * 初始化数据
     */
    protected abstract void init();
    /**
     * 设置当前布局ld
     *
     * @return 布局ID
     */
    protected abstract int setContentViewId();

    /******************************************
     * Activity 生命周期
     *****************************************/
    @Override
    protected void onResume() {
        super.onResume();
        // TAG is the runtime subclass's simple name, so each screen is reported as its own page.
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);
        Bugtags.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
        Bugtags.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing a showing dialog before the activity goes away keeps its window from
        // outliving the activity.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
        if (null != mOnLoginStateChange) {
            unregisterReceiver(mOnLoginStateChange);
        }
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported to Bugtags first, then dispatched as usual.
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 登陆状态发生改变
     */
    protected void onLoginStateChange(){
        //the subclass should override
    }

    /**
     * Reloads mUser before calling the hook, so a subclass override already sees the new login
     * state.
     */
    private BroadcastReceiver mOnLoginStateChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mUser = User.getLocationUser();
            onLoginStateChange();
        }
    };

    /******************************************
     * 第一优先级Thread RUN状态不会进行UI操作, 回调更新UI
     *****************************************/
    public Handler.Callback mLocalCallBack = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            handlerCallback(msg);
            return false;
        }
    };

    /******************************************
     * 虚方法， 供子类重写回调处理
     *****************************************/
    protected void handlerCallback(Message msg) {

    }

    /******************************************
     * EventBus处理消息方法，供子类重写
     *****************************************/
    @Subscribe
    public void onEvent(MessageEvent event) {
    
    }

    /**
     * isActive() is true when some view is connected to the input method; only then is the
     * keyboard toggled, with HIDE_NOT_ALWAYS as the hide flag.
     */
    protected void toggleSoftInput() {
        // input_method_service,获取输入法的窗体
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 状态码注意确认下,isActive()检查软键盘唤醒状态(打开或者关闭)
        if (imm.isActive()) {
            //切换虚拟键盘的打开和关闭
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    protected void closeSoftInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
        imm.hideSoftInputFromWindow(mContext.getWindow().peekDecorView().getWindowToken(), 0);
    }

    protected void openSoftInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = mContext.getCurrentFocus();
        // With no focused view nothing is shown; SHOW_FORCED keeps the keyboard open until it is
        // hidden explicitly.
        if (focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * The text in requestUrl is handed to BaseResult.doAnalysis. The method returns the payload on
     * success and "" when the text is empty (a generic error toast is shown), when parsing yields
     * null, or when the request failed (the dialog is dismissed and the message toasted). A
     * message containing "请先登录" also logs the user out, broadcasts the change and opens the login
     * screen. With isSuccess false, that message is then toasted again by the failure branch.
     */
    protected String getRequestResult(String requestUrl) {
        if (!TextUtils.isEmpty(requestUrl)) {
            // 服务器返回成功响应，是否成功请看BaseResult.isSuccess()
            BaseResult baseResult = BaseResult.doAnalysis(requestUrl);
            if (null != baseResult) {
                if (!TextUtils.isEmpty(baseResult.getErrorMsg())&&baseResult.getErrorMsg().contains("请先登录")) {
                    ToastUtils.toast(baseResult.getErrorMsg());
                    User.logout();
                    Intent intent = new Intent("action_login_state_change");
                    // Every BaseActivity still alive has this receiver registered, so each one
                    // reloads mUser and runs onLoginStateChange.
                    sendBroadcast(intent);
                    startActivity(LoginActivity.getStartActIntent(mContext));
                }
                if (baseResult.isSuccess()) {
                    return baseResult.getResult();
                } else {
                    //请求失败
                    dismissProgressDialog();
                    ToastUtils.toast(baseResult.getErrorMsg());
                    return "";
                }
            }
        } else {
            ToastUtils.toast(R.string.request_error);
        }
        return "";
    }

    protected boolean showRequestMessage(String requestUrl) {
        // Any non-empty message is toasted, even on success, and only the success flag is
        // returned.
        BaseResult baseResult = BaseResult.doAnalysis(requestUrl);
        if (!TextUtils.isEmpty(baseResult.getErrorMsg()))
            ToastUtils.toast(baseResult.getErrorMsg());
        return baseResult.isSuccess();
    }

    /**
     * The server checks the captcha typed for the mobile: next runs when it holds, else the
     * server's message shows.
     */
    public static void checkCaptcha(String mobile, String captcha, final Runnable next) {
        SendRequest.verifyMobile(mobile, captcha, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network error only a generic toast appears and next never runs.
                ToastUtils.toast(R.string.request_error);
            }

            @Override
            public void onResponse(String response) {
                BaseResult result = BaseResult.doAnalysis(response);
                if (result.isSuccess()) {
                    next.run();
                } else {
                    ToastUtils.toast(result.getErrorMsg());
                }
            }
        });
    }

    /******************************************
     * 显示加载Loading
     *****************************************/
    public void showProgressDialog(String msg) {
        showLoadingDialog(msg);
    }

    public void showProgressDialog(int msgId) {
        String msg = getResources().getString(msgId);
        showLoadingDialog(msg);
    }

    public void showProgressDialog() {
        String msg = getResources().getString(R.string.loading);
        showLoadingDialog(msg);
    }

    private void showLoadingDialog(String content) {
        try {
            // The flag stops dialogs from stacking. A second call while one is showing changes
            // nothing, not even the text: showing "A" and then "B" keeps "A".
            if (!mIsProgressDialogShow) {
                if (mProgressDialog == null) {
                    mProgressDialog = new LoadingProgressDialog(mContext, R.style.AlertDialogStyle);
                    // Outside taps cannot cancel it; a back-key cancel resets the flag through
                    // this listener, so the next show works.
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            mIsProgressDialogShow = false;
                        }
                    });
                }
                mProgressDialog.setLoadingMsg(content);
                // Showing on a finishing activity is skipped, yet the flag is still set, so
                // dismissProgressDialog remains the way to clear it.
                if (null != mContext && !mContext.isFinishing()) {
                    mProgressDialog.show();
                }
                mIsProgressDialogShow = true;
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog is printed and swallowed, so
            // callers never see it.
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        // Does nothing unless the flag says a dialog was shown, so extra calls are harmless.
        if (mIsProgressDialogShow && mProgressDialog != null) {
            mProgressDialog.dismiss();
            mIsProgressDialogShow = false;
        }
    }

    /****************************
     * 以下是通用方法
     ***************************/
    protected void showPhotoChoose(){
        // Each sheet item calls an overridable method: gallery() for the first, camera() for the
        // second.
        new ActionSheetDialog(this).builder().setTitle("请选择操作").setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                gallery();
                            }
                        })
                .addSheetItem("照相", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                camera();
                            }
                        })
                .show();
    }
    /**
     * 从相册得到图片
     */
    protected void gallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The picked image comes back to onActivityResult with request code 2.
        startActivityForResult(intent, 2);
    }

    /**
     * 从相机获取
     */
    protected void camera() {
        // 激活相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可用，存储照片文件
        if (SDCardUtils.isSDCardEnable()) {
            // Only with a usable SD card is the camera told to write to
            // IMAGE_CACHE_PATH/mImagePathName; otherwise no output file is set and mImagePathName
            // keeps its earlier value.
            mImagePathName = getPhotoFileName();
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName)));
        }

        // The camera result comes back with request code 1.
        startActivityForResult(intent, 1);
    }

    /**
     * 裁剪原始的图片
     */
    protected void crop(Uri uri) {
        mImagePathName = getPhotoFileName();
        // The float is the crop ratio parameter, the same one cropSquare sets to 1.0f for 1:1.
        // Every crop variant returns with request code 3 and writes to the fresh mImagePathName.
        startActivityForResult(CropImageActivity.getStartActIntent(mContext, uri, mImagePathName, 0.78f), 3);
    }

    /**
     * 裁剪原始的图片
     */
    protected void cropSquare(Uri uri) {
        mImagePathName = getPhotoFileName();
        // 裁剪框的比例，1：1
        startActivityForResult(CropImageActivity.getStartActIntent(mContext, uri, mImagePathName, 1.0f), 3);
    }

    protected void cropBackground(Uri uri) {
        mImagePathName = getPhotoFileName();
        startActivityForResult(CropImageActivity.getStartActIntent(mContext, uri, mImagePathName, 0.7f), 3);
    }

    /**
     * 用当前时间给取得的图片命名
     */
    protected String getPhotoFileName() {
        // The pattern gives 14 digits, so the name is "image" followed by those digits and ".png";
        // two calls within the same second produce the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return "image" + dateFormat.format(date) + ".png";
    }


    /*********************
     * 通用背景界面
     *********************/

    public void initNullDataBgView(){
        // If the layout has no bg_null_data view, m_BgView stays null and every helper below does
        // nothing.
        m_BgView = (NullDataBgView) findViewById(R.id.bg_null_data);
    }

    public void initNullDataBgView(boolean isShowButton, String tvPrimaryText, String tvMinorText, String btnText){
        m_BgView = (NullDataBgView) findViewById(R.id.bg_null_data);
        if(isShowButton){
            showButton();
        }else{
            hideButton();
        }
        setPrimaryText(tvPrimaryText);
        setMinorText(tvMinorText);
        // Empty button text is ignored by setButtonText(String), so the view keeps its current
        // label.
        setButtonText(btnText);
    }

    public void initNullDataBgView(boolean isShowButton, int primaryTextResId){
        m_BgView = (NullDataBgView) findViewById(R.id.bg_null_data);
        if(isShowButton){
            showButton();
        }else{
            hideButton();
        }
        setPrimaryText(primaryTextResId);
    }

    public void initNullDataBgView(boolean isShowButton, int primaryTextResId, int btnTextResId){
        m_BgView = (NullDataBgView) findViewById(R.id.bg_null_data);
        if(isShowButton){
            showButton();
        }else{
            hideButton();
        }
        setPrimaryText(primaryTextResId);
        setButtonText(btnTextResId);
    }

    public void showNullDataView(boolean isShow, AbsListView view){
        // Does nothing until initNullDataBgView has found the background view and a list is given.
        if(m_BgView == null || view == null){
            return;
        }
        // Exactly one of the two is visible: the list is hidden when the empty view shows, and the
        // reverse.
        if(isShow){
            view.setVisibility(View.GONE);
            m_BgView.setVisibility(View.VISIBLE);

        }else{
            m_BgView.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
    }

    public void showNullDataView(boolean isShow, AbsListView view, int imageResId){
        if(m_BgView == null || view == null){
            return;
        }
        if(isShow){
            // The image changes only when showing the empty view; hiding it leaves the image as it
            // was.
            m_BgView.setImage(imageResId);
            view.setVisibility(View.GONE);
            m_BgView.setVisibility(View.VISIBLE);
        }else{
            m_BgView.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
    }

    public void setImageToImageView(Bitmap imageResId){
        if(m_BgView != null) {
            m_BgView.setImage(imageResId);
        }
    }

    public void setImageToImageView(int imageResId){
        if(m_BgView != null) {
            m_BgView.setImage(imageResId);
        }
    }

    public void hideImageView(){
        if(m_BgView != null) {
            m_BgView.hideImageView();
        }
    }

    public void showImageView(){
        if(m_BgView != null) {
            m_BgView.showImageView();
        }
    }

    public void setPrimaryText(String text){
        if(m_BgView != null) {
            m_BgView.setPrimaryText(text);
        }
    }

    public void setPrimaryText(int res){
        if(m_BgView != null) {
            m_BgView.setPrimaryText(res);
        }
    }

    public void setMinorText(String text){
        if(m_BgView != null) {
            m_BgView.setMinorText(text);
        }
    }

    public void setMinorText(int res){
        if(m_BgView != null) {
            m_BgView.setMinorText(res);
        }
    }

    public void showButton(){
        if(m_BgView != null) {
            m_BgView.showButton();
        }
    }

    public void hideButton(){
        if(m_BgView != null) {
            m_BgView.hideButton();
        }
    }

    public void setButtonText(String text){
        // An empty string is skipped, unlike the resource-id overload, which always passes the
        // value on.
        if(m_BgView != null && !TextUtils.isEmpty(text)) {
            m_BgView.setButtonText(text);
        }
    }

    public void setButtonText(int textResId){
        if(m_BgView != null) {
            m_BgView.setButtonText(textResId);
        }
    }

    public void setBackgroundViewOnclickListener(NullDataBgView.NullDataClickListener listener){
        if(m_BgView != null) {
            m_BgView.setBackgroundViewOnclickCallback(listener);
        }
    }

    public boolean isNetWorkAvailable(){
        final boolean isNetworkAvailable = NetUtils.isNetworkAvailable(mContext);
        LogUtils.d(TAG, "is network available" + isNetworkAvailable);

        // Called on the main thread, this runs at once; from another thread it is queued, so the
        // method may return before the view changes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(m_BgView != null){
                    // Offline shows the background with the no-network text, a try-again label and
                    // icon; online hides it, including any empty-data state it was showing.
                    if(!isNetworkAvailable){
                        m_BgView.setVisibility(View.VISIBLE);
                        m_BgView.setPrimaryText(R.string.no_network);
                        m_BgView.setButtonText(R.string.try_again);
                        m_BgView.setImage(R.drawable.icon_no_network);
                    }else{
                        m_BgView.setVisibility(View.GONE);
                    }
                }
            }
        });

        return isNetworkAvailable;
    }

    protected String getTextValue(TextView tv) {
        // A null view gives ""; otherwise surrounding whitespace is trimmed, so "  abc " becomes
        // "abc".
        return tv == null ? "" : tv.getText().toString().trim();
    }
}
