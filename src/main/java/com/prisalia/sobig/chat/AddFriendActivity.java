/*
 * Runs the add-friend screen: a search box that queries registered users by keyword, links to the
 * nearby-friends and phone-contacts screens, and a result list whose rows can send a friend
 * request. A search, a pull-to-refresh or a tap on the empty view calls getAllHxUser, whose
 * callback fills mList and hands it to the adapter, showing the null-data view when the list ends
 * up empty. Confirming a row's dialog posts message 1005 to mHandler, which runs on
 * mContactThread; mCallback there calls EMContactManager.addContact and reports back on the UI
 * thread with a toast. init creates the thread, handler and adapter that the later callbacks rely
 * on, and onDestroy stops that thread.
 */
package com.prisalia.sobig.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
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
import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.NearFriendAdapter;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.XListView;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：添加好友页面
 */
public class AddFriendActivity extends BaseActivity {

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
    @Bind(R.id.iv_near_friend)
    ImageView m_ivNearFriend;
    @Bind(R.id.rl_near_friend)
    RelativeLayout m_rlNearFriend;
    @Bind(R.id.iv_phone_contacts)
    ImageView m_ivPhoneContacts;
    @Bind(R.id.rl_phone_contacts)
    RelativeLayout m_rlPhoneContacts;
    @Bind(R.id.lv_add_friend)
    XListView m_lvFriendList;
    @Bind(R.id.ll_add_friend)
    LinearLayout m_llAddLayout;
    /**
     * Backing list for the adapter; searches and page-1 responses empty it, and each response adds
     * its users to it.
     */
    private List<User> mList = new ArrayList<>();
    private NearFriendAdapter mAdapter;
    /**
     * Last text searched for; it is set only when the search key is pressed, and refresh and the
     * empty-view retry query with it again.
     */
    private String mKeyWord;
    private Handler mHandler;
    /**
     * Started in init and quit in onDestroy; mHandler is bound to its looper.
     */
    private HandlerThread mContactThread;

    /**
     * Explicit intent with no extras; the screen needs no input from its caller.
     */
    public static Intent getStartActIntent(Activity activity) {
        Intent intent = new Intent(activity, AddFriendActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void init() {
        // Only pull-to-refresh is enabled; onLoadMore is empty, so the list never asks for further
        // pages.
        m_lvFriendList.setPullLoadEnable(false);
        // Friend requests go through this handler as message 1005 rather than being sent straight
        // from the dialog button; it runs on a thread of its own, as addContact blocks.
        mContactThread = new HandlerThread(TAG);
        mContactThread.start();
        mHandler = new Handler(mContactThread.getLooper(), mCallback);

        // Each row's add button calls addFriend below with that row's User.
        mAdapter = new NearFriendAdapter(mContext);
        mAdapter.setAddFriendCallback(new NearFriendAdapter.OnAddFriendClickListener() {
            @Override
            public void addFriend(final User user) {
                AlertDialog dialog = new AlertDialog(mContext).builder();
                dialog.setMsg("确认添加好友?");
                // Empty listener: cancelling sends nothing and leaves the row unmarked.
                dialog.setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The user travels as msg.obj; mCallback casts it back to User, so obj
                        // must stay a User for what 1005.
                        Message msg = mHandler.obtainMessage();
                        msg.obj = user;
                        msg.what = 1005;
                        mHandler.sendMessage(msg);
                        closeSoftInput();
                        // The row is marked as requested right after the message is posted, so
                        // the adapter can redraw it at once; a failed addContact marks it back.
                        user.setHas_request(true);
                        mAdapter.notifyDataSetChanged();
                    }
                });
                dialog.show();
            }
        });

        m_lvFriendList.setXListViewListener(mIxListViewListener);
        m_lvFriendList.setAdapter(mAdapter);

