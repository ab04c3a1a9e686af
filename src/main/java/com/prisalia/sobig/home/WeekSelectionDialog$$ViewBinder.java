/*
 * Wires WeekSelectionDialog's views after its layout is set: bind looks up the time label, the
 * list and the OK button by id, stores each into the dialog's fields, and routes OK taps to the
 * dialog's onClick. unbind nulls those fields so the dialog no longer holds the views.
 */
package com.prisalia.sobig.home;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class WeekSelectionDialog$$ViewBinder<T extends WeekSelectionDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_week_time, "field 'm_tvWeekTime'");
    target.m_tvWeekTime = finder.castView(view, R.id.tv_week_time, "field 'm_tvWeekTime'");
    view = finder.findRequiredView(source, R.id.lv_week_available, "field 'm_lvWeekAvailable'");
    target.m_lvWeekAvailable = finder.castView(view, R.id.lv_week_available, "field 'm_lvWeekAvailable'");
    // The OK button both fills a field and gets a listener; the debouncing listener drops rapid
    // repeat taps before they reach onClick.
    view = finder.findRequiredView(source, R.id.btn_week_ok, "field 'm_btnWeekOk' and method 'onClick'");
    target.m_btnWeekOk = finder.castView(view, R.id.btn_week_ok, "field 'm_btnWeekOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.m_tvWeekTime = null;
    target.m_lvWeekAvailable = null;
    target.m_btnWeekOk = null;
  }
}
