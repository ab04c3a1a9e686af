/*
 * Renders a Banner as a banner page: createView inflates the activity item layout once and keeps
 * its image view and two text views, and UpdateUI fills them from the banner's image, activity
 * name and description. createView must run before UpdateUI, which only reuses the views cached in
 * the fields.
 */
package com.prisalia.sobig.widget.bannerpager.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.Banner;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.widget.WrapHeightImageView;

/**
 * @class:DefaultHolder
 * @description:轮播页面holder，用于显示banner图片
 */
public class DefaultHolder implements Holder<Banner>{

    private WrapHeightImageView m_ivImg;
    private TextView m_tvActName;
    private TextView m_tvDescription;
    private View mRootView;

    @Override
    public View createView(Context context) {
        // Inflated with a null parent, so the layout is not attached to any parent here.
        mRootView = LayoutInflater.from(context).inflate(R.layout.item_home_activity, null);
        m_tvActName = (TextView) mRootView.findViewById(R.id.tv_activity_theme);
        m_tvDescription = (TextView) mRootView.findViewById(R.id.tv_activity_description);
        m_ivImg = (WrapHeightImageView) mRootView.findViewById(R.id.iv_activity_img);
        return mRootView;
    }

    @Override
    public void UpdateUI(Context context, int position, Banner banner) {
        // A null banner changes nothing, so the views keep whatever they showed before.
        if (banner != null) {
            ImageLoaderUtils.getInstance().getImage(m_ivImg, banner.getImage());
            m_tvActName.setText(banner.getActname());
            m_tvDescription.setText(banner.getDescription());

        }
    }
}
