/*
 * Connects SuccessInfoActivity's layout to its seven fields. bind looks up each required view by
 * id, casts it to the field's type and stores it on the target, while unbind clears those fields
 * again. Two views, the title-bar back arrow and the confirm button, get a listener that drops
 * rapid repeat clicks and forwards the click to target.onClick, which tells them apart by view id.
 */
package com.prisalia.sobig.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class SuccessInfoActivity$$ViewBinder<T extends SuccessInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and method in the failure raised when the id is missing from
    // the source.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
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
    view = finder.findRequiredView(source, R.id.iv_success_img, "field 'm_ivSuccessImg'");
    target.m_ivSuccessImg = finder.castView(view, R.id.iv_success_img, "field 'm_ivSuccessImg'");
    view = finder.findRequiredView(source, R.id.tv_success_title, "field 'm_tvSuccessTitle'");
    target.m_tvSuccessTitle = finder.castView(view, R.id.tv_success_title, "field 'm_tvSuccessTitle'");
    view = finder.findRequiredView(source, R.id.tv_success_tips, "field 'm_tvSuccessTips'");
    target.m_tvSuccessTips = finder.castView(view, R.id.tv_success_tips, "field 'm_tvSuccessTips'");
    view = finder.findRequiredView(source, R.id.btn_confirm_success, "field 'm_btnConfirmSuccess' and method 'onClick'");
    target.m_btnConfirmSuccess = finder.castView(view, R.id.btn_confirm_success, "field 'm_btnConfirmSuccess'");
    // This listener is set on view while it still holds the confirm button; moving the call below
    // a later lookup would attach it to a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind every field is null, so code that touches them later would throw a
    // NullPointerException.
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_rlBaseTitlebar = null;
    target.m_ivSuccessImg = null;
    target.m_tvSuccessTitle = null;
    target.m_tvSuccessTips = null;
    target.m_btnConfirmSuccess = null;
  }
}
