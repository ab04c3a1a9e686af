/*
 * Binds the coupon-picker screen's views into the fields of a ChooseCouponsActivity and connects
 * three of them to its onClick handler, while unbind releases the same fields. bind looks each
 * view up by resource id in source through the finder, casts it to the field's declared type and
 * stores it on target. It must therefore run after the layout is inflated and before the activity
 * touches any of those fields.
 */
package com.prisalia.sobig.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.XListView;

public class ChooseCouponsActivity$$ViewBinder<T extends ChooseCouponsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings only name the field or method in the error ButterKnife raises when a
   * required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // The back icon, the right title text and the no-coupon button each get this same listener,
    // which forwards the tapped view to target.onClick, where they are told apart by id. The
    // debouncing base class drops rapid repeat taps.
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
    view = finder.findRequiredView(source, R.id.lv_coupon, "field 'm_lvCoupon'");
    target.m_lvCoupon = finder.castView(view, R.id.lv_coupon, "field 'm_lvCoupon'");
    view = finder.findRequiredView(source, R.id.btn_coupon_not, "field 'm_btnCouponNot' and method 'onClick'");
    target.m_btnCouponNot = finder.castView(view, R.id.btn_coupon_not, "field 'm_btnCouponNot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all nine fields set by bind so the activity holds no views afterwards; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_itTitlebarRight = null;
    target.m_rlBaseTitleBar = null;
    target.m_lvCoupon = null;
    target.m_btnCouponNot = null;
  }
}
