/*
 * Supplies full-size image pages to a ViewPager from a list of strings that are read as URLs,
 * base64 data or plain paths, depending on setImageType. instantiateItem builds each page with
 * getBannerPage, adds it to the container and uses the page view itself as the page key;
 * destroyItem removes that view. setImageType and setDataList only store values, so they affect
 * pages built afterwards.
 */
package com.prisalia.sobig.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prisalia.sobig.R;
import com.prisalia.sobig.utils.BitmapUtils;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.widget.WrapHeightImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * ImagePagerAdapter，通用的ViewPager的Adapter，可设置数据类型为url或者base64数据
 */
public class ImagePagerAdapter extends PagerAdapter {

    public static final int IMAGE_TYPE_URL = 0;
    public static final int IMAGE_TYPE_BASE64 = 1;
    public static final int IMAGE_TYPE_PATH = 2;

    /**
     * A marker with no members: it documents which ints are meant but does not limit the values
     * passed.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ImageType {

    }

    @ImageType
    private int mImageType = IMAGE_TYPE_URL;
    /**
     * Stored by reference and returned as is by getDataList; null counts as no pages.
     */
    private List<String> mList;
    private Context mContext;
    private View.OnClickListener mItemClickListener;

    public ImagePagerAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(View.OnClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public List<String> getDataList() {
        return mList;
    }

    /**
     * 设置Image的数据类型
     *
     * @param imageType 0：url类型；
     *                  1：base64数据；
     *                  2：路径（不加载图片）
     */
    public void setImageType(@ImageType int imageType) {
        mImageType = imageType;
    }

    public void setDataList(List<String> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return (mList != null && mList.size() > 0) ? mList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = getBannerPage(position);
        container.addView(convertView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return convertView;
    }

    /**
     * Builds a new page on each call; an index outside the list, or a null list, gives null.
     */
    public View getBannerPage(int idx) {
        WrapHeightImageView page = null;
        if (mList != null && idx >= 0 && idx < mList.size()) {
            String url = mList.get(idx);
            page = new WrapHeightImageView(mContext);
            switch (mImageType) {
                case IMAGE_TYPE_URL:
                    // URL pages are filled by ImageLoaderUtils.
                    ImageLoaderUtils.getInstance().getImage(page, url);
                    break;
                case IMAGE_TYPE_BASE64:
                    // An empty base64 string shows icon_default instead of being decoded.
                    if (!TextUtils.isEmpty(url)) {
                        page.setImageBitmap(BitmapUtils.base64ToBitmap(url));
                    } else {
                        page.setImageResource(R.drawable.icon_default);
                    }
                    break;
                // IMAGE_TYPE_PATH and any other value leave the page without an image.
                default:
                    break;
            }
            // All pages share one click listener, which receives the page view that was tapped.
            page.setOnClickListener(mItemClickListener);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
