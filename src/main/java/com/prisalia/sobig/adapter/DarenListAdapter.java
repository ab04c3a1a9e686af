/*
 * Binds User objects to rows of a user list. Each row shows the name, signature, area, star
 * rating, avatar and up to three pictures. The chat button opens a chat with that user, or the
 * login screen when User.getLocationUser() returns null, and tapping the row opens the user's
 * center page. Images are loaded through the ImageLoaderUtils singleton.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.chat.activity.ChatActivity;
import com.prisalia.sobig.user.LoginActivity;
import com.prisalia.sobig.user.UserCenterActivity;
import com.prisalia.sobig.utils.ImageLoaderUtils;

public class DarenListAdapter extends ListBaseAdapter<User> {

	private ImageView m_ivAvatar;
	private Button m_ivChat;
	private ImageView m_ivMark;
	private TextView m_tvName;
	private TextView m_tvAddress;
	private TextView m_tvSign;
	private RatingBar m_rbGrade;
	private LinearLayout m_llPictureLayout;
	private ImageView m_ivPicture1;
	private ImageView m_ivPicture2;
	private ImageView m_ivPicture3;

	public DarenListAdapter(Activity mContext) {
		super(mContext);
	}

	@Override
	public int getRootResource() {
		return R.layout.item_daren_list;
	}

	@Override
	public View getRootView(int position, View convertView, ViewGroup parent,
			BaseViewHolder viewHolder) {

		final User user = mList.get(position);

		m_ivAvatar = (ImageView) viewHolder.getView(R.id.iv_daren_avatar);
		m_ivChat = (Button) viewHolder.getView(R.id.iv_daren_chat);
		m_ivMark = (ImageView) viewHolder.getView(R.id.iv_daren_mark);
		m_tvAddress = (TextView) viewHolder.getView(R.id.tv_daren_address);

		m_tvName = (TextView) viewHolder.getView(R.id.tv_daren_name);
		m_tvSign = (TextView) viewHolder.getView(R.id.tv_daren_sign);
		m_rbGrade = (RatingBar) viewHolder.getView(R.id.rb_daren_grade);

		m_llPictureLayout = (LinearLayout) viewHolder
				.getView(R.id.ll_daren_picture);
		m_ivPicture1 = (ImageView) viewHolder.getView(R.id.iv_user_picture1);
		m_ivPicture2 = (ImageView) viewHolder.getView(R.id.iv_user_picture2);
		m_ivPicture3 = (ImageView) viewHolder.getView(R.id.iv_user_picture3);

		// When the user is null, no text, image or click listener is set on the row.
		if (user != null) {
			m_tvName.setText(user.getUsername());
			m_tvSign.setText(user.getSignature());
			m_tvAddress.setText(user.getArea());
			m_rbGrade.setRating(user.getPer_starnum());
			ImageLoaderUtils.getInstance().getAvatar(m_ivAvatar,
					user.getUser_pic());

			// The picture strip is shown only for a non-empty picture list. Sizes 1 to 3 fill that
			// many slots in order, while a size above 3 reaches the default branch and loads no
			// picture into any slot.
			if (user.getUser_pics() != null && user.getUser_pics().size() > 0) {
				m_llPictureLayout.setVisibility(View.VISIBLE);
				switch (user.getUser_pics().size()) {
				case 3:
					ImageLoaderUtils.getInstance().getImage(m_ivPicture1,
							user.getUser_pics().get(0));
					ImageLoaderUtils.getInstance().getImage(m_ivPicture2,
							user.getUser_pics().get(1));
					ImageLoaderUtils.getInstance().getImage(m_ivPicture3,
							user.getUser_pics().get(2));
					break;
				case 2:
					ImageLoaderUtils.getInstance().getImage(m_ivPicture1,
							user.getUser_pics().get(0));
					ImageLoaderUtils.getInstance().getImage(m_ivPicture2,
							user.getUser_pics().get(1));
					break;
				case 1:
					ImageLoaderUtils.getInstance().getImage(m_ivPicture1,
							user.getUser_pics().get(0));
					break;
				default:
					break;
				}
			} else {
				m_llPictureLayout.setVisibility(View.GONE);
			}

			m_ivChat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A chat is opened only when User.getLocationUser() returns a user. The chat
					// screen receives this row user's chat username, id, display name and avatar.
					if (User.getLocationUser() != null) {
						mContext.startActivity(ChatActivity.getStartActIntent(
								mContext, user.getHx_username(),
								user.getUser_id(), user.getUsername(),
								user.getUser_pic()));
					} else {
						mContext.startActivity(LoginActivity
								.getStartActIntent(mContext));
					}
				}
			});

			// Tapping anywhere else on the row opens the user center page for this user's id.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mContext.startActivity(UserCenterActivity
							.getStartActIntent(mContext, user.getUser_id()));
				}
			});

		}

		return convertView;
	}

}
