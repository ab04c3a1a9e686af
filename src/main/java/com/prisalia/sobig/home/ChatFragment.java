/*
 * Shows the EaseMob chat conversations as a list, newest first, and keeps it current.
 * loadConversationsWithRecentChat builds that list from the SDK's conversation table, skipping
 * empty conversations and sorting by the time of the last message. init, onResume,
 * pull-to-refresh, the "action_message_change" broadcast and the SDK new-message listener each
 * reload the shared mList in place. After each reload they update the adapter and, except for the
 * offline-message branch, the empty-state view. init registers the SDK listener and the broadcast
 * receiver, and onDestroy unregisters both. One shared instance is handed out through getInstance.
 */
package com.prisalia.sobig.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.prisalia.sobig.BaseFragment;
import com.prisalia.sobig.R;
import com.prisalia.sobig.chat.FriendListActivity;
import com.prisalia.sobig.chat.activity.ChatActivity;
import com.prisalia.sobig.chat.adapter.ChatAllHistoryAdapter;
import com.prisalia.sobig.chat.db.UserDao;
import com.prisalia.sobig.chat.domain.HXUser;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

public class ChatFragment extends BaseFragment {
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
    @Bind(R.id.lv_friend_list)
    XListView m_lvFriendList;

    /**
     * mList is the object passed to the adapter in init; every reload clears and refills it
     * instead of replacing it, so the adapter and this fragment keep sharing one list.
     */
    private List<EMConversation> mList = new ArrayList<>();
    private ChatAllHistoryAdapter mAdapter;
    private Handler mHandler;
    private static ChatFragment mInstance;

    /**
     * The instance is created lazily on first call and reused afterwards; synchronized keeps two
     * concurrent first calls from creating two fragments.
     */
    public static synchronized ChatFragment getInstance() {
        if (mInstance == null) {
            mInstance = new ChatFragment();
        }
        return mInstance;
    }

    /**
     * The constructor is private, so Lint's ValidFragment check is silenced; instances come only
     * from getInstance.
     */
    @SuppressLint("ValidFragment")
    private ChatFragment() {
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_chat_list;
    }

    @Override
    protected void init() {
        // A Handler made with no arguments is bound to the Looper of the thread running init; the
        // refresh listener posts its reload to it.
        mHandler = new Handler();
        // The first load fills the list before the adapter is created, so the empty-state view is
        // decided from the initial data.
        mList.addAll(loadConversationsWithRecentChat());
        showNullDataView(mList.size() == 0, m_lvFriendList, R.drawable.icon_news_null);
        mAdapter = new ChatAllHistoryAdapter(mContext, 1, mList);
        m_lvFriendList.setAdapter(mAdapter);
        m_lvFriendList.setPullLoadEnable(false);
        m_lvFriendList.setXListViewListener(mRefreshListener);
        mAdapter.notifyDataSetChanged();
        // 通知环信SDK界面已初始化
        EMChat.getInstance().setAppInited();
        // Only new-message events are subscribed. Together with the "action_message_change"
        // receiver registered just below, this subscription is undone in onDestroy.
        EMChatManager.getInstance().registerEventListener(mEventListener,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});

