/*
 * Wires CityListActivity's six annotated view fields to the views in its layout, and sends clicks
 * on the back icon and the all-cities button to the activity's onClick. bind looks up each id
 * through the finder's findRequiredView, which fails binding if a view is missing, then casts the
 * view to the field's type and stores it. unbind nulls the same fields so the activity no longer
 * holds the views. The quoted description strings only label binding errors.
 */
package com.prisalia.sobig.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class CityListActivity$$ViewBinder<T extends CityListActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_city_back, "field 'm_ivBack' and method 'onClick'");
    target.m_ivBack = finder.castView(view, R.id.iv_city_back, "field 'm_ivBack'");
    // DebouncingOnClickListener drops a click that repeats before the previous one has been
    // handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search_layout, "field 'm_etCitySearch'");
    target.m_etCitySearch = finder.castView(view, R.id.et_search_layout, "field 'm_etCitySearch'");
    view = finder.findRequiredView(source, R.id.lv_city_list, "field 'm_lvCityList'");
    target.m_lvCityList = finder.castView(view, R.id.lv_city_list, "field 'm_lvCityList'");
    view = finder.findRequiredView(source, R.id.tv_city_selection, "field 'm_tvCitySelection'");
    target.m_tvCitySelection = finder.castView(view, R.id.tv_city_selection, "field 'm_tvCitySelection'");
    view = finder.findRequiredView(source, R.id.sb_city_list, "field 'm_sbCityList'");
    target.m_sbCityList = finder.castView(view, R.id.sb_city_list, "field 'm_sbCityList'");
    view = finder.findRequiredView(source, R.id.btn_all_city, "field 'm_btnAllCity' and method 'onClick'");
    target.m_btnAllCity = finder.castView(view, R.id.btn_all_city, "field 'm_btnAllCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind set; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.m_ivBack = null;
    target.m_etCitySearch = null;
    target.m_lvCityList = null;
    target.m_tvCitySelection = null;
    target.m_sbCityList = null;
    target.m_btnAllCity = null;
  }
}
