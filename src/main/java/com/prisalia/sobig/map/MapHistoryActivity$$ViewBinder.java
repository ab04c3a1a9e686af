/*
 * Connects MapHistoryActivity to its layout through ButterKnife. bind looks up ten views by id in
 * source, casts each to its field type and stores it on the target. It also wires four of those
 * views to the target's single onClick. unbind clears the same ten fields, so the fields are only
 * usable between a bind and the next unbind.
 */
package com.prisalia.sobig.map;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.swipemenulistview.SwipeMenuListView;

public class MapHistoryActivity$$ViewBinder<T extends com.prisalia.sobig.map.MapHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field, and any method, in that error message.
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // Clicks are forwarded to the target's one onClick, which switches on the view id. The
    // debouncing listener drops a click that arrives before the previous one has been handled.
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
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    target.m_tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    view = finder.findRequiredView(source, R.id.tv_location_search, "field 'm_tvLocationSearch' and method 'onClick'");
    target.m_tvLocationSearch = finder.castView(view, R.id.tv_location_search, "field 'm_tvLocationSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_location_current, "field 'm_tvLocationCurrent' and method 'onClick'");
    target.m_tvLocationCurrent = finder.castView(view, R.id.tv_location_current, "field 'm_tvLocationCurrent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_location_history, "field 'm_lvLocationHistory'");
    target.m_lvLocationHistory = finder.castView(view, R.id.lv_location_history, "field 'm_lvLocationHistory'");
    // The view with id btn_location_current is stored in m_btnLocation. Its click also reaches
    // onClick, where only its id tells it apart from tv_location_current.
    view = finder.findRequiredView(source, R.id.btn_location_current, "field 'm_btnLocation' and method 'onClick'");
    target.m_btnLocation = finder.castView(view, R.id.btn_location_current, "field 'm_btnLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field set in bind, in the same order, so the activity keeps no references to its
    // views after unbinding.
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_tvLocationSearch = null;
    target.m_tvLocationCurrent = null;
    target.m_lvLocationHistory = null;
    target.m_btnLocation = null;
  }
}
