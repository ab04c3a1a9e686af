/*
 * Binds the detail screen's layout views to DetailActivity's fields and sends clicks on the add
 * button, back icon and right-hand title text to the activity's single onClick method. bind looks
 * up each id in the given source through the finder, casts it into the matching field and, for the
 * three clickable views, attaches a listener. unbind clears the same six fields.
 */
package com.prisalia.sobig.home.publish;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class DetailActivity$$ViewBinder<T extends com.prisalia.sobig.home.publish.DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes bind fail, reporting the quoted field description, when the layout
    // lacks one of these ids, so a missing view is never silently left as a null field.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'm_llContent'");
    target.m_llContent = finder.castView(view, R.id.ll_content, "field 'm_llContent'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    // The cast result and the listener below use the same looked-up view, so the cast must happen
    // before `view` is reassigned to the next lookup.
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All three listeners call the same onClick, which tells the views apart by id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'ivTitlebarLeft' and method 'onClick'");
    target.ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
    target.tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight' and method 'onClick'");
    target.tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'tvTitlebarRight'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'rlBaseTitleBar'");
    target.rlBaseTitleBar = finder.castView(view, R.id.rl_base_titleBar, "field 'rlBaseTitleBar'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.m_llContent = null;
    target.btnAdd = null;
    target.ivTitlebarLeft = null;
    target.tvTitlebarTitle = null;
    target.tvTitlebarRight = null;
    target.rlBaseTitleBar = null;
  }
}
