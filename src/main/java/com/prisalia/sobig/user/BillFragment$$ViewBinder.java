/*
 * Binds BillFragment's total-amount TextView and XListView from the view source by id, casting
 * each to its field's type, and clears both fields on unbind.
 */
package com.prisalia.sobig.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.XListView;

public class BillFragment$$ViewBinder<T extends com.prisalia.sobig.user.BillFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this field description if the id is not found in source, so
    // binding fails early instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_bill_total, "field 'm_tvBillTotal'");
    target.m_tvBillTotal = finder.castView(view, R.id.tv_bill_total, "field 'm_tvBillTotal'");
    view = finder.findRequiredView(source, R.id.lv_bill, "field 'm_lvBill'");
    target.m_lvBill = finder.castView(view, R.id.lv_bill, "field 'm_lvBill'");
  }

  @Override public void unbind(T target) {
    target.m_tvBillTotal = null;
    target.m_lvBill = null;
  }
}
