/*
 * Runs a one-to-one text chat over the Easemob client. init reads the partner from the extras that
 * getStartActIntent puts, opens the conversation, fills the list and registers the static
 * listener. The listener hands each new message to the screen held in activityInstance, which
 * refreshes for its own partner and otherwise only plays the notifier's tone. sendText stamps both
 * sides' profile attributes on each message, and only a successful send clears the box and
 * refreshes. refresh fetches the conversation again, scrolls to its end and, when something was
 * unread, resets the count and broadcasts action_message_change.
 */
package com.prisalia.sobig.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.chat.applib.controller.HXSDKHelper;
import com.prisalia.sobig.chat.utils.DateUtils;
import com.prisalia.sobig.chat.utils.SmileUtils;
import com.prisalia.sobig.constant.HXConstant;
import com.prisalia.sobig.utils.ToastUtils;

import java.util.Date;

/**
 * The chat with one user: the conversation's messages, read as they are shown (a file opens in
 * ShowNormalFileActivity), and a text box to send. Each sent message carries the sender's and the
 * receiver's id, nickname and avatar as attributes, so either side can show who it is from.
 */
public class ChatActivity extends BaseActivity {

    /** The open chat screen, or null; while there is one, other screens leave new messages to it. */
    public static ChatActivity activityInstance;

    /** One listener for every chat screen: the client keeps it, and it only reaches the open one. */
    private static final EMEventListener sNewMessageListener = new EMEventListener() {
        @Override
        public void onEvent(EMNotifierEvent event) {
            // activityInstance is copied into a local once, so it cannot turn null between the
            // check and the call; onNewMessage then moves the work to the UI thread.
            ChatActivity chat = activityInstance;
            if (chat != null) {
                // The cast relies on the listener being registered only for EventNewMessage in
                // init.
                chat.onNewMessage((EMMessage) event.getData());
            }
        }
    };

    private String mToChatUsername;
    private String mToUserId;
    private String mToUserName;
    private String mToAvatarUrl;
    private EMConversation mConversation;
    private ListView m_lvMessages;
    private EditText m_etInput;
    private MessageAdapter mAdapter;

