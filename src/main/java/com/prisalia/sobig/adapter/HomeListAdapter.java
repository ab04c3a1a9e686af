/*
 * Binds HomeData entries into item_home_activity rows that show an image, a theme and a
 * description. ListBaseAdapter supplies the row view and its holder. getRootView starts the image
 * load and, once the image is decoded, passes its width and height to the WrapHeightImageView so
 * the view can take the image's proportions.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.HomeData;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.widget.WrapHeightImageView;

public class HomeListAdapter extends ListBaseAdapter<HomeData> {

    /**
     * Shared by all rows and overwritten on each bind, so these fields only mean something inside
     * the current getRootView call.
     */
    private WrapHeightImageView m_ivImg;
    private TextView m_tvTheme;
    private TextView m_tvDescription;

    public HomeListAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getRootResource() {
        return R.layout.item_home_activity;
    }

    @Override
    public View getRootView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        HomeData item = mList.get(position);
        m_ivImg = (WrapHeightImageView) viewHolder.getView(R.id.iv_activity_img);
        m_tvTheme = (TextView) viewHolder.getView(R.id.tv_activity_theme);
        m_tvDescription = (TextView) viewHolder.getView(R.id.tv_activity_description);
        final WrapHeightImageView ivImg = m_ivImg;
        // A null entry leaves the image and texts from the recycled view untouched.
        if (item != null) {
            ImageLoaderUtils.getInstance().
                    getImageWithListener(m_ivImg, item.getImage(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // The listener sizes the view bound now, so a later bind cannot make
                            // it size another row's image.
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            // A failed or empty load gives no usable bitmap, so the view keeps its
                            // current size. A 600 by 300 image passes 600 and 300 to setDefaultWH.
                            if (loadedImage != null && loadedImage.getHeight() > 0 && loadedImage.getWidth() > 0) {
                                ivImg.setDefaultWH(loadedImage.getWidth(), loadedImage.getHeight());
                            }
                        }
                    });
            m_tvDescription.setText(item.getDescription());
            m_tvTheme.setText(item.getActname());
        }
        return convertView;
    }
}
