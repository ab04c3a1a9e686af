/*
 * Binds PublishListActivity's title-bar views and list to the views found in source. bind looks up
 * each view by id, casts it to its field's type, stores it on the target and attaches click
 * handlers to two of them. unbind clears the same seven fields so the activity no longer holds the
 * views. bind must run after the layout exists and before any bound field is used.
 */
package com.prisalia.sobig.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.XListView;

public class PublishListActivity$$ViewBinder<T extends PublishListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the quoted description when the id is
    // missing, so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // The debouncing listener suppresses rapid repeat clicks and passes the clicked view to
    // target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    target.m_ivTitlebarRight = finder.castView(view, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    // This view, under the id spelled it_titlebar_right, is the filter label; its clicks also
    // reach onClick, which opens the status popup.
    view = finder.findRequiredView(source, R.id.it_titlebar_right, "field 'm_tvTitleDrawableRight' and method 'onClick'");
    target.m_tvTitleDrawableRight = finder.castView(view, R.id.it_titlebar_right, "field 'm_tvTitleDrawableRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    view = finder.findRequiredView(source, R.id.lv_collect, "field 'm_lvCollect'");
    target.m_lvCollect = finder.castView(view, R.id.lv_collect, "field 'm_lvCollect'");
  }

  /**
   * Nulls exactly the fields set in bind; the click listeners set there are not removed from the
   * views.
   */
  @Override public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitleDrawableRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_lvCollect = null;
  }
}
