/*
 * Connects DarenSearchActivity's four view fields to their views in its layout and sends clicks on
 * the back icon and the search label to the activity's onClick. bind has to run before the
 * activity uses those fields. unbind sets them back to null so the activity no longer holds the
 * views.
 */
package com.prisalia.sobig.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class DarenSearchActivity$$ViewBinder<T extends DarenSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind with an error naming the field if the id is not in the
    // layout, so each id used here must exist there.
    view = finder.findRequiredView(source, R.id.iv_search_back, "field 'm_ivSearchBack' and method 'onClick'");
    target.m_ivSearchBack = finder.castView(view, R.id.iv_search_back, "field 'm_ivSearchBack'");
    // The debouncing listener ignores a click that lands right after another one, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search_layout, "field 'm_etSearchLayout'");
    target.m_etSearchLayout = finder.castView(view, R.id.et_search_layout, "field 'm_etSearchLayout'");
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'm_rlRootView'");
    target.m_rlRootView = finder.castView(view, R.id.rl_root_view, "field 'm_rlRootView'");
    view = finder.findRequiredView(source, R.id.tv_search_label, "field 'm_tvSearch' and method 'onClick'");
    target.m_tvSearch = finder.castView(view, R.id.tv_search_label, "field 'm_tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.m_ivSearchBack = null;
    target.m_etSearchLayout = null;
    target.m_rlRootView = null;
    target.m_tvSearch = null;
  }
}