    /**
     * init reads the four extras back under the same keys; hxUserName is the conversation key and
     * must not be null, since onNewMessage calls equals on it.
     */
    public static Intent getStartActIntent(Context context, String hxUserName, String userId, String userName,
            String avatarUrl) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("extra_hx_user_name", hxUserName);
        intent.putExtra("extra_user_id", userId);
        intent.putExtra("extra_user_name", userName);
        intent.putExtra("extra_avatar_url", avatarUrl);
        return intent;
    }

    /** The IM user name of the other side. */
    public String getToChatUsername() {
        return mToChatUsername;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void setUpView() {
        m_lvMessages = (ListView) findViewById(R.id.lv_chat_messages);
        m_etInput = (EditText) findViewById(R.id.et_chat_input);
        findViewById(R.id.iv_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A file message opens in ShowNormalFileActivity, which downloads it.
        m_lvMessages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem reads the conversation's current message list, so the tapped position
                // maps to the message that row shows.
                EMMessage message = mAdapter.getItem(position);
                if (message.getType() == EMMessage.Type.FILE) {
                    startActivity(new Intent(mContext, ShowNormalFileActivity.class)
                            .putExtra("msgbody", (FileMessageBody) message.getBody()));
                }
            }
        });
        findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(getTextValue(m_etInput));
            }
        });
    }

    @Override
    protected void init() {
        // Set before the rest of setup, so a message that arrives meanwhile reaches this screen; a
        // chat screen opened later takes the slot over.
        activityInstance = this;
        mToChatUsername = getIntent().getStringExtra("extra_hx_user_name");
        mToUserId = getIntent().getStringExtra("extra_user_id");
        mToUserName = getIntent().getStringExtra("extra_user_name");
        mToAvatarUrl = getIntent().getStringExtra("extra_avatar_url");
        ((TextView) findViewById(R.id.tv_titlebar_title))
                .setText(TextUtils.isEmpty(mToUserName) ? mToChatUsername : mToUserName);
        // Fetched before the adapter is attached, because MessageAdapter.getCount reads the
        // conversation directly.
        mConversation = EMChatManager.getInstance().getConversation(mToChatUsername);
        mAdapter = new MessageAdapter();
        m_lvMessages.setAdapter(mAdapter);
        refresh();
        EMChatManager.getInstance().registerEventListener(sNewMessageListener,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the slot only if it still points here, so a newer chat screen that took it over
        // keeps receiving messages.
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    private void sendText(String content) {
        if (TextUtils.isEmpty(content)) {
            // Empty or null text sends nothing and leaves the box unchanged.
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(content));
        message.setReceipt(mToChatUsername);
        // With no mUser the message goes without the sender's id, nickname and avatar; the
        // receiver's three attributes are set in either case.
        if (mUser != null) {
            message.setAttribute(HXConstant.USERID, mUser.getUser_id());
            message.setAttribute(HXConstant.NICKNAME, mUser.getUsername());
            message.setAttribute(HXConstant.HEADIAMGE, mUser.getUser_pic());
        }
        message.setAttribute(HXConstant.TO_USERID, mToUserId);
        message.setAttribute(HXConstant.TO_NICKNAME, mToUserName);
        message.setAttribute(HXConstant.TO_HEADIAMGE, mToAvatarUrl);
        // Both callbacks post to the UI thread before touching views; the box is cleared only on
        // success, so after a failure the text stays for another try.
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        m_etInput.setText("");
                        refresh();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.toast(R.string.chat_send_failed);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void onNewMessage(final EMMessage message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Messages from the open partner redraw the list and are marked read through
                // refresh; any other sender only makes the notifier vibrate and play its tone, and
                // that conversation's unread count is left as it is.
                if (mToChatUsername.equals(message.getFrom())) {
                    refresh();
                } else {
                    HXSDKHelper.getInstance().getNotifier().viberateAndPlayTone(message);
                }
            }
        });
    }

    /** Shows the conversation as it is now, marks it read and tells the lists and badges. */
    private void refresh() {
        // Fetched again on each refresh, so the adapter reads the client's current conversation
        // object.
        mConversation = EMChatManager.getInstance().getConversation(mToChatUsername);
        mAdapter.notifyDataSetChanged();
        // Jumps to the newest message, which is the last in the list.
        m_lvMessages.setSelection(mAdapter.getCount() - 1);
        // The broadcast goes out only when something was unread, so refreshing a chat that is
        // already read does not make the lists and badges reload.
        if (mConversation.getUnreadMsgCount() > 0) {
            mConversation.resetUnreadMsgCount();
            sendBroadcast(new Intent("action_message_change"));
        }
    }

    /** The conversation's messages, oldest first: received ones on the left, sent on the right. */
    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the message list on every call and keeps no copy, so notifyDataSetChanged is
            // enough to show new messages.
            return mConversation.getAllMessages().size();
        }

        @Override
        public EMMessage getItem(int position) {
            return mConversation.getAllMessages().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row uses the same layout, so a recycled view is reused as it is and each of
            // its fields is set again below.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_message, parent, false);
            }
            EMMessage message = getItem(position);
            // direct tells sent messages from received ones: sent ones align to the end on
            // color_f7e171, received ones to the start on white.
            boolean sent = message.direct == EMMessage.Direct.SEND;
            ((LinearLayout) convertView).setGravity(sent ? Gravity.END : Gravity.START);
            ((TextView) convertView.findViewById(R.id.tv_chat_message_time))
                    .setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            TextView content = (TextView) convertView.findViewById(R.id.tv_chat_message_content);
            content.setBackgroundResource(sent ? R.color.color_f7e171 : R.color.white);
            // Text goes through SmileUtils for emoticons, a file shows the file string followed by
            // its name, and any other type shows the unsupported text.
            if (message.getType() == EMMessage.Type.TXT) {
                content.setText(SmileUtils.getSmiledText(mContext,
                        ((TextMessageBody) message.getBody()).getMessage()));
            } else if (message.getType() == EMMessage.Type.FILE) {
                content.setText(getString(R.string.file) + ((FileMessageBody) message.getBody()).getFileName());
            } else {
                content.setText(R.string.chat_message_unsupported);
            }
            return convertView;
        }
    }
}
