/*
 * Collects a new account's avatar, nickname and gender, then posts them for registration. The
 * intent built by getStartActIntent carries mobile, captcha, password and user ID; init copies
 * these into fields, putting the captcha on the application singleton, and register reads them
 * back at submission. Avatar images come back through onActivityResult, which keeps mUserPic
 * pointing at the image file. The confirm click will not submit until that file and every required
 * string are present. A successful response stores the returned user, announces the login change
 * and hands over to RegisterSuccessActivity.
 */
package com.prisalia.sobig.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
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
import com.prisalia.sobig.SoBigApplication;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.constant.AppConstants;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.AddressPopwindow;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.MD5Util;
import com.prisalia.sobig.utils.SDCardUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.panningview.PanningView;
import com.squareup.okhttp.Request;

import java.io.File;

/** 注册信息编辑 */
public class RegisterInfoActivity extends BaseActivity {
    @Bind(R.id.rl_titilebar_register)
    RelativeLayout m_rlTitleBar;
    @Bind(R.id.iv_register_bg)
    PanningView m_ivRegisterBg;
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
    @Bind(R.id.iv_register_camera)
    ImageView m_ivRegisterCamera;
    @Bind(R.id.iv_register_avatar)
    ImageView m_ivRegisterAvatar;
    @Bind(R.id.et_register_nickname)
    EditText m_etRegisterNickname;
    @Bind(R.id.ll_register_nickname)
    LinearLayout m_llRegisterNickname;
    @Bind(R.id.iv_register_location)
    ImageView m_ivRegisterLocation;
    @Bind(R.id.tv_register_location)
    TextView m_tvRegisterLocation;
    @Bind(R.id.ll_register_location)
    LinearLayout m_llRegisterLocation;
    @Bind(R.id.rb_gender_man)
    RadioButton m_rbGenderMan;
    @Bind(R.id.rb_gender_woman)
    RadioButton m_rbGenderWoman;
    @Bind(R.id.rg_register_gender)
    RadioGroup m_rgRegisterGender;
    @Bind(R.id.btn_register_ok)
    Button m_btnRegisterOk;
    @Bind(R.id.ll_register_ok)
    LinearLayout m_llRegisterOk;
    @Bind(R.id.rl_root_view)
    RelativeLayout m_rlRootView; // 整个页面的根布局 用来获取焦点 解决点空白处收起键盘

    private String mNickName;
    private String mMobile;
    private String mPassword;
    private String mAddress;
    /**
     * Gender code, sent as a string: 0 until the first submit, then 1 or 2 as set in
     * initClickListener.
     */
    private int mSex = 0;
    /**
     * Avatar file, set by the camera and crop results; its presence is the first check before
     * submission.
     */
    private File mUserPic;
    /**
     * Overwritten in init by the intent extra, which is null when the launcher left it out.
     */
    private String mUserId = "";

    /**
     * The extra keys here must match the ones init reads. The password travels as given and is
     * hashed only when register sends it.
     */
    public static Intent getStartActIntent(Activity from, String mobile, String captcha, String password, String userId) {
        Intent intent = new Intent(from, RegisterInfoActivity.class);
        intent.putExtra("extra_mobile", mobile);
        intent.putExtra("extra_captcha", captcha);
        intent.putExtra("extra_user_id", userId);
        intent.putExtra("extra_password", password);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_register_info;
    }

