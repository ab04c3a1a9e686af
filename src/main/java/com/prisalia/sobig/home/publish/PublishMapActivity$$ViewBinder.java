/*
 * Connects a PublishMapActivity instance to its layout through ButterKnife's ViewBinder interface.
 * bind finds each required view by resource id in the source and casts it into the matching field
 * on the target. For the back icon, the location text and the next, skip and orientation buttons,
 * it also installs a click listener that forwards to target.onClick. unbind sets the same ten
 * fields back to null, so bind must run before any code reads them.
 */
package com.prisalia.sobig.home.publish;

import android.view.View;

import com.prisalia.sobig.R;

public class PublishMapActivity$$ViewBinder<T extends com.prisalia.sobig.home.publish.PublishMapActivity>
          implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView does not hand back null for an absent id; the quoted description is
        // what it reports when the view is missing. So after bind completes, every field below
        // holds a view.
        View view = finder.findRequiredView(source, R.id.ll_publish_root, "field 'm_llRootView'");
        target.m_llRootView = finder.castView(view, R.id.ll_publish_root, "field 'm_llRootView'");
        // This view is both a field and a click source, so the one lookup result is reused for the
        // cast and then for setOnClickListener.
        view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
        target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a
        // button reaches onClick once rather than twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // All five listeners call the same onClick, which switches on the view id
                        // to choose the action, so ids here must match the cases there.
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
        target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
        view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
        target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
        view = finder.findRequiredView(source, R.id.tv_publish_location, "field 'm_tvPublishLocation' and method 'onClick'");
        target.m_tvPublishLocation = finder.castView(view, R.id.tv_publish_location, "field 'm_tvPublishLocation'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.et_publish_address, "field 'm_etPublishAddress'");
        target.m_etPublishAddress = finder.castView(view, R.id.et_publish_address, "field 'm_etPublishAddress'");
        // The map view is bound like any other view; its own lifecycle calls (onCreate, onResume,
        // onPause, onDestroy) are made by the activity, not here.
        view = finder.findRequiredView(source, R.id.map_publish, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.map_publish, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.btn_publish_next, "field 'm_btnPublishNext' and method 'onClick'");
        target.m_btnPublishNext = finder.castView(view, R.id.btn_publish_next, "field 'm_btnPublishNext'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_publish_skip, "field 'm_btnPublishSkip' and method 'onClick'");
        target.m_btnPublishSkip = finder.castView(view, R.id.btn_publish_skip, "field 'm_btnPublishSkip'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_publish_orientation, "field 'm_btnOrientation' and method 'onClick'");
        target.m_btnOrientation = finder.castView(view, R.id.btn_publish_orientation, "field 'm_btnOrientation'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.m_llRootView = null;
        target.m_ivTitlebarLeft = null;
        target.m_tvTitlebarTitle = null;
        target.m_rlBaseTitlebar = null;
        target.m_tvPublishLocation = null;
        target.m_etPublishAddress = null;
        target.mMapView = null;
        target.m_btnPublishNext = null;
        target.m_btnPublishSkip = null;
        target.m_btnOrientation = null;
    }
}
