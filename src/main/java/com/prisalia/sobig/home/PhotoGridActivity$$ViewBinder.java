/*
 * Binds PhotoGridActivity's views for ButterKnife. bind looks up each required id in the source,
 * casts it to the field's type and stores it on the target. The back icon also gets a debouncing
 * listener that forwards to target.onClick. unbind nulls the same four fields so the activity
 * stops holding them.
 */
package com.prisalia.sobig.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class PhotoGridActivity$$ViewBinder<T extends PhotoGridActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing; the quoted text names the field and
        // method in that error.
        view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
        target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so one tap
        // runs onClick once.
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
        view = finder.findRequiredView(source, R.id.gv_photo_view, "field 'm_gvPhotos'");
        target.m_gvPhotos = finder.castView(view, R.id.gv_photo_view, "field 'm_gvPhotos'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener stays on the view.
        target.m_ivTitlebarLeft = null;
        target.m_tvTitlebarTitle = null;
        target.m_rlBaseTitlebar = null;
        target.m_gvPhotos = null;
    }
}
