/*
 * Binds the fragment's coupon list field to the view with id lv_order when ButterKnife binds the
 * fragment, and sets the field back to null on unbind.
 */
package com.prisalia.sobig.account;

import android.view.View;

import butterknife.ButterKnife;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.XListView;

public class CouponsFragment$$ViewBinder<T extends CouponsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_order, "field 'm_lvCouponList'");
    target.m_lvCouponList = finder.castView(view, R.id.lv_order, "field 'm_lvCouponList'");
  }

  @Override public void unbind(T target) {
    target.m_lvCouponList = null;
  }
}
