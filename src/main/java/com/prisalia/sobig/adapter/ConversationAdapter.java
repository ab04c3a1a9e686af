/*
 * Binds each EMConversation in the list to a chat-list row. The row shows the user name and an
 * unread badge, and when the conversation holds messages it also shows a preview of the last
 * message and its timestamp. getRootView fetches the row's views through the holder supplied by
 * ListBaseAdapter, and getMessageDigest turns the last message into preview text according to its
 * message type. The view fields are reassigned on every bind, so they only ever hold the views of
 * the row bound most recently.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.prisalia.sobig.R;
import com.prisalia.sobig.chat.SoBigHXSDKHelper;
import com.prisalia.sobig.chat.applib.controller.HXSDKHelper;
import com.prisalia.sobig.chat.utils.DateUtils;
import com.prisalia.sobig.chat.utils.SmileUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.widget.CircleImageView;

import java.util.Date;

public class ConversationAdapter extends ListBaseAdapter<EMConversation> {

	private CircleImageView m_ivMessageAvatar;
	private TextView m_tvMessageCount;
	private TextView m_tvMessageUserName;
	private TextView m_tvMessageContent;
	private TextView m_tvMessageTime;

	public ConversationAdapter(Activity mContext) {
		super(mContext);
	}

	@Override
	public int getRootResource() {
		return R.layout.item_chat_list;
    }

	@Override
	public View getRootView(int position, View convertView, ViewGroup parent,
			BaseViewHolder viewHolder) {
		
		// mList is the list held by ListBaseAdapter; position indexes it directly.
		EMConversation conversation = mList.get(position);
		
		m_ivMessageAvatar = (CircleImageView) viewHolder.getView(R.id.iv_message_avatar);
		m_tvMessageCount = (TextView) viewHolder.getView(R.id.tv_message_count);
		m_tvMessageUserName = (TextView) viewHolder.getView(R.id.tv_message_userName);
		
		m_tvMessageContent = (TextView) viewHolder.getView(R.id.tv_message_content);
		m_tvMessageTime = (TextView) viewHolder.getView(R.id.tv_message_time);
		if(conversation !=null){
			m_tvMessageUserName.setText(conversation.getUserName());
			int count = conversation.getUnreadMsgCount();
			if(count > 0){
				m_tvMessageCount.setVisibility(View.VISIBLE);
				// The badge is capped at two digits: an unread count of 150 shows "99+", a count
				// of 7 shows "7", and a count of 0 hides the badge.
				String countStr = count > 99 ? "99+" : String.valueOf(count);
				m_tvMessageCount.setText(countStr);
			}else{
				m_tvMessageCount.setVisibility(View.GONE);
			}
			
			// The preview text and the time are only written when the conversation has at least
			// one message, so getLastMessage is never asked for on an empty conversation.
			if (conversation.getMsgCount() != 0) {
			    // 显示最后一条消息的预览
			    EMMessage lastMessage = conversation.getLastMessage();
			    // The digest is passed through SmileUtils so that emoji codes inside text messages
			    // render as images in the preview.
			    m_tvMessageContent.setText(SmileUtils.getSmiledText(
			    		mContext, getMessageDigest(lastMessage)));
			    m_tvMessageTime.setText(DateUtils.getTimestampString(new Date(
			    		lastMessage.getMsgTime())));
			}
			
			
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}
	
	/**
     * 根据消息内容和消息类型获取消息内容提示
     * 
     * @param message
     * @return
     */
    private String getMessageDigest(EMMessage message) {
        // Each handled type overwrites this value; an unhandled type logs an error and returns an
        // empty string instead.
        String digest = "";
        switch (message.getType()) {
        case LOCATION: // 位置消息
            // A received location returns at once with the sender's id formatted into the
            // location_recv string. A sent location only gets the location_prefix string and falls
            // through to the break.
            if (message.direct == EMMessage.Direct.RECEIVE) {
                digest = mContext.getResources().getString(R.string.location_recv);
                digest = String.format(digest, message.getFrom());
                return digest;
            } else {
                digest = mContext.getResources().getString(R.string.location_prefix);
            }
            break;
        case IMAGE: // 图片消息
            ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
            // An image preview is the picture label followed directly by the image's file name.
            digest = mContext.getResources().getString(R.string.picture) + imageBody.getFileName();
            break;
        case VOICE:// 语音消息
            digest = mContext.getResources().getString(R.string.voice);
            break;
        case VIDEO: // 视频消息
            digest = mContext.getResources().getString(R.string.video);
            break;
        case TXT: // 文本消息
            // The SDK helper singleton is cast to SoBigHXSDKHelper here, so this branch relies on
            // that subclass being the installed instance. Robot menu messages take their preview
            // text from the helper rather than from the message body.
            if (((SoBigHXSDKHelper) HXSDKHelper.getInstance()).isRobotMenuMessage(message)) {
                digest = ((SoBigHXSDKHelper) HXSDKHelper.getInstance()).getRobotMenuMessageDigest(message);
            } else {
                // A text message whose is_voice_call attribute is true gets the voice_call label
                // prepended to its text. When the attribute is absent it counts as false.
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    digest = mContext.getResources().getString(R.string.voice_call)
                            + txtBody.getMessage();
                } else {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    digest = txtBody.getMessage();
                }
            }
            break;
        case FILE: // 普通文件消息
            digest = mContext.getResources().getString(R.string.file);
            break;
        default:
            LogUtils.e(TAG, "unknow type");
            return "";
        }

        return digest;
    }

}
