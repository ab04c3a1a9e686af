/*
 * Connects HelpCenterActivity's five view fields to their views in its layout. It sends clicks on
 * the two rules entries and the left title-bar icon to the activity's onClick; the title-bar root
 * and title text get no listener. unbind sets every field back to null once the views should no
 * longer be held.
 */
package com.prisalia.sobig.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class HelpCenterActivity$$ViewBinder<T extends HelpCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The expert-rules view is stored in m_tvHelpPublish, and the guest-rules view below is stored
    // in m_tvHelpOrder. findRequiredView fails the bind if either id is not in the layout.
    view = finder.findRequiredView(source, R.id.tv_rulers_expert, "field 'm_tvHelpPublish' and method 'onClick'");
    target.m_tvHelpPublish = finder.castView(view, R.id.tv_rulers_expert, "field 'm_tvHelpPublish'");
    // Each click listener is debounced, so a second tap right after the first does not open a
    // second page or call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rulers_guest, "field 'm_tvHelpOrder' and method 'onClick'");
    target.m_tvHelpOrder = finder.castView(view, R.id.tv_rulers_guest, "field 'm_tvHelpOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // These two views are only looked up and cast, because the activity changes them in setUpView
    // but does not listen for their clicks.
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlTitleBar'");
    target.m_rlTitleBar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitleBarTitle'");
    target.m_tvTitleBarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitleBarLeft' and method 'onClick'");
    target.m_ivTitleBarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitleBarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.m_tvHelpPublish = null;
    target.m_tvHelpOrder = null;
    target.m_rlTitleBar = null;
    target.m_tvTitleBarTitle = null;
    target.m_ivTitleBarLeft = null;
  }
}
