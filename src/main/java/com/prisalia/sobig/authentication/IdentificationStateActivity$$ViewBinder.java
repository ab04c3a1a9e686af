/*
 * Connects the views of the identification-state screen to the activity's fields and sends clicks
 * on the title-bar back icon and the confirm button to the activity's single onClick method. The
 * bind method fills each field from the layout, and unbind clears the same fields again, so bind
 * has to run before any field is used.
 */
package com.prisalia.sobig.authentication;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class IdentificationStateActivity$$ViewBinder<T extends IdentificationStateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if any of these ids is missing from source, binding
   * stops with an exception that names the field. Each found view is then cast to the declared
   * field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    // Both click listeners are debouncing, so a second tap that arrives straight after the first
    // is dropped. The view is passed through, which lets onClick tell the buttons apart by id.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.tv_identification_title, "field 'm_tvIdentificationTitle'");
    target.m_tvIdentificationTitle = finder.castView(view, R.id.tv_identification_title, "field 'm_tvIdentificationTitle'");
    view = finder.findRequiredView(source, R.id.tv_identification_tips, "field 'm_tvIdentificationTips'");
    target.m_tvIdentificationTips = finder.castView(view, R.id.tv_identification_tips, "field 'm_tvIdentificationTips'");
    view = finder.findRequiredView(source, R.id.btn_identification_ok, "field 'm_btnIdentificationOk' and method 'onClick'");
    target.m_btnIdentificationOk = finder.castView(view, R.id.btn_identification_ok, "field 'm_btnIdentificationOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_identification_default, "field 'm_llIdentification'");
    target.m_llIdentification = finder.castView(view, R.id.ll_identification_default, "field 'm_llIdentification'");
  }

  /**
   * Sets all ten fields bound above back to null, so the activity no longer holds references to
   * the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_tvIdentificationTitle = null;
    target.m_tvIdentificationTips = null;
    target.m_btnIdentificationOk = null;
    target.m_llIdentification = null;
  }
}