    @Override
    protected void setUpView() {
        m_rlTitleBar.setBackgroundResource(R.color.trans);
        m_tvTitlebarTitle.setText(R.string.register);
        m_ivRegisterBg.startPanning();

        m_llRegisterLocation.setVisibility(View.GONE); // 地址选择暂不显示

        // Touches on empty areas reach the root and pull focus off the nickname field; see
        // mTouchListener.
        m_rlRootView.setOnTouchListener(mTouchListener);
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            mMobile = getIntent().getStringExtra("extra_mobile");
            // The captcha lives on the application object, and both the submit check and register
            // read it from there.
            SoBigApplication.getInstance().mCaptcha = getIntent().getStringExtra("extra_captcha");
            mPassword = getIntent().getStringExtra("extra_password");
            mUserId = getIntent().getStringExtra("extra_user_id");
        }
    }

    @OnClick({R.id.iv_titlebar_left, R.id.btn_register_ok, R.id.iv_register_camera, R.id.ll_register_location})
    protected void initClickListener(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.btn_register_ok:
                // Values are read at click time, so edits made after a failed check are picked up
                // on the next press.
                mNickName = m_etRegisterNickname.getText().toString();
                mAddress = m_tvRegisterLocation.getText().toString();
                // Only the man button is consulted, so when it is unchecked, including when
                // neither button is checked, the code is 2.
                mSex = m_rbGenderMan.isChecked() ? 1 : 2; // 1 表示男性 2表示女性
                // The avatar is checked first, so a missing photo is reported even when the
                // nickname is also empty.
                if (mUserPic == null) {
                    ToastUtils.toast("头像还未上传");
                    return;
                }
                // An empty value in any of these four strings, three of which come from the
                // launching intent, stops here with the same nickname toast.
                if (TextUtils.isEmpty(mNickName) || TextUtils.isEmpty(mMobile)
                        || TextUtils.isEmpty(mPassword) || TextUtils.isEmpty(SoBigApplication.getInstance().mCaptcha)) {
                    ToastUtils.toast("昵称还未输入!");
                    return;
                } else {
                    register();
                }
                break;
            case R.id.iv_register_camera: // 添加用户头像
                showPhotoChoose();
                break;
            case R.id.ll_register_location: // 添加区域选择控件
                showAddressSelection();
                break;
            default:
                break;
        }
    }

    /** 注册操作 */
    private void register() {
        // The dialog is dismissed in both callbacks, on error and on any response.
        showProgressDialog();
        // The password goes out as its MD5 hash. While the location row is hidden, mAddress is
        // whatever text the layout gives that view.
        SendRequest.userRegister(mMobile, MD5Util.strToMd5(mPassword), SoBigApplication.getInstance().mCaptcha,
                mNickName, mUserPic, String.valueOf(mSex), mAddress, mUserId, new OkHttpClientManager.ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.toast(R.string.request_error);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, response);
                        dismissProgressDialog();
                        // An empty body gets the same toast as a network failure.
                        if (!TextUtils.isEmpty(response)) {
                            BaseResult baseResult = BaseResult.doAnalysis(response);
                            if (baseResult != null) {
                                // The user JSON inside the result is parsed with the inherited
                                // Gson instance and saved before the broadcast goes out, so
                                // receivers can load it.
                                if (baseResult.isSuccess()) {
                                    User user = mGson.fromJson(baseResult.getResult(), User.class);
                                    User.save(user); // 将服务器返回的用户信息存储在本地
                                    sendBroadcast(new Intent("action_login_state_change"));
                                    // setResult comes before finish so that a caller waiting for a
                                    // result receives RESULT_OK.
                                    setResult(RESULT_OK);
                                    startActivity(RegisterSuccessActivity.getStartActIntent(mContext));
                                    finish();
                                }
                                // This also runs after the success branch, so the server message
                                // is toasted in every parsed case.
                                ToastUtils.toast(baseResult.getErrorMsg());
                            }
                        } else {
                            ToastUtils.toast(R.string.request_error);
                        }
                    }
                });
    }

    /** 展示地址选择弹窗 */
    public void showAddressSelection() {
        // A new popup is built on each call. Its listener joins province, city and district with
        // no separator, e.g. 广东省, 深圳市 and 南山区 give 广东省深圳市南山区.
        AddressPopwindow popwindow = new AddressPopwindow(this);
        popwindow.setOnProvincesLinkageMakesureListener(new AddressPopwindow.OnProvincesLinkageMakesureListener() {
            @Override
            public void onProvincesSelected(String currentProvinceName, String currentCityName,
                                            String currentDistrictName, String currentZipCode) {
                m_tvRegisterLocation.setText(currentProvinceName + currentCityName + currentDistrictName);
            }
        });
        popwindow.showAsDropDown(m_tvRegisterLocation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick (request 2) is handled whenever data comes back, with no resultCode
        // check, and the chosen URI goes straight to cropping.
        if (requestCode == 2 && data != null) { // 相册调取结果
            cropSquare(data.getData());
            LogUtils.d(TAG, "GALLERY uri is" + data.getData().toString());
        }

        if (requestCode == 1 && resultCode == RESULT_OK) { // 拍照返回结果
            // The captured photo is looked up under the image cache path by mImagePathName.
            // Without external storage, mUserPic is left unchanged and a toast explains why.
            if (SDCardUtils.isSDCardEnable()) {
                mUserPic = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
                cropSquare(Uri.fromFile(mUserPic));
                Log.d(TAG, "avatar path" + mUserPic.getPath());
            } else {
                ToastUtils.toast("未找到存储卡，无法存储照片！");
            }
        }

        if (requestCode == 3 && resultCode == RESULT_OK) { // 裁剪结果
            // The crop result (request 3) rebuilds the same cache path and name, then decodes that
            // file onto the camera icon. The log shows kilobytes, e.g. 51200 bytes gives 50.0.
            mUserPic = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
            m_ivRegisterCamera.setImageBitmap(BitmapFactory.decodeFile(mUserPic.getPath()));
            LogUtils.d(TAG, "size is" + mUserPic.length() / 1024.0);
        }
    }

    /** 点击屏幕 使root view获得焦点 来收起软键盘 */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Making the root focusable in touch mode lets it take focus away from the EditText
            // before the keyboard is closed.
            m_rlRootView.setFocusable(true);
            m_rlRootView.setFocusableInTouchMode(true);
            m_rlRootView.requestFocus();
            closeSoftInput(); // 收起输入法键盘
            // Returning false leaves the event unconsumed, so the touch still reaches normal
            // handling.
            return false;
        }
    };
}
