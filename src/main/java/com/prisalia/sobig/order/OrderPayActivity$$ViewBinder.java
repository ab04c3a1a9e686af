/*
 * Wires each view of the order-payment screen into the matching field of an OrderPayActivity and
 * routes taps on the clickable ones to the activity's single onClick(View). bind looks up every id
 * in source through the Finder, casts it to the field's declared type and assigns it. Wherever the
 * activity declared a click handler, it also attaches a DebouncingOnClickListener. unbind later
 * clears the same fields. The binder keeps no state of its own, so bind must run once the layout
 * exists and before the activity touches any of these fields.
 */
package com.prisalia.sobig.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

/**
 * Typed on T extends OrderPayActivity so the same binder serves subclasses; it reads and writes
 * the activity's fields directly, so those fields must stay non-private and keep these exact
 * names.
 */
public class OrderPayActivity$$ViewBinder<T extends OrderPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The ids are processed in a fixed order, and findRequiredView throws as soon as one is absent
   * from source, quoting the text passed here to name the field; a missing view therefore stops
   * binding partway, leaving every earlier field set and every later one null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_activities_Img, "field 'm_ivActivitiesImg'");
    // castView takes its target type from the field being assigned, so changing a field's declared
    // type in the activity changes the check made here; a view of an incompatible class makes
    // castView throw, again naming the field.
    target.m_ivActivitiesImg = finder.castView(view, R.id.iv_activities_Img, "field 'm_ivActivitiesImg'");
    view = finder.findRequiredView(source, R.id.tv_activities_title, "field 'm_tvActivitiesTitle'");
    target.m_tvActivitiesTitle = finder.castView(view, R.id.tv_activities_title, "field 'm_tvActivitiesTitle'");
    view = finder.findRequiredView(source, R.id.tv_activities_price, "field 'm_tvActivitiesPrice'");
    target.m_tvActivitiesPrice = finder.castView(view, R.id.tv_activities_price, "field 'm_tvActivitiesPrice'");
    view = finder.findRequiredView(source, R.id.rl_activities_top, "field 'm_rlActivitiesTop'");
    target.m_rlActivitiesTop = finder.castView(view, R.id.rl_activities_top, "field 'm_rlActivitiesTop'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    // The description mentions both the field and onClick because this view is used twice: stored
    // in the field and given a click listener just below.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // The listener captures the final target, so taps keep reaching the activity's onClick even
    // after unbind has nulled the fields; DebouncingOnClickListener swallows a further tap on any
    // debounced view until it re-enables itself on the main thread, then calls doClick.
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
    view = finder.findRequiredView(source, R.id.tv_integral_available, "field 'm_tvIntegralAvailable'");
    target.m_tvIntegralAvailable = finder.castView(view, R.id.tv_integral_available, "field 'm_tvIntegralAvailable'");
    view = finder.findRequiredView(source, R.id.tv_integral_all, "field 'm_tvIntegralAll'");
    target.m_tvIntegralAll = finder.castView(view, R.id.tv_integral_all, "field 'm_tvIntegralAll'");
    // The cast is checked against the field's declared type, TextView, not CheckBox; the activity
    // tracks this control through setSelected and isSelected rather than a checked state.
    view = finder.findRequiredView(source, R.id.cb_integral_available, "field 'm_cbIntegralAvailable' and method 'onClick'");
    target.m_cbIntegralAvailable = finder.castView(view, R.id.cb_integral_available, "field 'm_cbIntegralAvailable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This checkbox and the rl_pay_account row further down both forward to the same onClick,
    // which groups them by view id into one branch.
    view = finder.findRequiredView(source, R.id.cb_pay_balance, "field 'm_cbPayBalance' and method 'onClick'");
    target.m_cbPayBalance = finder.castView(view, R.id.cb_pay_balance, "field 'm_cbPayBalance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each payment row and its checkbox, for example rl_pay_alipay here and cb_pay_alipay below,
    // are bound separately but land in one shared branch of onClick.
    view = finder.findRequiredView(source, R.id.rl_pay_alipay, "field 'm_rlPayAlipay' and method 'onClick'");
    target.m_rlPayAlipay = finder.castView(view, R.id.rl_pay_alipay, "field 'm_rlPayAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_bankcard, "field 'm_rlPayBankcard' and method 'onClick'");
    target.m_rlPayBankcard = finder.castView(view, R.id.rl_pay_bankcard, "field 'm_rlPayBankcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_wechat, "field 'm_rlPayWechat' and method 'onClick'");
    target.m_rlPayWechat = finder.castView(view, R.id.rl_pay_wechat, "field 'm_rlPayWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_balance, "field 'm_tvPayBalance'");
    target.m_tvPayBalance = finder.castView(view, R.id.tv_pay_balance, "field 'm_tvPayBalance'");
    view = finder.findRequiredView(source, R.id.tv_pay_real, "field 'm_tvPayReal'");
    target.m_tvPayReal = finder.castView(view, R.id.tv_pay_real, "field 'm_tvPayReal'");
    view = finder.findRequiredView(source, R.id.cb_pay_wechat, "field 'm_cbWeChat' and method 'onClick'");
    target.m_cbWeChat = finder.castView(view, R.id.cb_pay_wechat, "field 'm_cbWeChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_pay_alipay, "field 'm_cbAliPay' and method 'onClick'");
    target.m_cbAliPay = finder.castView(view, R.id.cb_pay_alipay, "field 'm_cbAliPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_pay_bankcard, "field 'm_cbBankcard' and method 'onClick'");
    target.m_cbBankcard = finder.castView(view, R.id.cb_pay_bankcard, "field 'm_cbBankcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_pay_credit and cb_integral_available share one branch in onClick, so a tap on either
    // selects points redemption.
    view = finder.findRequiredView(source, R.id.rl_pay_credit, "field 'm_rlCredit' and method 'onClick'");
    target.m_rlCredit = finder.castView(view, R.id.rl_pay_credit, "field 'm_rlCredit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_account, "field 'm_rlAccount' and method 'onClick'");
    target.m_rlAccount = finder.castView(view, R.id.rl_pay_account, "field 'm_rlAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay button's tap reaches onClick, which chooses between the password flow and a direct
    // order request.
    view = finder.findRequiredView(source, R.id.btn_order_pay, "field 'm_btnPay' and method 'onClick'");
    target.m_btnPay = finder.castView(view, R.id.btn_order_pay, "field 'm_btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // m_llThird gets no listener; the activity only toggles its visibility.
    view = finder.findRequiredView(source, R.id.ll_pay_third, "field 'm_llThird'");
    target.m_llThird = finder.castView(view, R.id.ll_pay_third, "field 'm_llThird'");
    // Taps on the coupon row open the coupon chooser from onClick; the chosen amount is shown in
    // m_tvCoupon, bound next.
    view = finder.findRequiredView(source, R.id.rl_pay_coupon, "field 'm_rlCoupon' and method 'onClick'");
    target.m_rlCoupon = finder.castView(view, R.id.rl_pay_coupon, "field 'm_rlCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_coupon, "field 'm_tvCoupon'");
    target.m_tvCoupon = finder.castView(view, R.id.tv_pay_coupon, "field 'm_tvCoupon'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity drops its view
   * references; the listeners set in bind stay attached to the views themselves.
   */
  @Override
public void unbind(T target) {
    target.m_ivActivitiesImg = null;
    target.m_tvActivitiesTitle = null;
    target.m_tvActivitiesPrice = null;
    target.m_rlActivitiesTop = null;
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_tvIntegralAvailable = null;
    target.m_tvIntegralAll = null;
    target.m_cbIntegralAvailable = null;
    target.m_cbPayBalance = null;
    target.m_rlPayAlipay = null;
    target.m_rlPayBankcard = null;
    target.m_rlPayWechat = null;
    target.m_tvPayBalance = null;
    target.m_tvPayReal = null;
    target.m_cbWeChat = null;
    target.m_cbAliPay = null;
    target.m_cbBankcard = null;
    target.m_rlCredit = null;
    target.m_rlAccount = null;
    target.m_btnPay = null;
    target.m_llThird = null;
    target.m_rlCoupon = null;
    target.m_tvCoupon = null;
  }
}
