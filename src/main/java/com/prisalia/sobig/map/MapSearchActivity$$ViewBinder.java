/*
 * Connects MapSearchActivity to its layout with ButterKnife. bind finds and casts the cancel text,
 * search box and result list onto the target and sends cancel clicks to its onClick. unbind clears
 * those three fields.
 */
package com.prisalia.sobig.map;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class MapSearchActivity$$ViewBinder<T extends com.prisalia.sobig.map.MapSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_cancel, "field 'm_tvSearchCancel' and method 'onClick'");
    target.m_tvSearchCancel = finder.castView(view, R.id.tv_search_cancel, "field 'm_tvSearchCancel'");
    // The debouncing listener drops a click that arrives before the previous one is handled.
    // Cancel is the only click bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search_layout, "field 'm_etSearchLayout'");
    target.m_etSearchLayout = finder.castView(view, R.id.et_search_layout, "field 'm_etSearchLayout'");
    view = finder.findRequiredView(source, R.id.lv_map_search, "field 'm_lvMapSearch'");
    target.m_lvMapSearch = finder.castView(view, R.id.lv_map_search, "field 'm_lvMapSearch'");
  }

  @Override
  public void unbind(T target) {
    target.m_tvSearchCancel = null;
    target.m_etSearchLayout = null;
    target.m_lvMapSearch = null;
  }
}
