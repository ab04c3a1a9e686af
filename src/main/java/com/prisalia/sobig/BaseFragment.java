/*
 * Abstract base for the app's fragments that shares lifecycle wiring, a loading dialog,
 * server-reply parsing, an empty-data background view and photo picking. onCreate captures the
 * host activity, a message handler, a null-serializing Gson and the stored user. onCreateView
 * inflates the layout from setContentViewId, binds views, and then calls setUpView and init in
 * that order, so both may use bound views. A login-state broadcast reloads mUser before the
 * onLoginStateChange hook runs. Photo flows start activities with request codes 1 (camera), 2
 * (gallery) and 3 (crop), leaving the target file name in mImagePathName for the subclass's result
 * handling.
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
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.constant.AppConstants;
import com.prisalia.sobig.constant.MessageEvent;
import com.prisalia.sobig.home.CropImageActivity;
import com.prisalia.sobig.home.LoadingProgressDialog;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.NetUtils;
import com.prisalia.sobig.utils.SDCardUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.dialog_ios.ActionSheetDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {
    /**
     * Each subclass gets its own simple class name, used as the log tag and as the analytics page
     * name in onResume and onPause.
     */
    protected String TAG = this.getClass().getSimpleName();
    protected NullDataBgView m_BgView;
    protected Activity mContext;
    protected Handler mHandler;
    protected User mUser;
    protected Gson mGson;
    protected View mRootView;
    public static final int LIMIT = 10;

    /**
     * Page counter for subclasses, counted from 1.
     */
    public int mPageIndex = 1;
    protected LoadingProgressDialog mProgressDialog;
    /**
     * Set only by this class, so repeated show calls don't stack and dismiss does nothing when no
     * dialog is up; a back-key cancel resets it through the cancel listener.
     */
    private boolean mIsProgressDialogShow;
    /**
     * Holds a bare file name, not a path. Every camera or crop call overwrites it, so the subclass
     * must read it when the matching result arrives.
     */
    protected String mImagePathName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Messages sent to mHandler reach handlerCallback through mLocalCallBack.
        mHandler = new Handler(mLocalCallBack);
        // serializeNulls writes null fields as JSON null instead of leaving them out.
        mGson = new GsonBuilder().serializeNulls().create();
        mUser = User.getLocationUser();
        // Registration happens here and again in onCreateView when the view is rebuilt, while
        // unregistration happens in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(setContentViewId(), container, false);
        ButterKnife.bind(this, mRootView);

        // Applies a default Configuration to the resources before subclasses set up their views,
        // so views are built against default values such as a font scale of 1.
        setResourcesConfiguration();
        setUpView();
        init();
        // Registered on each view creation and unregistered in onDestroyView, which keeps the pair
        // balanced across view rebuilds.
        mContext.registerReceiver(mOnLoginStateChange, new IntentFilter("action_login_state_change"));
        // The guard matters on the first view creation, because onCreate has already registered
        // and EventBus throws on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }

    private void setResourcesConfiguration(){
        Resources res = getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mOnLoginStateChange != null) {
            mContext.unregisterReceiver(mOnLoginStateChange);
        }
    }

    /**
     * Layout resource inflated as mRootView.
     */
    protected abstract int setContentViewId();

    /**
     * Runs after view binding and before init.
     */
    protected abstract void setUpView();

    protected abstract void init();

    /**
     * Handles "action_login_state_change"; mUser is reloaded first so onLoginStateChange sees the
     * new user.
     */
    private BroadcastReceiver mOnLoginStateChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mUser = User.getLocationUser();
            onLoginStateChange();
        }
    };

    protected void onLoginStateChange() {
    }

    //-----------------------------------Hhandler begin-------------------------------
    private Handler.Callback mLocalCallBack = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            handlerCallback(msg);
            return false;
        }
    };

    protected void handlerCallback(Message msg) {

    }
    //-----------------------------------Hhandler end-------------------------------

    //-----------------------------------ProgressDialog begin-------------------------------
    public void showProgressDialog(String value) {
        showLoadingDialog(value);
    }

    public void showProgressDialog(int resId) {
        String msg = getResources().getString(resId);
        showLoadingDialog(msg);
    }

    public void showProgressDialog() {
        String msg = getResources().getString(R.string.loading);
        showLoadingDialog(msg);
    }

    private void showLoadingDialog(String msg) {
        // Shows only when no dialog is up, the host activity is known and the fragment is visible
        // to the user, so hidden pages in a pager don't pop a dialog.
        if (!mIsProgressDialogShow && mContext != null && getUserVisibleHint()) {
            // Created lazily once and then reused; only the message changes on later calls.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingProgressDialog(mContext, R.style.AlertDialogStyle);
                // Outside touches can't close it, but a back-key cancel can, and the listener then
                // clears the flag.
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mIsProgressDialogShow = false;
                    }
                });
            }
            mProgressDialog.setLoadingMsg(msg);
            mProgressDialog.show();
            mIsProgressDialogShow = true;
        }
    }

    public void dismissProgressDialog() {
        if (mIsProgressDialogShow && mProgressDialog != null) {
            mProgressDialog.dismiss();
            mIsProgressDialogShow = false;
        }
    }

    //-----------------------------------ProgressDialog end-------------------------------

    protected String getRequestResult(String resultString) {
        if (!TextUtils.isEmpty(resultString)) {
            BaseResult baseResult = BaseResult.doAnalysis(resultString);
            if (baseResult != null) {
                if (baseResult.isSuccess()) {
                    return baseResult.getResult();
                } else {
                    dismissProgressDialog();
                    ToastUtils.toast(baseResult.getErrorMsg());
                }
            }
        } else {
            ToastUtils.toast(R.string.request_error);
        }
        return "";
    }

    /**
     * Any non-empty error message is toasted even when the result is a success; the return value
     * is only the success flag.
     */
    protected boolean showRequestMessage(String resultString) {
        BaseResult baseResult = BaseResult.doAnalysis(resultString);
        if (!TextUtils.isEmpty(baseResult.getErrorMsg())) {
            ToastUtils.toast(baseResult.getErrorMsg());
        }
        return baseResult.isSuccess();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
    }

    protected void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard only when it was not forced open.
        if (imm.isActive()) {//如果已经调出输入法
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
//------------------------------------空白页面-----------------

    public void initNullDataBgView() {
        // Looks up the empty-data view in mRootView, so call it after onCreateView. All the
        // setters below quietly do nothing while m_BgView is null.
        m_BgView = (NullDataBgView) mRootView.findViewById(R.id.bg_null_data);
    }

    /**
     * An empty buttonText keeps the current label, because setButtonText(String) skips empty
     * strings.
     */
    public void initNullDataBgView(boolean showButton, String primaryText, String minorText, String buttonText) {
        m_BgView = (NullDataBgView) mRootView.findViewById(R.id.bg_null_data);

        if (showButton) {
            showButton();
        } else {
            hideButton();
        }
        setPrimaryText(primaryText);
        setMinorText(minorText);
        setButtonText(buttonText);
    }

    public void initNullDataBgView(boolean showButton, int primaryText) {
        m_BgView = (NullDataBgView) mRootView.findViewById(R.id.bg_null_data);

        if (showButton) {
            showButton();
        } else {
            hideButton();
        }
        setPrimaryText(primaryText);
    }

    public void initNullDataBgView(boolean showButton, int primaryText, int buttonText) {
        m_BgView = (NullDataBgView) mRootView.findViewById(R.id.bg_null_data);
        if (showButton) {
            showButton();
        } else {
            hideButton();
        }
        setPrimaryText(primaryText);
        setButtonText(buttonText);
    }

    /**
     * Shows either the list or the empty view, never both; it does nothing if either is null.
     */
    public void showNullDataView(boolean isshow, AbsListView lv) {
        if (m_BgView != null && lv != null) {
            if (isshow) {
                lv.setVisibility(View.GONE);
                m_BgView.setVisibility(View.VISIBLE);
            } else {
                m_BgView.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showNullDataView(boolean isshow, AbsListView lv, int resId) {
        if (m_BgView != null && lv != null) {
            if (isshow) {
                // The image is changed only when the empty view is being shown.
                m_BgView.setImage(resId);
                lv.setVisibility(View.GONE);
                m_BgView.setVisibility(View.VISIBLE);
            } else {
                m_BgView.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setImageToImageView(Bitmap bmp) {
        if (m_BgView != null) {
            m_BgView.setImage(bmp);
        }
    }

    public void setImageToImageView(int resId) {
        if (m_BgView != null) {
            m_BgView.setImage(resId);
        }
    }

    public void hideImageView() {
        if (m_BgView != null)
            m_BgView.hideImageView();
    }

    public void showImageView() {
        if (m_BgView != null)
            m_BgView.showImageView();
    }

    public void setPrimaryText(String msg) {
        if (m_BgView != null)
            m_BgView.setPrimaryText(msg);
    }

    public void setPrimaryText(int resId) {
        if (m_BgView != null)
            m_BgView.setPrimaryText(resId);
    }

    public void setMinorText(String msg) {
        if (m_BgView != null)
            m_BgView.setMinorText(msg);
    }

    public void setMinorText(int resId) {
        if (m_BgView != null)
            m_BgView.setMinorText(resId);
    }

    public void showButton() {
        if (m_BgView != null)
            m_BgView.showButton();
    }

    public void hideButton() {
        if (m_BgView != null)
            m_BgView.hideButton();
    }

    public void setButtonText(String buttonText) {
        if (m_BgView != null) {
            // Null or empty text leaves the label unchanged.
            if (!TextUtils.isEmpty(buttonText))
                m_BgView.setButtonText(buttonText);
        }
    }

    public void setButtonText(int buttonTextResId) {
        if (m_BgView != null)
            m_BgView.setButtonText(buttonTextResId);
    }

    public void setBackgroundViewOnclickListener(NullDataBgView.NullDataClickListener ndcl) {
        if (m_BgView != null)
            m_BgView.setBackgroundViewOnclickCallback(ndcl);
    }

    /**
     * The result returns at once, while the view update runs on the UI thread, which makes the
     * method callable from a worker thread. If offline, the view shows the no-network text, retry
     * label and icon; if online, it is hidden.
     */
    public boolean isNetWorkAvailable() {
        final boolean available = NetUtils.isNetworkAvailable(mContext);
        LogUtils.d(TAG, "is network available" + available);
        mContext.runOnUiThread(new Runnable() {
            public void run() {
                if (null != m_BgView) {
                    if (!available) {
                        m_BgView.setVisibility(View.VISIBLE);
                        m_BgView.setPrimaryText(R.string.no_network);
                        m_BgView.setButtonText(R.string.try_again);
                        m_BgView.setImage(R.drawable.icon_no_network);
                    } else {
                        m_BgView.setVisibility(View.GONE);
                    }
                }
            }
        });
        return available;
    }

    protected String getTextValue(TextView tv) {
        // A null TextView yields "", otherwise the trimmed text.
        return tv == null ? "" : tv.getText().toString().trim();
    }

    protected void showPhotoChoose() {
        // Back-key and outside-touch dismissal are both off, so the user must pick an item or use
        // the sheet's own cancel.
        new ActionSheetDialog(mContext).builder()
                .setTitle("请选择操作")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        gallery();
                    }
                })
                .addSheetItem("照相", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        camera();
                    }
                }).show();

    }

    protected void gallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");//图片
        // Results come back under request code 2.
        startActivityForResult(intent, 2);
    }

    protected void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT is set only when external storage is usable; otherwise mImagePathName keeps
        // its old value and the camera returns its image in the result intent.
        if (SDCardUtils.isSDCardEnable()) {
            mImagePathName = getPhotoFileName();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName)));
        }
        // Results come back under request code 1.
        startActivityForResult(intent, 1);
    }

    /**
     * crop, cropSquare and cropBackground differ only in the float given to CropImageActivity
     * (0.78, 1.0 and 0.7). All of them report under request code 3, and a null uri starts nothing
     * and leaves mImagePathName unchanged.
     */
    protected void crop(Uri uri) {
        if (uri != null) {
            mImagePathName = getPhotoFileName();
            Intent intent = CropImageActivity.getStartActIntent(mContext, uri, mImagePathName, 0.78f);
            startActivityForResult(intent, 3);
        }
    }

    protected void cropSquare(Uri uri) {
        if (uri != null) {
            mImagePathName = getPhotoFileName();
            Intent intent = CropImageActivity.getStartActIntent(mContext, uri, mImagePathName, 1.0f);
            startActivityForResult(intent, 3);
        }
    }

    protected void cropBackground(Uri uri) {
        if (uri != null) {
            mImagePathName = getPhotoFileName();
            Intent intent = CropImageActivity.getStartActIntent(mContext, uri, mImagePathName, 0.7f);
            startActivityForResult(intent, 3);
        }
    }

    protected String getPhotoFileName() {
        // The name is "image", then 14 digits running from year to second, then ".png"; two calls
        // in the same second produce the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return "image" + dateFormat.format(date) + ".png";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
