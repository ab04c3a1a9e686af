/*
 * Binds the change-password screen's views to a ChangePasswordActivity by looking up each id in
 * the source, casting it to the field's type and assigning it, so the fields are non-null once
 * bind returns. The back icon and the OK button forward debounced clicks to the activity's
 * onClick, which switches on view id. unbind clears the same eight fields.
 */
package com.prisalia.sobig.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.prisalia.sobig.user.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The root layout is bound here so the activity can later attach its touch listener to it,
    // which drops focus and hides the keyboard.
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'm_rlRootView'");
    target.m_rlRootView = finder.castView(view, R.id.rl_root_view, "field 'm_rlRootView'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    // The three password inputs are bound as EditText fields; castView fails with the quoted
    // description if the layout view has another type.
    view = finder.findRequiredView(source, R.id.et_changePsd_old, "field 'm_etChangePsdOld'");
    target.m_etChangePsdOld = finder.castView(view, R.id.et_changePsd_old, "field 'm_etChangePsdOld'");
    view = finder.findRequiredView(source, R.id.et_changePsd_new, "field 'm_etChangePsdNew'");
    target.m_etChangePsdNew = finder.castView(view, R.id.et_changePsd_new, "field 'm_etChangePsdNew'");
    view = finder.findRequiredView(source, R.id.et_changePsd_confirm, "field 'm_etChangePsdConfirm'");
    target.m_etChangePsdConfirm = finder.castView(view, R.id.et_changePsd_confirm, "field 'm_etChangePsdConfirm'");
    view = finder.findRequiredView(source, R.id.btn_changePsd_ok, "field 'm_btnChangePsdOk' and method 'onClick'");
    target.m_btnChangePsdOk = finder.castView(view, R.id.btn_changePsd_ok, "field 'm_btnChangePsdOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After unbind every bound field is null, so the activity must not read its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.m_rlRootView = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_rlBaseTitlebar = null;
    target.m_etChangePsdOld = null;
    target.m_etChangePsdNew = null;
    target.m_etChangePsdConfirm = null;
    target.m_btnChangePsdOk = null;
  }
}
