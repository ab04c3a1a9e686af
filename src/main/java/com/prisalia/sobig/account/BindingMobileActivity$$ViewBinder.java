/*
 * Wires the views of BindingMobileActivity's layout into the activity's fields and routes the
 * three clickable views to the activity's single onClick method. bind must run once the layout
 * exists in source, since every view is looked up by id there; unbind later clears the same
 * fields. Both methods act only on the target passed in, with no state kept in this class.
 */
package com.prisalia.sobig.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.panningview.PanningView;

public class BindingMobileActivity$$ViewBinder<T extends BindingMobileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source, cast to the type of its field, and stored on target. The
   * description string ties any lookup or cast failure to the field it was meant for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_binding_bg, "field 'm_ivBindingBg'");
    target.m_ivBindingBg = finder.castView(view, R.id.iv_binding_bg, "field 'm_ivBindingBg'");
    // The title-bar left icon, the get-captcha button and the OK button all call the same
    // target.onClick, so that method has to tell them apart by the view it receives.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // Through ButterKnife's DebouncingOnClickListener, a quick repeated tap is ignored, so onClick
    // is not run twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.rl_titilebar_binding, "field 'm_rlBaseTitlebar'");
    target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_titilebar_binding, "field 'm_rlBaseTitlebar'");
    view = finder.findRequiredView(source, R.id.et_binding_mobile, "field 'm_etBindingMobile'");
    target.m_etBindingMobile = finder.castView(view, R.id.et_binding_mobile, "field 'm_etBindingMobile'");
    view = finder.findRequiredView(source, R.id.et_binding_captcha, "field 'm_etBindingCaptcha'");
    target.m_etBindingCaptcha = finder.castView(view, R.id.et_binding_captcha, "field 'm_etBindingCaptcha'");
    view = finder.findRequiredView(source, R.id.btn_binding_getCaptcha, "field 'm_btnBindingGetCaptcha' and method 'onClick'");
    target.m_btnBindingGetCaptcha = finder.castView(view, R.id.btn_binding_getCaptcha, "field 'm_btnBindingGetCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_binding_ok, "field 'm_btnBindingOk' and method 'onClick'");
    target.m_btnBindingOk = finder.castView(view, R.id.btn_binding_ok, "field 'm_btnBindingOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_binding_password, "field 'm_etPassword'");
    target.m_etPassword = finder.castView(view, R.id.et_binding_password, "field 'm_etPassword'");
  }

  /**
   * Only the nine fields are set back to null here; the click listeners added in bind stay on
   * their views.
   */
  @Override public void unbind(T target) {
    target.m_ivBindingBg = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_rlBaseTitlebar = null;
    target.m_etBindingMobile = null;
    target.m_etBindingCaptcha = null;
    target.m_btnBindingGetCaptcha = null;
    target.m_btnBindingOk = null;
    target.m_etPassword = null;
  }
}
