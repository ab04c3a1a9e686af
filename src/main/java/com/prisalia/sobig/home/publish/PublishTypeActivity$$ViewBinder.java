/*
 * Connects PublishTypeActivity's view fields to the inflated layout. bind looks up each view by
 * resource id, casts it to the field's type, stores it on the target, and attaches a click handler
 * to the back button. unbind clears the same five fields, so the target holds no views afterwards.
 */
package com.prisalia.sobig.home.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.coverflow.FeatureCoverFlow;

public class PublishTypeActivity$$ViewBinder<T extends PublishTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and its message names the field, so every one
    // of these five views must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    view = finder.findRequiredView(source, R.id.lv_publish_type, "field 'm_lvPublishType'");
    target.m_lvPublishType = finder.castView(view, R.id.lv_publish_type, "field 'm_lvPublishType'");
    view = finder.findRequiredView(source, R.id.lv_type_tab, "field 'm_lvTab'");
    target.m_lvTab = finder.castView(view, R.id.lv_type_tab, "field 'm_lvTab'");
  }

  @Override public void unbind(T target) {
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_rlBaseTitlebar = null;
    target.m_lvPublishType = null;
    target.m_lvTab = null;
  }
}
