/*
 * Previews the images already attached to a comment, one item per local file path, and loads each
 * image through ImageLoaderUtils.getImageFromFile.
 */
package com.prisalia.sobig.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.utils.ImageLoaderUtils;

/**
 * 评论  已配图片预览
 *
 */

public class CommentPreviewAdapter extends RecyclerBaseAdapter<String> {
    private ImageView m_ivImg;

    public CommentPreviewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getRootResource() {
        return R.layout.item_comment_preview_image;
    }

    /**
     * Each item is a file path rather than a URL, so it is loaded from local storage.
     */
    @Override
    public void getView(BaseViewHolder viewHolder, String item, int position) {
        m_ivImg = viewHolder.getView(R.id.iv_comment_image);
        ImageLoaderUtils.getInstance().getImageFromFile(m_ivImg, item);
    }
}
