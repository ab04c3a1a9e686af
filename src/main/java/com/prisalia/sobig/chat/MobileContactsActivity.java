/*
 * Shows the phone's address-book entries that match registered users and lets the user send a
 * friend request to one of them. On start it reads every phone number from the device contacts,
 * remembering number-to-name pairs, and posts the numbers to the server. The server's user list is
 * renamed with the local contact names, given a letter header, sorted and shown in a list with an
 * A–Z side bar. A search box filters the list by name, pull-to-refresh or tapping the empty view
 * reloads it, and confirming the add dialog sends a request through a handler message.
 */
package com.prisalia.sobig.chat;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.HanziToPinyin;
import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.FriendListAdapter;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.SideBar;
import com.prisalia.sobig.widget.XListView;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 通讯录
 */
public class MobileContactsActivity extends BaseActivity {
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
    @Bind(R.id.et_friend_search)
    EditText m_etFriendSearch;
    @Bind(R.id.ll_friend_search)
    LinearLayout m_llFriendSearch;
    @Bind(R.id.ll_new_friend)
    LinearLayout m_llNewFriend;
    @Bind(R.id.lv_friend_list)
    XListView m_lvFriendList;
    @Bind(R.id.tv_friend_selection)
    TextView m_tvFriendSelection;
    @Bind(R.id.sb_friend_list)
    SideBar m_sbFriendList;

    /**
     * The full, sorted result of the last load. The adapter shows either this list or a filtered
     * copy from the search box.
     */
    private List<User> mList = new ArrayList<>();
    private FriendListAdapter mAdapter;

    /**
     * Maps a whitespace-stripped phone number to its contact display name. getMobilList fills it
     * and onResponse reads it. Entries from earlier loads are kept, and a number seen again is
     * overwritten with the later name.
     */
    private Map<String, String> mContactsMap;    //通讯录列表

    private Handler mHandler;
    /**
     * Handles code 1005, which the add-friend dialog posts with the target user name in msg.obj.
     * The request reason is the current user's id, picture and name, turned into JSON.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1005: {
                    final String userName = (String) msg.obj;
                    // With no logged-in user the message is dropped and nothing is shown.
                    if (mUser != null) {
                        User.AddContactReason addReason = new User.AddContactReason();
                        addReason.setUserId(mUser.getId());             // 添加申请 UserId
                        addReason.setHeadImage(mUser.getUser_pic());    //添加申请 用户头像
                        addReason.setNickName(mUser.getUsername());     //添加申请 用户昵称
                        final String reason = User.AddContactReason.getReasonJson(addReason);
                        try {
                            // The toast and log only run if addContact returns without throwing.
                            // On an EaseMobException the stack trace is printed and no message is
                            // shown.
                            EMContactManager.getInstance().addContact(userName, reason);
                            ToastUtils.toast("发送申请成功");
                            LogUtils.d(TAG, reason);
                        } catch (EaseMobException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
            // Returning false means the message is also passed on to the Handler's own
            // handleMessage.
            return false;
        }
    };

    /**
     * Sorts "@" first and "#" last, and everything else by first letter. Two equal headers
     * compare as 0.
     */
    private Comparator<User> mUserComparator = new Comparator<User>() {
        @Override
        public int compare(User lhs, User rhs) {
            // Worked example: "B" against "A" falls through to compareTo and gives 1, so A comes
            // first. "#" against "A" hits the lhs "#" test and gives 1, so "#" sorts after
            // letters.
            return lhs.getFirstName().equals(rhs.getFirstName()) ? 0 :
                    lhs.getFirstName().equals("@") || rhs.getFirstName().equals("#") ? -1 : lhs
                    .getFirstName().equals("#") || rhs.getFirstName().equals("@") ? 1 : lhs
                    .getFirstName().compareTo(rhs.getFirstName());
        }
    };