        // 监听消息变化
        mContext.registerReceiver(mMessageChange, new IntentFilter("action_message_change"));
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_ivTitlebarRight.setImageResource(R.drawable.icon_group_chat);
        m_tvTitlebarTitle.setText(R.string.message);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));

        // Both empty-state click callbacks are empty, so tapping the placeholder does nothing.
        initNullDataBgView();
        setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {
            @Override
            public void onClickButton() {

            }

            @Override
            public void onClickView() {

            }
        });
    }


    /**
     * Unregisters what init registered; the receiver field is set at construction, so the null
     * check only guards the unregister call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EMChatManager.getInstance().unregisterEventListener(mEventListener);
        if (mMessageChange != null) {
            mContext.unregisterReceiver(mMessageChange);
        }
    }

    /**
     * Only the right title-bar icon is bound here; it opens the contact list.
     */
    @OnClick(R.id.iv_titlebar_right)
    protected void initClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_right:
                // 跳到通讯录页面
                startActivity(FriendListActivity.getStartActIntent(mContext));
                break;
        }
    }

    /**
     * Reloads on every resume so conversations changed while another screen was in front show up;
     * this relies on init having created mAdapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        mList.clear();
        mList.addAll(loadConversationsWithRecentChat());
        showNullDataView(mList.size() == 0, m_lvFriendList, R.drawable.icon_news_null);
        mAdapter.setDataList(mList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取会话列表
     */
    private List<EMConversation> loadConversationsWithRecentChat() {
        // The SDK returns its conversations as a Hashtable. Iterating its values while holding its
        // lock keeps other synchronized changes to the table from running during the scan.
        // Conversations with no messages are skipped, and each kept one is paired with its last
        // message's time as the sort key.
        Hashtable<String, EMConversation> list = EMChatManager.getInstance().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        synchronized (list) {
            for (EMConversation conversation : list.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the error is printed and the conversations stay in the order
        // collected.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> temp = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            temp.add(sortItem.second);
        }
        return temp;
    }

    /**
     * 根据会话最后一条信息的时间进行整理会话
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts by last-message time in descending order: with times 100 and 200, the 200
        // conversation comes first. Equal times compare as 0.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // equals compares the boxed Long values; == would compare object identity and
                // could miss equal times.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    // 刷新监听
    private XListView.IXListViewListener mRefreshListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // The reload is posted to the Handler rather than run inside the callback. After the
            // data is reloaded it stops both list indicators, then refreshes the adapter.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mList.clear();
                    mList.addAll(loadConversationsWithRecentChat());
                    showNullDataView(mList.size() == 0, m_lvFriendList, R.drawable.icon_news_null);
                    m_lvFriendList.stopRefresh();
                    m_lvFriendList.stopLoadMore();
                    mAdapter.setDataList(mList);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onLoadMore() {

        }
    };

    // 监听消息变化
    private BroadcastReceiver mMessageChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver registered without a Handler runs on the main thread, so the list and
            // adapter can be updated directly here.
            mList.clear();
            mList.addAll(loadConversationsWithRecentChat());
            showNullDataView(mList.size() == 0, m_lvFriendList, R.drawable.icon_news_null);
            mAdapter.setDataList(mList);
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 新消息处理，有消息过来时保存新的发送者并刷新会话列表
     */
    private EMEventListener mEventListener = new EMEventListener() {
        @Override
        public void onEvent(EMNotifierEvent event) {
            LogUtils.d(TAG, "EMEventListener has run ===> you get message ");
            switch (event.getEvent()) {
                case EventNewMessage:
                    // While ChatActivity.activityInstance is set, new-message events are ignored
                    // entirely here.
                    if (ChatActivity.activityInstance != null) {
                        return;
                    }
                    EMMessage message = (EMMessage) event.getData();
                    // The attributes start as empty strings; if one read throws, the values
                    // already read are kept and the later ones stay empty.
                    String userId = "", userName = "", userAvatar = "";
                    try {
                        userId = message.getStringAttribute("userId");
                        userName = message.getStringAttribute("nickName");
                        userAvatar = message.getStringAttribute("headImage");
                    } catch (EaseMobException e) {
                        e.printStackTrace();
                    }
                    // A local contact record is created for the sender only if none exists yet, so
                    // repeat messages from one sender don't add duplicates.
                    UserDao dao = new UserDao(mContext);
                    HXUser user = dao.getUser(message.getFrom());
                    // The new record is saved under the sender's IM name, which the lookup uses.
                    if (user == null) {
                        HXUser hxUser = new HXUser();
                        hxUser.setUsername(message.getFrom());
                        hxUser.setAvatar(userAvatar);
                        hxUser.setHeader("");
                        hxUser.setNick(userName);
                        dao.saveContact_m(hxUser);
                    }
                    mList.clear();
                    mList.addAll(loadConversationsWithRecentChat());
                    // The adapter holds mList itself; the empty view follows the reload.
                    showNullDataView(mList.size() == 0, m_lvFriendList, R.drawable.icon_news_null);
                    mAdapter.notifyDataSetChanged();
                    break;
                case EventOfflineMessage:
                    // 加载所有会话到界面
                    mList.clear();
                    mList.addAll(loadConversationsWithRecentChat());
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
}
