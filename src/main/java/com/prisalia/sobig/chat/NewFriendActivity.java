/*
 * Shows stored friend invitations in a pull-to-refresh list with a local search box, and saves new
 * invitations as they arrive. init loads messages from InviteMessgeDao, keeps those with a
 * non-empty reason in mList and gives mList to the adapter. Searching builds a filtered copy and
 * swaps it into the adapter, while clearing the box puts mList back. Pull-to-refresh and a tap on
 * the empty view reload mList from the DAO. The contact listener writes incoming invitations to
 * the DAO and plays a tone, but the list on screen changes only on a reload.
 */
package com.prisalia.sobig.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.chat.adapter.NewFriendsMsgAdapter;
import com.prisalia.sobig.chat.applib.controller.HXSDKHelper;
import com.prisalia.sobig.chat.db.InviteMessgeDao;
import com.prisalia.sobig.chat.domain.HXUser;
import com.prisalia.sobig.chat.domain.InviteMessage;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的朋友
 */
public class NewFriendActivity extends BaseActivity {

    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_left)
    TextView m_tvTitlebarLeft;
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
    @Bind(R.id.lv_new_friend)
    XListView m_lvNewFriend;
    /**
     * Created in init, so posted work runs on the looper of the thread that ran init.
     */
    private Handler mHandler;
    private InviteMessgeDao inviteMessgeDao;
    /**
     * msgs holds the unfiltered DAO result, while mList holds only entries with a reason and is
     * cleared and refilled in place rather than replaced.
     */
    private List<InviteMessage> msgs;
    private List<InviteMessage> mList = new ArrayList<>();
    private NewFriendsMsgAdapter mAdapter;

    /**
     * Plain explicit intent with no extras.
     */
    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, NewFriendActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_new_friend;
    }

    @Override
    protected void init() {

        // Registering here means invitations received while this screen exists go through
        // onContactInvited below.
        EMContactManager.getInstance().setContactListener(mContactListener);
        mHandler = new Handler();
        inviteMessgeDao = new InviteMessgeDao(this);
        msgs = inviteMessgeDao.getMessagesList();

        // Null entries and entries with an empty reason are dropped, e.g. of reasons "hi", "" and
        // null only the "hi" entry is shown.
        for (InviteMessage msgPriString : msgs) {
            if (msgPriString != null && !TextUtils.isEmpty(msgPriString.getReason())) {
                mList.add(msgPriString);
            }
        }

        // Passes true when mList is empty so the empty-data placeholder is used.
        showNullDataView(mList.size() <= 0, m_lvNewFriend, R.drawable.icon_data_null);
        mAdapter = new NewFriendsMsgAdapter(this, 1, mList);
        LogUtils.d(TAG, "new friend invite is" + mList.size());
        m_lvNewFriend.setAdapter(mAdapter);
        m_lvNewFriend.setXListViewListener(mRefreshListener);
        // Only pull-to-refresh is used; onLoadMore does nothing.
        m_lvNewFriend.setPullLoadEnable(false);

        // Opening this screen zeroes the unread count of the "item_new_friends" contact entry and
        // broadcasts the change; it is skipped if the contact list or that entry is missing.
        if (((SoBigHXSDKHelper) HXSDKHelper.getInstance()).getContactList() != null && ((SoBigHXSDKHelper) HXSDKHelper.getInstance()).getContactList().get("item_new_friends") != null) {
            // 设置标志为0
            ((HXUser) (((SoBigHXSDKHelper) HXSDKHelper.getInstance()).getContactList().get("item_new_friends"))).setUnreadMsgCount(0);
            sendBroadcast(new Intent("action_friend_change"));
        }

        m_etFriendSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action filters; returning false leaves the default
                // editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchData = textView.getText().toString();
                    // With an empty mList nothing is filtered and the adapter is left as it is.
                    if (mList != null && mList.size() > 0) {
                        closeSoftInput();
                        List<InviteMessage> dataList = new ArrayList<InviteMessage>();
                        for (int i = 0; i < mList.size(); i++) {
                            InviteMessage data = mList.get(i);
                            // An entry matches when its reason or nickname contains the search
                            // text as a case-sensitive substring, e.g. "Li" matches nickname
                            // "Lily" but not "lily"; an empty search matches every entry with a
                            // non-empty reason or nickname.
                            if ((data != null) && (!TextUtils.isEmpty(data.getReason()) && data.getReason().contains(searchData) || (!TextUtils.isEmpty(data.getNickname()) && data.getNickname().contains(searchData)))) {
                                dataList.add(data);
                            }
                            // Runs on every pass of the loop, so the adapter holds the complete
                            // result once the last entry is checked.
                            mAdapter.setDataList(dataList);
                            mAdapter.notifyDataSetChanged();
                            showNullDataView(dataList.size() <= 0, m_lvNewFriend, R.drawable.icon_data_null);
                        }
                    }
                }

                return false;
            }
        });
        m_etFriendSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied box restores the full mList and its placeholder state.
                if (TextUtils.isEmpty(editable)) {
                    mAdapter.setDataList(mList);
                    mAdapter.notifyDataSetChanged();
                    showNullDataView(mList.size() <= 0, m_lvNewFriend, R.drawable.icon_data_null);
                } else {
                    if (mList != null && mList.size() > 0) {
                        List<InviteMessage> dataList = new ArrayList<InviteMessage>();
                        for (int i = 0; i < mList.size(); i++) {
                            InviteMessage data = mList.get(i);
                            // Same match as the search action, but run on every text change
                            // against the Editable, which contains accepts as a CharSequence.
                            if ((data != null) && (!TextUtils.isEmpty(data.getReason()) && data.getReason().contains(editable) || (!TextUtils.isEmpty(data.getNickname()) && data.getNickname().contains(editable)))) {
                                dataList.add(data);
                            }
                            mAdapter.setDataList(dataList);
                            mAdapter.notifyDataSetChanged();
                            showNullDataView(dataList.size() <= 0, m_lvNewFriend, R.drawable.icon_data_null);
                        }
                    }
                }
            }
        });

    }

    /**
     * Reloads invitations from the DAO on pull-to-refresh.
     */
    private XListView.IXListViewListener mRefreshListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Posted to mHandler, so the DAO read and adapter update run on that looper.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<InviteMessage> list = inviteMessgeDao.getMessagesList();
                    mList.clear();
                    for (InviteMessage msgPriString : list) {
                        if (msgPriString != null && !TextUtils.isEmpty(msgPriString.getReason())) {
                            mList.add(msgPriString);
                        }
                    }
                    // A new adapter over mList replaces any filtered data, so text left in the
                    // search box is not applied again after a refresh.
                    mAdapter = new NewFriendsMsgAdapter(mContext, 1, mList);
                    LogUtils.d(TAG, "new friend invite is" + mList.size());
                    m_lvNewFriend.setAdapter(mAdapter);
                    m_lvNewFriend.stopLoadMore();
                    m_lvNewFriend.stopRefresh();
                    mAdapter.notifyDataSetChanged();
                    // The flag uses the size of the raw DAO list, not the size of mList.
                    showNullDataView(list.size() > 0 ? false : true, m_lvNewFriend, R.drawable.icon_data_null);
                }
            });
        }

        @Override
        public void onLoadMore() {

        }
    };

    /**
     * Only onContactInvited changes stored data; the other callbacks just log.
     */
    private EMContactListener mContactListener = new EMContactListener() {

        @Override
        public void onContactAdded(List<String> usernameList) {
            LogUtils.d(TAG, "现在还有" + usernameList.size() + "个好友");

        }

        @Override
        public void onContactDeleted(final List<String> usernameList) {
            // 被删除
            LogUtils.d(TAG, "现在还有" + usernameList.size() + "个好友");

        }

        /**
         * 收到好友邀请
         */
        @Override
        public void onContactInvited(String username, String reason) {
            // 保存邀请消息
            List<InviteMessage> msgs = inviteMessgeDao.getMessagesList();
            // Broadcast on every invitation, before saving and even when the reason is empty.
            sendBroadcast(new Intent("action_friend_change"));
            // 已存在该用户的邀请信息则先删除旧的
            for (InviteMessage inviteMessage : msgs) {
                // Group invitations (non-null group id) are left alone; each matching personal
                // entry triggers deleteMessage with the same username.
                if (inviteMessage.getGroupId() == null && inviteMessage.getFrom().equals(username)) {
                    inviteMessgeDao.deleteMessage(username);
                }
            }
            // 自己封装的javabean
            if (!TextUtils.isEmpty(reason)) {
                InviteMessage msg = new InviteMessage();
                msg.setFrom(username);
                msg.setTime(System.currentTimeMillis());
                msg.setReason(reason);
                Log.d(TAG, username + "请求加你为好友,reason: " + reason);
                // 设置相应status
                msg.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
                // mList is not updated here; the new invitation shows after a refresh or a tap on
                // the empty view.
                notifyNewIviteMessage(msg);
            }
        }

        @Override
        public void onContactAgreed(String username) {
            LogUtils.d(TAG, username + "同意了你的好友请求");

        }

        @Override
        public void onContactRefused(String username) {
            // 参考同意，被邀请实现此功能,demo未实现
            LogUtils.d(TAG, username + "拒绝了你的好友请求");

        }

    };

    /**
     * Saves the message first, then has the SDK notifier vibrate and play a tone.
     */
    private void notifyNewIviteMessage(InviteMessage msg) {
        saveInviteMsg(msg);
        // 提示有新消息
        HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(null);
    }

    /**
     * 保存邀请等msg
     */
    private void saveInviteMsg(InviteMessage msg) {
        // 保存msg
        inviteMessgeDao.saveMessage(msg);
        // 未读数为0时加1
        HXUser user = (HXUser) ((SoBigHXSDKHelper) HXSDKHelper.getInstance()).getContactList().get("item_new_friends");
        // Raises the count only from 0 to 1, so it works as a flag: 0 becomes 1, and 1 or more
        // stays unchanged.
        if (user.getUnreadMsgCount() == 0)
            user.setUnreadMsgCount(user.getUnreadMsgCount() + 1);
    }

    @Override
    protected void setUpView() {
        // Styles the shared title bar for this screen.
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.new_friend);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));

        // The empty-data view is set up before its click listener is attached below.
        initNullDataBgView();

        setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {
            @Override
            public void onClickButton() {

            }

            @Override
            public void onClickView() {

                // Reloads from the DAO like onRefresh but reuses the existing adapter through
                // setDataList, and bases the placeholder on mList's size.
                msgs.clear();
                mList.clear();
                msgs = inviteMessgeDao.getMessagesList();

                for (InviteMessage msgPriString : msgs) {
                    if (msgPriString != null && !TextUtils.isEmpty(msgPriString.getReason())) {
                        mList.add(msgPriString);
                    }
                }
                mAdapter.setDataList(mList);
                mAdapter.notifyDataSetChanged();
                showNullDataView(mList.size() <= 0, m_lvNewFriend, R.drawable.icon_data_null);
            }
        });

    }

    /**
     * Only the back arrow is bound, and it closes the screen.
     */
    @OnClick({R.id.iv_titlebar_left})
    protected void initClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
        }
    }
}
