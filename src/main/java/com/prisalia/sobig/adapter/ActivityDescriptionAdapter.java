/*
 * Renders an activity description as a list of text blocks and images. getItemViewType maps each
 * EventDetails type to a text or an image row. getView inflates and caches the matching layout
 * through a ViewHolder tag, then fills it. Text goes straight into a TextView, while image content
 * is either loaded by path through ImageLoaderUtils or decoded from Base64, and the picture's
 * width and height are passed to the image view.
 */
package com.prisalia.sobig.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.EventDetails;
import com.prisalia.sobig.utils.BitmapUtils;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.widget.WrapHeightImageView;

import java.util.List;

public class ActivityDescriptionAdapter extends BaseAdapter {
    private Context mContext;
    private String TAG = "ActivityDescriptionAdapter";

    private static final int DESCRIPTION_TAG_TEXT = 0;
    private static final int DESCRIPTION_TAG_IMAGE = 1;

    private List<EventDetails> mList;

    public ActivityDescriptionAdapter(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * The list is kept by reference and no refresh is triggered; call notifyDataSetChanged after
     * setting it.
     */
    public void setDataList(List<EventDetails> dataList) {
        mList = dataList;
    }

    @Override public int getCount() {
        // A null or empty list gives 0 rows, so getView is only reached when the list is non-null.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    /**
     * Returns the position itself rather than the EventDetails entry.
     */
    @Override public Object getItem(int position) {
        return position;
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup viewGroup) {
        final EventDetails item = mList.get(position);
        ViewHolder viewHolder;
        // A new row is inflated with the layout for its view type. A recycled row already carries
        // a holder of the same type, because getViewTypeCount tells the list to reuse views only
        // within a type.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            switch (getItemViewType(position)) {
                case DESCRIPTION_TAG_TEXT:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_description_text, null);
                    viewHolder.m_tvText = (TextView) convertView.findViewById(R.id.tv_activity_description);
                    convertView.setTag(viewHolder);
                    break;
                case DESCRIPTION_TAG_IMAGE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_description_img, null);
                    viewHolder.m_ivImg = (WrapHeightImageView) convertView.findViewById(R.id.iv_activity_description);
                    convertView.setTag(viewHolder);
                    break;
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (item == null) return convertView;
        switch (getItemViewType(position)) {
            case DESCRIPTION_TAG_TEXT:
                if (!TextUtils.isEmpty(item.getContext())) {
                    viewHolder.m_tvText.setText(item.getContext());
                }
                break;
            case DESCRIPTION_TAG_IMAGE:
                if (!TextUtils.isEmpty(item.getContext())) {
                    LogUtils.d(TAG, item.getContext());
                    // Content starting with a slash is treated as an image path for the loader;
                    // any other content is decoded as Base64.
                    if (item.getContext().startsWith("/")) {
                        // The anonymous listener can only capture a final variable, so the holder
                        // is copied into one here.
                        final ViewHolder holder = viewHolder;
                        ImageLoaderUtils.getInstance().getImageWithListener(viewHolder.m_ivImg, item.getContext(), new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                if (loadedImage != null && loadedImage.getWidth() > 0 && loadedImage.getHeight() > 0) {
                                    // The loaded bitmap's width and height go to setDefaultWH; a
                                    // null or zero-sized bitmap is skipped.
                                    holder.m_ivImg.setDefaultWH(loadedImage.getWidth(), loadedImage.getHeight());
                                }
                            }
                        });
                    } else {
                        Bitmap bitmap = BitmapUtils.base64ToBitmap(item.getContext());
                        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                            viewHolder.m_ivImg.setDefaultWH(bitmap.getWidth(), bitmap.getHeight());
                            viewHolder.m_ivImg.setImageBitmap(bitmap);
                        } else {
                            // An undecodable or zero-sized bitmap clears the image, so a recycled
                            // row does not keep its old picture.
                            viewHolder.m_ivImg.setImageBitmap(null);
                        }
                    }
                }
                break;
        }

        return convertView;
    }

    @Override public int getItemViewType(int position) {
        EventDetails item = mList.get(position);
        // Type "1" gives a text row, "2" an image row, and any other value falls back to text;
        // getType must not return null.
        return item.getType().equalsIgnoreCase("1") ? DESCRIPTION_TAG_TEXT : (item.getType().equalsIgnoreCase("2") ? DESCRIPTION_TAG_IMAGE : DESCRIPTION_TAG_TEXT);
    }

    @Override public int getViewTypeCount() {
        return 2;
    }

    private class ViewHolder {
        private TextView m_tvText;
        private WrapHeightImageView m_ivImg;
    }
}
