/*
 * Shows the chat conversations that hold at least one message, newest last message first, built
 * from the chat SDK's table of all conversations. init loads the list, builds the adapter over the
 * shared mList and registers a listener for new messages and a receiver for the
 * "action_message_change" broadcast. The new-message listener, pull-down refresh, the broadcast
 * receiver and onResume each clear and refill mList in place, toggle the empty-list placeholder
 * and notify the adapter. onResume uses mAdapter, so it relies on init having run first; onDestroy
 * unregisters the listener and the receiver.
 */
package com.prisalia.sobig.chat;

import android.app.Activity;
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
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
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

public class ChatListActivity extends BaseActivity {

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


    private EMEventListener mEventListener;
    /**
     * The adapter keeps this same list object, so every refresh clears and refills it in place
     * rather than assigning a new list.
     */
    private List<EMConversation> mList = new ArrayList<>();
    private ChatAllHistoryAdapter mAdapter;
    /**
     * Created in init, so it posts work to the thread that ran init.
     */
    private Handler mHandler;


    public static Intent getStartActIntent(Activity at) {
        Intent intent = new Intent(at, ChatListActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_chat_list;
    }

    @Override
    protected void init() {
        mEventListener = new EMEventListener() {
            @Override
            public void onEvent(EMNotifierEvent event) {

                LogUtils.d(TAG, "EMEventListener has run ===> you get message ");
                switch (event.getEvent()) {
                    case EventNewMessage:
                        // The list is rebuilt only while no ChatActivity instance is set.
                        if (ChatActivity.activityInstance == null) {
                            EMMessage message = (EMMessage) event.getData();
                            // 读取消息中附带的发送者信息
                            String userName = "";
                            String userAvatar = "";
                            // If reading nickName throws, both values stay empty; if only
                            // headImage throws, the nickname is kept and the avatar stays empty.
                            try {
                                userName = message.getStringAttribute("nickName");
                                userAvatar = message.getStringAttribute("headImage");
                            } catch (EaseMobException e) {
                                e.printStackTrace();
                            }
                            UserDao dao = new UserDao(mContext);
                            // Looks up the sender in the local contact store by the message's
                            // from-username; null means the sender is not yet saved.
                            HXUser user = dao.getUser(message.getFrom());

                            // 判断 当前用户 是否 是联系人里面的
                            if (null == user){
                                // 不存在联系人表中,我们可以通过 传递过来的 参数 来做 联系人
                                HXUser hxUser = new HXUser();
                                // The unknown sender is stored as a contact from the message's own
                                // attributes with an empty header, before the list is reloaded.
                                hxUser.setUsername(message.getFrom());
                                hxUser.setAvatar(userAvatar);
                                hxUser.setHeader("");
                                hxUser.setNick(userName);

                                dao.saveContact_m(hxUser);
                                mList.clear();
                                mList.addAll(loadConversationsWithRecentChat());
                                // Turns on the placeholder image over the list view only when no
                                // conversation has messages.
                                showNullDataView(mList.size() == 0, m_lvFriendList, R.drawable.icon_news_null);
                                mAdapter.notifyDataSetChanged();

                            }else {
                                //  存在则需要更新界面
                                mList.clear();
                                mList.addAll(loadConversationsWithRecentChat());
                                showNullDataView(mList.size() == 0, m_lvFriendList, R.drawable.icon_news_null);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case EventOfflineMessage:
                        mList.clear();
                        mList.addAll(loadConversationsWithRecentChat());
                        mAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        };
        mHandler = new Handler();
        // Initial fill; it happens before the adapter exists, and the adapter is then given this
        // already-filled list.
        mList.addAll(loadConversationsWithRecentChat());
        showNullDataView(mList.size() == 0, m_lvFriendList, R.drawable.icon_news_null);
        mAdapter = new ChatAllHistoryAdapter(mContext, 1, mList);
        m_lvFriendList.setAdapter(mAdapter);
        // Pull-up loading is disabled, which leaves onLoadMore below empty and only pull-down
        // refresh active.
        m_lvFriendList.setPullLoadEnable(false);
        m_lvFriendList.setXListViewListener(mRefreshListener);
        mAdapter.notifyDataSetChanged();
        EMChat.getInstance().setAppInited();
        //注册新消息监听
        EMChatManager.getInstance().registerEventListener(
                mEventListener, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});



        //注册消息变化广播监听
        registerReceiver(mMessageChange, new IntentFilter("action_message_change"));
    }

    /**
     * onRefresh posts the rebuild through mHandler rather than running it inline, then ends both
     * the refresh and load-more indicators once the list is refilled.
     */
    private XListView.IXListViewListener mRefreshListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mList.clear();
                    mList.addAll(loadConversationsWithRecentChat());

                    showNullDataView(mList.size() == 0, m_lvFriendList, R.drawable.icon_news_null);
                    m_lvFriendList.stopRefresh();
                    m_lvFriendList.stopLoadMore();
                    // setDataList receives the same mList the adapter already holds.
                    mAdapter.setDataList(mList);
                    mAdapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public void onLoadMore() {

        }
    };

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_ivTitlebarRight.setImageResource(R.drawable.icon_group_chat);

        m_tvTitlebarTitle.setText(R.string.message);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));

       // The placeholder view is initialised before its click listener is set; both handlers are
       // empty, so taps on the placeholder do nothing.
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops SDK callbacks into this activity after it is destroyed.
        EMChatManager.getInstance().unregisterEventListener(mEventListener);

        if (mMessageChange != null) {
            //取消注册消息通知监听
            unregisterReceiver(mMessageChange);
        }
    }


