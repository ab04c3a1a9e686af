/*
 * Connects the activity's fields and click handling to the inflated layout. `bind` does the work:
 * it looks up each view by resource id, casts it to the field's declared type and stores it on the
 * target. For clickable views it also attaches a listener that forwards the clicked view to the
 * target's single `onClick(View)` method. `unbind` releases the stored field references
 * afterwards.
 */
package com.prisalia.sobig.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.XListView;

public class ActivitiesListActivity$$ViewBinder<T extends com.prisalia.sobig.home.ActivitiesListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per binding, with `source` as the view root to search. Every lookup is required, so
   * a layout that lacks any of these ids stops binding with an error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used to name the field and method in the error raised when
    // the id is not found.
    view = finder.findRequiredView(source, R.id.iv_activities_back, "field 'm_ivActivitiesBack' and method 'onClick'");
    target.m_ivActivitiesBack = finder.castView(view, R.id.iv_activities_back, "field 'm_ivActivitiesBack'");
    // The debouncing listener drops a second click that arrives before the previous click has been
    // handled. All clickable views here share the target's one `onClick`, which tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_activities_search, "field 'm_rlActivitiesSearch' and method 'onClick'");
    target.m_rlActivitiesSearch = finder.castView(view, R.id.rl_activities_search, "field 'm_rlActivitiesSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are stored but get no listener, so the activity only reads or changes them.
    view = finder.findRequiredView(source, R.id.lv_activities_list, "field 'm_lvActivitiesList'");
    target.m_lvActivitiesList = finder.castView(view, R.id.lv_activities_list, "field 'm_lvActivitiesList'");
    view = finder.findRequiredView(source, R.id.tv_filter_order, "field 'm_tvFilterOrder'");
    target.m_tvFilterOrder = finder.castView(view, R.id.tv_filter_order, "field 'm_tvFilterOrder'");
    view = finder.findRequiredView(source, R.id.tv_filter_type, "field 'm_tvFilterType'");
    target.m_tvFilterType = finder.castView(view, R.id.tv_filter_type, "field 'm_tvFilterType'");
    view = finder.findRequiredView(source, R.id.tv_filter_time, "field 'm_tvFilterTime'");
    target.m_tvFilterTime = finder.castView(view, R.id.tv_filter_time, "field 'm_tvFilterTime'");
    view = finder.findRequiredView(source, R.id.view_null_activities, "field 'mNullActView'");
    target.mNullActView = finder.castView(view, R.id.view_null_activities, "field 'mNullActView'");
    view = finder.findRequiredView(source, R.id.ll_activities_search, "field 'm_llSearch' and method 'onClick'");
    target.m_llSearch = finder.castView(view, R.id.ll_activities_search, "field 'm_llSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_activities_map, "field 'm_ivMap' and method 'onClick'");
    target.m_ivMap = finder.castView(view, R.id.iv_activities_map, "field 'm_ivMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_activities_filter, "field 'm_llActivitiesFilter'");
    target.m_llActivitiesFilter = finder.castView(view, R.id.ll_activities_filter, "field 'm_llActivitiesFilter'");
    // The three filter rows get a click listener but are never stored in a field, so the activity
    // cannot reach them through a field.
    view = finder.findRequiredView(source, R.id.rl_filter_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_filter_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_filter_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the ten stored fields are cleared. Listeners stay on the views, so a click after
   * unbinding still reaches `target.onClick`.
   */
  @Override
  public void unbind(T target) {
    target.m_ivActivitiesBack = null;
    target.m_rlActivitiesSearch = null;
    target.m_lvActivitiesList = null;
    target.m_tvFilterOrder = null;
    target.m_tvFilterType = null;
    target.m_tvFilterTime = null;
    target.mNullActView = null;
    target.m_llSearch = null;
    target.m_ivMap = null;
    target.m_llActivitiesFilter = null;
  }
}
