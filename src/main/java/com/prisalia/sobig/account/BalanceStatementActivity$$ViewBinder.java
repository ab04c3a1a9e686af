/*
 * Looks up the title bar views and the statement list in the source by resource id, casts each to
 * its field's type and assigns it to the target activity. Only the back icon gets a debounced
 * click listener. unbind reverses bind by nulling the same seven fields, so it should follow bind
 * and come before any reuse of the target.
 */
package com.prisalia.sobig.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.XListView;

public class BalanceStatementActivity$$ViewBinder<T extends BalanceStatementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = (TextView) finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = (View) finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = (ImageView) finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // Only the back icon is clickable here; its clicks, debounced against double taps, go to the
    // target's onClick.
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
    // The list field uses the custom XListView type, so the layout must declare that widget for
    // this id or the cast fails with an error naming m_lvBalanceStatement.
    view = (View) finder.findRequiredView(source, R.id.lv_balance_statement, "field 'm_lvBalanceStatement'");
    target.m_lvBalanceStatement = (XListView) finder.castView(view, R.id.lv_balance_statement, "field 'm_lvBalanceStatement'");
  }

  /**
   * Clearing the fields lets the activity drop its view references once the layout is torn down.
   */
  @Override public void unbind(final T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_lvBalanceStatement = null;
  }
}
