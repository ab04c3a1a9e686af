/*
 * Puts the views of AddBankCardActivity's layout into its fields. bind looks up and casts each of
 * the nine ids, and attaches a debouncing click listener only to the back icon and the next
 * button, both forwarding to target.onClick. unbind nulls the same nine fields.
 */
package com.prisalia.sobig.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> implements ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type fails here, with the quoted description in
   * ButterKnife's error.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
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
    // The two input fields get no listener; onClick reads their text only when the next button is
    // tapped.
    view = finder.findRequiredView(source, R.id.et_card_holder, "field 'm_etCardHolder'");
    target.m_etCardHolder = finder.castView(view, R.id.et_card_holder, "field 'm_etCardHolder'");
    view = finder.findRequiredView(source, R.id.et_card_number, "field 'm_etCardNumber'");
    target.m_etCardNumber = finder.castView(view, R.id.et_card_number, "field 'm_etCardNumber'");
    // This listener has to be attached before the view variable is reused; it is the last lookup
    // in bind.
    view = finder.findRequiredView(source, R.id.btn_card_next, "field 'm_btnCardNext' and method 'onClick'");
    target.m_btnCardNext = finder.castView(view, R.id.btn_card_next, "field 'm_btnCardNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners on the back icon and next button stay attached; only the activity's references
   * are dropped.
   */
  @Override public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_etCardHolder = null;
    target.m_etCardNumber = null;
    target.m_btnCardNext = null;
  }
}