        // Only the keyboard's search action starts a query, and an empty box is ignored; the list
        // replaces the add options only when a query actually starts. Returning false leaves the
        // EditText's default handling of the action in place.
        m_etFriendSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeSoftInput();
                    mKeyWord = v.getText().toString();
                    if (!TextUtils.isEmpty(mKeyWord)) {
                        // Clearing here means the response starts from an empty list even when
                        // mPageIndex is not 1 and it appends rather than replaces.
                        mList.clear();
                        getAllHxUser();
                        m_lvFriendList.setVisibility(View.VISIBLE);
                        m_llAddLayout.setVisibility(View.GONE);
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
                // Clearing the box returns to the starting layout: results and empty view hidden,
                // add options shown. Non-empty edits do nothing until search is pressed.
                if (TextUtils.isEmpty(s)) {
                    m_lvFriendList.setVisibility(View.GONE);
                    m_llAddLayout.setVisibility(View.VISIBLE);
                    m_BgView.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.add_friend);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
        initNullDataBgView();
        // Tapping the empty or failure view retries the search with the same mKeyWord; the button
        // callback is left empty.
        setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {
            @Override
            public void onClickButton() {

            }

            @Override
            public void onClickView() {
                mList.clear();
                getAllHxUser();
            }
        });
    }

    /**
     * The generated binder wires these three ids to this method; the switch picks the action by
     * the clicked view's id, and any other id does nothing.
     */
    @OnClick({R.id.rl_near_friend, R.id.rl_phone_contacts, R.id.iv_titlebar_left})
    protected void initClickListener(View view) {
        switch (view.getId()) {
            case R.id.rl_near_friend:
                startActivity(NearFriendActivity.getStartActIntent(mContext));
                break;
            case R.id.rl_phone_contacts:
                startActivity(MobileContactsActivity.getStartActIntent(mContext));
                break;
            case R.id.iv_titlebar_left:
                finish();
                break;
        }
    }

    private XListView.IXListViewListener mIxListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Page 1 makes the response replace mList instead of appending to it.
            mPageIndex = 1;
            getAllHxUser();
        }

        @Override
        public void onLoadMore() {
        }
    };

    /**
     * 查询所有注册用户
     */
    private void getAllHxUser() {
        // With mUser null no request is sent, so the list and the refresh indicator stay as they
        // are.
        if (mUser != null) {
            SendRequest.getAllHXUser(mUser.getToken(), mKeyWord, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A failed request shows the load-failure image over the list.
                    showNullDataView(true, m_lvFriendList, R.drawable.icon_loading_fail);
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(TAG, response);
                    // getRequestResult extracts the payload; an empty payload leaves mList and the
                    // adapter untouched, but refreshing still stops below.
                    String result = getRequestResult(response);
                    if (!TextUtils.isEmpty(result)) {
                        // For a payload of three users on page 1, mList is cleared and ends with
                        // those three; on any other page they are added after the existing rows. A
                        // null parse leaves mList as it was.
                        List<User> temp = mGson.fromJson(result, new TypeToken<List<User>>() {
                        }.getType());
                        if (temp != null) {
                            if (mPageIndex == 1)
                                mList.clear();
                            mList.addAll(temp);
                        }
                        mAdapter.setDataList(mList);
                        mAdapter.notifyDataSetChanged();
                    }
                    m_lvFriendList.stopRefresh();
                    m_lvFriendList.stopLoadMore();
                    // The empty-data image shows only when mList has no rows after this response,
                    // for example a search on page 1 that matched nobody.
                    showNullDataView((mList.size() == 0), m_lvFriendList, R.drawable.icon_data_null);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // quit stops the looper without running messages still queued, so a request confirmed just
        // before leaving may never be sent.
        mContactThread.quit();
    }

    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1005:
                    final User friend = (User) msg.obj;
                    // With mUser null nothing is sent, no toast is shown and the row keeps its
                    // requested mark.
                    if (mUser != null) {
                        // The reason is JSON built from the sender's id, picture and name, and is
                        // sent with the request to the friend's hx username.
                        User.AddContactReason addContactReason = new User.AddContactReason();
                        addContactReason.setUserId(mUser.getId());
                        addContactReason.setHeadImage(mUser.getUser_pic());
                        addContactReason.setNickName(mUser.getUsername());
                        String reason = User.AddContactReason.getReasonJson(addContactReason);
                        try {
                            EMContactManager.getInstance().addContact(friend.getHx_username(), reason);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.toast("发送申请成功");
                                }
                            });
                            LogUtils.d(TAG, reason);
                        } catch (EaseMobException e) {
                            e.printStackTrace();
                            // The toast and the adapter refresh both touch the UI, so they run
                            // together on the UI thread; friend is final so this Runnable can use
                            // it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.toast("发送申请失败");
                                    friend.setHas_request(false);
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                    break;
            }
            // Returning false lets the Handler run its own handleMessage as well, which a plain
            // Handler leaves empty; any what other than 1005 is ignored.
            return false;
        }
    };

}
