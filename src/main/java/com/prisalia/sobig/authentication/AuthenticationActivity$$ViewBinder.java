/*
 * Connects each view field of AuthenticationActivity to the view with the matching id in the
 * inflated layout, and wires the back-arrow image to the activity's click handler. bind looks each
 * view up through the ButterKnife finder, casts it to the field's declared type and stores it on
 * the target. unbind sets the same twelve fields back to null. bind must run after the layout
 * exists, and unbind only after bind.
 */
package com.prisalia.sobig.authentication;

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

public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: findRequiredView fails with an error naming the quoted field
   * when the id is missing from source. So a layout edit that drops or renames any of these ids
   * breaks binding at once, instead of leaving a null field to fail later. The view variable is
   * reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    // This view is both stored and given a listener, which is why its description names the field
    // as well as the onClick method.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // A DebouncingOnClickListener ignores further clicks until the main thread has reset it after
    // the first one. A quick double tap on the back arrow therefore reaches onClick once rather
    // than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    view = finder.findRequiredView(source, R.id.it_titlebar_right, "field 'm_itTitlebarRight'");
    target.m_itTitlebarRight = finder.castView(view, R.id.it_titlebar_right, "field 'm_itTitlebarRight'");
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitleBar'");
    target.m_rlBaseTitleBar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitleBar'");
    // The two radio buttons, their group and the pager are the views the activity's tab switching
    // depends on. If one is missing from the layout, binding fails here.
    view = finder.findRequiredView(source, R.id.rb_authentication_personal, "field 'm_rbPersonal'");
    target.m_rbPersonal = finder.castView(view, R.id.rb_authentication_personal, "field 'm_rbPersonal'");
    view = finder.findRequiredView(source, R.id.rb_authentication_company, "field 'm_rbCompany'");
    target.m_rbCompany = finder.castView(view, R.id.rb_authentication_company, "field 'm_rbCompany'");
    view = finder.findRequiredView(source, R.id.rg_authentication, "field 'm_rgAuthentication'");
    target.m_rgAuthentication = finder.castView(view, R.id.rg_authentication, "field 'm_rgAuthentication'");
    view = finder.findRequiredView(source, R.id.vp_authentication_content, "field 'm_vpAuthentication'");
    target.m_vpAuthentication = finder.castView(view, R.id.vp_authentication_content, "field 'm_vpAuthentication'");
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'm_llRootView'");
    target.m_llRootView = finder.castView(view, R.id.ll_root_view, "field 'm_llRootView'");
  }

  /**
   * unbind clears exactly the fields that bind filled. The click listener attached in bind stays
   * on the view itself; only the target's references are dropped.
   */
  @Override public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_itTitlebarRight = null;
    target.m_rlBaseTitleBar = null;
    target.m_rbPersonal = null;
    target.m_rbCompany = null;
    target.m_rgAuthentication = null;
    target.m_vpAuthentication = null;
    target.m_llRootView = null;
  }
}
