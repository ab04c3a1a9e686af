/*
 * Binds the seven title-bar and list fields of the points screen to views by id, using
 * findRequiredView so a missing view fails the bind. The left back icon and the right text are
 * also given click handlers that forward to target.onClick. unbind sets every bound field back to
 * null.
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

public class IntegralMangeActivity$$ViewBinder<T extends IntegralMangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    // The left icon gets both the field and a click handler; the handler is installed on the view
    // just found, before view is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one is handled, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    target.m_ivTitlebarRight = finder.castView(view, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    // The right text is the second view routed to the same onClick, which tells the two apart by
    // view id.
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight' and method 'onClick'");
    target.m_tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    view = finder.findRequiredView(source, R.id.lv_balance_statement, "field 'm_lvBalanceStatement'");
    target.m_lvBalanceStatement = finder.castView(view, R.id.lv_balance_statement, "field 'm_lvBalanceStatement'");
  }

  /**
   * Nulling every bound field drops the references to the views; the listeners set on the views
   * are left in place.
   */
  @Override public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_lvBalanceStatement = null;
  }
}
