/*
 * Binds the four views of a HotSearchActivity to its fields through ButterKnife's Finder, and
 * sends clicks on the back icon and the search label to the activity's onClick through a
 * DebouncingOnClickListener; unbind clears the same fields.
 */
package com.prisalia.sobig.home;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class HotSearchActivity$$ViewBinder<T extends HotSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is missing from source, so the
   * layout must hold all four ids; castView then casts each view to its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_search_back, "field 'm_ivSearchBack' and method 'onClick'");
    target.m_ivSearchBack = finder.castView(view, R.id.iv_search_back, "field 'm_ivSearchBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search_layout, "field 'm_etSearch'");
    target.m_etSearch = finder.castView(view, R.id.et_search_layout, "field 'm_etSearch'");
    view = finder.findRequiredView(source, R.id.gv_search, "field 'm_gvSearch'");
    target.m_gvSearch = finder.castView(view, R.id.gv_search, "field 'm_gvSearch'");
    view = finder.findRequiredView(source, R.id.tv_search_label, "field 'm_tvSearch' and method 'onClick'");
    target.m_tvSearch = finder.castView(view, R.id.tv_search_label, "field 'm_tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each bound field so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.m_ivSearchBack = null;
    target.m_etSearch = null;
    target.m_gvSearch = null;
    target.m_tvSearch = null;
  }
}
