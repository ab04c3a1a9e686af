package com.prisalia.sobig.home;

import android.view.View;

import com.prisalia.sobig.R;

/**
 * Binds the three layout views to their fields; findRequiredView fails at bind time when a view is
 * missing from the layout.
 */
public class MainActivity$$ViewBinder<T extends com.prisalia.sobig.home.MainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_main_content, "field 'm_vpContent'");
    target.m_vpContent = finder.castView(view, R.id.vp_main_content, "field 'm_vpContent'");
    view = finder.findRequiredView(source, R.id.ll_main_tab, "field 'm_llMainTab'");
    target.m_llMainTab = finder.castView(view, R.id.ll_main_tab, "field 'm_llMainTab'");
    view = finder.findRequiredView(source, R.id.dl_main_drawer, "field 'm_dlMainDrawer'");
    target.m_dlMainDrawer = finder.castView(view, R.id.dl_main_drawer, "field 'm_dlMainDrawer'");
  }

  /**
   * Clears the bound fields so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.m_vpContent = null;
    target.m_llMainTab = null;
    target.m_dlMainDrawer = null;
  }
}
