/*
 * Binds the coupons screen's views into the fields of a CouponsActivity and routes taps on the
 * back icon and the right title text to its onClick. bind finds each of the twelve views by
 * resource id in source, casts it to the field's type and stores it on target, so it needs the
 * inflated layout. unbind nulls the same twelve fields.
 */
package com.prisalia.sobig.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.CanNotScrollViewPager;

public class CouponsActivity$$ViewBinder<T extends CouponsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string only names the field or method in the error raised when a required
   * view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // The back icon and the right title text forward the tapped view to target.onClick, which
    // switches on its id; the debouncing listener drops rapid repeat taps.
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
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight' and method 'onClick'");
    target.m_tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.it_titlebar_right, "field 'm_itTitlebarRight'");
    target.m_itTitlebarRight = finder.castView(view, R.id.it_titlebar_right, "field 'm_itTitlebarRight'");
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitleBar'");
    target.m_rlBaseTitleBar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitleBar'");
    // The two radio buttons and the group keep the authentication-named ids of the shared layout.
    // The personal button becomes m_rbAvailable and the company button becomes m_rbDisabled, and
    // the activity's tab switching relies on those ids.
    view = finder.findRequiredView(source, R.id.rb_authentication_personal, "field 'm_rbAvailable'");
    target.m_rbAvailable = finder.castView(view, R.id.rb_authentication_personal, "field 'm_rbAvailable'");
    view = finder.findRequiredView(source, R.id.rb_authentication_company, "field 'm_rbDisabled'");
    target.m_rbDisabled = finder.castView(view, R.id.rb_authentication_company, "field 'm_rbDisabled'");
    view = finder.findRequiredView(source, R.id.rg_authentication, "field 'm_rgAuthentication'");
    target.m_rgAuthentication = finder.castView(view, R.id.rg_authentication, "field 'm_rgAuthentication'");
    // The pager is cast to CanNotScrollViewPager, so the layout's view must be of that class for
    // the cast to succeed.
    view = finder.findRequiredView(source, R.id.vp_authentication_content, "field 'm_vpAuthentication'");
    target.m_vpAuthentication = finder.castView(view, R.id.vp_authentication_content, "field 'm_vpAuthentication'");
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'm_llRootView'");
    target.m_llRootView = finder.castView(view, R.id.ll_root_view, "field 'm_llRootView'");
  }

  /**
   * Only the fields are cleared; the two click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_itTitlebarRight = null;
    target.m_rlBaseTitleBar = null;
    target.m_rbAvailable = null;
    target.m_rbDisabled = null;
    target.m_rgAuthentication = null;
    target.m_vpAuthentication = null;
    target.m_llRootView = null;
  }
}
