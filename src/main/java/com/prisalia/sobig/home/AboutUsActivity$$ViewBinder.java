/*
 * Binds AboutUsActivity's five title-bar views into its fields and routes clicks on the left icon
 * to its onClick. bind must run once the layout is in place, since every lookup is required;
 * unbind clears the same five fields so the activity no longer holds the views. The ids and field
 * names here must stay in step with the @Bind fields in the activity.
 */
package com.prisalia.sobig.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitleBarLeft' and method 'onClick'");
    target.m_ivTitleBarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitleBarLeft'");
    // Debounced, so rapid repeat taps are not all forwarded to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitleBarTitle'");
    target.m_tvTitleBarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'm_ivTitleBarRight'");
    target.m_ivTitleBarRight = finder.castView(view, R.id.iv_titlebar_right, "field 'm_ivTitleBarRight'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitleBarRight'");
    target.m_tvTitleBarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitleBarRight'");
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitleBar'");
    target.m_rlBaseTitleBar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.m_ivTitleBarLeft = null;
    target.m_tvTitleBarTitle = null;
    target.m_ivTitleBarRight = null;
    target.m_tvTitleBarRight = null;
    target.m_rlBaseTitleBar = null;
  }
}
