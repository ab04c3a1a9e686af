/*
 * Lets the user view and edit their profile and sends the edits to the server. On start it fetches
 * the current profile with the stored id and token, fills the rows and switches between a company
 * layout and a personal one. Each row opens a text dialog, picker popup or photo flow whose result
 * updates the row's text and a pending field; on save those pending fields, null where nothing was
 * edited, plus any cropped image files go out through the company or personal request chosen by
 * mUserType. A successful save refetches the profile, persists it, broadcasts a login-state change
 * and closes the screen, while back navigation asks for confirmation whenever hasInfoEdit() finds
 * a pending edit.
 */
package com.prisalia.sobig.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.constant.AppConstants;
import com.prisalia.sobig.home.InputDialog;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.AddressPopwindow;
import com.prisalia.sobig.utils.DatePopwindow;
import com.prisalia.sobig.utils.GenderPopWindow;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.SDCardUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.utils.Utils;
import com.prisalia.sobig.widget.CircleImageView;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.squareup.okhttp.Request;

import java.io.File;

/**
 * user info edit
 */
public class UserInfoEditActivity extends BaseActivity {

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
    @Bind(R.id.it_titlebar_right)
    TextView m_itTitlebarRight;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitleBar;
    @Bind(R.id.rl_edit_avatar)
    RelativeLayout m_rlEditAvatar;
    @Bind(R.id.rl_edit_background)
    RelativeLayout m_rlEditBackground;
    @Bind(R.id.rl_edit_name)
    RelativeLayout m_rlEditName;
    @Bind(R.id.rl_edit_signature)
    RelativeLayout m_rlEditSignature;
    @Bind(R.id.rl_edit_area)
    RelativeLayout m_rlEditArea;
    @Bind(R.id.rl_edit_position)
    RelativeLayout m_rlEditPosition;
    @Bind(R.id.rl_edit_mobile)
    RelativeLayout m_rlEditMobile;
    @Bind(R.id.rl_edit_business)
    RelativeLayout m_rlEditBusiness;
    @Bind(R.id.rl_edit_description)
    RelativeLayout m_rlEditDescription;
    @Bind(R.id.rl_edit_sex)
    RelativeLayout m_rlEditSex;
    @Bind(R.id.rl_edit_age)
    RelativeLayout m_rlEditAge;
    @Bind(R.id.rl_edit_loves)
    RelativeLayout m_rlEditLoves;
    @Bind(R.id.tv_edit_name)
    TextView m_tvEditName;
    @Bind(R.id.tv_edit_signature)
    TextView m_tvEditSignature;
    @Bind(R.id.tv_edit_area)
    TextView m_tvEditArea;
    @Bind(R.id.tv_edit_position)
    TextView m_tvEditPosition;
    @Bind(R.id.tv_edit_mobile)
    TextView m_tvEditMobile;
    @Bind(R.id.tv_edit_business)
    TextView m_tvEditBusiness;
    @Bind(R.id.tv_edit_description)
    TextView m_tvEditDescription;
    @Bind(R.id.tv_user_description)
    TextView m_tvDescription;
    @Bind(R.id.tv_edit_age)
    TextView m_tvEditAge;
    @Bind(R.id.tv_edit_sex)
    TextView m_tvEditSex;
    @Bind(R.id.tv_edit_loves)
    TextView m_tvEditLoves;
    @Bind(R.id.iv_edit_avatar)
    CircleImageView m_ivAvatar;

    /**
     * Pending edits: each stays null until its dialog or picker confirms a value, and
     * hasInfoEdit() and the two save calls read them as they stand, so an untouched field reaches
     * the save request as null.
     */
    private String mUserName;
    private String mSex;
    private String mAge;
    private String mLoves;
    /**
     * Taken from is_expert() of the fetched profile; it stays at its default 0, which selects the
     * personal save path, until getUserInfo() has responded.
     */
    private int mUserType;
    private String mArea;
    private String mPosition;
    private String mMobile;
    private String mBusiness;
    private String mDescription;
    /**
     * Read from mUser in init(); they stay null when mUser is null there and are passed as null to
     * getUserInfo().
     */
    private String mUserId;
    private String mToken;
    /**
     * Set only when a crop result arrives; mUserPic for the avatar and mBackground for the
     * background, both under IMAGE_CACHE_PATH.
     */
    private File mUserPic;
    private String mSignature;
    private File mBackground;
    /**
     * Records which row started the photo flow, because onActivityResult() receives only request
     * codes and must pick the crop shape and destination field from this flag.
     */
    private boolean mIsAvatarSelect;

