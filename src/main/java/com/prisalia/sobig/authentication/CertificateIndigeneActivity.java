/*
 * Collects a certification application: name, ID number, mobile, address, a year value, an
 * introduction, one ID card photo and three further photos, then sends them with the user's token.
 * onClick routes taps; the photo slots set mPicPosition before showPhotoChoose, and
 * onActivityResult takes the picked or captured image through cropSquare and stores the result by
 * that slot. Submitting validates the fields in a fixed order, serialises the three photos to JSON
 * and hands off to StateHolder, whose SubmitTask calls setExpertInfo. A successful response shows
 * a dialog leading to MainActivity, and onDestroy cancels an unfinished task.
 */
package com.prisalia.sobig.authentication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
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
 * 达人认证
 */
@Deprecated
public class CertificateIndigeneActivity extends BaseActivity {

    @Bind(R.id.et_certificate_name)
    EditText m_etCertificateName;
    @Bind(R.id.et_certificate_idNo)
    IDCardEditText m_etCertificateIdNo;
    @Bind(R.id.et_certificate_mobile)
    EditText m_etCertificateMobile;
    @Bind(R.id.et_certificate_intro)
    EditText m_etCertificateIntro;
    @Bind(R.id.iv_certificate_IDCard)
    ImageView m_ivCertificateIDCard;
    @Bind(R.id.iv_user_picture1)
    ImageView m_ivUserPicture1;
    @Bind(R.id.iv_user_picture2)
    ImageView m_ivUserPicture2;
    @Bind(R.id.iv_user_picture3)
    ImageView m_ivUserPicture3;
    @Bind(R.id.et_certificate_year)
    EditText m_etCertificateYear;
    @Bind(R.id.btn_certificate_submit)
    Button m_btnSubmit;
    @Bind(R.id.cb_agree_agreement)
    CheckBox m_cbAgreement;

    private String mRealName;
    private String mIDCardNumber;
    private String mMobile;
    private String mDescription;
    /**
     * Last image file read back from the cache; both the camera result and the crop result
     * overwrite it.
     */
    private File mPhoto;
    /**
     * Set only when a crop finishes while mPicPosition is 0; it is uploaded as a File rather than
     * as base64.
     */
    private File mIDPicture;
    private String mAddress;
    private String mLiveYear;
    private String mPath;
    /**
     * JSON array of the three base64 photos, built only once mPicList holds exactly three entries.
     */
    private String mPictures;
    /**
     * Slot the next photo result fills: 0 is the ID card, 1 to 3 the picture views in order. It is
     * set before showPhotoChoose because the result callback reads it.
     */
    private int mPicPosition = 0;
    /**
     * Base64 strings of the pictures, index = slot minus one. An entry is appended only when the
     * slot lies past the current size and is replaced otherwise, so the list never grows beyond
     * three.
     */
    private List<String> mPicList = new ArrayList<>();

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
    @Bind(R.id.tv_certificate_address)
    TextView m_tvCertificateAddress;
    @Bind(R.id.tv_talent_certification)
    TextView m_tvTalentCertification;
    @Bind(R.id.rl_root_view)
    LinearLayout m_rlRootView;
    @Bind(R.id.ll_daren_picture)
    LinearLayout m_llDarenPicture;
    /**
     * Created in init; keeps a second submit from starting while one is running and is cancelled
     * in onDestroy.
     */
    private StateHolder mStateHolder;

