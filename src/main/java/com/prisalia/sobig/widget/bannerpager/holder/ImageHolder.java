/*
 * Shows a banner page from an image source string handed to the shared image loader, which fills
 * one ImageView stretched to the page.
 */
package com.prisalia.sobig.widget.bannerpager.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.prisalia.sobig.utils.ImageLoaderUtils;

/**
 * @class:ImageHolder
 * @description:轮播页面holder，用于显示banner图片
 */
public class ImageHolder implements Holder<String>{

    private ImageView m_ivImg;

    @Override
    public View createView(Context context) {
        m_ivImg = new ImageView(context);
        m_ivImg.setScaleType(ImageView.ScaleType.FIT_XY);
        return m_ivImg;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Needs createView called first, since m_ivImg is only set there.
        ImageLoaderUtils.getInstance().getImage(m_ivImg, data);
    }
}
