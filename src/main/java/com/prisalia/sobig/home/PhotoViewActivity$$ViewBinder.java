/*
 * Binds PhotoViewActivity's views for ButterKnife. bind fetches five required ids from the source,
 * casts each to its field's type and assigns it on the target. The back icon and the save button
 * each get a debouncing listener that forwards to the same target.onClick, which tells them apart
 * by view id. unbind nulls all five fields, releasing the views while the listeners stay attached.
 */
package com.prisalia.sobig.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws if the layout lacks this id; the string names the field and method for that error
        // message.
        view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
        target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
        // Filters rapid repeat taps so a double tap on back produces one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
        target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
        view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
        target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
        view = finder.findRequiredView(source, R.id.vp_photos_view, "field 'm_vpPhotosView'");
        target.m_vpPhotosView = finder.castView(view, R.id.vp_photos_view, "field 'm_vpPhotosView'");
        // The save button also gets a debounced listener, which keeps quick taps from starting
        // overlapping saves before the running-status check in onClick.
        view = finder.findRequiredView(source, R.id.btn_save_image, "field 'm_btnSaveImage' and method 'onClick'");
        target.m_btnSaveImage = finder.castView(view, R.id.btn_save_image, "field 'm_btnSaveImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, in the same order.
        target.m_ivTitlebarLeft = null;
        target.m_tvTitlebarTitle = null;
        target.m_rlBaseTitlebar = null;
        target.m_vpPhotosView = null;
        target.m_btnSaveImage = null;
    }
}
