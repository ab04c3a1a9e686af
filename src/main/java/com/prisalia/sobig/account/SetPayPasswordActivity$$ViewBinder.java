/*
 * Looks up the views of the pay-password screen's title bar and its captcha form in a source view
 * tree, and stores each one in a field of the target activity. The back icon, the get-captcha
 * button and the verify button all forward their clicks to the activity's single onClick. Call
 * bind before the activity reads these fields; after unbind, the fields are null again.
 */
package com.prisalia.sobig.account;

import android.view.View;

import butterknife.ButterKnife;

import com.prisalia.sobig.R;

public class SetPayPasswordActivity$$ViewBinder<T extends com.prisalia.sobig.account.SetPayPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent from the source tree, findRequiredView fails with an error that quotes
    // this description string.
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    // castView casts the found view to the field's declared type, so a type mismatch in the layout
    // fails here, not later.
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // The listener attaches to the view just found, before view is reassigned. ButterKnife's
    // debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All three clickable views call the same onClick, so that method must tell them apart,
        // for example by p0.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    target.m_ivTitlebarRight = finder.castView(view, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    target.m_tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    view = finder.findRequiredView(source, R.id.tv_setPayPsd_mobile, "field 'm_tvMobileTips'");
    target.m_tvMobileTips = finder.castView(view, R.id.tv_setPayPsd_mobile, "field 'm_tvMobileTips'");
    view = finder.findRequiredView(source, R.id.et_setPayPsd_captcha, "field 'm_etCaptcha'");
    target.m_etCaptcha = finder.castView(view, R.id.et_setPayPsd_captcha, "field 'm_etCaptcha'");
    view = finder.findRequiredView(source, R.id.btn_setPayPsd_getCaptcha, "field 'm_btnGetCaptcha' and method 'onClick'");
    target.m_btnGetCaptcha = finder.castView(view, R.id.btn_setPayPsd_getCaptcha, "field 'm_btnGetCaptcha'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setPayPsd_verify, "field 'm_btnVerify' and method 'onClick'");
    target.m_btnVerify = finder.castView(view, R.id.btn_setPayPsd_verify, "field 'm_btnVerify'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners set in bind stay on the views.
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_tvMobileTips = null;
    target.m_etCaptcha = null;
    target.m_btnGetCaptcha = null;
    target.m_btnVerify = null;
  }
}
