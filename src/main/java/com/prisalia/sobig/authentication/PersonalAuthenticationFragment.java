/*
 * Collects the data for a personal certification request: name, ID number, mobile, years of work,
 * description, an address from a popup, one ID-card photo and up to three proof pictures. onClick
 * routes taps by view id; picture taps store a slot number in mPicPosition, which onActivityResult
 * later reads to decide where the returned image goes. Submit validates the fields in a fixed
 * order, turns the proof pictures into a JSON string and starts SubmitTask through StateHolder.
 * SubmitTask calls setExpertInfo, whose response callback shows a success dialog or a toast and
 * dismisses the progress dialog. onDestroy cancels any running task.
 */
package com.prisalia.sobig.authentication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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

import com.prisalia.sobig.BaseFragment;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.BaseResult;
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

/**
 * 个人认证页面
 */

public class PersonalAuthenticationFragment extends BaseFragment {
    /** 选择省市区 */
    @Bind(R.id.tv_certificate_address) TextView m_tvCertificateAddress;
    /** 输入从业年限 */
    @Bind(R.id.et_certificate_year) EditText m_etCertificateYear;
    /** 输入手机号 */
    @Bind(R.id.et_certificate_mobile) EditText m_etCertificateMobile;
    /** 输入个人简介 */
    @Bind(R.id.et_certificate_intro) EditText m_etCertificateIntro;
    /** 添加身份证照片 */
    @Bind(R.id.iv_certificate_IDCard) ImageView m_ivCertificateIDCard;
    /** 输入真实姓名 */
    @Bind(R.id.et_certificate_name) EditText m_etCertificateName;
    /** 输入身份证号码 */
    @Bind(R.id.et_certificate_idNo) IDCardEditText m_etCertificateIdNo;
    /** 确认提交 */
    @Bind(R.id.btn_certificate_submit) Button m_btnSubmit;
    /** 同意认证协议 */
    @Bind(R.id.cb_agree_agreement) CheckBox m_cbAgreement;
    /** 打开认证协议 */
    @Bind(R.id.tv_talent_certification) TextView m_tvTalentCertification;
    /** 整体布局 */
    @Bind(R.id.rl_root_view) LinearLayout m_rlRootView;
    /** 从业证明图片的布局 */
    @Bind(R.id.ll_daren_picture) LinearLayout m_llDarenPicture;
    /**
     * Proof-picture slots 1 to 3; the Base64 text of slot n's image is stored at index n-1 of
     * mPicList.
     */
    @Bind(R.id.iv_user_picture1) ImageView m_ivUserPicture1;
    @Bind(R.id.iv_user_picture2) ImageView m_ivUserPicture2;
    @Bind(R.id.iv_user_picture3) ImageView m_ivUserPicture3;

    /**
     * Created in init; it guards against starting a second submit while one is running and lets
     * onDestroy cancel it.
     */
    private StateHolder mStateHolder;

    /**
     * These are copied from the form inputs only when submit is pressed, then sent by
     * setExpertInfo.
     */
    private String mDescription;
    private String mIDCardNumber;
    /**
     * Set only by the address popup's callback, never from the text view, so it stays null until a
     * region is chosen.
     */
    private String mAddress;
    private String mLiveYear;
    private String mMobile;
    private String mRealName;
    /**
     * Assigned when a result with request code 3 arrives while mPicPosition is 0; it is uploaded
     * as a File, not as Base64.
     */
    private File mIDPicture; //证件照
    /**
     * A JSON array of the Base64 strings in mPicList, built just before submitting.
     */
    private String mPictures; //个人证明图片（有多张）
    /**
     * Rebuilt from IMAGE_CACHE_PATH and mImagePathName on each image result with request code 1 or
     * 3.
     */
    private File mPhoto;
    private String mPath;

    /** 从业证明的图片数组*/
    private List<String> mPicList = new ArrayList<>();
    /** 0 代表选择的是证件照，1,2,3代表选择的是第一个，第二个，第三个图片*/
    private int mPicPosition = 0;

    /**
     * A public no-argument constructor is required by Android, which re-creates fragments by
     * reflection.
     */
    public PersonalAuthenticationFragment() {
    }

    /**
     * Attaches an empty arguments Bundle; the fragment needs no parameters.
     */
    public static PersonalAuthenticationFragment newInstance() {

        Bundle args = new Bundle();

        PersonalAuthenticationFragment fragment = new PersonalAuthenticationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_personal_authentication;
    }

    /**
     * StateHolder must exist before submit can be tapped; onDestroy checks it for null in case
     * init never ran.
     */
    @Override
    protected void init() {
        mStateHolder = new StateHolder();
    }

    @Override
    protected void setUpView() {
    }

