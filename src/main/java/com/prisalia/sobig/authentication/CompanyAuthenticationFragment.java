/*
 * Collects a company's details for merchant verification, checks them one field at a time, and
 * sends them with a license photo and up to three company photos. Photos come back through
 * onActivityResult: a camera or gallery result is cropped, and the crop result goes to the license
 * image or a company slot, chosen by mPicPosition. On submit, the phone number and captcha go to
 * BaseActivity.checkCaptcha, which is handed setCompanyExpert as its Runnable. A 60-second
 * countdown disables the captcha button after each request, and onDestroy cancels it.
 */
package com.prisalia.sobig.authentication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.BaseFragment;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.Captcha;
import com.prisalia.sobig.constant.AppConstants;
import com.prisalia.sobig.home.MainActivity;
import com.prisalia.sobig.home.WebViewActivity;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.AddressPopwindow;
import com.prisalia.sobig.utils.BitmapUtils;
import com.prisalia.sobig.utils.IDCardUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.SDCardUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.utils.ValidatorUtil;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.prisalia.sobig.widget.keyboard.IDCardEditText;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CompanyAuthenticationFragment extends BaseFragment {

    @Bind(R.id.et_company_name)
    EditText m_etCompanyName;//企业名称

    @Bind(R.id.et_license_id)
    EditText m_etLicenseId;//营业执照注册号

    @Bind(R.id.iv_license_picture)
    ImageView m_ivLicensePicture;//营业执照图片

    @Bind(R.id.et_principal_name)
    EditText m_etPrincipalName;//法定代表人姓名

    @Bind(R.id.et_principal_idNo)
    IDCardEditText m_etPrincipalIdNo;//法定代表人身份证号

    @Bind(R.id.et_user_name)
    EditText m_etUserName;//联系人姓名

    @Bind(R.id.et_user_mobile)
    EditText m_etUserMobile;//联系电话

    @Bind(R.id.btn_get_captcha)
    Button m_btnGetCaptcha;//获取验证码按钮

    @Bind(R.id.et_check_captach)
    EditText m_etCheckCaptach;//获取的验证码

    @Bind(R.id.tv_company_address)
    TextView m_tvCompanyAddress;//所在地

    @Bind(R.id.et_company_intro)
    EditText m_etCompanyIntro;//企业简介

    @Bind(R.id.iv_company_picture1)//企业照片
    ImageView m_ivCompanyPicture1;

    @Bind(R.id.iv_company_picture2)//企业照片
    ImageView m_ivCompanyPicture2;

    @Bind(R.id.iv_company_picture3)//企业照片
    ImageView m_ivCompanyPicture3;

    @Bind(R.id.ll_company_picture)
    LinearLayout m_llCompanyPicture;//企业照片未选择前的view layout

    @Bind(R.id.cb_agree_agreement)
    CheckBox m_cbAgreeAgreement;

    @Bind(R.id.tv_company_agreement)
    TextView m_tvCompanyAgreement;//S0BIG商家认证协议

    @Bind(R.id.btn_certificate_submit)
    Button m_btnCertificateSubmit;//提交

    private String mCompanyName;//企业名称
    private String mCompanyCode;//营业执照注册号
    /**
     * Set only when a crop result arrives while mPicPosition is 0; it is passed as a file, not
     * converted to base64.
     */
    private File mCompanyPicture;//营业执照图片
    private String mLegalName;//法定代表人姓名
    private String mLegalIdCard;//法定代表人身份证号
    private String mContactName;//联系人姓名
    private String mContactMobile;//联系电话
    private String mCaptcha;//验证码
    private String mAddress;//企业所在地
    private String mDesc;//企业简介
    private String mPictures;//企业照片list
    /**
     * The cache file named by mImagePathName, rebuilt on each camera or crop result; the crop
     * output is read back from this same path.
     */
    private File mPhoto;
    /**
     * 0 means the license image and 1 to 3 mean the company photo slots. It is set by the click
     * handler before the chooser opens and read when the crop result returns.
     */
    private int mPicPosition = 0;//选中的企业照片位置
    /**
     * Holds base64 strings in the order they were added, so slot n is at index n-1 when a slot is
     * replaced.
     */
    private List<String> mPictureList = new ArrayList<>();//企业图片list列表

    /**
     * The arguments bundle is empty; the fragment carries no launch parameters.
     */
    public static CompanyAuthenticationFragment newInstance() {
        Bundle args = new Bundle();
        CompanyAuthenticationFragment fragment = new CompanyAuthenticationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_company_authentication;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setUpView() {

    }

    /**
     * One handler serves all listed views and dispatches on the view id.
     */
    @OnClick({R.id.btn_certificate_submit,//提交
            R.id.iv_license_picture,
            R.id.btn_get_captcha,//获取验证码
            R.id.iv_company_picture1,
            R.id.iv_company_picture2,
            R.id.iv_company_picture3,
            R.id.tv_company_address,//所在地
            R.id.tv_company_agreement//S0BIG商家协议
    })
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_certificate_submit:
                // Text fields are read only at submit time, but mAddress is not read here; it is
                // filled only by the address popup callback.
                mCompanyName = m_etCompanyName.getText().toString().trim();
                mCompanyCode = m_etLicenseId.getText().toString().trim();
                mLegalName = m_etPrincipalName.getText().toString().trim();
                mLegalIdCard = m_etPrincipalIdNo.getText().toString().trim();
                mContactName = m_etUserName.getText().toString().trim();
                mContactMobile = m_etUserMobile.getText().toString().trim();
                mCaptcha = m_etCheckCaptach.getText().toString().trim();
                mDesc = m_etCompanyIntro.getText().toString().trim();

                // The checks run in screen order, and the first failure shows its toast and breaks
                // out of the switch, so only one message appears per tap.
                if (TextUtils.isEmpty(mCompanyName)) {
                    ToastUtils.toast("企业名称不能为空!");
                    break;
                }
                if (TextUtils.isEmpty(mCompanyCode)) {
                    ToastUtils.toast("营业执照注册码不能为空!");
                    break;
                }
                if (TextUtils.isEmpty(mLegalName)) {
                    ToastUtils.toast("法人身份证姓名不能为空!");
                    break;
                }
                // The ID number must be non-empty and also pass IDCardUtils.IDCardValidate.
                if (TextUtils.isEmpty(mLegalIdCard) || !IDCardUtils.IDCardValidate(mLegalIdCard)) {
                    ToastUtils.toast("您上传的身份证格式不符，请重新上传!");
                    break;
                }
                if (TextUtils.isEmpty(mContactName)) {
                    ToastUtils.toast("联系人姓名不能为空!");
                    break;
                }
                if (TextUtils.isEmpty(mContactMobile) || !ValidatorUtil.isMobile(mContactMobile)) {
                    ToastUtils.toast("您上传的联系电话格式不符，请重新上传!");
                    break;
                }
                if (TextUtils.isEmpty(mCaptcha)) {
                    ToastUtils.toast("输入验证码错误,请重新输入!");
                    break;
                }
                if (TextUtils.isEmpty(mAddress)) {
                    ToastUtils.toast("所在地不能为空!");
                    break;
                }
                if (TextUtils.isEmpty(mDesc)) {
                    ToastUtils.toast("企业简介不能为空!");
                    break;
                }
                if (!m_cbAgreeAgreement.isChecked()) {
                    ToastUtils.toast("必须同意SOBIG企业认证协议");
                    break;
                }
                // Turns the photo list into a JSON array of strings; an empty list gives "[]", and
                // two photos give a two-element array.
                mPictures = mGson.toJson(mPictureList);
                // The upload is wrapped in a Runnable and given to the captcha check, so it is
                // sent only if that helper runs it.
                BaseActivity.checkCaptcha(mContactMobile, mCaptcha, new Runnable() {
                    @Override
                    public void run() {
                        setCompanyExpert();
                    }
                });
                break;
            case R.id.iv_license_picture://营业执照图片
                mPicPosition = 0;
                showPhotoChoose();
                break;
            case R.id.btn_get_captcha://验证码
                // The phone number is read again here because a captcha can be requested before
                // any submit has filled mContactMobile.
                mContactMobile = m_etUserMobile.getText().toString().trim();
                if (TextUtils.isEmpty(mContactMobile) || !ValidatorUtil.isMobile(mContactMobile)) {
                    ToastUtils.toast("您上传的联系电话格式不符，请重新上传!");
                    break;
                }
                // The countdown starts before the request goes out, so the button is locked for 60
                // seconds even if the request fails.
                mTimer.start();
                getCaptcha();
                break;
            case R.id.tv_company_address:
                showAddressSelection();
                break;
            case R.id.iv_company_picture1:
                mPicPosition = 1;
                showPhotoChoose();
                break;
            case R.id.iv_company_picture2:
                mPicPosition = 2;
                showPhotoChoose();
                break;
            case R.id.iv_company_picture3:
                mPicPosition = 3;
                showPhotoChoose();
                break;
            case R.id.tv_company_agreement://服务协议
                // Opens the agreement page bundled in the app's assets.
                startActivity(WebViewActivity.getStartActIntent(mContext, "file:///android_asset/service_enterprise_authentication.html"));
                break;
        }
    }

    /**
     * The chosen province, city and district are joined with no separator and used both as the
     * label and as mAddress; the zip code is ignored.
     */
    public void showAddressSelection() {//选择地址
        AddressPopwindow popwindow = new AddressPopwindow(mContext);
        popwindow.setOnProvincesLinkageMakesureListener(new AddressPopwindow.OnProvincesLinkageMakesureListener() {
            @Override
            public void onProvincesSelected(String currentProvinceName, String currentCityName, String currentDistrictName, String currentZipCode) {
                m_tvCompanyAddress.setText(currentProvinceName + currentCityName + currentDistrictName);
                mAddress = currentProvinceName + currentCityName + currentDistrictName;

            }
        });
        popwindow.showAsDropDown(m_tvCompanyAddress);
    }

    /**
     * Runs for 60 seconds and ticks about once a second; onTick shows the whole seconds left, with
     * integer division, so 59999 ms shows as 59.
     */
    CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is reset on every tick, so the button stays disabled for the whole
            // countdown.
            m_btnGetCaptcha.setClickable(false);
            m_btnGetCaptcha.setText(String.format(getString(R.string.get_captcha_later), millisUntilFinished / 1000));
            m_btnGetCaptcha.setBackgroundResource(R.color.color_b3b3b3);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is made clickable again with its retry label and
            // normal background.
            m_btnGetCaptcha.setClickable(true);
            m_btnGetCaptcha.setText(R.string.get_captcha_again);
            m_btnGetCaptcha.setBackgroundResource(R.drawable.selector_bg_login);
        }
    };

    /**
     * Asks the server to send a captcha to mContactMobile. Failures are only logged, and the toast
     * appears only when the response yields a non-empty result parsed into Captcha.
     */
    private void getCaptcha() {//验证码
        SendRequest.getCaptcha(mContactMobile, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.d(TAG, "getCaptcha error", e);
            }

            @Override
            public void onResponse(String response) {
                String result = getRequestResult(response);
                if (!TextUtils.isEmpty(result)) {
                    Captcha captcha = mGson.fromJson(result, Captcha.class);
                    if (!TextUtils.isEmpty(String.valueOf(captcha.getCapcha()))) {
                        ToastUtils.toast(R.string.captcha_send);
                    }
                }
            }
        });
    }

    /**
     * The progress dialog is dismissed on every exit: the not-logged-in return, the error callback
     * and the response callback. The token comes from mUser.
     */
    private void setCompanyExpert() {//申请商家认证
        showProgressDialog();
        if (mUser == null || TextUtils.isEmpty(mUser.getToken())) {
            ToastUtils.toast("用户未登录,请重新登陆");
            dismissProgressDialog();
            return;
        }
        SendRequest.setCompanyExpert(mUser.getToken(), mCompanyName, mCompanyCode, mCompanyPicture, mLegalName, mLegalIdCard, mContactName, mContactMobile, mAddress, mDesc, mPictures, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                LogUtils.d(TAG, response);
                if (!TextUtils.isEmpty(response)) {
                    // If doAnalysis returns null, no message is shown. A success opens the
                    // confirmation dialog, and a failure toasts the server's error text.
                    BaseResult result = BaseResult.doAnalysis(response);
                    if (result != null) {
                        if (result.isSuccess()) {
                            showDialog();
                        } else {
                            ToastUtils.toast(result.getErrorMsg());
                        }
                    }
                } else {
                    ToastUtils.toast(R.string.request_error);
                }

            }
        });
    }

    /**
     * The positive button finishes the host activity and then starts MainActivity, so the user
     * cannot go back to the submitted form.
     */
    private void showDialog() {
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setMsg("上传成功，工作人员通宵达旦为您审核，\n将在3个工作日内审核完毕");
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.finish();
                startActivity(MainActivity.getStartActIntent(mContext));
            }
        });
        dialog.show();
    }


    /**
     * Request code 1 is the camera and 2 the gallery; both pass the image to cropSquare, whose
     * result comes back as code 3. Any result other than RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 2 && data != null) {//相册选图
            cropSquare(data.getData());
        }
        if (requestCode == 1) {//拍照
            // The camera image is looked for only when external storage is available; otherwise a
            // toast is shown and no crop starts.
            if (SDCardUtils.isSDCardEnable()) {
                mPhoto = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
                Log.d(TAG, "IDCard path" + mPhoto.getPath());
                cropSquare(Uri.fromFile(mPhoto));
            } else {
                ToastUtils.toast("未找到存储卡，无法存储照片！");
            }

        }
        if (requestCode == 3) {//裁剪完成
            mPhoto = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
            // For the license, the file is kept for upload and shown even if decoding fails; a
            // null bitmap just leaves the ImageView empty.
            if (mPicPosition == 0) {
                mCompanyPicture = mPhoto;
                m_ivLicensePicture.setImageBitmap(BitmapFactory.decodeFile(mPhoto.getPath()));
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(mPhoto.getPath());

                // For company photos, an image that cannot be decoded is dropped before it touches
                // the list or the views.
                if (bitmap == null) {
                    return;
                }
                // Backslashes are removed from the encoded text before it is stored and sent.
                String base64Data = BitmapUtils.bitmapToBase64(bitmap).replaceAll("\\\\", "");
                // A slot counts as replaced when its number is within the list size. Example: with
                // 2 photos, tapping slot 2 replaces index 1, while tapping slot 3 appends at index
                // 2. An append always goes to the next index by list size, whichever slot was
                // tapped.
                boolean replaced = mPicPosition <= mPictureList.size();
                if (replaced) {
                    switch (mPicPosition) {
                        case 1:
                            m_ivCompanyPicture1.setImageBitmap(bitmap);
                            mPictureList.set(0, base64Data);
                            break;
                        case 2:
                            m_ivCompanyPicture2.setImageBitmap(bitmap);
                            mPictureList.set(1, base64Data);
                            break;
                        case 3:
                            m_ivCompanyPicture3.setImageBitmap(bitmap);
                            mPictureList.set(2, base64Data);
                            break;
                    }
                } else {
                    mPictureList.add(base64Data);
                }

                // After an append, the new size picks the view: size 1 shows the photo in slot 1
                // and shows the add placeholder in slot 2, size 2 does the same for slots 2 and 3,
                // and size 3 fills slot 3 only.
                if (!replaced && mPictureList != null) {
                    if (mPictureList.size() == 0) {//无图片初始化企业图片layout
                        m_ivCompanyPicture1.setImageResource(R.drawable.bg_add_proof);
                    } else if (mPictureList.size() == 1) {//如果企业图片只有1张,初始化企业图片2
                        m_ivCompanyPicture1.setImageBitmap(bitmap);
                        m_ivCompanyPicture2.setImageResource(R.drawable.bg_add_proof);
                    } else if (mPictureList.size() == 2) {//如果企业图片只有2张,初始化企业图片3
                        m_ivCompanyPicture2.setImageBitmap(bitmap);
                        m_ivCompanyPicture3.setImageResource(R.drawable.bg_add_proof);
                    } else if (mPictureList.size() == 3) {//如果企业图片存在对应的图片数据,初始化改变该图片
                        m_ivCompanyPicture3.setImageBitmap(bitmap);
                    }
                }
                LogUtils.d(TAG, base64Data);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the fragment is
        // gone. Clearing the field also stops this block from running a second time.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
