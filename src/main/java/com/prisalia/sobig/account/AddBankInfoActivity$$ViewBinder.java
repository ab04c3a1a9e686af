/*
 * Finds each required view in the source by resource id, casts it to the field's widget type and
 * stores it on the target activity. It then routes clicks on the back icon, the get-captcha button
 * and the submit button to the target's single onClick. bind has to run before the activity reads
 * any of these fields, and unbind clears every field afterwards so the activity no longer holds
 * the views. The quoted description passed with each lookup names the field in the error raised
 * when the view is missing or has another type.
 */
package com.prisalia.sobig.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class AddBankInfoActivity$$ViewBinder<T extends AddBankInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. Each lookup is followed at once by its cast, and
   * any listener is attached before the variable moves on to the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = (TextView) finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = (View) finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = (ImageView) finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap on the back icon reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    target.m_tvTitlebarTitle = (TextView) finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    target.m_ivTitlebarRight = (ImageView) finder.castView(view, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    view = (View) finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    target.m_tvTitlebarRight = (TextView) finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    view = (View) finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    target.m_rlBaseTitlebar = (RelativeLayout) finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    view = (View) finder.findRequiredView(source, R.id.et_card_type, "field 'm_etCardType'");
    target.m_etCardType = (EditText) finder.castView(view, R.id.et_card_type, "field 'm_etCardType'");
    view = (View) finder.findRequiredView(source, R.id.et_card_mobile, "field 'm_etCardMobile'");
    target.m_etCardMobile = (EditText) finder.castView(view, R.id.et_card_mobile, "field 'm_etCardMobile'");
    view = (View) finder.findRequiredView(source, R.id.et_card_captcha, "field 'm_etCardCaptcha'");
    target.m_etCardCaptcha = (EditText) finder.castView(view, R.id.et_card_captcha, "field 'm_etCardCaptcha'");
    view = (View) finder.findRequiredView(source, R.id.btn_card_getCaptcha, "field 'm_btnCardGetCaptcha' and method 'onClick'");
    target.m_btnCardGetCaptcha = (Button) finder.castView(view, R.id.btn_card_getCaptcha, "field 'm_btnCardGetCaptcha'");
    // This button shares onClick with the back icon and the submit button, so onClick must tell
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_register_captcha, "field 'm_llRegisterCaptcha'");
    target.m_llRegisterCaptcha = (LinearLayout) finder.castView(view, R.id.ll_register_captcha, "field 'm_llRegisterCaptcha'");
    view = (View) finder.findRequiredView(source, R.id.btn_card_submit, "field 'm_btnCardSubmit' and method 'onClick'");
    target.m_btnCardSubmit = (Button) finder.castView(view, R.id.btn_card_submit, "field 'm_btnCardSubmit'");
    // Also debounced, so a rapid double tap on submit does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same twelve fields that bind set. The listeners stay attached to the views, which
   * unbind does not touch.
   */
  @Override public void unbind(final T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_etCardType = null;
    target.m_etCardMobile = null;
    target.m_etCardCaptcha = null;
    target.m_btnCardGetCaptcha = null;
    target.m_llRegisterCaptcha = null;
    target.m_btnCardSubmit = null;
  }
}
