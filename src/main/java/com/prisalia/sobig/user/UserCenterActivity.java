/*
 * Shows a user's profile page, either the logged-in user's own page or someone else's, decided by
 * comparing the user id passed in the intent with the logged-in user. init starts two requests:
 * one for the profile, which refreshUserInfo writes into a hand-inflated list header, and one for
 * the user's published activities, loaded 10 per page into a zoomable list. On the own page,
 * dialogs and pop-ups edit single fields: each clears the shared edit parameters with resetParams,
 * sets one of them and sends all of them through editUserInfo. Adding or removing a friend goes
 * through a confirmation dialog and then a Handler message that calls the chat contact manager.
 * Picked, shot and cropped images come back through onActivityResult request codes and are
 * uploaded through the same editUserInfo call.
 */
package com.prisalia.sobig.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.PartnerAdapter;
import com.prisalia.sobig.bean.ActivitiesData;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.ListResult;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.chat.SoBigHXSDKHelper;
import com.prisalia.sobig.chat.activity.ChatActivity;
import com.prisalia.sobig.chat.applib.controller.HXSDKHelper;
import com.prisalia.sobig.chat.db.UserDao;
import com.prisalia.sobig.constant.AppConstants;
import com.prisalia.sobig.home.AllCommentActivity;
import com.prisalia.sobig.home.InputDialog;
import com.prisalia.sobig.home.MainActivity;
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
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.WrapHeightImageView;
import com.prisalia.sobig.widget.XListView;
import com.prisalia.sobig.widget.ZoomXListView;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity extends BaseActivity {

    /**
     * These fields are filled by the view binder from the activity layout; the fields below them
     * are looked up by hand in setUpView from the inflated header views.
     */
    @Bind(R.id.lv_zoom_userCenter) ZoomXListView m_lvZoomList;
    @Bind(R.id.btn_user_add) Button m_btnUserAdd;
    @Bind(R.id.btn_user_chat) Button m_btnUserChat;
    @Bind(R.id.ll_user_chat) LinearLayout m_llUserChat;
    @Bind(R.id.tv_titlebar_left) TextView m_tvTitlebarLeft;
    @Bind(R.id.iv_titlebar_left) ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title) TextView m_tvTitlebarTitle;
    @Bind(R.id.iv_titlebar_right) ImageView m_ivTitlebarRight;
    @Bind(R.id.tv_titlebar_right) TextView m_tvTitlebarRight;
    @Bind(R.id.it_titlebar_right) TextView m_itTitlebarRight;
    @Bind(R.id.rl_base_titleBar) RelativeLayout m_rlBaseTitlebar;

    private  TextView m_tvIntro;
    private  TextView m_tvAge;
    private  TextView m_tvArea;
    private  TextView m_tvCommentNum;
    private  TextView m_tvHobby;
    private  TextView m_tvSex;
    private  TextView m_tvIntroInfo;
    private  TextView m_tvUserPicture;
    private  ImageView m_ivNulldata;
    private  WrapHeightImageView m_ivUserPicture1;
    private  WrapHeightImageView m_ivUserPicture2;
    private  WrapHeightImageView m_ivUserPicture3;
    private  LinearLayout m_llUserInfo;
    private  RadioGroup m_rgTab;
    private RadioButton m_rbPartner;
    private RadioButton m_rbInfo;
    private  RelativeLayout m_rlAssess;
    private  RelativeLayout m_rlCompanyName;
    private  RelativeLayout m_rlCompanyLocation;
    private  RelativeLayout m_rlCompanyMobile;
    private  RelativeLayout m_rlCompanyBusiness;
    private  RelativeLayout m_rlUserArea;
    private  RelativeLayout m_rlUserSex;
    private  RelativeLayout m_rlUserAge;
    private  RelativeLayout m_rlUserLoves;
    private TextView m_tvCompanyLocation;
    private TextView m_tvCompanyName;
    private TextView m_tvCompanyMobile;
    private TextView m_tvBusinessScope;
    /**
     * Inflated in setUpView without a parent and added to the list in init as its first header; it
     * holds the tabs, the picture slots and the detail rows.
     */
    private View mHeaderView;
    /**
     * Second list header, holding only the empty-data image, whose visibility follows the size of
     * mList.
     */
    private View mNullDateHeader;

    private PartnerAdapter mAdapter;
    /**
     * Collects published activities across pages; it is cleared only when page 1 loads
     * successfully or when the empty-data view is tapped, so a failed refresh keeps the old rows.
     */
    private List<ActivitiesData> mList = new ArrayList<>();
    /**
     * Set from the profile only for expert type 1 (personal pictures) or type 2 (company
     * pictures); any other type leaves it as it was, which is null unless an earlier refresh set
     * it.
     */
    private List<String> mUserPictureList;
    /**
     * Image files sent with the next editUserInfo call; set after a camera shot or a crop, and
     * cleared by resetParams.
     */
    private File mUserPic;
    private File mBackground;
    /**
     * Chooses between avatar and background handling for request codes 1, 2 and 3 in
     * onActivityResult.
     */
    private boolean mIsAvatarSelect = true;
    /**
     * Id of the profile on display; it stays empty until init or onLoginStateChange sets it.
     */
    private String mUserId = "";
    private String mAvatarUrl;
    private String mBgUrl;
    private String mToken = "";
    private String mUserName = "";
    /**
     * These edit parameters and mUserName are sent together by editUserInfo; resetParams clears
     * them before each single-field edit so that only the field just set carries a value.
     */
    private String mBirthday = "";
    private String mSex = "";
    private String mArea = "";
    private String mDescription = "";
    private String mSign = "";
    private String mLoves = "";
    /**
     * Chat account name of the user on display, taken from the profile reply; the friend and chat
     * actions do nothing while it is empty.
     */
    private String mHXUserName;
    /**
     * Decides whether the add button deletes or adds; set from the profile and cleared after a
     * successful delete on the app server.
     */
    private boolean mIsFriend;
    /**
     * Expert type from the profile: 0 hides the rating row and activity tab and forces the info
     * tab, 1 uses personal pictures, 2 switches the header to company fields and pictures.
     */
    private int mDarenType;
    /**
     * Slot (1 to 3) of the picture last opened, so that the request-code 13 result reloads the
     * same slot.
     */
    private int mPictureOrder;
    private float mGrade;

    private Handler mHandler;
    /**
     * True when the page shows the logged-in user; it hides the chat bar and gates the inline edit
     * handlers.
     */
    private boolean mShowSelf = true;


    /**
     * Carries no user id, so init falls back to the logged-in user's own profile.
     */
    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, UserCenterActivity.class);
        return intent;
    }

    /**
     * init compares this id case-insensitively with the logged-in user's id to decide whether the
     * page is the user's own.
     */
    public static Intent getStartActIntent(Activity from, String userId){
        Intent intent = new Intent(from, UserCenterActivity.class);
        intent.putExtra("extra_user_id", userId);
        return intent;
    }


    @Override protected int setContentViewId() {
        return R.layout.activity_user_center;
    }

    /**
     * Resolves whose profile to show, wires the list and starts both network loads. It adds the
     * headers that setUpView inflates, so setUpView must have run first.
     */
    @Override protected void init() {
        mHandler = new Handler(mCallback);
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("extra_user_id"))) {
            mUserId = getIntent().getStringExtra("extra_user_id");
            // Example: logged-in id "A12" with extra "a12" gives true; extra "B7", or no logged-in
            // user, gives false. With no extra and no login, mUserId stays empty and mShowSelf
            // keeps its default true.
            mShowSelf = !(mUser == null ||
                    TextUtils.isEmpty(mUser.getUser_id()) ||
                    !mUser.getUser_id().equalsIgnoreCase(mUserId));
        } else if (mUser != null) {
            mUserId = mUser.getUser_id();
            mShowSelf = true;
        }
        if (mUser != null) {
            mToken = mUser.getToken();
        }
        mAdapter = new PartnerAdapter(mContext);
        m_lvZoomList.setAdapter(mAdapter);
        m_lvZoomList.setOnEditInfoListener(mEditInfoListener);
        // The profile header is added before the empty-data header, so the details sit above the
        // empty image in the list.
        m_lvZoomList.addHeaderView(mHeaderView);
        m_lvZoomList.addHeaderView(mNullDateHeader);
        // One dialog covers both requests, and whichever callback finishes first dismisses it.
        showProgressDialog();
        getPublishActivity();
        getUserInfo();
        if (MainActivity.instance != null && MainActivity.instance.mContactListener != null) {
            EMContactManager.getInstance().setContactListener(MainActivity.instance.mContactListener);
        }
        m_llUserChat.setVisibility(mShowSelf ? View.GONE : View.VISIBLE);
        m_tvTitlebarRight.setVisibility(mShowSelf ? View.VISIBLE : View.GONE);
        // Both buttons stay disabled and greyed until refreshUserInfo receives a profile, because
        // they depend on mHXUserName and mIsFriend from it.
        m_btnUserAdd.setEnabled(false);
        m_btnUserAdd.setBackgroundResource(R.color.color_F2F2F2);
        m_btnUserChat.setEnabled(false);
        m_btnUserChat.setBackgroundResource(R.color.color_F2F2F2);

    }

    /**
     * Sets up the title bar and builds the two list headers by hand, since they are inflated
     * separately from the activity layout and the view binder does not reach them.
     */
    @Override protected void setUpView() {
        m_tvTitlebarTitle.setText("");
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_rlBaseTitlebar.setBackgroundResource(R.color.trans);
        // Shown here for every page; init later hides it when the page belongs to someone else.
        m_tvTitlebarRight.setVisibility(View.VISIBLE);
        m_tvTitlebarRight.setText(getResources().getString(R.string.edit_info));
        m_tvTitlebarRight.setTextColor(getResources().getColor(R.color.color_F4C11E));

        initNullDataBgView();
        // Tapping the empty-data background reloads activities from page 1.
        setBackgroundViewOnclickListener(mNullDataClickListener);
        // Inflated without a parent so that it can be handed to the list as a header view.
        mHeaderView = getLayoutInflater().inflate(R.layout.content_user_center, null);
        mNullDateHeader = getLayoutInflater().inflate(R.layout.null_date_img, null);
        m_ivNulldata = (ImageView) mNullDateHeader.findViewById(R.id.iv_null_data);
        m_rlCompanyName = (RelativeLayout) mHeaderView.findViewById(R.id.rl_company_name);
        m_rlUserArea = (RelativeLayout) mHeaderView.findViewById(R.id.rl_user_area);
        m_rlCompanyLocation = (RelativeLayout) mHeaderView.findViewById(R.id.rl_company_location);
        m_rlCompanyMobile = (RelativeLayout) mHeaderView.findViewById(R.id.rl_company_mobile);
        m_rlCompanyBusiness = (RelativeLayout) mHeaderView.findViewById(R.id.rl_company_business);
        m_rlUserSex = (RelativeLayout) mHeaderView.findViewById(R.id.rl_user_sex);
        m_rlUserAge = (RelativeLayout) mHeaderView.findViewById(R.id.rl_user_age);
        m_rlUserLoves = (RelativeLayout) mHeaderView.findViewById(R.id.rl_user_loves);
        m_tvArea = (TextView) mHeaderView.findViewById(R.id.tv_user_area);
        m_tvAge = (TextView) mHeaderView.findViewById(R.id.tv_user_age);
        m_tvSex = (TextView) mHeaderView.findViewById(R.id.tv_user_sex);
        m_tvHobby = (TextView) mHeaderView.findViewById(R.id.tv_user_loves);
        m_tvIntroInfo = (TextView) mHeaderView.findViewById(R.id.tv_user_intro);
        m_tvIntro = (TextView) mHeaderView.findViewById(R.id.tv_intro);
        m_rlAssess = (RelativeLayout) mHeaderView.findViewById(R.id.rl_user_assess);
        m_rbPartner = (RadioButton) mHeaderView.findViewById(R.id.rb_tab_partner);
        m_rbInfo = (RadioButton) mHeaderView.findViewById(R.id.rb_tab_info);
        m_rgTab = (RadioGroup) mHeaderView.findViewById(R.id.rg_userCenter_tab);
        m_tvUserPicture = (TextView) mHeaderView.findViewById(R.id.tv_user_picture);
        m_llUserInfo = (LinearLayout) mHeaderView.findViewById(R.id.ll_user_Info);
        m_tvCommentNum = (TextView) mHeaderView.findViewById(R.id.tv_comment_number);
        m_ivUserPicture1 = (WrapHeightImageView) mHeaderView.findViewById(R.id.iv_user_picture1);
        m_ivUserPicture2 = (WrapHeightImageView) mHeaderView.findViewById(R.id.iv_user_picture2);
        m_ivUserPicture3 = (WrapHeightImageView) mHeaderView.findViewById(R.id.iv_user_picture3);
        m_tvCompanyLocation = (TextView) mHeaderView.findViewById(R.id.tv_company_location);
        m_tvCompanyName = (TextView) mHeaderView.findViewById(R.id.tv_company_name);
        m_tvCompanyMobile = (TextView) mHeaderView.findViewById(R.id.tv_company_mobile);
        m_tvBusinessScope = (TextView) mHeaderView.findViewById(R.id.tv_company_business);

        // These views share mClickListener, which branches on the view id.
        m_rlAssess.setOnClickListener(mClickListener);
        m_ivUserPicture1.setOnClickListener(mClickListener);
        m_ivUserPicture2.setOnClickListener(mClickListener);
        m_ivUserPicture3.setOnClickListener(mClickListener);
        m_tvTitlebarRight.setOnClickListener(mClickListener);
        m_rgTab.setOnCheckedChangeListener(mOnCheckedChangeListener);
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);

    }

    /**
     * Fetches the profile for mUserId with mToken and passes the parsed User to refreshUserInfo;
     * on error only the dialog is dismissed, so the friend and chat buttons stay disabled.
     */
    private void getUserInfo() {
        SendRequest.getUserInfo(mUserId, mToken, new OkHttpClientManager.ResultCallback<String>() {
            @Override public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override public void onResponse(String response) {
                String result = getRequestResult(response);
                LogUtils.d(TAG, result);
                // A null result leaves the header and the buttons as they were.
                if (result != null) {
                    User user = User.json2User(result);
                    refreshUserInfo(user);
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * Copies the profile into fields and header views and enables the friend and chat buttons; a
     * null user changes nothing.
     */
    private void refreshUserInfo(User user) {
        if (user != null) {
            if(mShowSelf){
                // On the own page the fetched profile, passed through resetUserInfo, is also
                // stored as the local user.
                String userJson = mGson.toJson(User.resetUserInfo(user));
                User.save(userJson);
            }

            //设置 头像 背景 信息
            mAvatarUrl = user.getUser_pic();
            mBgUrl = user.getBackground();
            mGrade = user.getPer_starnum();
            mHXUserName = user.getHx_username();
            mUserName = user.getUsername();
            mIsFriend = user.is_friend();
            mSign = user.getSignature();
            mDarenType = user.is_expert();
            mDescription = user.getDescription();
            mLoves = user.getLoves();

            m_tvCompanyName.setText(user.getCompany_name());
            m_tvCompanyLocation.setText(user.getPosition());
            m_tvCompanyMobile.setText(user.getMobile());
            m_tvSex.setText(user.getSex());

            // Type 2 uses company wording and the company description under the intro label, and
            // puts the personal description where other types show the signature.
            m_tvIntro.setText(mDarenType == 2 ? "企业介绍" :  "个人介绍");
            if (mDarenType != 2) {
                m_tvIntroInfo.setText("\b\b\b\b" + user.getDescription());
                m_lvZoomList.setUserInfo(mShowSelf, mUserName, mSign,
                        mAvatarUrl, mBgUrl, mGrade, mDarenType);
            } else {
                m_tvIntroInfo.setText("\b\b\b\b" + user.getCompany_desc());
                m_lvZoomList.setUserInfo(mShowSelf, mUserName, user.getDescription(),
                        mAvatarUrl, mBgUrl, mGrade, mDarenType);
            }

            if (mDarenType == 2) {
                m_rlUserSex.setVisibility(View.GONE);
                m_rlUserAge.setVisibility(View.GONE);
                m_rlUserLoves.setVisibility(View.GONE);
                m_rlUserArea.setVisibility(View.GONE);
                m_rlCompanyBusiness.setVisibility(View.VISIBLE);
                m_rlCompanyLocation.setVisibility(View.VISIBLE);
                m_rlCompanyMobile.setVisibility(View.VISIBLE);
                m_rlCompanyName.setVisibility(View.VISIBLE);
            } else {
                m_rlUserSex.setVisibility(View.VISIBLE);
                m_rlUserAge.setVisibility(View.VISIBLE);
                m_rlUserLoves.setVisibility(View.VISIBLE);
                m_rlUserArea.setVisibility(View.VISIBLE);
                m_rlCompanyBusiness.setVisibility(View.GONE);
                m_rlCompanyLocation.setVisibility(View.GONE);
                m_rlCompanyMobile.setVisibility(View.GONE);
                m_rlCompanyName.setVisibility(View.GONE);
            }
            // A zero count leaves the comment number as it was.
            if (user.getComment_num() > 0) {
                m_tvCommentNum.setText(String.valueOf(user.getComment_num()));
            }
            m_tvBusinessScope.setText(user.getBusiness());
            m_tvHobby.setText(user.getLoves());
            // Example: age "25" with a horoscope H shows "25 岁 H".
            m_tvAge.setText(String.format("%s 岁 %s", user.getAge(), user.getHoroscope()));
            m_tvArea.setText(user.getArea());
            // The rating row shows for any non-zero type; for type 0 the partner tab is also
            // hidden and the info tab is checked below.
            m_rlAssess.setVisibility(mDarenType != 0 ? View.VISIBLE : View.GONE);
            // The same button adds or deletes depending on the friend flag from the profile.
            m_btnUserAdd.setText(mIsFriend ? R.string.delete_friend : R.string.add_friend);
            m_rbPartner.setVisibility(mDarenType == 0 ? View.GONE : View.VISIBLE);
            m_btnUserAdd.setEnabled(true);
            m_btnUserAdd.setBackgroundResource(R.drawable.selector_bg_match);
            m_btnUserChat.setEnabled(true);
            m_btnUserChat.setBackgroundResource(R.drawable.selector_bg_match);

            if (mDarenType == 1) {
                mUserPictureList = user.getUser_pics();
            } else if (mDarenType == 2) {
                mUserPictureList = user.getCompany_pics();
            }
            m_tvUserPicture.setVisibility(View.GONE);
            // Checking the info tab fires mOnCheckedChangeListener, which hides the activity rows,
            // but only if that tab was not already checked.
            if (mDarenType == 0) {
                m_rbInfo.setChecked(true);
                m_rbPartner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据id获取用户发布的活动
     */
    private void getPublishActivity() {
        // Without a network it only closes the dialog and shows no empty-data state.
        if (!isNetWorkAvailable()) {
            dismissProgressDialog();
            return;
        }
        // Requests page mPageIndex with 10 items per page.
        SendRequest.getPublishActivity(mUserId, mPageIndex, 10,
                new OkHttpClientManager.ResultCallback<String>() {
            @Override public void onError(Request request, Exception e) {
                // Example: a failure on page 3 sets mPageIndex back to 2, while a failure on page
                // 1 leaves it at 1.
                if (mPageIndex > 1) mPageIndex--;
                dismissProgressDialog();
                showNullDataView(true, m_lvZoomList, R.drawable.icon_loading_fail);
            }

            @Override public void onResponse(String response) {
                LogUtils.d(TAG, response);
                ListResult result = ListResult
                        .getListResult(getRequestResult(response));
                // An empty list payload adds nothing, so on page 1 the previous rows remain.
                if (result != null && !TextUtils.isEmpty(result.getListData())) {
                    List<ActivitiesData> temp = mGson.fromJson(
                            result.getListData(),
                            new TypeToken<List<ActivitiesData>>() {}.getType());
                    if (temp != null) {
                        // Page 1 replaces the rows and later pages append to them; example: pages
                        // of 10 and 4 items give 14 rows.
                        if (mPageIndex == 1) {
                            mList.clear();
                        }
                        mList.addAll(temp);

                    }
                }
                // The empty-data image follows the accumulated row count, not the size of this
                // page.
                m_ivNulldata.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                mAdapter.setDataList(mList);
                mAdapter.notifyDataSetChanged();
                dismissProgressDialog();
            }
        });
    }

    private XListView.IXListViewListener mIxListViewListener = new XListView.IXListViewListener() {
        @Override public void onRefresh() {
            // The success callback for page 1 clears mList before adding the new rows.
            mPageIndex = 1;
            getPublishActivity();
        }

        // The index goes up before the request is made, and a failed page is rolled back so that
        // the next load-more retries it.
        @Override public void onLoadMore() {
            mPageIndex++;
            getPublishActivity();
        }
    };

    /**
     * Runs on the thread that created mHandler in init, with the chat name in obj: 1005 sends a
     * contact request and 1009 deletes the contact. Returning false lets the Handler run its own
     * handleMessage as well, which does nothing by default.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override public boolean handleMessage(Message message) {
            String userName = (String) message.obj;
            switch (message.what) {
                case 1005:
                    if (mUser != null) {
                        // The request reason carries the logged-in user's id, avatar and name as
                        // JSON; nothing is sent when no user is logged in.
                        User.AddContactReason reason = new User.AddContactReason();
                        reason.setUserId(mUser.getId());
                        reason.setHeadImage(mUser.getUser_pic());
                        reason.setNickName(mUser.getUsername());
                        String reasonJson = User.AddContactReason
                                .getReasonJson(reason);
                        try {
                            // A failure here is only printed to the log, and the user sees no
                            // message.
                            EMContactManager.getInstance().addContact(userName, reasonJson);
                            ToastUtils.toast("发送申请成功");
                            LogUtils.d(TAG, reasonJson);
                        } catch (EaseMobException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1009:
                    try {
                        // Removes the contact from the chat service, the local database and the
                        // in-memory contact list, then tells the app server; any exception skips
                        // the remaining steps.
                        EMContactManager.getInstance().deleteContact(userName);
                        UserDao dao = new UserDao(mContext);
                        dao.deleteContact(userName);
                        ((SoBigHXSDKHelper) HXSDKHelper.getInstance()).getContactList().remove(userName);
                        deleteHxFriend();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
            return false;
        }
    };

    /**
     * Confirms, then posts message 1005 with the chat name; the negative button does nothing of
     * its own.
     */
    private void addFriend(final String hxUserName) {
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setMsg("确认添加好友?");
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override public void onClick(View view) {}
        });
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Message msg = mHandler.obtainMessage();
                msg.obj = hxUserName;
                msg.what = 1005;
                mHandler.sendMessage(msg);
                closeSoftInput();
            }
        });

        dialog.show();
    }

    /**
     * Confirms, then posts message 1009 with the chat name; the negative button does nothing of
     * its own.
     */
    private void deleteFriend(final String hxUserName) {
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setTitle("确定删除好友?");
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override public void onClick(View view) {
            }
        });
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Message msg = mHandler.obtainMessage();
                msg.obj = hxUserName;
                msg.what = 1009;
                mHandler.sendMessage(msg);
            }
        });
        dialog.show();
    }

    /**
     * 删除好友
     */
    private void deleteHxFriend() {
        // Uses mUser without a null check; it is reached only from the delete flow, which onClick
        // starts only when mUser is set.
        SendRequest.deleteFriend(mUser.getHx_username(), mHXUserName,
                new OkHttpClientManager.ResultCallback<String>() {
            @Override public void onError(Request request, Exception e) {}

            @Override public void onResponse(String response) {
                LogUtils.d(TAG, response);
                if (!TextUtils.isEmpty(response)) {
                    BaseResult result = BaseResult.doAnalysis(response);
                    if (result != null) {
                        // Only a successful reply switches the button back to adding; the server
                        // message is shown as a toast either way.
                        if (result.isSuccess()) {
                            m_btnUserAdd
                                    .setText(R.string.add_friend);
                            mIsFriend = false;
                        }
                        ToastUtils.toast(result.getErrorMsg());
                    }
                } else {
                    ToastUtils.toast(R.string.request_error);
                }
            }
        });
    }

    /**
     * The view binder routes clicks for these three ids here; the add and chat buttons send
     * logged-out users to the login screen first.
     */
    @OnClick({ R.id.iv_titlebar_left, R.id.btn_user_add, R.id.btn_user_chat })
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                this.finish();
                break;
            case R.id.btn_user_add:
                if (mUser == null) {
                    startActivity(LoginActivity.getStartActIntent(mContext));
                    return;
                }
                if (!TextUtils.isEmpty(mHXUserName)) {
                    if (mIsFriend) {
                        deleteFriend(mHXUserName);
                    } else {
                        addFriend(mHXUserName);
                    }

                }
                break;
            case R.id.btn_user_chat:
                if (mUser == null) {
                    startActivity(LoginActivity.getStartActIntent(mContext));
                    return;
                }
                // Chat opens only when both the chat name and the avatar URL are non-empty.
                if (!TextUtils.isEmpty(mHXUserName)
                        && !TextUtils.isEmpty(mHXUserName)
                        && !TextUtils.isEmpty(mAvatarUrl)) {
                    startActivity(ChatActivity.getStartActIntent(mContext, mHXUserName, mUserId, mUserName, mAvatarUrl));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears every edit parameter, mUserName included, so the next editUserInfo sends only the
     * field just set. As a result, the name later passed to the chat and image screens is empty
     * until the profile is reloaded.
     */
    private void resetParams() {
        mUserName = "";
        mBirthday = "";
        mSex = "";
        mArea = "";
        mDescription = "";
        mSign = "";
        mLoves = "";
        mUserPic = null;
        mBackground = null;
    }

    /**
     * The info tab empties the adapter and shows the detail block; the partner tab restores mList
     * and sets the empty image by its size. mList itself is kept, so switching back needs no
     * reload.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            switch (checkedId) {
                case R.id.rb_tab_info:
                    m_llUserInfo.setVisibility(View.VISIBLE);
                    mAdapter.setDataList(null);
                    mAdapter.notifyDataSetChanged();
                    mAdapter.notifyDataSetChanged();
                    m_ivNulldata.setVisibility(View.GONE);
                    break;
                case R.id.rb_tab_partner:
                    m_llUserInfo.setVisibility(View.GONE);
                    mAdapter.setDataList(mList);
                    m_ivNulldata.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Clears the rows and reloads from page 1.
     */
    private NullDataBgView.NullDataClickListener mNullDataClickListener = new NullDataBgView.NullDataClickListener(){

        @Override
        public void onClickView() {
            mList.clear();
            mPageIndex = 1;
            getPublishActivity();
        }

        @Override
        public void onClickButton() {

        }
    };

    /**
     * Avatar and background edits open UserImageActivity in mode 0 or 2 under request code 15;
     * onActivityResult then reads the new URLs from the locally saved user.
     */
    private ZoomXListView.OnEditInfoListener mEditInfoListener =
            new ZoomXListView.OnEditInfoListener() {

        @Override
        public void onUserNameEdit(TextView tvUserName) {
        }

        @Override
        public void onSignEdit(TextView tvSign) {
        }

        @Override public void onAvatarEdit() {
            startActivityForResult(UserImageActivity.getStartActIntent(mContext, mUserId, mUserName, mAvatarUrl, 0), 15);
        }

        @Override public void onBackgroundEdit() {
            startActivityForResult(UserImageActivity.getStartActIntent(mContext, mUserId, mUserName, mBgUrl, 2), 15);
        }
    };

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_user_picture1:
                    // Each slot opens only if the list holds that many pictures; example: with two
                    // pictures, slot 3 does nothing. The slot number is kept for the code-13
                    // result.
                    if (mUserPictureList != null && mUserPictureList.size() >= 1) {
                        mPictureOrder = 1;
                        startActivityForResult(UserImageActivity.getStartActIntent(mContext, mUserId, mUserName,
                                mUserPictureList.get(0), 1, mPictureOrder), 13);
                    }
                    break;
                case R.id.iv_user_picture2:
                    if (mUserPictureList != null && mUserPictureList.size() >= 2) {
                        mPictureOrder = 2;
                        startActivityForResult(UserImageActivity.getStartActIntent(mContext, mUserId, mUserName,
                                mUserPictureList.get(1), 1, mPictureOrder), 13);
                    }
                    break;
                case R.id.iv_user_picture3:
                    if (mUserPictureList != null && mUserPictureList.size() >= 3) {
                        mPictureOrder = 3;
                        startActivityForResult(UserImageActivity.getStartActIntent(mContext, mUserId, mUserName,
                                mUserPictureList.get(2), 1, mPictureOrder), 13);
                    }
                    break;
                case R.id.tv_user_area:
                    if (mShowSelf) {
                        showAddressSelection();
                    }
                    break;
                case R.id.tv_user_sex:
                    if (mShowSelf) {
                        showGenderSelection();
                    }
                    break;
                case R.id.tv_user_age:
                    if (mShowSelf) {
                        showDateSelection();
                    }
                    break;
                case R.id.tv_user_loves:
                    if (mShowSelf) {
                        showEditDialog(m_tvHobby.getText().toString(),
                                "编辑兴趣爱好", "兴趣爱好", "20个字内", 20, m_tvHobby);
                    }
                    break;
                // The comment list opens for any viewer, not only the owner.
                case R.id.rl_user_assess:
                    startActivity(AllCommentActivity.getStartActIntent(mContext, mUserId, ""));
                    break;
                case R.id.tv_user_intro:
                    if (mShowSelf) {
                        showEditDialog(m_tvIntroInfo.getText().toString(),
                                "编辑个人介绍", "个人介绍", "200个字内", 200, m_tvIntroInfo);
                    }
                    break;
                case R.id.tv_titlebar_right:
                    startActivity(UserInfoEditActivity.getStartActIntent(mContext));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Clears the edit parameters when the dialog opens. On OK it stores the text in the field that
     * matches the target view's id, checks the length limit and calls editUserInfo with that view.
     * Empty input is sent as a single space.
     */
    private void showEditDialog(String text, String title, String params,
                                String hint, int maxLength, final TextView view) {
        final InputDialog dialog = new InputDialog(mContext, R.style.AlertDialogStyle);

        dialog.setInPutParams(text, title, params, hint, maxLength);
        resetParams();
        dialog.setItemClickListener(new InputDialog.OnItemClickCallBack() {
            @Override public void onOKClick(String content) {
                switch (view.getId()) {
                    case R.id.tv_userCenter_userName:
                        mUserName = content;
                        if (!TextUtils.isEmpty(mUserName)) {
                            if (mUserName.length() > 10) {
                                ToastUtils.toast("用户名,请输入10字以内");
                                return;
                            }
                        } else {
                            mUserName = " ";
                        }
                        break;
                    case R.id.tv_userCenter_sign:
                        mSign = content;
                        if (!TextUtils.isEmpty(mSign)) {
                            if (mSign.length() > 20) {
                                ToastUtils.toast("个性签名,请输入20字以内");
                                return;
                            }
                        } else {
                            mSign = " ";
                        }
                        break;
                    case R.id.tv_user_loves:
                        mLoves = content;
                        if (!TextUtils.isEmpty(mLoves)) {
                            // Example: 25 characters of hobbies shows the 20-character toast and
                            // returns without sending anything.
                            if (mLoves.length() > 20) {
                                ToastUtils.toast("爱好,请输入20字以内");
                                return;
                            }
                        } else {
                            mLoves = " ";
                        }
                        break;
                    case R.id.tv_user_intro:
                        mDescription = content;
                        if (!TextUtils.isEmpty(mDescription)) {
                            if (mDescription.length() > 200) {
                                ToastUtils.toast("个人介绍,请输入200字以内");
                                return;
                            }
                        } else {
                            mDescription = " ";
                        }
                        break;
                    default:
                        break;
                }
                editUserInfo(view, content);
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialog.show();
    }

    /**
     * 选择性别
     */
    private void showGenderSelection() {
        // Gender arrives as an int: 1 is shown as 男 and any other value as 女, while mSex sends the
        // number as text.
        GenderPopWindow popWindow = new GenderPopWindow(mContext);
        popWindow.setListener(new GenderPopWindow.OnGenderListener() {
            @Override public void onGenderSelection(int gender) {
                resetParams();
                mSex = String.valueOf(gender);
                editUserInfo(m_tvSex, gender == 1 ? "男" : "女");
                LogUtils.d(TAG, "sex is ===>" + gender);
            }
        });
        popWindow.showAsDropDown(m_tvSex);
    }

    private void showDateSelection() {
        int age = 0;
        // Reloads and replaces mUser with the locally saved user so that the picker starts from
        // the latest saved age.
        mUser = User.getLocationUser();
        if (mUser != null && !TextUtils.isEmpty(mUser.getAge())) {
            // A missing age starts the picker at 0; an age string that is not a number makes
            // parseInt throw.
            age = Integer.parseInt(mUser.getAge());
        }
        DatePopwindow popwindow = new DatePopwindow(mContext, age);
        popwindow.setListener(new DatePopwindow.OnDateListener() {
            @Override public void onDateSelected(int year, int month, int day) {
                resetParams();
                // Example: 1990, 5, 3 gives the birthday "1990-5-3" with no zero padding, and the
                // label shows the current year minus 1990 followed by 岁; month and day do not
                // affect the age.
                mBirthday = String.format("%d-%d-%d", year, month, day);
                editUserInfo(m_tvAge, String.format("%d 岁", Utils.getCurrentYear() - year));
            }
        });
        popwindow.showAsDropDown(m_tvAge);
    }

    public void showAddressSelection() {
        AddressPopwindow popwindow = new AddressPopwindow(mContext);
        popwindow.setOnProvincesLinkageMakesureListener(
                new AddressPopwindow.OnProvincesLinkageMakesureListener() {
                    @Override
                    public void onProvincesSelected(String currentProvinceName,
                                                    String currentCityName, String currentDistrictName,
                                                    String currentZipCode) {
                        resetParams();
                        // Province, city and district are joined with no separator, and the zip
                        // code is not used.
                        mArea = currentProvinceName + currentCityName
                                + currentDistrictName;
                        // The label changes before the request, so it shows the new area even if
                        // saving fails.
                        m_tvArea.setText(mArea);
                        editUserInfo(m_tvArea, mArea);
                    }
                });
        popwindow.showAsDropDown(m_tvArea);
    }

    /**
     * Sends every edit parameter and any image files in one request. view is null for image
     * uploads, in which case only the toast and the saved user show the result.
     */
    private void editUserInfo(final TextView view, final String message) {
        SendRequest.editUserInfo(mToken, mUserName, mSign, mSex,
                mArea, mDescription, mBirthday, mLoves, mUserPic,
                mBackground, new OkHttpClientManager.ResultCallback<String>() {
                    @Override public void onError(Request request, Exception e) {
                        // On error only the dialog is closed, and no toast is shown.
                        dismissProgressDialog();
                    }

                    @Override public void onResponse(String response) {
                        Log.d(TAG, response);
                        dismissProgressDialog();
                        if (!TextUtils.isEmpty(response)) {
                            BaseResult result = BaseResult.doAnalysis(response);
                            if (result != null) {
                                if (result.isSuccess()) {
                                    // An empty or "null" result means the server returned no user,
                                    // so the requested text is written into the view directly.
                                    if (TextUtils.isEmpty(result.getResult()) || "null".equals(result.getResult())) {
                                        if (view != null) {
                                            view.setText(message);
                                        }
                                    } else {
                                        User user = mGson.fromJson(result.getResult(), User.class);
                                        if (view != null) {
                                            if (!TextUtils.isEmpty(user.getAge()) && !TextUtils.isEmpty(user.getHoroscope())) {
                                                // When the reply carries a user, only the age and
                                                // user-name views get new text; other target views
                                                // keep their old text.
                                                if (view.getId() == R.id.tv_user_age) {
                                                    view.setText(String.format("%s 岁 %s", user.getAge(), user.getHoroscope()));
                                                }
                                                mUser.setAge(user.getAge());
                                                mUser.setHoroscope(user.getHoroscope());
                                            }
                                            if (!TextUtils.isEmpty(user.getUsername())) {
                                                if (view.getId() == R.id.tv_userCenter_userName) {
                                                    view.setText(user.getUsername());
                                                }
                                                mUser.setUsername(user.getUsername());
                                            }
                                        }
                                        if (!TextUtils.isEmpty(user.getUser_pic())) {
                                            mUser.setUser_pic(user.getUser_pic());
                                        }
                                        User.save(mUser);
                                        // Broadcasts the login-state action so that receivers of
                                        // it can reload the saved user.
                                        sendBroadcast(new Intent("action_login_state_change"));
                                    }
                                }
                                // A parsed failure reply shows the server message instead of the
                                // success toast.
                                ToastUtils.toast(result.isSuccess() ? "修改成功" : result.getErrorMsg());
                            }
                        } else {
                            ToastUtils.toast(R.string.request_error);
                        }
                    }
                });
    }

    /**
     * Each request code is checked on its own: 2 is a picked image, 1 a camera shot, 3 a finished
     * crop, 13 a picture slot, and 15 an avatar or background change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is cropped straight from its URI; the result code is not checked, only
        // that data is present.
        if (requestCode == 2 && data != null) {
            if (mIsAvatarSelect) {
                cropSquare(data.getData());
            } else {
                cropBackground(data.getData());
            }
        }

        if (requestCode == 1 && resultCode == RESULT_OK) {
            // A camera shot is read from the image cache folder under mImagePathName, which needs
            // external storage.
            if (SDCardUtils.isSDCardEnable()) {
                if (mIsAvatarSelect) {
                    mUserPic = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
                    cropSquare(Uri.fromFile(mUserPic));
                } else {
                    mBackground = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
                    cropBackground(Uri.fromFile(mBackground));
                }
            } else {
                ToastUtils.toast("未找到存储卡，无法存储照片！");
            }
        }

        // mPictureOrder picks the slot to reload; any other value does nothing.
        if (requestCode == 13 && data != null) {
            String pictureUrl = data.getStringExtra("extra_image_url");
            switch (mPictureOrder) {
                case 1:
                    ImageLoaderUtils.getInstance().getImage(m_ivUserPicture1, pictureUrl);
                    break;
                case 2:
                    ImageLoaderUtils.getInstance().getImage(m_ivUserPicture2, pictureUrl);
                    break;
                case 3:
                    ImageLoaderUtils.getInstance().getImage(m_ivUserPicture3, pictureUrl);
                    break;
            }
        }

        // The cropped file is uploaded with all other edit parameters cleared and is shown locally
        // before the reply arrives.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            resetParams();
            if (mIsAvatarSelect) {
                mUserPic = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
                showProgressDialog("头像上传中...");
                editUserInfo(null, "");
                LogUtils.d(TAG, "size is" + mUserPic.length() / 1024.0);
                m_lvZoomList.setAvatarBitmap(BitmapFactory.decodeFile(mUserPic.getPath()));
            } else {
                mBackground = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
                showProgressDialog("背景图片上传中...");
                LogUtils.d(TAG, "size is" + mBackground.length() / 1024.0);
                editUserInfo(null, "");
                m_lvZoomList
                        .setBackgroundBitmap(BitmapFactory.decodeFile(mBackground.getPath()));
            }
        }

        // Takes the new avatar and background URLs from the locally saved user rather than from
        // the result intent.
        if (requestCode == 15 && resultCode == RESULT_OK) {
            mUser = User.getLocationUser();
            m_lvZoomList.setUserAvatar(mUser.getUser_pic());
            m_lvZoomList.setUserBackground(mUser.getBackground());
            mAvatarUrl = mUser.getUser_pic();
            mBgUrl = mUser.getBackground();
        }
    }

    /**
     * Recomputes the token and the own-page flag after login or logout, then reloads the profile.
     * A page opened without an id takes the newly logged-in user's id, while an explicit id is
     * kept. Example: after logout mToken is empty and mShowSelf is false, so the chat bar appears.
     */
    @Override protected void onLoginStateChange() {
        super.onLoginStateChange();
        mToken = mUser != null ? mUser.getToken() : "";
        if (TextUtils.isEmpty(mUserId) && mUser != null) {
            mUserId = mUser.getUser_id();
        }
        mShowSelf = mUser != null && !TextUtils.isEmpty(mUser.getUser_id())
                && mUser.getUser_id().equalsIgnoreCase(mUserId);
        m_llUserChat.setVisibility(mShowSelf ? View.GONE : View.VISIBLE);
        m_tvTitlebarRight.setVisibility(mShowSelf ? View.VISIBLE : View.GONE);
        getUserInfo();
    }
}
