/*
 * Shows the current user's chat friends in a list grouped by first letter, with a side bar to jump
 * between letters, a search box, per-row delete with confirmation and an unread badge for
 * new-friend requests. Loading runs StateHolder.doGetFriendListTask → FriendTask → getMyHxUser,
 * whose response callback gives each user a letter, sorts them and refills mList. mList holds the
 * full list and mShowList what the adapter currently shows, so a deletion maps the shown row back
 * into mList. A delete goes dialog → handler message 1009 → chat SDK, local database and in-memory
 * contact map, then a server request.
 */
package com.prisalia.sobig.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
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
import com.easemob.util.HanziToPinyin;
import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.FriendListAdapter;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.chat.applib.controller.HXSDKHelper;
import com.prisalia.sobig.chat.db.UserDao;
import com.prisalia.sobig.chat.domain.HXUser;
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
import java.util.List;

/**
 * 我的好友列表
 */
public class FriendListActivity extends BaseActivity {

    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    @Bind(R.id.iv_titlebar_right)
    ImageView m_ivTitlebarRight;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.et_friend_search)
    EditText m_etFriendSearch;
    @Bind(R.id.ll_friend_search)
    LinearLayout m_llFriendSearch;
    @Bind(R.id.ll_new_friend)
    LinearLayout m_llNewFriend;
    /**
     * Pull-to-refresh list; load-more is switched off in init, so only a refresh reloads from it.
     */
    @Bind(R.id.lv_friend_list)
    XListView m_lvFriendList;
    /**
     * Letter side bar; it is hidden whenever the shown list is empty and shows the touched letter
     * in m_tvSelection.
     */
    @Bind(R.id.sb_friend_list)
    SideBar m_sbCatalog;
    @Bind(R.id.tv_friend_selection)
    TextView m_tvSelection;
    /**
     * Badge with the unread new-friend count, set by refreshNewFriendState.
     */
    @Bind(R.id.tv_new_friend)
    TextView m_tvNewFriend;

    private FriendListAdapter mAdapter;
    private Handler mHandler;//删除好友handler
    private StateHolder mStateHolder;
    /**
     * Full friend list as last loaded; search filters from it and deletion removes from it.
     */
    private List<User> mList = new ArrayList<>();
    /**
     * Starts as the same object as mList; a search swaps in a filtered copy, so adapter positions
     * must be read against this list, not mList.
     */
    private List<User> mShowList = mList;//当前显示的列表
    /**
     * An index into mList, not into the shown list, saved when a row's delete is tapped and used
     * once the server confirms the deletion.
     */
    private int mPosition;//删除好友的位置

    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, FriendListActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_friend_list;
    }

    /**
     * Wires adapter, handler and side bar, then starts the first load and registers the
     * friend-change receiver, which onDestroy unregisters.
     */
    @Override
    protected void init() {
        mStateHolder = new StateHolder();
        mAdapter = new FriendListAdapter(mContext);
        // The handler uses the looper of the thread running init, so the deletion steps in
        // mCallback run later on that thread rather than inside the dialog's click.
        mHandler = new Handler(mCallback);
        m_lvFriendList.setAdapter(mAdapter);
        m_lvFriendList.setPullLoadEnable(false);
        m_lvFriendList.setXListViewListener(mListener);
        mAdapter.setDeleteFriendListener(new FriendListAdapter.OnDeleteFriendClickListener() {

            @Override
            public void deleteFriend(int position, String userName) {
                // position counts rows of the shown list and indexOf maps it into mList; e.g.
                // mList [A, B, C] filtered to [C] gives position 0 → mPosition 2. indexOf compares
                // with equals and takes the first match.
                mPosition = mList.indexOf(mShowList.get(position));
                deleteFriendDialog(userName);
            }
        });
        m_sbCatalog.setTextView(m_tvSelection);
        m_sbCatalog.setOnTouchingLetterChangedListener(mLetterChangedListener);
        // The progress dialog is closed by getMyHxUser's callbacks, or earlier by FriendTask when
        // there is no network.
        showProgressDialog();
        refreshNewFriendState();
        mStateHolder.doGetFriendListTask();
        registerReceiver(mFriendStateChange, new IntentFilter("action_friend_change"));
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_ivTitlebarRight.setImageResource(R.drawable.icon_add_friend);
        m_tvTitlebarTitle.setText(R.string.friend_list);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
        initNullDataBgView();
        m_BgView.setVisibility(View.VISIBLE);
        m_BgView.setButtonText(R.string.add_friend);
        m_BgView.setImage(R.drawable.icon_friend_null);
        setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {

            @Override
            public void onClickView() {
                // Empties mList and asks for page 1, so the list is rebuilt rather than appended
                // to.
                mList.clear();
                mPageIndex = 1;
                mStateHolder.doGetFriendListTask();
            }

            @Override
            public void onClickButton() {
                //添加好友
                Intent intent = AddFriendActivity.getStartActIntent(mContext);
                startActivity(intent);
            }
        });
        m_etFriendSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Filtering runs only on the keyboard's search action, not while typing; it is a
                // case-sensitive substring match on username, so an empty query matches every
                // user, and "an" keeps "Dan" but not "ANNA".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeSoftInput();
                    if (mList != null) {
                        List<User> temp = new ArrayList<>();
                        for (User user : mList) {
                            if (user.getUsername().contains(v.getText().toString())) {
                                temp.add(user);
                            }
                        }
                        mAdapter.setDataList(temp);
                        // mShowList has to follow the adapter's data so that a later delete
                        // position maps to the right user.
                        mShowList = temp;
                        mAdapter.notifyDataSetChanged();
                        showNullDataView(temp.size() <= 0, m_lvFriendList, R.drawable.icon_data_null);
                        m_sbCatalog.setVisibility(temp.size() <= 0 ? View.GONE : View.VISIBLE);
                    }
                }

                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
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
                // Clearing the box restores the full list; non-empty edits leave the last search
                // result on screen until the next search action.
                if (TextUtils.isEmpty(s)) {
                    mAdapter.setDataList(mList);
                    mShowList = mList;
                    mAdapter.notifyDataSetChanged();
                    showNullDataView(mList.size() <= 0, m_lvFriendList, R.drawable.icon_data_null);
                    m_sbCatalog.setVisibility(mList.size() <= 0 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void deleteFriendDialog(final String hxUserName) {
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setTitle("确定删除好友?");
        // The negative button starts nothing, so no deletion follows a cancel.
        dialog.setNegativeButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        dialog.setPositiveButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //删除好友
                Message msg = mHandler.obtainMessage();
                // The user name travels in msg.obj, and 1009 selects the delete branch in
                // mCallback.
                msg.obj = hxUserName;
                msg.what = 1009;
                mHandler.sendMessage(msg);
            }
        });
        dialog.show();
    }

    /**
     * Asks the server to drop userName from the current user's friends after the local removals in
     * mCallback. On success the row at mPosition leaves mList and the adapter returns to the full
     * list, which also drops any search filter. The server's message is toasted whether or not it
     * reports success; an empty response toasts a generic error.
     */
    private void deleteHxFriend(String userName) {
        SendRequest.deleteFriend(mUser.getHx_username(), userName, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, response);
                if (!TextUtils.isEmpty(response)) {
                    BaseResult result = BaseResult.doAnalysis(response);
                    if (result != null) {
                        if (result.isSuccess()) {
                            // Removal uses mPosition, the mList index saved when the delete button
                            // was tapped.
                            mList.remove(mPosition);
                            mAdapter.setDataList(mList);
                            mShowList = mList;
                            mAdapter.notifyDataSetChanged();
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
     * Only code 1009 is acted on; any other code just breaks. Returning false lets the Handler's
     * own handleMessage run as well.
     */
    private Handler.Callback mCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            String userName = (String) msg.obj;
            switch (msg.what) {
                case 1009://删除好友

                    // The steps share one try and run in order, so an exception from the chat SDK
                    // or the database skips the later steps, including the server request, and is
                    // only printed.
                    try {
                        // 删除此联系人
                        EMContactManager.getInstance().deleteContact(userName);
                        // 删除本地数据库中的联系人
                        UserDao dao = new UserDao(mContext);
                        dao.deleteContact(userName);
                        // 更新本地数据
                        ((SoBigHXSDKHelper) HXSDKHelper.getInstance()).getContactList().remove(userName);
                        deleteHxFriend(userName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
            return false;
        }
    };



    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen empties mList and reloads; if a load is still flagged as
        // running, StateHolder skips this request.
        mList.clear();
        mStateHolder.doGetFriendListTask();
    }

    private void getMyHxUser() {
        if (mUser != null) {
            SendRequest.getMyHxUser(mUser.getHx_username(), new OkHttpClientManager.ResultCallback<String>() {

                @Override
                public void onError(Request request, Exception e) {
                    // A failed request shows the load-failure image, hides the side bar and ends
                    // any pull-to-refresh animation.
                    dismissProgressDialog();
                    showNullDataView(true, m_lvFriendList, R.drawable.icon_loading_fail);
                    m_sbCatalog.setVisibility(View.GONE);
                    m_lvFriendList.stopLoadMore();
                    m_lvFriendList.stopRefresh();
                }

                @Override
                public void onResponse(String response) {
                    String result = getRequestResult(response);
                    if (!TextUtils.isEmpty(result)) {
                        List<User> temp = mGson.fromJson(result, new TypeToken<List<User>>() {
                        }.getType());
                        List<User> list = new ArrayList<User>();
                        for (User user : temp) {
                            // Null users and users without a username are dropped, since the
                            // letter comes from the username's first character.
                            if (user != null && !TextUtils.isEmpty(user.getUsername())) {
                                String userName = user.getUsername();
                                char header;
                                // A leading digit gives "#"; otherwise the first character's
                                // pinyin initial is upper-cased, and any first name whose
                                // lower-cased first character lies outside a–z becomes "#". e.g. a
                                // name whose first Hanzi has pinyin "zhang" gets "Z". After this
                                // every kept user has a non-empty first name, which the comparator
                                // relies on.
                                if (Character.isDigit(userName.charAt(0))) {
                                    user.setFirstName("#");
                                } else {
                                    if (HanziToPinyin.getInstance().get(userName.substring(0, 1)) != null && HanziToPinyin.getInstance().get(userName.substring(0, 1)).size() > 0) {
                                        user.setFirstName(((HanziToPinyin.Token) HanziToPinyin.getInstance().get(userName.substring(0, 1)).get(0)).target.substring(0, 1).toUpperCase());
                                    }
                                    header = 0;
                                    if (!TextUtils.isEmpty(user.getFirstName())) {
                                        header = user.getFirstName().toLowerCase().charAt(0);
                                    }
                                    if (header < 'a' || header > 'z') {
                                        user.setFirstName("#");
                                    }
                                }
                                list.add(user);
                            }
                        }
                        // Sorting groups users by letter so that the adapter's section lookup and
                        // the side bar find each letter's first row.
                        Collections.sort(list, mUserComparator);
                        // Page 1 replaces the list contents; any other page value appends the new
                        // users.
                        if (mPageIndex == 1) {
                            mList.clear();
                        }
                        mList.addAll(list);
                        mAdapter.setDataList(mList);
                        mShowList = mList;
                        mAdapter.notifyDataSetChanged();
                        m_lvFriendList.stopLoadMore();
                        m_lvFriendList.stopRefresh();
                    }
                    // Runs even when the result was empty, so an empty payload still decides the
                    // empty view and closes the progress dialog.
                    showNullDataView(mList.size() <= 0, m_lvFriendList, R.drawable.icon_friend_null);
                    m_sbCatalog.setVisibility(mList.size() <= 0 ? View.GONE : View.VISIBLE);
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * 排序comparator
     */
    private Comparator<User> mUserComparator = new Comparator<User>() {

        // Orders "@" first and "#" last and everything else by String.compareTo; e.g. "B" vs "#"
        // returns -1 through the second branch, and "#" vs "@" returns 1 through the third. The
        // equality test comes first, so two "#" or two "@" entries compare as 0.
        @Override
        public int compare(User lhs, User rhs) {
            if (lhs.getFirstName().equals(rhs.getFirstName())) {
                return 0;
            } else if (lhs.getFirstName().equals("@") || rhs.getFirstName().equals("#")) {
                return -1;
            } else if (lhs.getFirstName().equals("#") || rhs.getFirstName().equals("@")) {
                return 1;
            } else {
                return lhs.getFirstName().compareTo(rhs.getFirstName());
            }
        }

    };

    /**
     * SideBar Change Listener
     */
    private SideBar.OnTouchingLetterChangedListener mLetterChangedListener = new SideBar.OnTouchingLetterChangedListener() {

        @Override
        public void onTouchingLetterChanged(String s) {
            // 该字母首次出现的位置
            int position = mAdapter.getPositionForSection(s.charAt(0));
            // -1 means no row carries that letter; adding the header count turns the adapter index
            // into a list position, because ListView positions include header views.
            if (position != -1) {
                m_lvFriendList.setSelection(position + m_lvFriendList.getHeaderViewsCount());
            }
        }

    };

    private XListView.IXListViewListener mListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {

            // Page 1 makes getMyHxUser clear mList when the response arrives, rather than here.
            mPageIndex = 1;

            mStateHolder.doGetFriendListTask();
        }

        // Left empty because load-more is turned off in init.
        @Override
        public void onLoadMore() {

        }
    };

    @OnClick({R.id.ll_new_friend, R.id.iv_titlebar_left, R.id.iv_titlebar_right})
    protected void initClickList(View v) {
        // Handles the three ids listed in @OnClick, which the view binder routes here.
        switch (v.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.iv_titlebar_right:
                //添加好友
                Intent intent = AddFriendActivity.getStartActIntent(mContext);
                startActivity(intent);
                break;
            case R.id.ll_new_friend:
                Intent friendIntent = NewFriendActivity.getStartActIntent(mContext);
                startActivity(friendIntent);
                break;
        }
    }

    /**
     * doInBackground only calls getMyHxUser, so onPostExecute clears the running flag as soon as
     * that call returns.
     */
    private class FriendTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Without a network only the progress dialog is closed; the task still goes on to call
            // getMyHxUser.
            if (!isNetWorkAvailable()) {
                dismissProgressDialog();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            getMyHxUser();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Clearing the flag lets the next doGetFriendListTask call start a new task.
            mStateHolder.setGetFriendListRunning(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes init: unregisters the friend-change receiver and cancels any load task still
        // pending.
        super.onDestroy();
        if (mFriendStateChange != null) {
            unregisterReceiver(mFriendStateChange);
        }
        if (mStateHolder != null) {
            mStateHolder.cancelAllTask();
        }
    }

    private BroadcastReceiver mFriendStateChange = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshNewFriendState();
        }
    };

    /**
     * Reads the unread count of the "item_new_friends" entry in the SDK contact map; if the map or
     * that entry is missing, the badge is left as it is. A count above 99 shows as "99+" (e.g. 150
     * → "99+"), and a count of 0 hides the badge.
     */
    private void refreshNewFriendState() {
        if (((SoBigHXSDKHelper) HXSDKHelper.getInstance()).getContactList() != null
                && ((SoBigHXSDKHelper) HXSDKHelper.getInstance()).getContactList().get("item_new_friends") != null) {
            int unReaderNum = ((HXUser) ((SoBigHXSDKHelper) HXSDKHelper.getInstance()).getContactList().get("item_new_friends")).getUnreadMsgCount();
            boolean unRead = unReaderNum > 0;
            m_tvNewFriend.clearAnimation();
            m_tvNewFriend.setText(unReaderNum <= 99 ? String.valueOf(unReaderNum) : "99+");
            m_tvNewFriend.setVisibility(unRead ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts a new FriendTask only while the running flag is clear; the flag is cleared by
     * FriendTask.onPostExecute or by cancelling.
     */
    private class StateHolder {
        private boolean getFriendListRunning = false;
        private FriendTask getFriendListTask;

        public void cancelAllTask() {
            cancelGetFriendListTask();
        }

        public void setGetFriendListRunning(boolean running) {
            this.getFriendListRunning = running;
        }

        public void doGetFriendListTask() {
            if (!getFriendListRunning) {
                getFriendListRunning = true;
                getFriendListTask = new FriendTask();
                getFriendListTask.execute();
            }
        }

        /**
         * Cancels with interruption only a task that has not finished, and drops its reference
         * then; a finished task's reference is kept, while the flag is cleared either way.
         */
        public void cancelGetFriendListTask() {
            if (getFriendListRunning || getFriendListTask != null) {
                getFriendListRunning = false;
                if (getFriendListTask != null && getFriendListTask.getStatus() != AsyncTask.Status.FINISHED) {
                    getFriendListTask.cancel(true);
                    getFriendListTask = null;
                }
            }
        }
    }
}
