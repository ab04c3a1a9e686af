/*
 * Wires each view of the confirm-mobile layout into the matching field of the target activity by
 * resource id, and sends clicks on the left title-bar icon, the get-captcha button and the next
 * button to the target's single onClick. bind needs the layout to already exist inside source,
 * since every lookup is required and fails outright when an id is absent. unbind undoes the field
 * half of that work by setting the same fourteen fields back to null.
 */
package com.prisalia.sobig.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class ConfirmMobileActivity$$ViewBinder<T extends ConfirmMobileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when the id is not in source, and castView
   * throws when the view is not of the field's type; the quoted description is used only in those
   * error messages, so it must keep naming the right field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, so each setOnClickListener call must stay directly
    // after its own findRequiredView, or the listener lands on whichever view was looked up last.
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on the icon calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final so the listener can capture it; all three listeners in bind call the
        // same onClick, which has to tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    target.m_ivTitlebarRight = finder.castView(view, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    target.m_tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    view = finder.findRequiredView(source, R.id.it_titlebar_right, "field 'm_itTitlebarRight'");
    target.m_itTitlebarRight = finder.castView(view, R.id.it_titlebar_right, "field 'm_itTitlebarRight'");
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    view = finder.findRequiredView(source, R.id.tv_changeMobile_mobile, "field 'm_tvChangeMobileMobile'");
    target.m_tvChangeMobileMobile = finder.castView(view, R.id.tv_changeMobile_mobile, "field 'm_tvChangeMobileMobile'");
    view = finder.findRequiredView(source, R.id.ll_changeMobile_mobile, "field 'm_llChangeMobileMobile'");
    target.m_llChangeMobileMobile = finder.castView(view, R.id.ll_changeMobile_mobile, "field 'm_llChangeMobileMobile'");
    view = finder.findRequiredView(source, R.id.et_changeMobile_captcha, "field 'm_etChangeMobileCaptcha'");
    target.m_etChangeMobileCaptcha = finder.castView(view, R.id.et_changeMobile_captcha, "field 'm_etChangeMobileCaptcha'");
    view = finder.findRequiredView(source, R.id.btn_changeMobile_getCaptcha, "field 'm_btnChangeMobileGetCaptcha' and method 'onClick'");
    target.m_btnChangeMobileGetCaptcha = finder.castView(view, R.id.btn_changeMobile_getCaptcha, "field 'm_btnChangeMobileGetCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_changeMobile_captcha, "field 'm_llChangeMobileCaptcha'");
    target.m_llChangeMobileCaptcha = finder.castView(view, R.id.ll_changeMobile_captcha, "field 'm_llChangeMobileCaptcha'");
    view = finder.findRequiredView(source, R.id.btn_changeMobile_next, "field 'm_btnChangeMobileNext' and method 'onClick'");
    target.m_btnChangeMobileNext = finder.castView(view, R.id.btn_changeMobile_next, "field 'm_btnChangeMobileNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'm_rlRootView'");
    target.m_rlRootView = finder.castView(view, R.id.rl_root_view, "field 'm_rlRootView'");
  }

  /**
   * Sets to null each of the fourteen fields that bind assigned, so the target stops holding the
   * views; those fields must not be used again until bind runs once more.
   */
  @Override public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_itTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_tvChangeMobileMobile = null;
    target.m_llChangeMobileMobile = null;
    target.m_etChangeMobileCaptcha = null;
    target.m_btnChangeMobileGetCaptcha = null;
    target.m_llChangeMobileCaptcha = null;
    target.m_btnChangeMobileNext = null;
    target.m_rlRootView = null;
  }
}
