/*
 * Shows a banner page whose data is a Base64-encoded image string, decoded into a bitmap on one
 * ImageView stretched to fill the page.
 */
package com.prisalia.sobig.widget.bannerpager.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.prisalia.sobig.utils.BitmapUtils;

/**
 * @class:Base64ImageHolder
 * @description:轮播页面holder，用于显示banner图片
 */
public class Base64ImageHolder implements Holder<String>{

    private ImageView m_ivImg;

    @Override
    public View createView(Context context) {
        m_ivImg = new ImageView(context);
        m_ivImg.setScaleType(ImageView.ScaleType.FIT_XY);
        return m_ivImg;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Needs createView to have run first, since m_ivImg is only set there; each call replaces
        // the shown bitmap.
        m_ivImg.setImageBitmap(BitmapUtils.base64ToBitmap(data));
    }
}