    /**
     * Carries no extras, so the form always opens empty.
     */
    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, CertificateIndigeneActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_personal_authentication;
    }

    @Override
    protected void init() {
        mStateHolder = new StateHolder();
    }



    /**
     * Styles the title bar and hooks the root touch listener that hides the keyboard when the user
     * taps outside the inputs.
     */
    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.local_talent_certification);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
        m_rlRootView.setOnTouchListener(mTouchListener);
    }

    /**
     * These ids match the views the binder wires; each photo case records its slot before opening
     * the chooser, so the later result lands in the right place.
     */
    @OnClick({R.id.iv_titlebar_left, R.id.tv_certificate_address, R.id.iv_certificate_IDCard, R.id.iv_user_picture1, R.id.iv_user_picture2, R.id.iv_user_picture3, R.id.tv_talent_certification, R.id.btn_certificate_submit})
    protected void onClick(View view) {
        switch (view.getId()) {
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
                // Opens the agreement page bundled in the app's assets rather than a remote
                // address.
                startActivity(WebViewActivity.getStartActIntent(mContext,"file:///android_asset/service_agreement_authentication.html"));
                break;
            // Reads every field fresh, then checks name, ID number, mobile, address, year,
            // introduction, ID photo, agreement and photo count in that order; the first failure
            // shows one toast and returns, so a tap reports one problem.
            case R.id.btn_certificate_submit:
                mRealName = m_etCertificateName.getText().toString().trim();
                mIDCardNumber = m_etCertificateIdNo.getText().toString().trim();
                mAddress = m_tvCertificateAddress.getText().toString().trim();
                mLiveYear = m_etCertificateYear.getText().toString().trim();
                mMobile = m_etCertificateMobile.getText().toString().trim();
                mDescription = m_etCertificateIntro.getText().toString().trim();
                if (TextUtils.isEmpty(mRealName)) {
                    ToastUtils.toast(R.string.tips_name_not_null);
                    return;
                }

                if (TextUtils.isEmpty(mIDCardNumber) || !IDCardUtils.IDCardValidate(mIDCardNumber)) {
                    ToastUtils.toast(R.string.format_error_IDNumber);
                    return;
                }

                LogUtils.d(TAG, "mMobile is " + mMobile + " isMobile is " + ValidatorUtil.isMobile(mMobile));
                if (TextUtils.isEmpty(mMobile) || !ValidatorUtil.isMobile(mMobile)) {
                    ToastUtils.toast(R.string.format_error_mobile);
                    return;
                }
                if (TextUtils.isEmpty(mAddress)) {
                    ToastUtils.toast(R.string.tips_address_not_null);
                    return;
                }
                if (TextUtils.isEmpty(mLiveYear)) {
                    ToastUtils.toast(R.string.tips_liveYear_not_null);
                    return;
                }
                if (TextUtils.isEmpty(mDescription)) {
                    ToastUtils.toast(R.string.tips_intro_not_null);
                    return;
                }
                // The value checked here is the ID card file kept from slot 0.
                if (mIDPicture == null) {
                    ToastUtils.toast(R.string.tips_IDPhoto_not_null);
                    return;
                }

                if (!m_cbAgreement.isChecked()){
                    ToastUtils.toast("请先同意认证协议");
                    return;
                }
                // Exactly three photos are needed; with two uploaded, for example, the size is 2
                // and submission stops here. mPicList is initialised at declaration and never
                // reassigned.
                if (mPicList != null && mPicList.size() == 3) {
                    mPictures = mGson.toJson(mPicList);
                } else {
                    ToastUtils.toast("请上传三张生活照");
                    return;
                }
                // The dialog is shown before the task; doSubmitTask ignores the call while an
                // earlier submit is still marked running.
                showProgressDialog();
                mStateHolder.doSubmitTask();
                break;

            case R.id.iv_titlebar_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Three request codes form a chain: 2 is a gallery pick whose Uri goes to cropSquare, 1 is a
     * camera capture saved under mImagePathName in the image cache and also sent to cropSquare,
     * and 3 is the crop result read back from that same cache file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && data != null) {    // 选取图片路径
            cropSquare(data.getData());
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Without external storage the camera file cannot be read, so a toast replaces the
            // crop step.
            if (SDCardUtils.isSDCardEnable()) {
                mPhoto = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
                Log.d(TAG, "IDCard path" + mPhoto.getPath());
                cropSquare(Uri.fromFile(mPhoto));
            } else {
                ToastUtils.toast("未找到存储卡，无法存储照片！");
            }
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            mPhoto = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
            // Slot 0 keeps the file itself for upload; slots 1 to 3 are turned into base64 and
            // kept in memory.
            if (mPicPosition == 0) {
                mIDPicture = mPhoto;
                m_ivCertificateIDCard.setImageBitmap(BitmapFactory.decodeFile(mPhoto.getPath()));
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(mPhoto.getPath());
                if (bitmap != null) {
                    // The regex matches a single backslash, so every backslash is removed from the
                    // base64 text before it is stored.
                    String path = BitmapUtils.bitmapToBase64(bitmap);
                    if (path != null) {
                        path = path.replaceAll("\\\\", "");
                    }
                    // A tapped slot that already holds a photo gets the new one in its place; any
                    // other slot appends it.
                    boolean replaced = mPicPosition <= mPicList.size();
                    // Example: with one photo stored, tapping picture 1 gives 1 <= 1 and replaces
                    // index 0 in its own view; tapping picture 2 gives 2 <= 1, false, and appends.
                    if (replaced) {
                        switch (mPicPosition) {
                            case 1:
                                m_ivUserPicture1.setImageBitmap(bitmap);
                                mPicList.set(0, path);
                                break;
                            case 2:
                                m_ivUserPicture2.setImageBitmap(bitmap);
                                mPicList.set(1, path);
                                break;
                            case 3:
                                m_ivUserPicture3.setImageBitmap(bitmap);
                                mPicList.set(2, path);
                                break;
                        }
                    } else {
                        mPicList.add(path);
                    }

                    // For an append, the view that shows the bitmap follows the new list size
                    // rather than mPicPosition, and the next view gets the add placeholder.
                    // Example: size 1 with picture 3 tapped appends, size becomes 2, so picture 2
                    // shows the bitmap and picture 3 the placeholder.
                    if (!replaced && mPicList != null) {
                        if (mPicList.size() == 0) {
                            m_ivUserPicture1.setImageResource(R.drawable.bg_add_proof);
                        } else if (mPicList.size() == 1) {
                            m_ivUserPicture1.setImageBitmap(bitmap);
                            m_ivUserPicture2.setImageResource(R.drawable.bg_add_proof);
                        } else if (mPicList.size() == 2) {
                            m_ivUserPicture2.setImageBitmap(bitmap);
                            m_ivUserPicture3.setImageResource(R.drawable.bg_add_proof);
                        } else if (mPicList.size() == 3) {
                            m_ivUserPicture3.setImageBitmap(bitmap);
                        }
                    }
                    LogUtils.d(TAG, path);
                }
            }
        }
    }

    /**
     * 申请达人
     */
    private void setExpertInfo() {
        // Sends nothing when mUser is null; the values sent are those captured by the last submit
        // tap.
        if (mUser != null) {
            SendRequest.setExpertInfo(mUser.getToken(), mRealName, mIDCardNumber, mAddress, mLiveYear, mMobile, mIDPicture, mDescription, mPictures, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // On a request error only the progress dialog is closed; no message is shown.
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    // An empty body shows a generic request error, a result that fails to parse
                    // shows nothing, and every response path closes the progress dialog
                    // afterwards.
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
     * Its positive button closes this screen and opens MainActivity.
     */
    private void showDialog() {
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setMsg("上传成功，工作人员通宵达旦为您审核，\n将在3个工作日内审核完毕");
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                startActivity(MainActivity.getStartActIntent(mContext));
            }
        });

        dialog.show();
    }


    /**
     * popWindow 三级联动，选择城市 显示
     */
    public void showAddressSelection() {
        // The chosen province, city and district names are joined with no separator into the
        // address text, which submit needs to be non-empty; the zip code is not used.
        AddressPopwindow popwindow = new AddressPopwindow(this);
        popwindow.setOnProvincesLinkageMakesureListener(new AddressPopwindow.OnProvincesLinkageMakesureListener() {
            @Override
            public void onProvincesSelected(String currentProvinceName, String currentCityName, String currentDistrictName, String currentZipCode) {
                m_tvCertificateAddress.setText(currentProvinceName + currentCityName + currentDistrictName);
            }
        });
        popwindow.showAsDropDown(m_tvCertificateAddress);

    }

    /**
     * Making the root focusable and requesting focus pulls focus off any edit field before the
     * keyboard closes; returning false leaves the touch unconsumed.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            m_rlRootView.setFocusable(true);
            m_rlRootView.setFocusableInTouchMode(true);
            m_rlRootView.requestFocus();
            closeSoftInput();
            return false;
        }
    };


    /////////////////////////以下为后台异步获取数据task
    private class SubmitTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Without a network this only hides the progress dialog; the task still goes on to
            // doInBackground.
            if (!isNetWorkAvailable()) {
                dismissProgressDialog();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // setExpertInfo passes a callback that handles the response, so this step only sets
            // the request going; the running flag is cleared in onPostExecute once it returns.
            setExpertInfo();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Clearing the flag lets the next submit tap start a new task.
            mStateHolder.setGetSubmitRunning(false);
        }
    }

    /**
     * Tracks the single submit task and whether it counts as running, so every start and cancel
     * goes through one place.
     */
    private class StateHolder {
        private boolean getSubmitRunning = false;
        private SubmitTask getSubmitTask;

        public void cancelAllTask() {
            cancelSubmitTask();
        }

        public void setGetSubmitRunning(boolean running) {
            getSubmitRunning = running;
        }

        public void doSubmitTask() {
            // A tap while a task is marked running is ignored, so repeated taps start one task.
            if (!getSubmitRunning) {
                getSubmitRunning = true;
                getSubmitTask = new SubmitTask();
                getSubmitTask.execute();
            }
        }

        /**
         * Clears the flag; an unfinished task is cancelled with interruption and dropped, while a
         * finished one stays referenced.
         */
        public void cancelSubmitTask() {
            if (getSubmitRunning || getSubmitTask != null) {
                getSubmitRunning = false;
                if (getSubmitTask != null && getSubmitTask.getStatus() != AsyncTask.Status.FINISHED) {
                    getSubmitTask.cancel(true);
                    getSubmitTask = null;
                }
            }
        }
    }


    /**
     * Cancels the submit task so it does not outlive the activity; the null check covers a destroy
     * before init has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mStateHolder != null) {
            mStateHolder.cancelAllTask();
        }
    }
}
