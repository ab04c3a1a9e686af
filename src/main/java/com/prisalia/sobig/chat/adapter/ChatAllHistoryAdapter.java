/*
 * Fills each conversation row after the base class's getRootView has run, then writes the nickname
 * and avatar read from string attributes of the conversation's last message, picking sender or
 * receiver keys by that message's direction. The same attributes, with the conversation's IM user
 * name, go to ChatActivity on a tap. A long press asks for confirmation before deleting the
 * conversation from the IM client and sending a broadcast.
 */
package com.prisalia.sobig.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.ConversationAdapter;
import com.prisalia.sobig.chat.activity.ChatActivity;
import com.prisalia.sobig.constant.HXConstant;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;

import java.util.List;

/**
 * The conversation list of ChatFragment and ChatListActivity: ConversationAdapter's rows, with the
 * other user's nickname and avatar (which every message carries, see ChatActivity) in place of the
 * IM user name, a tap on a row opening that chat, and a long press deleting the conversation (the
 * lists and badges reload on "action_message_change").
 */
public class ChatAllHistoryAdapter extends ConversationAdapter {

    /** resource is not used: the rows have ConversationAdapter's layout. */
    public ChatAllHistoryAdapter(Activity context, int resource, List<EMConversation> conversations) {
        super(context);
        setDataList(conversations);
    }

    @Override
    public View getRootView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        // Runs first so the nickname and avatar set below are written last and replace whatever
        // the base class put in those views.
        super.getRootView(position, convertView, parent, viewHolder);
        final EMConversation conversation = mList.get(position);
        EMMessage last = conversation.getLastMessage();
        // A conversation without a last message has no attributes to read, so the row keeps what
        // the base class drew and gets no new listeners.
        if (last == null) {
            return convertView;
        }
        // A received message describes its sender, a sent one its receiver.
        boolean received = last.direct == EMMessage.Direct.RECEIVE;
        // Example: a received message yields USERID, NICKNAME and HEADIAMGE; a sent one yields
        // TO_USERID, TO_NICKNAME and TO_HEADIAMGE. A missing attribute comes back as "".
        final String userId = attribute(last, received ? HXConstant.USERID : HXConstant.TO_USERID);
        final String nick = attribute(last, received ? HXConstant.NICKNAME : HXConstant.TO_NICKNAME);
        final String avatar = attribute(last, received ? HXConstant.HEADIAMGE : HXConstant.TO_HEADIAMGE);
        // An empty nickname leaves whatever name the base class set.
        if (!TextUtils.isEmpty(nick)) {
            ((TextView) viewHolder.getView(R.id.tv_message_userName)).setText(nick);
        }
        ImageLoaderUtils.getInstance().getAvatar((ImageView) viewHolder.getView(R.id.iv_message_avatar), avatar);
        // Rows are recycled, so listeners are set again on every bind; the final locals hold this
        // position's conversation and attributes.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(ChatActivity.getStartActIntent(mContext, conversation.getUserName(),
                        userId, nick, avatar));
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only the positive button deletes; the empty negative listener just supplies the
                // button.
                new AlertDialog(mContext).builder().setTitle(mContext.getString(R.string.chat_delete_conversation))
                        .setNegativeButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // mList is not changed here, so the row stays until something
                                // reloads the list after the broadcast.
                                EMChatManager.getInstance().deleteConversation(conversation.getUserName());
                                mContext.sendBroadcast(new Intent("action_message_change"));
                            }
                        }).show();
                // Returning true consumes the long press, so the click listener does not also open
                // the chat.
                return true;
            }
        });
        return convertView;
    }

    /**
     * Turns an attribute that getStringAttribute cannot return, for example one the message lacks,
     * into "" instead of an exception, so the callers test for emptiness.
     */
    private static String attribute(EMMessage message, String key) {
        try {
            return message.getStringAttribute(key);
        } catch (EaseMobException e) {
            return "";
        }
    }
}