    @OnClick({R.id.iv_titlebar_left, R.id.iv_titlebar_right})
    protected void initClickListener(View v) {

        // The left image closes this screen; the right one opens the friend list without finishing
        // this one.
        switch (v.getId()) {

            case R.id.iv_titlebar_left:
                finish();

                break;

            case R.id.iv_titlebar_right:
                startActivity(FriendListActivity.getStartActIntent(mContext));
                break;

            default:
                break;
        }
    }

    /**
     * Rebuilds the list the same way as onResume whenever the message-change broadcast registered
     * in init arrives.
     */
    private BroadcastReceiver mMessageChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            mList.clear();
            mList.addAll(loadConversationsWithRecentChat());

            showNullDataView(mList.size() == 0, m_lvFriendList, R.drawable.icon_news_null);
            mAdapter.setDataList(mList);
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 获取所有非空会话，按最后一条消息的时间排序
     */
    private List<EMConversation> loadConversationsWithRecentChat() {
        // 获取所有会话
        Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
        // 过滤掉messages seize为0的conversation
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();

        // Hashtable methods lock on the table itself, so holding that lock keeps the table from
        // changing while its values are iterated.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no messages are skipped, so every pair below has a last
                // message to read a time from.
                if (conversation.getAllMessages().size() != 0) {
                    // The last-message time is copied into the pair once, so the sort key stays
                    // fixed even if a message arrives while sorting.
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }

        // A failed sort is only logged, and the conversations are still returned in whatever order
        // the list is in.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Strips the timestamps, keeping the sorted order of conversations.
        List<EMConversation> temp = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            temp.add(sortItem.second);
        }
        return temp;
    }

    /**
     * 根据最后一条消息的时间排序
     *
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Sorts in descending time order: with times 100 and 200, compare(100, 200) returns 1, so
        // 200 is placed first. Equal times return 0, and the stable sort keeps their original
        // order.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {
                // Compares unboxed longs, because == on two Long objects would compare references,
                // not values.
                if (con1.first.longValue() == con2.first.longValue()) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    @Override
    protected void onResume() {
        // Rebuilds the list on every return to this screen, so it reflects messages read or
        // received while it was hidden.
        super.onResume();

        mList.clear();
        mList.addAll(loadConversationsWithRecentChat());

        showNullDataView(mList.size() == 0, m_lvFriendList, R.drawable.icon_news_null);
        mAdapter.setDataList(mList);
        mAdapter.notifyDataSetChanged();
    }
}
