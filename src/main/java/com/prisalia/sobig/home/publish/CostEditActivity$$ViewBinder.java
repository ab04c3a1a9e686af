/*
 * Wires CostEditActivity's title bar, content container and add button to its fields by id. Taps
 * on the back icon, the right-hand title text and the add button all go to the activity's single
 * onClick, which tells them apart by view id. unbind clears every bound field.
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

public class CostEditActivity$$ViewBinder<T extends CostEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each of the three clickable views gets its own debouncing listener, which ignores rapid
    // repeat taps before calling onClick.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'ivTitlebarLeft' and method 'onClick'");
    target.ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
    target.tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight' and method 'onClick'");
    target.tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'tvTitlebarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'rlBaseTitleBar'");
    target.rlBaseTitleBar = finder.castView(view, R.id.rl_base_titleBar, "field 'rlBaseTitleBar'");
    // findRequiredView throws when the layout lacks an id, so the layout this activity uses must
    // contain ll_content and btn_add alongside the title bar ids.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'm_llContent'");
    target.m_llContent = finder.castView(view, R.id.ll_content, "field 'm_llContent'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivTitlebarLeft = null;
    target.tvTitlebarTitle = null;
    target.tvTitlebarRight = null;
    target.rlBaseTitleBar = null;
    target.m_llContent = null;
    target.btnAdd = null;
  }
}
