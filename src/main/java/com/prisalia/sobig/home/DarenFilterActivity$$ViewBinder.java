/*
 * Connects the expert-filter layout's views to the fields of DarenFilterActivity and routes six of
 * them to its onClick handler. bind looks up each id with findRequiredView and casts it with
 * castView into the matching field. For the two title-bar back icon and the five filter controls
 * it also attaches a DebouncingOnClickListener that calls target.onClick. unbind nulls all eleven
 * fields again.
 */
package com.prisalia.sobig.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

/**
 * T is bounded by DarenFilterActivity so its package-visible fields can be assigned without
 * reflection.
 */
public class DarenFilterActivity$$ViewBinder<T extends com.prisalia.sobig.home.DarenFilterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings appear only in ButterKnife's error when an id is missing from source
   * or the view has the wrong type; every lookup is required, so a missing id fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // The listener is set on the shared local view before that variable is reused for the next id;
    // debouncing drops a click while an earlier debounced click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    target.m_ivTitlebarRight = finder.castView(view, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    // The right-hand title text is bound here but, unlike on the crop screen, gets no click
    // listener.
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    target.m_tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    // Both sort buttons and the reset and search buttons share the single target.onClick, which
    // branches on the view id.
    view = finder.findRequiredView(source, R.id.btn_filter_comment, "field 'm_btnFilterComment' and method 'onClick'");
    target.m_btnFilterComment = finder.castView(view, R.id.btn_filter_comment, "field 'm_btnFilterComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_filter_distance, "field 'm_btnFilterDistance' and method 'onClick'");
    target.m_btnFilterDistance = finder.castView(view, R.id.btn_filter_distance, "field 'm_btnFilterDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The district field is a TextView that takes clicks, so it behaves like a button that opens
    // the region picker.
    view = finder.findRequiredView(source, R.id.tv_filter_district, "field 'm_tvFilterDistrict' and method 'onClick'");
    target.m_tvFilterDistrict = finder.castView(view, R.id.tv_filter_district, "field 'm_tvFilterDistrict'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_filter_reset, "field 'm_btnFilterReset' and method 'onClick'");
    target.m_btnFilterReset = finder.castView(view, R.id.btn_filter_reset, "field 'm_btnFilterReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_filter_search, "field 'm_btnFilterSearch' and method 'onClick'");
    target.m_btnFilterSearch = finder.castView(view, R.id.btn_filter_search, "field 'm_btnFilterSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_btnFilterComment = null;
    target.m_btnFilterDistance = null;
    target.m_tvFilterDistrict = null;
    target.m_btnFilterReset = null;
    target.m_btnFilterSearch = null;
  }
}