    /**
     * Picture taps set mPicPosition before showPhotoChoose, because the result only arrives later
     * in onActivityResult, which uses that value to pick the target slot.
     */
    @OnClick({ R.id.tv_certificate_address,   R.id.tv_talent_certification,  R.id.btn_certificate_submit,
            R.id.iv_certificate_IDCard,R.id.iv_user_picture1,R.id.iv_user_picture2,R.id.iv_user_picture3})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_certificate_address:
                showAddressSelection();
                break;
            case R.id.iv_certificate_IDCard:
                mPicPosition = 0;
                showPhotoChoose();
                break;
            case R.id.iv_user_picture1:
                mPicPosition = 1;
                showPhotoChoose();
                break;
            case R.id.iv_user_picture2:
                mPicPosition = 2;
                showPhotoChoose();
                break;
            case R.id.iv_user_picture3:
                mPicPosition = 3;
                showPhotoChoose();
                break;
            case R.id.tv_talent_certification:
                startActivity(WebViewActivity.getStartActIntent(mContext,
                        "file:///android_asset/service_agreement_authentication.html"));
                break;
            // Checks run in order: name, ID number, mobile, address, years, description, then
            // agreement. The first failure shows its toast and returns, so empty name plus a bad
            // mobile shows only the name message.
            case R.id.btn_certificate_submit:
                mRealName = m_etCertificateName.getText().toString().trim();
                mIDCardNumber = m_etCertificateIdNo.getText().toString().trim();
                mLiveYear = m_etCertificateYear.getText().toString().trim();
                mMobile = m_etCertificateMobile.getText().toString().trim();
                mDescription = m_etCertificateIntro.getText().toString().trim();
                if(TextUtils.isEmpty(mRealName)){
                    ToastUtils.toast(R.string.tips_name_not_null);
                    return;
                }
                if(TextUtils.isEmpty(mIDCardNumber)||!IDCardUtils.IDCardValidate(mIDCardNumber)){
                    ToastUtils.toast(R.string.format_error_IDNumber);
                    return;
                }

                LogUtils.d(TAG, "mMobile is " + mMobile + " isMobile is " + ValidatorUtil.isMobile(mMobile));
                if(TextUtils.isEmpty(mMobile)||!ValidatorUtil.isMobile(mMobile)){
                    ToastUtils.toast(R.string.format_error_mobile);
                    return;
                }
                if(TextUtils.isEmpty(mAddress)){
                    ToastUtils.toast(R.string.tips_address_not_null);
                    return;
                }
                if(TextUtils.isEmpty(mLiveYear)){
                    ToastUtils.toast(R.string.tips_liveYear_not_null);
                    return;
                }
                if(TextUtils.isEmpty(mDescription)){
                    ToastUtils.toast(R.string.tips_intro_not_null);
                    return;
                }

