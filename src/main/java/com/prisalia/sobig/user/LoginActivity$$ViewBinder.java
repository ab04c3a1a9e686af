/*
 * Connects LoginActivity's view fields to the views in its layout and routes taps on the clickable
 * ones to its click handler. bind looks up each id in source through the finder, casts the view to
 * the field's type and assigns it to target. For seven views (the left title-bar icon, the login
 * button, forgot-password, register and the three social icons) it also attaches a listener that
 * forwards to initClickListener. unbind clears the same twenty-three fields. bind must run once
 * the layout exists and before any of these fields is read.
 */
package com.prisalia.sobig.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

/**
 * The bound T extends LoginActivity lets bind and unbind assign the activity's package-private
 * fields directly; this works only because both classes sit in the same package.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for ids, and target is the object whose fields
   * receive the views. A failed required lookup stops binding at that view, so fields later in
   * this method stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds a view by id, then casts and
    // stores it.
    View view;
    // The quoted description only feeds the error message that ButterKnife raises when the id is
    // absent from source.
    view = finder.findRequiredView(source, R.id.rl_titilebar_login, "field 'm_rlTitleBar'");
    // castView converts the found view to the declared field type, here RelativeLayout, and
    // reports a type mismatch using the same description.
    target.m_rlTitleBar = finder.castView(view, R.id.rl_titilebar_login, "field 'm_rlTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_login_bg, "field 'm_ivLoginBg'");
    target.m_ivLoginBg = finder.castView(view, R.id.iv_login_bg, "field 'm_ivLoginBg'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    // The description names both the field and initClickListener because this view is stored and
    // also given a click listener below.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'initClickListener'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // The debouncing listener ignores further clicks until it re-arms itself on the main thread,
    // so a quick double tap reaches initClickListener only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is a final parameter so the anonymous listener can capture it. All seven
          // listeners call this same method, which tells the views apart by id.
          target.initClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    target.m_ivTitlebarRight = finder.castView(view, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    target.m_tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    view = finder.findRequiredView(source, R.id.iv_login_logo, "field 'm_ivLoginLogo'");
    target.m_ivLoginLogo = finder.castView(view, R.id.iv_login_logo, "field 'm_ivLoginLogo'");
    view = finder.findRequiredView(source, R.id.iv_login_avatar, "field 'm_ivLoginAvatar'");
    target.m_ivLoginAvatar = finder.castView(view, R.id.iv_login_avatar, "field 'm_ivLoginAvatar'");
    view = finder.findRequiredView(source, R.id.et_login_account, "field 'm_etLoginAccount'");
    target.m_etLoginAccount = finder.castView(view, R.id.et_login_account, "field 'm_etLoginAccount'");
    view = finder.findRequiredView(source, R.id.ll_login_account, "field 'm_llLoginAccount'");
    target.m_llLoginAccount = finder.castView(view, R.id.ll_login_account, "field 'm_llLoginAccount'");
    view = finder.findRequiredView(source, R.id.iv_login_password, "field 'm_ivLoginPassword'");
    target.m_ivLoginPassword = finder.castView(view, R.id.iv_login_password, "field 'm_ivLoginPassword'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'm_etLoginPassword'");
    target.m_etLoginPassword = finder.castView(view, R.id.et_login_password, "field 'm_etLoginPassword'");
    view = finder.findRequiredView(source, R.id.ll_login_password, "field 'm_llLoginPassword'");
    target.m_llLoginPassword = finder.castView(view, R.id.ll_login_password, "field 'm_llLoginPassword'");
    // Tapping the login button leads to the input checks in initClickListener before any request
    // is sent.
    view = finder.findRequiredView(source, R.id.btn_login_ok, "field 'm_btnLoginOk' and method 'initClickListener'");
    target.m_btnLoginOk = finder.castView(view, R.id.btn_login_ok, "field 'm_btnLoginOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.initClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_login_ok, "field 'm_llLoginOk'");
    target.m_llLoginOk = finder.castView(view, R.id.ll_login_ok, "field 'm_llLoginOk'");
    view = finder.findRequiredView(source, R.id.tv_login_forgetPwd, "field 'm_tvLoginForgetPwd' and method 'initClickListener'");
    target.m_tvLoginForgetPwd = finder.castView(view, R.id.tv_login_forgetPwd, "field 'm_tvLoginForgetPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.initClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login_register, "field 'm_tvLoginRegister' and method 'initClickListener'");
    target.m_tvLoginRegister = finder.castView(view, R.id.tv_login_register, "field 'm_tvLoginRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.initClickListener(p0);
        }
      });
    // The three social icons each get their own listener, and initClickListener picks the platform
    // from the view id.
    view = finder.findRequiredView(source, R.id.iv_login_qq, "field 'm_ivLoginQQ' and method 'initClickListener'");
    target.m_ivLoginQQ = finder.castView(view, R.id.iv_login_qq, "field 'm_ivLoginQQ'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.initClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_login_wechat, "field 'm_ivLoginWeChat' and method 'initClickListener'");
    target.m_ivLoginWeChat = finder.castView(view, R.id.iv_login_wechat, "field 'm_ivLoginWeChat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.initClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_login_weibo, "field 'm_ivLoginWeibo' and method 'initClickListener'");
    target.m_ivLoginWeibo = finder.castView(view, R.id.iv_login_weibo, "field 'm_ivLoginWeibo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.initClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_login_relevance, "field 'm_llLoginRelevance'");
    target.m_llLoginRelevance = finder.castView(view, R.id.ll_login_relevance, "field 'm_llLoginRelevance'");
    // The root layout is bound last; the activity later gives it a touch listener that takes focus
    // away from the input fields.
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'm_rlRootView'");
    target.m_rlRootView = finder.castView(view, R.id.rl_root_view, "field 'm_rlRootView'");
  }

  /**
   * unbind only nulls the fields. Listeners attached in bind stay on the views, and the activity
   * must not read these fields after this call.
   */
  @Override public void unbind(T target) {
    target.m_rlTitleBar = null;
    target.m_ivLoginBg = null;
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_ivLoginLogo = null;
    target.m_ivLoginAvatar = null;
    target.m_etLoginAccount = null;
    target.m_llLoginAccount = null;
    target.m_ivLoginPassword = null;
    target.m_etLoginPassword = null;
    target.m_llLoginPassword = null;
    target.m_btnLoginOk = null;
    target.m_llLoginOk = null;
    target.m_tvLoginForgetPwd = null;
    target.m_tvLoginRegister = null;
    target.m_ivLoginQQ = null;
    target.m_ivLoginWeChat = null;
    target.m_ivLoginWeibo = null;
    target.m_llLoginRelevance = null;
    target.m_rlRootView = null;
  }
}
