/*
 * Wires the change-mobile screen's views into a ChangeMobileActivity. bind looks up each view by
 * id in the source, casts it to the target field's type and stores it. It also hooks the back icon
 * and both buttons to the activity's single onClick, which must tell them apart by view id. unbind
 * nulls the same eight fields, so the fields are only usable between bind and unbind.
 */
package com.prisalia.sobig.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class ChangeMobileActivity$$ViewBinder<T extends com.prisalia.sobig.user.ChangeMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // a layout without this view breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the back
    // icon reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    view = finder.findRequiredView(source, R.id.et_changeMobile_mobile, "field 'm_etChangeMobileMobile'");
    target.m_etChangeMobileMobile = finder.castView(view, R.id.et_changeMobile_mobile, "field 'm_etChangeMobileMobile'");
    view = finder.findRequiredView(source, R.id.et_changeMobile_captcha, "field 'm_etChangeMobileCaptcha'");
    target.m_etChangeMobileCaptcha = finder.castView(view, R.id.et_changeMobile_captcha, "field 'm_etChangeMobileCaptcha'");
    // The get-captcha and OK buttons forward to the same onClick as the back icon, so adding a new
    // clickable id here also needs a matching case in the activity's switch.
    view = finder.findRequiredView(source, R.id.btn_changeMobile_getCaptcha, "field 'm_btnChangeMobileGetCaptcha' and method 'onClick'");
    target.m_btnChangeMobileGetCaptcha = finder.castView(view, R.id.btn_changeMobile_getCaptcha, "field 'm_btnChangeMobileGetCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_changeMobile_ok, "field 'm_btnChangeMobileOk' and method 'onClick'");
    target.m_btnChangeMobileOk = finder.castView(view, R.id.btn_changeMobile_ok, "field 'm_btnChangeMobileOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound last but, like every other view here, is required; castView fails
    // with the quoted description if the view is not the field's type.
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'm_rlRootView'");
    target.m_rlRootView = finder.castView(view, R.id.rl_root_view, "field 'm_rlRootView'");
  }

  @Override public void unbind(T target) {
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_rlBaseTitlebar = null;
    target.m_etChangeMobileMobile = null;
    target.m_etChangeMobileCaptcha = null;
    target.m_btnChangeMobileGetCaptcha = null;
    target.m_btnChangeMobileOk = null;
    target.m_rlRootView = null;
  }
}
