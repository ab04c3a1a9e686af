/*
 * Connects FilterActivity's layout to the activity. bind looks up each of 17 views by resource id
 * in the source, casts it to its field's type and stores it on the target. For 11 of them it also
 * installs a click listener that forwards to the target's single onClick(View), where the view id
 * decides the action. unbind later sets all 17 fields back to null, so the fields are only usable
 * between bind and unbind.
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
 * The type parameter lets one binder serve FilterActivity or a subclass, since it writes only
 * fields and the onClick declared on FilterActivity.
 */
public class FilterActivity$$ViewBinder<T extends FilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to the view just found,
    // the same object just stored in the field.
    View view;
    // This title-bar label gets no listener; only lookups whose description mentions method
    // 'onClick' are followed by setOnClickListener.
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // on back reaches onClick once. The anonymous class captures the final target to forward the
    // click.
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
    // The three sort buttons, three selector labels, two count icons, reset and search all route
    // to the same onClick, which branches on p0.getId().
    view = finder.findRequiredView(source, R.id.btn_filter_comment, "field 'm_btnFilterComment' and method 'onClick'");
    target.m_btnFilterComment = finder.castView(view, R.id.btn_filter_comment, "field 'm_btnFilterComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_filter_distance, "field 'm_btnFilterDistance' and method 'onClick'");
    target.m_btnFilterDistance = finder.castView(view, R.id.btn_filter_distance, "field 'm_btnFilterDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_filter_publish, "field 'm_btnFilterPublish' and method 'onClick'");
    target.m_btnFilterPublish = finder.castView(view, R.id.btn_filter_publish, "field 'm_btnFilterPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_type, "field 'm_tvFilterType' and method 'onClick'");
    target.m_tvFilterType = finder.castView(view, R.id.tv_filter_type, "field 'm_tvFilterType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_district, "field 'm_tvFilterDistrict' and method 'onClick'");
    target.m_tvFilterDistrict = finder.castView(view, R.id.tv_filter_district, "field 'm_tvFilterDistrict'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter_time, "field 'm_tvFilterTime' and method 'onClick'");
    target.m_tvFilterTime = finder.castView(view, R.id.tv_filter_time, "field 'm_tvFilterTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_filter_reduce, "field 'm_ivFilterReduce' and method 'onClick'");
    target.m_ivFilterReduce = finder.castView(view, R.id.iv_filter_reduce, "field 'm_ivFilterReduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The count label is display-only; the icons on either side of it change the number.
    view = finder.findRequiredView(source, R.id.tv_filter_number, "field 'm_tvFilterNumber'");
    target.m_tvFilterNumber = finder.castView(view, R.id.tv_filter_number, "field 'm_tvFilterNumber'");
    view = finder.findRequiredView(source, R.id.iv_filter_add, "field 'm_ivFilterAdd' and method 'onClick'");
    target.m_ivFilterAdd = finder.castView(view, R.id.iv_filter_add, "field 'm_ivFilterAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_filter_reset, "field 'm_btnFilterReset' and method 'onClick'");
    target.m_btnFilterReset = finder.castView(view, R.id.btn_filter_reset, "field 'm_btnFilterReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups run in order, so a missing earlier id stops bind before the later fields are set.
    view = finder.findRequiredView(source, R.id.btn_filter_search, "field 'm_btnFilterSearch' and method 'onClick'");
    target.m_btnFilterSearch = finder.castView(view, R.id.btn_filter_search, "field 'm_btnFilterSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_btnFilterComment = null;
    target.m_btnFilterDistance = null;
    target.m_btnFilterPublish = null;
    target.m_tvFilterType = null;
    target.m_tvFilterDistrict = null;
    target.m_tvFilterTime = null;
    target.m_ivFilterReduce = null;
    target.m_tvFilterNumber = null;
    target.m_ivFilterAdd = null;
    target.m_btnFilterReset = null;
    target.m_btnFilterSearch = null;
  }
}
