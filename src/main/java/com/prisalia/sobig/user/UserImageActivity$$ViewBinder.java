/*
 * Binds each view field of UserImageActivity by its resource id from the given source, and routes
 * clicks on the back icon, the change button and the save button to the activity's onClick. bind
 * must run before the activity touches any of these fields. unbind nulls the same eight fields
 * that bind sets, so the activity stops holding those views.
 */
package com.prisalia.sobig.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class UserImageActivity$$ViewBinder<T extends UserImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted description names
    // the field in that failure, so a layout missing any of these ids breaks binding rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_user_image, "field 'm_ivImage'");
    target.m_ivImage = finder.castView(view, R.id.iv_user_image, "field 'm_ivImage'");
    view = finder.findRequiredView(source, R.id.ll_image_parent, "field 'm_llParentBg'");
    target.m_llParentBg = finder.castView(view, R.id.ll_image_parent, "field 'm_llParentBg'");
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlTitleBar'");
    target.m_rlTitleBar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlTitleBar'");
    // This view is both assigned to a field and given a click listener, which is why its
    // description mentions the field and the method.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitleBarLeft' and method 'onClick'");
    target.m_ivTitleBarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitleBarLeft'");
    // The debouncing listener drops a second click that arrives while an earlier one is still
    // being handled, so a double tap on back, save or change reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitleBarTitle'");
    target.m_tvTitleBarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'm_tvUserName'");
    target.m_tvUserName = finder.castView(view, R.id.tv_user_name, "field 'm_tvUserName'");
    view = finder.findRequiredView(source, R.id.btn_change_image, "field 'm_btnChangeImage' and method 'onClick'");
    target.m_btnChangeImage = finder.castView(view, R.id.btn_change_image, "field 'm_btnChangeImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_save_image, "field 'm_btnSaveImage' and method 'onClick'");
    target.m_btnSaveImage = finder.castView(view, R.id.btn_save_image, "field 'm_btnSaveImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.m_ivImage = null;
    target.m_llParentBg = null;
    target.m_rlTitleBar = null;
    target.m_ivTitleBarLeft = null;
    target.m_tvTitleBarTitle = null;
    target.m_tvUserName = null;
    target.m_btnChangeImage = null;
    target.m_btnSaveImage = null;
  }
}
