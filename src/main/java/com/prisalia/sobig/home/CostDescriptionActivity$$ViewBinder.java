/*
 * Binds CostDescriptionActivity's six annotated fields to its layout views, and sends clicks on
 * the left title-bar icon and the right title-bar text to the activity's onClick. Each lookup goes
 * through findRequiredView, so a missing id fails binding with the quoted field name in the
 * message; castView then converts the view to the field's declared type. unbind nulls the same six
 * fields.
 */
package com.prisalia.sobig.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class CostDescriptionActivity$$ViewBinder<T extends CostDescriptionActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // Both click listeners call the same onClick, which tells them apart by view id. Debouncing
    // drops a click repeated before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight' and method 'onClick'");
    target.m_tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitleBar'");
    target.m_rlBaseTitleBar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitleBar'");
    view = finder.findRequiredView(source, R.id.et_cost_description, "field 'm_etCostDescription'");
    target.m_etCostDescription = finder.castView(view, R.id.et_cost_description, "field 'm_etCostDescription'");
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'm_llRootView'");
    target.m_llRootView = finder.castView(view, R.id.ll_root_view, "field 'm_llRootView'");
  }

  /**
   * Only the fields are released; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitleBar = null;
    target.m_etCostDescription = null;
    target.m_llRootView = null;
  }
}
