/*
 * Connects each widget field of the account screen to its view by id, and routes clicks on six of
 * those views to the screen's one onClick handler. bind works through the ids in a fixed sequence.
 * It finds each view as required, casts it to the field's type and stores it. For the clickable
 * views it also attaches a debouncing listener to that same view. unbind clears all nineteen
 * fields, so the screen holds no view references afterwards and must be bound again before the
 * fields are used.
 */
package com.prisalia.sobig.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class UserAccountActivity$$ViewBinder<T extends UserAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id is what findRequiredView reports when that id is
   * absent from source. A layout lacking any of these ids makes binding fail at once instead of
   * leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_account_balance, "field 'm_tvAccountBalance'");
    // castView fails if the found view is not the field's declared type. For example, it fails if
    // tv_account_balance were turned into an ImageView in the layout.
    target.m_tvAccountBalance = finder.castView(view, R.id.tv_account_balance, "field 'm_tvAccountBalance'");
    view = finder.findRequiredView(source, R.id.tv_value_balance, "field 'm_tvValueBalance'");
    target.m_tvValueBalance = finder.castView(view, R.id.tv_value_balance, "field 'm_tvValueBalance'");
    view = finder.findRequiredView(source, R.id.rl_account_balance, "field 'm_rlAccountBalance' and method 'onClick'");
    target.m_rlAccountBalance = finder.castView(view, R.id.rl_account_balance, "field 'm_rlAccountBalance'");
    // The listener goes on the same view object just stored in the field.
    // DebouncingOnClickListener drops taps that arrive before the previous click has finished
    // dispatching, so a quick double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All six listeners forward to the same target.onClick, which tells them apart by view id.
        // Any clickable id added here also needs a matching case there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_integral, "field 'm_tvAccountIntegral'");
    target.m_tvAccountIntegral = finder.castView(view, R.id.tv_account_integral, "field 'm_tvAccountIntegral'");
    view = finder.findRequiredView(source, R.id.tv_value_integral, "field 'm_tvValueIntegral'");
    target.m_tvValueIntegral = finder.castView(view, R.id.tv_value_integral, "field 'm_tvValueIntegral'");
    view = finder.findRequiredView(source, R.id.rl_account_integral, "field 'm_rlAccountIntegral' and method 'onClick'");
    target.m_rlAccountIntegral = finder.castView(view, R.id.rl_account_integral, "field 'm_rlAccountIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_card, "field 'm_tvAccountCard'");
    target.m_tvAccountCard = finder.castView(view, R.id.tv_account_card, "field 'm_tvAccountCard'");
    view = finder.findRequiredView(source, R.id.rl_account_card, "field 'm_rlAccountCard' and method 'onClick'");
    target.m_rlAccountCard = finder.castView(view, R.id.rl_account_card, "field 'm_rlAccountCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_password, "field 'm_tvAccountPassword'");
    target.m_tvAccountPassword = finder.castView(view, R.id.tv_account_password, "field 'm_tvAccountPassword'");
    view = finder.findRequiredView(source, R.id.rl_account_password, "field 'm_rlAccountPassword' and method 'onClick'");
    target.m_rlAccountPassword = finder.castView(view, R.id.rl_account_password, "field 'm_rlAccountPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    // Of the title bar views, only the left icon gets a click listener; onClick treats it as the
    // back button and finishes the screen.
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
    view = finder.findRequiredView(source, R.id.tv_password_state, "field 'm_tvPasswordState'");
    target.m_tvPasswordState = finder.castView(view, R.id.tv_password_state, "field 'm_tvPasswordState'");
    view = finder.findRequiredView(source, R.id.rl_account_coupon, "field 'm_rlAccountCoupon' and method 'onClick'");
    target.m_rlAccountCoupon = finder.castView(view, R.id.rl_account_coupon, "field 'm_rlAccountCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_value_coupon, "field 'm_tvValueCoupon'");
    target.m_tvValueCoupon = finder.castView(view, R.id.tv_value_coupon, "field 'm_tvValueCoupon'");
  }

  /**
   * Nulls every field that bind set, so the screen no longer references those views. It does not
   * remove the click listeners, which stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.m_tvAccountBalance = null;
    target.m_tvValueBalance = null;
    target.m_rlAccountBalance = null;
    target.m_tvAccountIntegral = null;
    target.m_tvValueIntegral = null;
    target.m_rlAccountIntegral = null;
    target.m_tvAccountCard = null;
    target.m_rlAccountCard = null;
    target.m_tvAccountPassword = null;
    target.m_rlAccountPassword = null;
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_tvPasswordState = null;
    target.m_rlAccountCoupon = null;
    target.m_tvValueCoupon = null;
  }
}
