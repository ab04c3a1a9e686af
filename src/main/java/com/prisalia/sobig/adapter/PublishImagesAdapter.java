/*
 * Shows the images of an activity in one of two modes chosen through setIsPublishType. In publish
 * mode, the default, each entry is a base64 string decoded into a bitmap, and every tile shows a
 * delete icon. In the other mode, entries are passed to ImageLoaderUtils.getImage and the icon is
 * hidden. Taps on the delete icon and on the image go to the OnItemClick listener by position, and
 * the listener owns removing or previewing the image.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.utils.BitmapUtils;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.widget.WrapHeightImageView;

/***
 * 发布拼就活动图片 adapter
 */

public class PublishImagesAdapter extends ListBaseAdapter<String> {
// ------------------------------------------------------------------------------------------
// 数据池
// ------------------------------------------------------------------------------------------

    /***
     * 是否是发布类型界面
     */
    private boolean mPublishType = true;

    /**
     * 图片
     */
    private WrapHeightImageView m_ivImage;

    /**
     * 删除图标
     */
    private ImageView m_ivDelete;

    /**
     * Receives both delete and image taps; while it is null, taps on either do nothing.
     */
    private OnItemClick mOnItemClick;


// ------------------------------------------------------------------------------------------
// 构造器
// ------------------------------------------------------------------------------------------

    public PublishImagesAdapter(Activity context) {
        super(context);
    }

// ------------------------------------------------------------------------------------------
// 继承
// ------------------------------------------------------------------------------------------

    public void setIsPublishType(boolean boo) {
        // Takes effect only as rows are bound again; rows already drawn keep their current mode.
        this.mPublishType = boo;
    }

    @Override
    public int getRootResource() {
        return R.layout.item_publish_img;
    }

    @Override
    public View getRootView(final int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        m_ivImage = viewHolder.getView(R.id.iv_publish_img);
        m_ivDelete = viewHolder.getView(R.id.iv_img_delete);
        final String path = mList.get(position);

        // In view mode the icon is GONE, so the delete listener attached below gets no taps.
        m_ivDelete.setVisibility(mPublishType ? View.VISIBLE : View.GONE);

        // A null or empty entry shows icon_default in both modes.
        if (!TextUtils.isEmpty(path)) {
            if (mPublishType) {
                // In publish mode, entries must be base64 image data rather than paths or URIs.
                m_ivImage.setImageBitmap(BitmapUtils.base64ToBitmap(path));
            } else {
                ImageLoaderUtils.getInstance().getImage(m_ivImage, path);
            }
        } else {
            m_ivImage.setImageResource(R.drawable.icon_default);
        }

        if (m_ivDelete != null) {
            m_ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClick != null) {
                        // Passes the bound position. The adapter removes nothing itself, so the
                        // listener has to update the list and refresh it.
                        mOnItemClick.doDelete(position);
                    }
                }
            });
        }

        m_ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    // The image tap also reports only the position; the listener looks up the
                    // entry itself.
                    mOnItemClick.onItemClick(position);
                }
            }
        });

        return convertView;
    }

// ------------------------------------------------------------------------------------------
// 方法
// ------------------------------------------------------------------------------------------

    /***
     * 删除 和 图片点击 监听
     * @param onItemClick
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

// ------------------------------------------------------------------------------------------
// 内部类
// ------------------------------------------------------------------------------------------

    public interface OnItemClick {
        /***
         * 删除操作
         * @param position
         */
        void doDelete(int position);

        /***
         * 图片点击 监听
         * @param position
         */
        void onItemClick(int position);
    }
}
