/*
 * Binds the reservation screen's views to ReserveActivity fields and wires its click handlers.
 * bind looks up each view by resource id in the given source, casts it to the field's declared
 * type and stores it on the target. Six of those views also get a debouncing click listener that
 * forwards to target.onClick. unbind clears the same 22 fields so the target stops referencing the
 * views. bind can only succeed once a layout containing every listed id is in place.
 */
package com.prisalia.sobig.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class ReserveActivity$$ViewBinder<T extends com.prisalia.sobig.home.ReserveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder lets the same code look up views in whatever source it is given. findRequiredView
   * throws an exception naming the quoted field when an id is absent. So a layout missing any of
   * these ids stops binding at that point, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is reused for every lookup, so each castView must stay directly after the
    // findRequiredView whose result it casts.
    View view;
    view = finder.findRequiredView(source, R.id.rl_reserve_root, "field 'm_rlRootView'");
    target.m_rlRootView = finder.castView(view, R.id.rl_reserve_root, "field 'm_rlRootView'");
    view = finder.findRequiredView(source, R.id.iv_activities_avatar, "field 'm_ivActivitiesAvatar'");
    target.m_ivActivitiesAvatar = finder.castView(view, R.id.iv_activities_avatar, "field 'm_ivActivitiesAvatar'");
    view = finder.findRequiredView(source, R.id.tv_activities_title, "field 'm_tvActivitiesTitle'");
    target.m_tvActivitiesTitle = finder.castView(view, R.id.tv_activities_title, "field 'm_tvActivitiesTitle'");
    view = finder.findRequiredView(source, R.id.tv_activities_price, "field 'm_tvActivitiesPrice'");
    target.m_tvActivitiesPrice = finder.castView(view, R.id.tv_activities_price, "field 'm_tvActivitiesPrice'");
    view = finder.findRequiredView(source, R.id.rl_comment_top, "field 'm_rlCommentTop'");
    target.m_rlCommentTop = finder.castView(view, R.id.rl_comment_top, "field 'm_rlCommentTop'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    // The description names both the field and the method because this id also carries a listener.
    // The string is used only in the error raised for a missing view.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // DebouncingOnClickListener drops a second click that arrives before it re-enables itself on
    // the main thread, so a fast double tap reaches target.onClick once. The target then switches
    // on the view id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Debouncing here only blocks taps that land together. The activity also keeps its own
    // mIsSubmitting flag across the whole network call.
    view = finder.findRequiredView(source, R.id.tv_confirm_reservation, "field 'm_tvConfirmReservation' and method 'onClick'");
    target.m_tvConfirmReservation = finder.castView(view, R.id.tv_confirm_reservation, "field 'm_tvConfirmReservation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_reserve_contact, "field 'm_etReserveContact'");
    target.m_etReserveContact = finder.castView(view, R.id.et_reserve_contact, "field 'm_etReserveContact'");
    view = finder.findRequiredView(source, R.id.et_reserve_mobile, "field 'm_etReserveMobile'");
    target.m_etReserveMobile = finder.castView(view, R.id.et_reserve_mobile, "field 'm_etReserveMobile'");
    view = finder.findRequiredView(source, R.id.tv_reserve_date, "field 'm_tvReserveDate'");
    target.m_tvReserveDate = finder.castView(view, R.id.tv_reserve_date, "field 'm_tvReserveDate'");
    view = finder.findRequiredView(source, R.id.btn_reduce_person, "field 'm_btnReducePerson' and method 'onClick'");
    target.m_btnReducePerson = finder.castView(view, R.id.btn_reduce_person, "field 'm_btnReducePerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_activities_personNum, "field 'm_tvActivitiesPersonNum'");
    target.m_tvActivitiesPersonNum = finder.castView(view, R.id.tv_activities_personNum, "field 'm_tvActivitiesPersonNum'");
    view = finder.findRequiredView(source, R.id.btn_add_person, "field 'm_btnAddPerson' and method 'onClick'");
    target.m_btnAddPerson = finder.castView(view, R.id.btn_add_person, "field 'm_btnAddPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'm_tvOrderAmount'");
    target.m_tvOrderAmount = finder.castView(view, R.id.tv_order_amount, "field 'm_tvOrderAmount'");
    // Fields without a listener, like this checkbox, are only read by the activity, for example
    // isChecked when confirming.
    view = finder.findRequiredView(source, R.id.cb_agree_agreement, "field 'm_cbAgreeAgreement'");
    target.m_cbAgreeAgreement = finder.castView(view, R.id.cb_agree_agreement, "field 'm_cbAgreeAgreement'");
    // The field name must match the activity's declaration exactly, including its spelling, or
    // this class no longer compiles, even though it differs from the id.
    view = finder.findRequiredView(source, R.id.ll_reserve_date, "field 'm_llOrderTIme' and method 'onClick'");
    target.m_llOrderTIme = finder.castView(view, R.id.ll_reserve_date, "field 'm_llOrderTIme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reserve_agreement, "field 'm_tvAgreement' and method 'onClick'");
    target.m_tvAgreement = finder.castView(view, R.id.tv_reserve_agreement, "field 'm_tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same 22 fields that bind sets, so the target no longer points at the views. A field
   * added to bind needs a matching line here. Listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.m_rlRootView = null;
    target.m_ivActivitiesAvatar = null;
    target.m_tvActivitiesTitle = null;
    target.m_tvActivitiesPrice = null;
    target.m_rlCommentTop = null;
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_tvConfirmReservation = null;
    target.m_etReserveContact = null;
    target.m_etReserveMobile = null;
    target.m_tvReserveDate = null;
    target.m_btnReducePerson = null;
    target.m_tvActivitiesPersonNum = null;
    target.m_btnAddPerson = null;
    target.m_tvOrderAmount = null;
    target.m_cbAgreeAgreement = null;
    target.m_llOrderTIme = null;
    target.m_tvAgreement = null;
  }
}