    /**
     * Builds a plain launch intent with no extras.
     */
    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, MobileContactsActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_friend_list;
    }

    @Override
    protected void init() {
        // The map and handler must exist before getMobileContacts and the dialog callbacks run,
        // because both of them use these objects.
        mContactsMap = new HashMap<>();
        mHandler = new Handler(mCallback);
        mAdapter = new FriendListAdapter(mContext);
        mAdapter.setIsNeedBtn(true);
        mAdapter.setAddFriendListener(new FriendListAdapter.OnAddFriendClickListener() {
            @Override
            public void addFriend(final String userName) {
                AlertDialog dialog = new AlertDialog(mContext).builder();
                dialog.setMsg("确认添加好友?");
                dialog.setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                dialog.setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routes the request through the handler with code 1005 instead of calling
                        // addContact directly from the button listener.
                        Message msg = mHandler.obtainMessage();
                        msg.obj = userName;
                        msg.what = 1005;
                        mHandler.sendMessage(msg);
                        closeSoftInput();
                    }
                });
                dialog.show();
            }
        });
        m_lvFriendList.setAdapter(mAdapter);
        m_lvFriendList.setPullLoadEnable(false);
        m_lvFriendList.setXListViewListener(mListener);

        // The side bar shows the letter being touched in this text view, and its listener scrolls
        // the list.
        m_sbFriendList.setTextView(m_tvFriendSelection);
        m_sbFriendList.setOnTouchingLetterChangedListener(mLetterChangedListener);
        // The dialog is closed again by getMobileContacts when the network is missing, when no
        // numbers are found, or when the request completes.
        showProgressDialog();
        getMobileContacts();
        m_etFriendSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Filtering runs only on the keyboard's search action. The match is a
                // case-sensitive substring test, so an empty query keeps every user.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeSoftInput();
                    if (mList != null) {
                        List<User> temp = new ArrayList<>();
                        for (User user : mList) {
                            if (user.getUsername().contains(v.getText().toString()))
                                temp.add(user);
                        }
                        mAdapter.setDataList(temp);
                        mAdapter.notifyDataSetChanged();
                        // The side bar's visibility follows the full list, while the empty view
                        // follows the filtered result.
                        m_sbFriendList.setVisibility(mList.size() <= 0 ? View.GONE : View.VISIBLE);
                        showNullDataView(temp.size() <= 0, m_lvFriendList, R.drawable.icon_data_null);
                    }
                }
                return false;
            }
        });
        m_etFriendSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search text restores the full list without reloading it.
                if (TextUtils.isEmpty(s)) {
                    mAdapter.setDataList(mList);
                    mAdapter.notifyDataSetChanged();
                    m_sbFriendList.setVisibility(mList.size() <= 0 ? View.GONE : View.VISIBLE);
                    showNullDataView(mList.size() <= 0, m_lvFriendList, R.drawable.icon_data_null);
                }
            }
        });
    }

    private XListView.IXListViewListener mListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Setting the page index to 1 makes onResponse replace mList instead of appending to
            // it.
            mPageIndex = 1;
            getMobileContacts();
        }

        @Override
        public void onLoadMore() {

        }
    };

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.phone_contacts);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
        // This screen hides the new-friend row from the shared friend-list layout.
        m_llNewFriend.setVisibility(View.GONE);
        initNullDataBgView();
        setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {
            @Override
            public void onClickButton() {

            }

            @Override
            public void onClickView() {
                // Tapping the empty or error view clears the list and reloads from scratch.
                mPageIndex = 1;
                mList.clear();
                getMobileContacts();
            }
        });
    }

    @OnClick({R.id.iv_titlebar_left})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_left: {
                finish();
                break;
            }
        }
    }

    /**
     * Returns every phone number of every contact, making one phone query per contact by
     * CONTACT_ID. As a side effect it records number-to-name pairs in mContactsMap. A null cursor
     * yields an empty list.
     */
    private List<String> getMobilList() {
        List<String> returnList = new ArrayList<>();

        // 得到手机通讯录联系人信息
        ContentResolver cr = getContentResolver();
        // 获取手机联系人
        Cursor contactsCursor = cr.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null);
        if (contactsCursor != null) {
            while (contactsCursor.moveToNext()) {
                String name_idx = ContactsContract.Contacts.DISPLAY_NAME;
                int nameColumn = contactsCursor.getColumnIndex(name_idx);
                // 获取联系人姓名
                String strDisplayName = contactsCursor.getString(nameColumn);
                LogUtils.d(TAG, strDisplayName);
                // 获取联系人ID
                String strId = contactsCursor.getString(contactsCursor
                        .getColumnIndex(ContactsContract.Contacts._ID));
                // 获取联系人电话号码的数据表视图
                Cursor phoneCursor = cr.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + strId, null,
                        null);
                if (phoneCursor != null) {
                    // 循环遍历所有电话
                    while (phoneCursor.moveToNext()) {
                        String strPhoneNumber = phoneCursor
                                .getString(phoneCursor
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Removes all whitespace so numbers match the server's form, for example
                        // "+1 555 0100" becomes "+15550100".
                        strPhoneNumber = strPhoneNumber.replaceAll("\\s", "");
                        // An empty number is still sent in the list but is kept out of the map, so
                        // it can never resolve to a name.
                        returnList.add(strPhoneNumber);
                        if (!TextUtils.isEmpty(strPhoneNumber))
                            mContactsMap.put(strPhoneNumber, strDisplayName);
                    }
                    phoneCursor.close();
                }
            }
            contactsCursor.close();
        }
        return returnList;
    }

    /**
     * 获取手机联系人
     */
    private void getMobileContacts() {
        // The network check comes before the contacts read, so no contacts are read while offline.
        if (!isNetWorkAvailable()) {
            dismissProgressDialog();
            return;
        }
        List<String> mobileList = getMobilList();
        // No numbers at all is treated as a failure: the side bar is hidden and the load-failure
        // image is shown.
        if (mobileList.size() == 0) {
            ToastUtils.toast("获取手机联系人失败,请稍后再试");
            m_sbFriendList.setVisibility(View.GONE);
            showNullDataView(true, m_lvFriendList, R.drawable.icon_loading_fail);
            dismissProgressDialog();
            return;
        }
        if (mUser != null) {
            SendRequest.getMobileUsers(mUser.getToken(), mobileList, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissProgressDialog();
                    m_lvFriendList.stopRefresh();
                    m_lvFriendList.stopLoadMore();
                    m_sbFriendList.setVisibility(View.GONE);
                    showNullDataView(true, m_lvFriendList, R.drawable.icon_loading_fail);
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(TAG, response);
                    String result = getRequestResult(response);
                    if (!TextUtils.isEmpty(result)) {
                        // The result is expected to be a JSON array of users.
                        List<User> data = mGson.fromJson(result, new TypeToken<List<User>>() {
                        }.getType());
                        List<User> newData = new ArrayList<>();
                        for (User item : data) {
                            if (item != null) {
                                String userName = null;
                                // Users whose mobile is not in the local map get a null name,
                                // which gives them the "#" header.
                                if (item.getMobile() != null && mContactsMap.containsKey(item.getMobile())) {
                                    userName = mContactsMap.get(item.getMobile());
                                }
                                item.setUsername(userName);
                                // The header is the upper-cased first letter of the pinyin of the
                                // name's first character, for example a name whose first character
                                // romanizes as "LI" gets "L".
                                item.setFirstName(userName == null ? "#" : HanziToPinyin.getInstance().
                                        get(userName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
                                char header = item.getFirstName().toLowerCase().charAt(0);
                                // Any header outside a–z is folded into "#", for example a derived
                                // "3". A null name's "#" also stays "#" here.
                                if (header < 'a' || header > 'z') {
                                    item.setFirstName("#");
                                }
                                newData.add(item);
                            }
                        }
                        // Only the new batch is sorted. It is then appended to, or replaces, mList
                        // depending on mPageIndex.
                        Collections.sort(newData, mUserComparator);
                        if (mPageIndex == 1)
                            mList.clear();
                        mList.addAll(newData);
                        mAdapter.setDataList(mList);
                        mAdapter.notifyDataSetChanged();
                        m_lvFriendList.stopRefresh();
                        m_lvFriendList.stopLoadMore();
                        m_sbFriendList.setVisibility(mList.size() <= 0 ? View.GONE : View.VISIBLE);
                        showNullDataView(mList.size() <= 0, m_lvFriendList, R.drawable.icon_data_null);
                    }
                    dismissProgressDialog();
                }
            });
        }
    }
    private SideBar.OnTouchingLetterChangedListener mLetterChangedListener = new SideBar.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            // The adapter returns -1 when no user has that letter, in which case the list does not
            // move.
            int position = mAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                // setSelection counts header views, so they are added to the adapter position. For
                // example, position 5 with one header selects row 6.
                m_lvFriendList.setSelection(position + m_lvFriendList.getHeaderViewsCount());
            }
        }
    };
}
