/*
 * Connects BillListActivity's view fields and click handlers to its layout. bind looks up each of
 * 17 views by resource id in the given source, casts it to the field's declared type and stores it
 * on the target. It also attaches debounced click listeners to the back icon and to the three date
 * tab containers. unbind sets every one of those fields back to null, so bind must run before the
 * activity touches any field, and unbind only once it no longer uses them.
 */
package com.prisalia.sobig.user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

/**
 * Binds a BillListActivity or a subclass; the type parameter lets the same binder fill fields and
 * call methods declared on the activity.
 */
public class BillListActivity$$ViewBinder<T extends BillListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the string names the field in
    // that error; castView does the same when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    // The description names both the field and closeActivity because this view also receives the
    // back-icon click handler.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'closeActivity'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the back
    // icon calls closeActivity once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeActivity(p0);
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
    view = finder.findRequiredView(source, R.id.vp_bill, "field 'm_vpBill'");
    target.m_vpBill = finder.castView(view, R.id.vp_bill, "field 'm_vpBill'");
    view = finder.findRequiredView(source, R.id.ll_bill_tab, "field 'm_llBillTab'");
    target.m_llBillTab = finder.castView(view, R.id.ll_bill_tab, "field 'm_llBillTab'");
    // All three tab containers forward to the same onClick method, and the activity tells them
    // apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.rl_bill_year, "field 'm_rlBillYear' and method 'onClick'");
    target.m_rlBillYear = finder.castView(view, R.id.rl_bill_year, "field 'm_rlBillYear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_bill_month, "field 'm_rlBillMonth' and method 'onClick'");
    target.m_rlBillMonth = finder.castView(view, R.id.rl_bill_month, "field 'm_rlBillMonth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_bill_day, "field 'm_rlBillDay' and method 'onClick'");
    target.m_rlBillDay = finder.castView(view, R.id.rl_bill_day, "field 'm_rlBillDay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Arrow icons and labels get no listeners; the activity rotates and relabels them after tab
    // clicks and popup item clicks.
    view = finder.findRequiredView(source, R.id.iv_bill_year, "field 'm_ivBillyear'");
    target.m_ivBillyear = finder.castView(view, R.id.iv_bill_year, "field 'm_ivBillyear'");
    view = finder.findRequiredView(source, R.id.iv_bill_day, "field 'm_ivBillDay'");
    target.m_ivBillDay = finder.castView(view, R.id.iv_bill_day, "field 'm_ivBillDay'");
    view = finder.findRequiredView(source, R.id.iv_bill_month, "field 'm_ivBillMonth'");
    target.m_ivBillMonth = finder.castView(view, R.id.iv_bill_month, "field 'm_ivBillMonth'");
    view = finder.findRequiredView(source, R.id.tv_bill_day, "field 'm_tvBillDay'");
    target.m_tvBillDay = finder.castView(view, R.id.tv_bill_day, "field 'm_tvBillDay'");
    view = finder.findRequiredView(source, R.id.tv_bill_month, "field 'm_tvBillMonth'");
    target.m_tvBillMonth = finder.castView(view, R.id.tv_bill_month, "field 'm_tvBillMonth'");
    view = finder.findRequiredView(source, R.id.tv_bill_year, "field 'm_tvBillYear'");
    target.m_tvBillYear = finder.castView(view, R.id.tv_bill_year, "field 'm_tvBillYear'");
  }

  /**
   * Clears the same 17 fields that bind set, dropping the activity's references to its views;
   * listeners stay attached to the views, and any field read after this is null.
   */
  @Override public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_vpBill = null;
    target.m_llBillTab = null;
    target.m_rlBillYear = null;
    target.m_rlBillMonth = null;
    target.m_rlBillDay = null;
    target.m_ivBillyear = null;
    target.m_ivBillDay = null;
    target.m_ivBillMonth = null;
    target.m_tvBillDay = null;
    target.m_tvBillMonth = null;
    target.m_tvBillYear = null;
  }
}
