/*
 * Shows up to MAX_SIZE comment images from a list of local file paths. The marker string
 * "ADD_IMAGE" draws the add-proof drawable instead of a file. getCount caps the visible rows, so
 * entries beyond the sixth stay in the list but are never shown.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.utils.ImageLoaderUtils;

/***
 * 订单评价 图片 adapter
 */
public class OrderCommentAdapter extends ListBaseAdapter<String> {
// ------------------------------------------------------------------------------------------
// 变量
// ------------------------------------------------------------------------------------------
    private ImageView m_ivImage;
    /**
     * item的最大数量
     */
    public static final int MAX_SIZE = 6;

// ------------------------------------------------------------------------------------------
// 构造器
// ------------------------------------------------------------------------------------------

    public OrderCommentAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getCount() {
        // 4 entries give 4 rows, and 8 entries give 6 rows.
        return super.getCount() <= MAX_SIZE ? super.getCount() : MAX_SIZE;
    }

// ------------------------------------------------------------------------------------------
// 继承
// ------------------------------------------------------------------------------------------

    @Override
    public int getRootResource() {
        return R.layout.item_comment_image;
    }

    @Override
    public View getRootView(final int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        final String item = mList.get(position);
        m_ivImage = viewHolder.getView(R.id.iv_comment_image);
        // The constant comes first, so a null entry goes to file loading instead of throwing on
        // this comparison.
        if (!"ADD_IMAGE".equals(item)) {
            ImageLoaderUtils.getInstance().getImageFromFile(m_ivImage, item);
        } else {
            // The marker entry reads no file; the bg_add_proof drawable is passed to getImage for
            // the tile.
            ImageLoaderUtils.getInstance().getImage(m_ivImage, "", R.drawable.bg_add_proof);
        }
        return convertView;
    }
}
