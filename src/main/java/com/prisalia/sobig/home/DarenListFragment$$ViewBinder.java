/*
 * Wires DarenListFragment's layout to its view fields and its click handler. bind looks up each
 * view by id from source, casts it into the matching target field and, for clickable ids, attaches
 * a listener that forwards to target.onClick. unbind nulls the same fields so the fragment keeps
 * no view references once the layout is gone. bind must run after the layout is inflated. The text
 * passed with each lookup only names the field or method in the error raised when a required view
 * is absent.
 */
package com.prisalia.sobig.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class DarenListFragment$$ViewBinder<T extends com.prisalia.sobig.home.DarenListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails here instead of
   * leaving a null field. All listeners call the one target.onClick, which tells the views apart
   * by getId.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_daren_location, "field 'm_ivDarenLocation' and method 'onClick'");
    target.m_ivDarenLocation = finder.castView(view, R.id.iv_daren_location, "field 'm_ivDarenLocation'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_daren_search, "field 'm_llDarenSearch' and method 'onClick'");
    target.m_llDarenSearch = finder.castView(view, R.id.ll_daren_search, "field 'm_llDarenSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_daren_top, "field 'm_rlDarenTop' and method 'onClick'");
    target.m_rlDarenTop = finder.castView(view, R.id.rl_daren_top, "field 'm_rlDarenTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list, the filter labels and icons, and the filter bar below are bound as fields only and
    // get no click listener.
    view = finder.findRequiredView(source, R.id.lv_daren, "field 'm_lvDaren'");
    target.m_lvDaren = finder.castView(view, R.id.lv_daren, "field 'm_lvDaren'");
    view = finder.findRequiredView(source, R.id.iv_filter_order, "field 'm_ivFilterOrder'");
    target.m_ivFilterOrder = finder.castView(view, R.id.iv_filter_order, "field 'm_ivFilterOrder'");
    view = finder.findRequiredView(source, R.id.tv_filter_order, "field 'm_tvFilterOrder'");
    target.m_tvFilterOrder = finder.castView(view, R.id.tv_filter_order, "field 'm_tvFilterOrder'");
    view = finder.findRequiredView(source, R.id.tv_filter_type, "field 'm_tvFilterType'");
    target.m_tvFilterType = finder.castView(view, R.id.tv_filter_type, "field 'm_tvFilterType'");
    view = finder.findRequiredView(source, R.id.iv_filter_type, "field 'm_ivFilterType'");
    target.m_ivFilterType = finder.castView(view, R.id.iv_filter_type, "field 'm_ivFilterType'");
    view = finder.findRequiredView(source, R.id.ll_daren_filter, "field 'm_llFilterLayout'");
    target.m_llFilterLayout = finder.castView(view, R.id.ll_daren_filter, "field 'm_llFilterLayout'");
    view = finder.findRequiredView(source, R.id.tv_filter_new, "field 'm_tvFilterNew' and method 'onClick'");
    target.m_tvFilterNew = finder.castView(view, R.id.tv_filter_new, "field 'm_tvFilterNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_filter_type and rl_filter_order have no field, only a listener, so they are looked up
    // without a cast.
    view = finder.findRequiredView(source, R.id.rl_filter_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_filter_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the ten fields set in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.m_ivDarenLocation = null;
    target.m_llDarenSearch = null;
    target.m_rlDarenTop = null;
    target.m_lvDaren = null;
    target.m_ivFilterOrder = null;
    target.m_tvFilterOrder = null;
    target.m_tvFilterType = null;
    target.m_ivFilterType = null;
    target.m_llFilterLayout = null;
    target.m_tvFilterNew = null;
  }
}