    public static Intent getStartActIntent(Context context) {
        Intent intent = new Intent(context, UserInfoEditActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {

        return R.layout.activity_userinfo_edit;
    }

    @Override
    protected void init() {
        // Without mUser the id and token stay null, yet the request below is still sent.
        if (mUser != null) {
            mUserId = mUser.getId();
            mToken = mUser.getToken();
        }
        // This progress dialog is dismissed in both callbacks of getUserInfo(), on error as well
        // as on response.
        showProgressDialog();
        getUserInfo();
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitleBar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.edit_user_info);
        m_tvTitlebarRight.setText(getResources().getString(R.string.save));

        m_tvTitlebarRight.setVisibility(View.VISIBLE);

        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
        m_tvTitlebarRight.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    @OnClick({R.id.iv_titlebar_left, R.id.tv_titlebar_right, R.id.rl_edit_avatar
            , R.id.rl_edit_name, R.id.rl_edit_signature, R.id.rl_edit_area, R.id.rl_edit_position
            , R.id.rl_edit_mobile, R.id.rl_edit_business, R.id.rl_edit_description
            , R.id.rl_edit_sex, R.id.rl_edit_age, R.id.rl_edit_loves, R.id.rl_edit_background})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                // The back arrow follows the same rule as onBackPressed(): confirm only when
                // something is pending, otherwise close at once.
                if (hasInfoEdit()) {
                    showExitDialog();
                } else {
                    finish();
                }
                break;
            case R.id.rl_edit_avatar:
                // The flag must be set before showPhotoChoose(), since the later activity results
                // read it to choose the square crop and mUserPic.
                mIsAvatarSelect = true;
                showPhotoChoose();
                break;
            case R.id.rl_edit_background:
                mIsAvatarSelect = false;
                showPhotoChoose();
                break;
            case R.id.rl_edit_name:
                // Each text row passes the loaded value as prefill, a title, a hint, a length
                // limit and the row's TextView; e.g. the name row uses limit 10 and tv_edit_name,
                // so OK stores the text into mUserName.
                showEditDialog(mUser.getUsername(), "编辑用户名", "10个字内", 10, m_tvEditName);
                break;
            case R.id.rl_edit_signature:
                showEditDialog(mUser.getSignature(), "编辑简介", "20个字内", 20, m_tvEditSignature);
                break;
            case R.id.rl_edit_area:
                showAddressSelection();
                break;
            case R.id.rl_edit_age:
                showDateSelection();
                break;
            case R.id.rl_edit_sex:
                showGenderSelection();
                break;
            case R.id.rl_edit_loves:
                showEditDialog(mUser.getLoves(), "编辑兴趣爱好", "20个字内", 20, m_tvEditLoves);
                break;
            case R.id.rl_edit_position:
                showEditDialog(mUser.getPosition(), "编辑企业地址", "35个字内", 35, m_tvEditPosition);
                break;
            case R.id.rl_edit_mobile:
                showEditDialog(mUser.getMobile(), "编辑联系电话", "11位内", 11, m_tvEditMobile);
                break;
            case R.id.rl_edit_business:
                showEditDialog(mUser.getBusiness(), "编辑经营范围", "18个字内", 18, m_tvEditBusiness);
                break;
            case R.id.rl_edit_description:
                showEditDialog(mUser.getDescription(), "编辑介绍信息", "300个字内", 300, m_tvEditDescription);
                break;
            case R.id.tv_titlebar_right:
                // Dismissed by whichever callback of the chosen save request runs, error or
                // response.
                showProgressDialog();
                // user type 2 is a company account
                if (mUserType == 2) {
                    editCompanyInfo();
                } else {
                    editUserInfo();
                }
                break;
        }
    }