                if(!m_cbAgreement.isChecked()){
                    ToastUtils.toast("请先同意认证协议");
                    return;
                }
                // Gson writes the list as a JSON array, for example two pictures become ["…","…"]
                // and none becomes "[]"; the progress dialog is shown before the task starts so
                // the callback can dismiss it.
                mPictures = mGson.toJson(mPicList);
                showProgressDialog();
                // Does nothing if a submit task is already marked running.
                mStateHolder.doSubmitTask();
                break;
        }
    }

    /**
     * Request code 2 sends the returned URI to cropSquare. Code 1 crops the file named
     * mImagePathName in the image cache. Code 3 reads that file again and places it according to
     * mPicPosition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch checks only that data is non-null, not resultCode.
        if(requestCode == 2 && data != null){
            //相册选择，可以进行裁剪
            Uri uri = data.getData();
            cropSquare(uri);
        }

        // The file is read only when external storage is available; otherwise the user gets a
        // toast and nothing is cropped.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            if(SDCardUtils.isSDCardEnable()){
                String path = AppConstants.IMAGE_CACHE_PATH;
                mPhoto = new File(path, mImagePathName);
                Log.d(TAG,"IDCard path"+mPhoto.getPath());
                cropSquare(Uri.fromFile(mPhoto));
            }else{
                ToastUtils.toast("未找到存储卡，无法存储照片！");
            }
        }
        if(requestCode == 3 && resultCode == Activity.RESULT_OK) {
            String path = AppConstants.IMAGE_CACHE_PATH;
            mPhoto = new File(path, mImagePathName);
            // Slot 0 is the ID card, kept as a File and shown directly; it never enters mPicList.
            if(mPicPosition == 0) {
                mIDPicture = mPhoto;
                m_ivCertificateIDCard.setImageBitmap(BitmapFactory.decodeFile(mPhoto.getPath()));
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(mPhoto.getPath());
                // If decodeFile returns null, the list and the image views are left unchanged.
                if(bitmap != null) {
                    String imageBase64 = BitmapUtils.bitmapToBase64(bitmap);
                    // The regex "\\\\" matches a single backslash, so every backslash character is
                    // removed from the encoded text.
                    imageBase64 = imageBase64.replaceAll("\\\\", "");
                    //添加到列表
                    boolean replaced = mPicPosition <= mPicList.size();
                    if (replaced) {
                        switch (mPicPosition) {
                            case 1:
                                m_ivUserPicture1.setImageBitmap(bitmap);
                                mPicList.set(0, imageBase64);
                                break;
                            case 2:
                                m_ivUserPicture2.setImageBitmap(bitmap);
                                mPicList.set(1, imageBase64);
                                break;
                            case 3:
                                m_ivUserPicture3.setImageBitmap(bitmap);
                                mPicList.set(2, imageBase64);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Appending places the image at index size, which matches the slot number
                        // only when the slot being filled is the next empty one.
                        mPicList.add(imageBase64);
                    }

                    //控制用户图片如何显示
                    if (!replaced && mPicList != null) {
                        int num = mPicList.size();
                        if (num == 0) {
                            m_ivUserPicture1.setImageResource(R.drawable.bg_add_proof);
                        } else if (num == 1) {
                            m_ivUserPicture1.setImageBitmap(bitmap);
                            m_ivUserPicture2.setImageResource(R.drawable.bg_add_proof);
                        } else if ( num == 2) {
                            m_ivUserPicture2.setImageBitmap(bitmap);
                            m_ivUserPicture3.setImageResource(R.drawable.bg_add_proof);
                        } else if ( num == 3) {
                            m_ivUserPicture3.setImageBitmap(bitmap);
                        }
                    }
                    LogUtils.d(TAG, imageBase64);
                }
            }
       }
    }

    /**
     * The flag and the task reference together let doSubmitTask refuse overlapping submits and let
     * cancelSubmitTask stop the current one.
     */
    private class StateHolder{
        private SubmitTask getSubmitTask;
        private boolean getSubmitRunning = false;

        public void cancelAllTask(){
            cancelSubmitTask();
        }

        public void setGetSubmitRunning(boolean getSubmitRunning){
            this.getSubmitRunning = getSubmitRunning;
        }

        /**
         * The flag is set before execute, so a second call made before the task finishes is
         * ignored.
         */
        public void doSubmitTask(){
            if(!getSubmitRunning){
                getSubmitRunning = true;
                getSubmitTask = new SubmitTask();
                getSubmitTask.execute();
            }
        }

        /**
         * Clears the flag whenever a task was running or referenced, but interrupts and drops the
         * reference only if the task has not finished.
         */
        public void cancelSubmitTask(){
            if(getSubmitRunning || getSubmitTask != null){
                getSubmitRunning = false;
                if(getSubmitTask != null && getSubmitTask.getStatus() != AsyncTask.Status.FINISHED){
                    getSubmitTask.cancel(true);
                    getSubmitTask = null;
                }
            }
        }
    }

    /**
     * 添加专家信息
      */
    private void setExpertInfo(){
        // Sends only when mUser is non-null, using its token; the callback later dismisses the
        // progress dialog.
        if(mUser != null){
            SendRequest.setExpertInfo(mUser.getToken(), mRealName, mIDCardNumber, mAddress, mLiveYear, mMobile, mIDPicture,
                    mDescription, mPictures, new OkHttpClientManager.ResultCallback<String>() {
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
                                        showDialog();
                                    } else {
                                        ToastUtils.toast(result.getErrorMsg());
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
     * If the network is unavailable, onPreExecute closes the progress dialog, but doInBackground
     * still runs afterwards.
     */
    private class SubmitTask extends AsyncTask<Void, Void, Void>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(!isNetWorkAvailable()){
                dismissProgressDialog();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Calls setExpertInfo off the main thread; the outcome is delivered through the OkHttp
            // callback, not through this return value.
            setExpertInfo();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Clears the running flag so a later tap on submit can start a new task.
            mStateHolder.setGetSubmitRunning(false);
        }
    }

    /**
     * 显示上传成功的对话框
     */
    private void showDialog() {
        // The positive button finishes the host activity and then starts MainActivity, so the user
        // leaves this screen after a successful upload.
        AlertDialog alertDialog = new AlertDialog(mContext).builder();
        alertDialog.setMsg("上传成功，工作人员通宵达旦为您审核，\n将在3个工作日内审核完毕");
        alertDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
                startActivity(MainActivity.getStartActIntent(mContext));
            }
        });
        alertDialog.show();
    }

    /**
     * 显示地址选择框
     */
    public void showAddressSelection(){
        // The chosen names are joined with no separator, so "A", "B", "C" become "ABC". The zip
        // code is ignored, and the popup drops down below the address text view.
        AddressPopwindow addressPopwindow = new AddressPopwindow(mContext);
        addressPopwindow.setOnProvincesLinkageMakesureListener(new AddressPopwindow.OnProvincesLinkageMakesureListener() {
            @Override
            public void onProvincesSelected(String currentProvinceName, String currentCityName, String currentDistrictName, String mCurrentZipCode) {
                m_tvCertificateAddress.setText(currentProvinceName + currentCityName + currentDistrictName);
                mAddress = currentProvinceName + currentCityName + currentDistrictName;
            }
        });
        addressPopwindow.showAsDropDown(m_tvCertificateAddress);
    }

    /**
     * Cancelling here stops an unfinished submit task from running on after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mStateHolder != null){
            mStateHolder.cancelAllTask();
        }
    }
}
