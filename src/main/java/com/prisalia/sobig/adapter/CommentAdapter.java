/*
 * Binds comment rows showing the commenter's name, time, text and avatar, plus a nine-cell grid of
 * attached picture URLs. Tapping a picture opens PhotoViewActivity at that picture's index, and
 * tapping the avatar opens UserCenterActivity for the commenter. The inner ImagesAdapter feeds the
 * grid by loading each URL into a newly created ImageView.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.CommentInfo;
import com.prisalia.sobig.home.PhotoViewActivity;
import com.prisalia.sobig.user.UserCenterActivity;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.widget.NineGridLayout.NineGridAdapter;
import com.prisalia.sobig.widget.NineGridLayout.NineGridlayout;

/**
 * 活动详情页  评论列表适配器
 *
 */

public class CommentAdapter extends ListBaseAdapter<CommentInfo> {

    private TextView m_tvContent;
    private ImageView m_ivAvatar;
    private TextView m_tvTime;
    private TextView m_tvUserName;
    private NineGridlayout mNineGridlayout;

    public CommentAdapter(Activity mContext) {
        super(mContext);
    }

    @Override
    public int getRootResource() {
        return R.layout.item_comment;
    }

    @Override
    public View getRootView(int position, View convertView, ViewGroup parent, ListBaseAdapter<CommentInfo>.BaseViewHolder viewHolder) {
        final CommentInfo item = mList.get(position);

        m_tvContent = viewHolder.getView(R.id.tv_comment_content);
        m_tvTime = viewHolder.getView(R.id.tv_comment_time);
        m_tvUserName = viewHolder.getView(R.id.tv_comment_name);
        m_ivAvatar = viewHolder.getView(R.id.iv_comment_avatar);
        mNineGridlayout = viewHolder.getView(R.id.nl_comment_images);

        if (item != null) {
            // A new grid adapter is built on every bind, so a recycled row's grid always reflects
            // this comment's picture list.
            ImagesAdapter adapter = new ImagesAdapter(mContext);
            adapter.setList(item.getPicpath());
            mNineGridlayout.setAdapter(adapter);

            // This listener's position parameter is the tapped picture's index within the grid,
            // not the list row. It is passed to PhotoViewActivity together with the whole picture
            // list.
            mNineGridlayout.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
                @Override
                public void onItemClick(View view, int position) {
                    mContext.startActivity(PhotoViewActivity.getStartActIntent(mContext, item.getPicpath(), position, 0));
                }
            });

            m_tvUserName.setText(item.getUsername());
            m_tvTime.setText(item.getPubtime());
            m_tvContent.setText(item.getContent());
            // An empty avatar URL clears the bitmap so a recycled row does not keep the previous
            // commenter's avatar.
            if (!TextUtils.isEmpty(item.getUser_pic())) {
                ImageLoaderUtils.getInstance().getAvatar(m_ivAvatar, item.getUser_pic());
            } else {
                m_ivAvatar.setImageBitmap(null);
            }
            m_ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The numeric user id is passed as a String through String.valueOf.
                    mContext.startActivity(UserCenterActivity.getStartActIntent(mContext, String.valueOf(item.getUser_id())));
                }
            });

        }
        return convertView;
    }

    private class ImagesAdapter extends NineGridAdapter<String> {

        public ImagesAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View view) {
            // Creates a fresh ImageView every call and ignores the view parameter. Each cell is
            // center-cropped on a gray background before the picture URL is handed to the image
            // loader.
            ImageView iv = new ImageView(mContext);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundColor(Color.parseColor("#cecece"));
            ImageLoaderUtils.getInstance().getImage(iv, getItem(position));
            return iv;
        }
    }
}
