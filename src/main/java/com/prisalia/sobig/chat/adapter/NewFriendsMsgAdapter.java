/*
 * Shows one row per invitation: the nickname, or the sender's IM name when there is none, the
 * avatar from the contact reason, and a state text. The accept and refuse buttons are visible only
 * while the status is BEINVITEED. A button answers through the IM client. The row's status
 * changes, is written through InviteMessgeDao and redraws the list only when that call does not
 * throw.
 */
package com.prisalia.sobig.chat.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.ListBaseAdapter;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.chat.SoBigHXSDKHelper;
import com.prisalia.sobig.chat.applib.controller.HXSDKHelper;
import com.prisalia.sobig.chat.db.InviteMessgeDao;
import com.prisalia.sobig.chat.db.UserDao;
import com.prisalia.sobig.chat.domain.HXUser;
import com.prisalia.sobig.chat.domain.InviteMessage;
import com.prisalia.sobig.chat.domain.InviteMessage.InviteMesageStatus;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.ToastUtils;

import java.util.List;

/**
 * The friend invitations of NewFriendActivity: who asks, and buttons to accept or refuse while the
 * invitation waits. An answer goes to the IM service and is kept in InviteMessgeDao; accepting
 * also stores the new contact.
 */
public class NewFriendsMsgAdapter extends ListBaseAdapter<InviteMessage> {
    /**
     * One DAO for the adapter's lifetime, used by every answer.
     */
    private final InviteMessgeDao mDao;

    /** resource is not used: the rows have their own layout. */
    public NewFriendsMsgAdapter(Activity context, int resource, List<InviteMessage> messages) {
        super(context);
        mDao = new InviteMessgeDao(context);
        setDataList(messages);
    }

    @Override
    public int getRootResource() {
        return R.layout.item_new_friend_msg;
    }

    @Override
    public View getRootView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        final InviteMessage msg = mList.get(position);
        // The contact reason may be null, and then the avatar loader gets null.
        User.AddContactReason sender = msg.getContactReason();
        String nickname = msg.getNickname();
        ((TextView) viewHolder.getView(R.id.tv_new_friend_name))
                .setText(TextUtils.isEmpty(nickname) ? msg.getFrom() : nickname);
        ImageLoaderUtils.getInstance().getAvatar((ImageView) viewHolder.getView(R.id.iv_new_friend_avatar),
                sender == null ? null : sender.getHeadImage());

        // After an answer the status leaves BEINVITEED, so the redraw hides both buttons and the
        // row can no longer be answered from here.
        boolean waiting = msg.getStatus() == InviteMesageStatus.BEINVITEED;
        View agree = viewHolder.getView(R.id.btn_new_friend_agree);
        View refuse = viewHolder.getView(R.id.btn_new_friend_refuse);
        agree.setVisibility(waiting ? View.VISIBLE : View.GONE);
        refuse.setVisibility(waiting ? View.VISIBLE : View.GONE);
        ((TextView) viewHolder.getView(R.id.tv_new_friend_state)).setText(
                msg.getStatus() == InviteMesageStatus.AGREED ? R.string.new_friend_agreed
                        : msg.getStatus() == InviteMesageStatus.REFUSED ? R.string.new_friend_refused
                        : R.string.new_friend_invited);
        // Set on every bind because rows are recycled; each listener holds this position's
        // message.
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(msg, true);
            }
        });
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(msg, false);
            }
        });
        return convertView;
    }

    /**
     * Talks to the IM client first; the contact is stored and the status changed only after that
     * call succeeds. A refusal stores nothing but the new status.
     */
    private void answer(InviteMessage msg, boolean accept) {
        try {
            if (accept) {
                EMChatManager.getInstance().acceptInvitation(msg.getFrom());
                HXUser contact = new HXUser();
                contact.setUsername(msg.getFrom());
                contact.setNick(msg.getNickname());
                User.AddContactReason sender = msg.getContactReason();
                contact.setAvatar(sender == null ? null : sender.getHeadImage());
                // UserDao replaces the row, so a contact with the same user name is overwritten
                // with this nickname and avatar.
                new UserDao(mContext).saveContact(contact);
                ((SoBigHXSDKHelper) HXSDKHelper.getInstance()).getContactList().put(contact.getUsername(), contact);
            } else {
                EMChatManager.getInstance().refuseInvitation(msg.getFrom());
            }
        } catch (EaseMobException e) {
            ToastUtils.toast(R.string.new_friend_answer_failed);
            // The status stays BEINVITEED, so the buttons remain and the user can try again.
            return;
        }
        // The order is: change the status in memory, write it by row id, then redraw.
        // updateMessage needs the id that saveMessage or getMessagesList gave the message.
        msg.setStatus(accept ? InviteMesageStatus.AGREED : InviteMesageStatus.REFUSED);
        mDao.updateMessage(msg);
        notifyDataSetChanged();
    }
}
