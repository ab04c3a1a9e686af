/*
 * Puts the views of AccountBalanceActivity's layout into its fields and sends clicks on four of
 * them to its onClick. bind finds each required id under source, casts the view to the field's
 * declared type and stores it in the target. The back icon and the statement, withdraw and top-up
 * rows also get a DebouncingOnClickListener that passes the clicked view to target.onClick. unbind
 * clears the same thirteen fields, so the activity stops holding the views after unbinding.
 */
package com.prisalia.sobig.account;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class AccountBalanceActivity$$ViewBinder<T extends AccountBalanceActivity> implements ViewBinder<T> {
  /**
   * The quoted description strings only go into the error ButterKnife raises when an id is missing
   * from source or the view has the wrong type, so a layout without any of these ids fails here
   * rather than later.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call has to follow its own
    // lookup directly; placed after the next lookup, it would attach to the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the main
    // thread has finished with the first, so one quick double tap cannot open a screen twice.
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
    view = finder.findRequiredView(source, R.id.tv_balance_count, "field 'm_tvBalanceCount'");
    target.m_tvBalanceCount = finder.castView(view, R.id.tv_balance_count, "field 'm_tvBalanceCount'");
    view = finder.findRequiredView(source, R.id.tv_balance_statement, "field 'm_tvBalanceStatement'");
    target.m_tvBalanceStatement = finder.castView(view, R.id.tv_balance_statement, "field 'm_tvBalanceStatement'");
    view = finder.findRequiredView(source, R.id.rl_balance_statement, "field 'm_rlBalanceStatement' and method 'onClick'");
    target.m_rlBalanceStatement = finder.castView(view, R.id.rl_balance_statement, "field 'm_rlBalanceStatement'");
    // The statement row uses the same forwarding, and onClick tells the four sources apart only by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_balance_withdraw, "field 'm_tvBalanceWithdraw'");
    target.m_tvBalanceWithdraw = finder.castView(view, R.id.tv_balance_withdraw, "field 'm_tvBalanceWithdraw'");
    view = finder.findRequiredView(source, R.id.rl_balance_withdraw, "field 'm_rlBalanceWithdraw' and method 'onClick'");
    target.m_rlBalanceWithdraw = finder.castView(view, R.id.rl_balance_withdraw, "field 'm_rlBalanceWithdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_balance_topUp, "field 'm_tvBalanceTopUp'");
    target.m_tvBalanceTopUp = finder.castView(view, R.id.tv_balance_topUp, "field 'm_tvBalanceTopUp'");
    view = finder.findRequiredView(source, R.id.rl_balance_topUp, "field 'm_rlBalanceTopUp' and method 'onClick'");
    target.m_rlBalanceTopUp = finder.castView(view, R.id.rl_balance_topUp, "field 'm_rlBalanceTopUp'");
    // This is the last of the four clickable views; the ids here must match the @OnClick list on
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_tvBalanceCount = null;
    target.m_tvBalanceStatement = null;
    target.m_rlBalanceStatement = null;
    target.m_tvBalanceWithdraw = null;
    target.m_rlBalanceWithdraw = null;
    target.m_tvBalanceTopUp = null;
    target.m_rlBalanceTopUp = null;
  }
}
