/*
 * Binds the activity's title bar, title text, back icon and image grid from the layout into the
 * activity's fields. It also sends clicks on the back icon, the add button and the confirm button
 * to the activity's one onClick method. bind must run before those fields are read. unbind clears
 * the four view fields but does not remove the click listeners from the views.
 */
package com.prisalia.sobig.home.publish;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class PublishImageActivity$$ViewBinder<T extends PublishImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, so
    // every listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlTitleBar'");
    target.m_rlTitleBar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitleBarTitle'");
    target.m_tvTitleBarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitleBarLeft' and method 'onClick'");
    target.m_ivTitleBarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitleBarLeft'");
    // The debouncing listener ignores a repeat click posted before the previous one was handled,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_publish_image, "field 'm_gvGridView'");
    target.m_gvGridView = finder.castView(view, R.id.gv_publish_image, "field 'm_gvGridView'");
    // The two buttons are looked up only to attach listeners; no field keeps them.
    view = finder.findRequiredView(source, R.id.btn_add_picture, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_picture_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.m_rlTitleBar = null;
    target.m_tvTitleBarTitle = null;
    target.m_ivTitleBarLeft = null;
    target.m_gvGridView = null;
  }
}