    private void getUserInfo() {
        SendRequest.getUserInfo(mUserId, mToken, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                String result = getRequestResult(response);
                LogUtils.d(TAG, result);
                if (result != null) {
                    // The parsed user replaces mUser only when mUser was already set; the views
                    // below are filled from the parsed user either way.
                    User user = User.json2User(result);
                    if (mUser != null) {
                        mUser = user;
                    }
                    if (user != null) {
                        // For a company account the signature row shows getDescription() and the
                        // description row getCompany_desc(); for a personal account they show
                        // getSignature() and getDescription(). Business and position rows appear
                        // only for companies, age, sex and loves only for personal accounts.
                        mUserType = user.is_expert();
                        if (mUserType == 2) {
                            m_rlEditBusiness.setVisibility(View.VISIBLE);
                            m_rlEditAge.setVisibility(View.GONE);
                            m_rlEditSex.setVisibility(View.GONE);
                            m_rlEditLoves.setVisibility(View.GONE);
                            m_rlEditPosition.setVisibility(View.VISIBLE);
                            m_tvEditSignature.setText(user.getDescription());
                            m_tvEditBusiness.setText(user.getBusiness());
                            m_tvEditDescription.setText(user.getCompany_desc());
                            m_tvEditPosition.setText(user.getPosition());
                            m_tvDescription.setText("企业介绍");
                        } else {
                            m_rlEditBusiness.setVisibility(View.GONE);
                            m_rlEditPosition.setVisibility(View.GONE);
                            m_rlEditAge.setVisibility(View.VISIBLE);
                            m_rlEditSex.setVisibility(View.VISIBLE);
                            m_rlEditLoves.setVisibility(View.VISIBLE);
                            m_tvEditSignature.setText(user.getSignature());
                            m_tvEditDescription.setText(user.getDescription());
                            m_tvDescription.setText("个人介绍");
                            m_tvEditSex.setText(user.getSex());
                            m_tvEditAge.setText(user.getAge());
                            m_tvEditLoves.setText(user.getLoves());
                        }
                        // Avatar, name, area and mobile are filled the same way for both account
                        // types.
                        ImageLoaderUtils.getInstance().getImage(m_ivAvatar, user.getUser_pic());
                        m_tvEditName.setText(user.getUsername());
                        m_tvEditArea.setText(user.getArea());
                        m_tvEditMobile.setText(user.getMobile());
                    }

                }
                // Reached also when result or the parsed user is null, so the progress dialog is
                // always dismissed after a response.
                dismissProgressDialog();
            }
        });
    }

    private void showExitDialog() {
        AlertDialog dialog = new AlertDialog(mContext).builder();

        // The positive button drops the pending edits by closing the screen; the negative listener
        // does nothing, so the edits stay in place.
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setMsg("放弃对资料的修改?");
        dialog.setTitle("提示");
        dialog.show();
    }

    private void showEditDialog(String text, String title, String hint, int maxLength, final TextView view) {
        InputDialog dialog = new InputDialog(mContext, R.style.AlertDialogStyle);
        dialog.setInPutParams(text, title, hint, maxLength);
        dialog.setItemClickListener(new InputDialog.OnItemClickCallBack() {
            @Override
            public void onOKClick(String content) {
                // The row text changes at once, but the server sees the value only after the save
                // action.
                view.setText(content);

                // Dispatches on the target view's id; an id with no case would change the text yet
                // keep no pending value, so a new text row needs a case here and an argument in
                // the save calls.
                switch (view.getId()) {
                    case R.id.tv_edit_name:
                        mUserName = content;
                        break;
                    case R.id.tv_edit_signature:
                        mSignature = content;
                        break;
                    case R.id.tv_edit_loves:
                        mLoves = content;
                        break;
                    case R.id.tv_edit_position:
                        mPosition = content;
                        break;
                    case R.id.tv_edit_mobile:
                        mMobile = content;
                        break;
                    case R.id.tv_edit_business:
                        mBusiness = content;
                        break;
                    case R.id.tv_edit_description:
                        mDescription = content;
                        break;
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.show();
    }

    private void showGenderSelection() {
        GenderPopWindow popWindow = new GenderPopWindow(mContext);
        popWindow.setListener(new GenderPopWindow.OnGenderListener() {
            @Override
            public void onGenderSelection(int gender) {
                LogUtils.d(TAG, "sex is ===>" + gender);
                // Keeps the picker's number as text, e.g. 1 becomes "1"; the label shows 男 for 1
                // and 女 for every other value.
                mSex = String.valueOf(gender);
                m_tvEditSex.setText(gender == 1 ? "男" : "女");
            }
        });
        popWindow.showAsDropDown(m_rlEditSex);
    }

    private void showDateSelection() {
        int age = 0;
        // Replaces the activity's mUser with the locally stored user before reading the age; an
        // empty stored age leaves the picker at 0, and a non-numeric one makes Integer.parseInt
        // throw NumberFormatException.
        mUser = User.getLocationUser();
        if (mUser != null) {
            if (!TextUtils.isEmpty(mUser.getAge())) {
                age = Integer.parseInt(mUser.getAge());
            }
        }

        DatePopwindow popwindow = new DatePopwindow(mContext, age);
        popwindow.setListener(new DatePopwindow.OnDateListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                // The pending value is year-month-day with no zero padding, so month 3 and day 7
                // end it in -3-7; the row shows the current year minus the chosen year, e.g. 30
                // for a year thirty before now, ignoring month and day.
                mAge = String.format("%d-%d-%d", year, month, day);

                m_tvEditAge.setText(String.format("%d 岁", Utils.getCurrentYear() - year));
            }
        });
        popwindow.showAsDropDown(m_rlEditAge);
    }

    public void showAddressSelection() {
        AddressPopwindow popwindow = new AddressPopwindow(mContext);
        popwindow.setOnProvincesLinkageMakesureListener(new AddressPopwindow.OnProvincesLinkageMakesureListener() {
            @Override
            public void onProvincesSelected(String province, String city, String district, String zipcode) {
                // The three parts are joined with no separator, and the zipcode is dropped.
                mArea = province + city + district;
                m_tvEditArea.setText(mArea);
            }
        });
        popwindow.showAsDropDown(m_rlEditArea);
    }

    private void editCompanyInfo() {
        // The company request carries business, position and mobile but no sex, age or loves;
        // editUserInfo() sends sex, age and loves instead, and no business, position or mobile.
        SendRequest.editCompanyInfo(mToken, mUserName, mSignature, mUserPic, mBackground, mArea,
                mBusiness, mPosition, mMobile, mDescription, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty or null result gives no toast and no refresh, so the screen
                        // stays open with its pending edits kept.
                        dismissProgressDialog();
                        String result = getRequestResult(response);
                        LogUtils.d(TAG, result);
                        if (!TextUtils.isEmpty(result)) {
                            ToastUtils.toast("保存成功");
                            refreshUserInfo();
                        }
                    }
                });
    }

    private void editUserInfo() {
        SendRequest.editUserInfo(mToken, mUserName, mSignature, mSex, mArea, mDescription, mAge, mLoves,
                mUserPic, mBackground, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissProgressDialog();
                        String result = getRequestResult(response);
                        LogUtils.d(TAG, result);
                        if (!TextUtils.isEmpty(result)) {
                            ToastUtils.toast("保存成功");
                            refreshUserInfo();
                        }
                    }
                });
    }

    private void refreshUserInfo() {
        if (mUser != null) {
            // Uses mUser's own id and token rather than the values read in init(); with mUser null
            // nothing is sent and the screen stays open after the success toast.
            SendRequest.getUserInfo(mUser.getId(), mUser.getToken(), new OkHttpClientManager.ResultCallback<String>() {
                // A failed refresh is ignored, so the screen stays open and the stored user is not
                // updated.
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    String result = getRequestResult(response);
                    LogUtils.d(TAG, result);
                    if (result != null) {
                        // The refreshed user is saved before the broadcast, so a receiver of
                        // action_login_state_change that reads the stored user sees the new data;
                        // finish() runs last.
                        mUser = User.resetUserInfo(User.json2User(result));
                        User.save(mUser);
                        sendBroadcast(new Intent("action_login_state_change"));

                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // picked from the gallery
        if (requestCode == 2 && null != data) {
            // Proceeds whenever data comes back, cropping its Uri as a square avatar or as a
            // background according to mIsAvatarSelect.
            if (mIsAvatarSelect) {
                cropSquare(data.getData());
            } else {
                cropBackground(data.getData());
            }

        }

        // taken with the camera
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The photo is read from mImagePathName under IMAGE_CACHE_PATH; without external
            // storage nothing is cropped and only a toast is shown.
            if (SDCardUtils.isSDCardEnable()) {
                if (mIsAvatarSelect) {
                    cropSquare(Uri.fromFile(new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName)));
                } else {
                    cropBackground(Uri.fromFile(new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName)));
                }
            } else {
                ToastUtils.toast("未找到存储卡，无法存储照片！");
            }
        }

        // crop finished
        if (requestCode == 3 && resultCode == RESULT_OK) {
            // The crop output is taken from that same cache path; the avatar is decoded and shown
            // at once, whereas the background file is only kept for the save request.
            if (mIsAvatarSelect) {
                mUserPic = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
                m_ivAvatar.setImageBitmap(BitmapFactory.decodeFile(mUserPic.getPath()));
            } else {
                mBackground = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
            }
        }
    }

    private boolean hasInfoEdit() {

        // True as soon as any pending text is non-empty or an image file is set, even when the
        // confirmed text equals the loaded value; a confirmed empty text does not count.
        return !TextUtils.isEmpty(mUserName) || !TextUtils.isEmpty(mSignature)
                || !TextUtils.isEmpty(mArea) || !TextUtils.isEmpty(mSex)
                || !TextUtils.isEmpty(mAge) || !TextUtils.isEmpty(mLoves)
                || !TextUtils.isEmpty(mDescription) || !TextUtils.isEmpty(mPosition)
                || !TextUtils.isEmpty(mMobile) || !TextUtils.isEmpty(mBusiness)
                || mUserPic != null || mBackground != null;
    }

    @Override
    public void onBackPressed() {
        if (hasInfoEdit()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }
}
