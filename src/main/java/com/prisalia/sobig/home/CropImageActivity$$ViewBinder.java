/*
 * Connects the crop screen's layout views to the fields of CropImageActivity and sends three of
 * them to its onClick handler. bind looks up each id in source with findRequiredView and casts it
 * to the field's type with castView. For the clickable views, it then attaches a
 * DebouncingOnClickListener that forwards the click to target.onClick. unbind clears the same ten
 * fields, so the activity must not touch them after unbinding.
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
import com.prisalia.sobig.widget.cropimage.CropImageLayout;

/**
 * T is bounded by CropImageActivity so the generated code can assign that activity's
 * package-visible fields directly.
 */
public class CropImageActivity$$ViewBinder<T extends com.prisalia.sobig.home.CropImageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted descriptions only feed ButterKnife's error message, which is raised when an id is
   * absent from source or its view has the wrong type; every view here is required, so a layout
   * missing any of these ids fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // The listener must be attached before the shared local view is reassigned to the next lookup;
    // the debouncing base class drops a click that arrives while an earlier debounced click is
    // still pending, which guards against double taps.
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
    // Unlike the other title-bar views, the right-hand text view is clickable here because it is
    // the crop screen's done action.
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight' and method 'onClick'");
    target.m_tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.it_titlebar_right, "field 'm_itTitlebarRight'");
    target.m_itTitlebarRight = finder.castView(view, R.id.it_titlebar_right, "field 'm_itTitlebarRight'");
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    view = finder.findRequiredView(source, R.id.image_cutter_clip, "field 'm_ivCutterClip'");
    target.m_ivCutterClip = finder.castView(view, R.id.image_cutter_clip, "field 'm_ivCutterClip'");
    view = finder.findRequiredView(source, R.id.image_cutter_rotate, "field 'm_ivCutterRotate'");
    target.m_ivCutterRotate = finder.castView(view, R.id.image_cutter_rotate, "field 'm_ivCutterRotate'");
    // The rotate container is bound as a LinearLayout in the activity, and it receives the click
    // rather than the image inside it.
    view = finder.findRequiredView(source, R.id.cutter_bottom_rotate, "field 'm_cutterBottomRotate' and method 'onClick'");
    target.m_cutterBottomRotate = finder.castView(view, R.id.cutter_bottom_rotate, "field 'm_cutterBottomRotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_itTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_ivCutterClip = null;
    target.m_ivCutterRotate = null;
    target.m_cutterBottomRotate = null;
  }
}
