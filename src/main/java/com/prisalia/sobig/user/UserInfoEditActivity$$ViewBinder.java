/*
 * Connects the views of UserInfoEditActivity's layout to its fields and routes their clicks to its
 * onClick handler. bind looks up each id in source through the ButterKnife Finder, casts the view
 * to the field's type and stores it on the target. For fourteen of those ids it also installs a
 * debouncing click listener that hands the clicked view to target.onClick, which then switches on
 * the view id. unbind clears the same thirty-one fields, so bind must run after the layout exists
 * and before the target reads any of them.
 */
package com.prisalia.sobig.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.CircleImageView;

/**
 * The type parameter lets this binder fill any UserInfoEditActivity, subclasses included, while
 * assigning fields with the types the activity declares.
 */
public class UserInfoEditActivity$$ViewBinder<T extends UserInfoEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws with the quoted description when an id is
   * absent from source, and castView throws with it when the view is not of the field's type, so a
   * layout lacking any of these ids fails here instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; after each findRequiredView it holds the view that the following
    // castView and, where present, setOnClickListener act on.
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    // The description names method 'onClick' too because this view also gets a click listener
    // below, so a missing view is reported against both the field and the handler.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // ButterKnife's debouncing listener ignores a click arriving before the re-enable step it
    // posts after an accepted click has run, so a fast double tap reaches onClick once; the
    // anonymous class also keeps a reference to target for as long as the view holds the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Passing the clicked view along lets a single handler serve all fourteen ids by switching
        // on getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    target.m_ivTitlebarRight = finder.castView(view, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight' and method 'onClick'");
    target.m_tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    // Same forwarding for the right-hand title text, which the activity's onClick treats as its
    // save action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.it_titlebar_right, "field 'm_itTitlebarRight'");
    target.m_itTitlebarRight = finder.castView(view, R.id.it_titlebar_right, "field 'm_itTitlebarRight'");
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitleBar'");
    target.m_rlBaseTitleBar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitleBar'");
    view = finder.findRequiredView(source, R.id.rl_edit_avatar, "field 'm_rlEditAvatar' and method 'onClick'");
    target.m_rlEditAvatar = finder.castView(view, R.id.rl_edit_avatar, "field 'm_rlEditAvatar'");
    // Each editable row below gets the same forwarding listener; onClick tells them apart only by
    // id, so a row does nothing unless its id also has a case in the activity's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_edit_background, "field 'm_rlEditBackground' and method 'onClick'");
    target.m_rlEditBackground = finder.castView(view, R.id.rl_edit_background, "field 'm_rlEditBackground'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_edit_name, "field 'm_rlEditName' and method 'onClick'");
    target.m_rlEditName = finder.castView(view, R.id.rl_edit_name, "field 'm_rlEditName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_edit_signature, "field 'm_rlEditSignature' and method 'onClick'");
    target.m_rlEditSignature = finder.castView(view, R.id.rl_edit_signature, "field 'm_rlEditSignature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_edit_area, "field 'm_rlEditArea' and method 'onClick'");
    target.m_rlEditArea = finder.castView(view, R.id.rl_edit_area, "field 'm_rlEditArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_edit_position, "field 'm_rlEditPosition' and method 'onClick'");
    target.m_rlEditPosition = finder.castView(view, R.id.rl_edit_position, "field 'm_rlEditPosition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_edit_mobile, "field 'm_rlEditMobile' and method 'onClick'");
    target.m_rlEditMobile = finder.castView(view, R.id.rl_edit_mobile, "field 'm_rlEditMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_edit_business, "field 'm_rlEditBusiness' and method 'onClick'");
    target.m_rlEditBusiness = finder.castView(view, R.id.rl_edit_business, "field 'm_rlEditBusiness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_edit_description, "field 'm_rlEditDescription' and method 'onClick'");
    target.m_rlEditDescription = finder.castView(view, R.id.rl_edit_description, "field 'm_rlEditDescription'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_edit_sex, "field 'm_rlEditSex' and method 'onClick'");
    target.m_rlEditSex = finder.castView(view, R.id.rl_edit_sex, "field 'm_rlEditSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_edit_age, "field 'm_rlEditAge' and method 'onClick'");
    target.m_rlEditAge = finder.castView(view, R.id.rl_edit_age, "field 'm_rlEditAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_edit_loves, "field 'm_rlEditLoves' and method 'onClick'");
    target.m_rlEditLoves = finder.castView(view, R.id.rl_edit_loves, "field 'm_rlEditLoves'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_name, "field 'm_tvEditName'");
    target.m_tvEditName = finder.castView(view, R.id.tv_edit_name, "field 'm_tvEditName'");
    view = finder.findRequiredView(source, R.id.tv_edit_signature, "field 'm_tvEditSignature'");
    target.m_tvEditSignature = finder.castView(view, R.id.tv_edit_signature, "field 'm_tvEditSignature'");
    view = finder.findRequiredView(source, R.id.tv_edit_area, "field 'm_tvEditArea'");
    target.m_tvEditArea = finder.castView(view, R.id.tv_edit_area, "field 'm_tvEditArea'");
    view = finder.findRequiredView(source, R.id.tv_edit_position, "field 'm_tvEditPosition'");
    target.m_tvEditPosition = finder.castView(view, R.id.tv_edit_position, "field 'm_tvEditPosition'");
    view = finder.findRequiredView(source, R.id.tv_edit_mobile, "field 'm_tvEditMobile'");
    target.m_tvEditMobile = finder.castView(view, R.id.tv_edit_mobile, "field 'm_tvEditMobile'");
    view = finder.findRequiredView(source, R.id.tv_edit_business, "field 'm_tvEditBusiness'");
    target.m_tvEditBusiness = finder.castView(view, R.id.tv_edit_business, "field 'm_tvEditBusiness'");
    view = finder.findRequiredView(source, R.id.tv_edit_description, "field 'm_tvEditDescription'");
    target.m_tvEditDescription = finder.castView(view, R.id.tv_edit_description, "field 'm_tvEditDescription'");
    // Field name and id differ here: m_tvDescription holds tv_user_description, while
    // tv_edit_description goes to m_tvEditDescription; the activity puts a heading in the former
    // and the description text in the latter.
    view = finder.findRequiredView(source, R.id.tv_user_description, "field 'm_tvDescription'");
    target.m_tvDescription = finder.castView(view, R.id.tv_user_description, "field 'm_tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_edit_age, "field 'm_tvEditAge'");
    target.m_tvEditAge = finder.castView(view, R.id.tv_edit_age, "field 'm_tvEditAge'");
    view = finder.findRequiredView(source, R.id.tv_edit_sex, "field 'm_tvEditSex'");
    target.m_tvEditSex = finder.castView(view, R.id.tv_edit_sex, "field 'm_tvEditSex'");
    view = finder.findRequiredView(source, R.id.tv_edit_loves, "field 'm_tvEditLoves'");
    target.m_tvEditLoves = finder.castView(view, R.id.tv_edit_loves, "field 'm_tvEditLoves'");
    // Cast to the field's CircleImageView type, so the view at iv_edit_avatar must be that widget
    // or a subclass of it.
    view = finder.findRequiredView(source, R.id.iv_edit_avatar, "field 'm_ivAvatar'");
    target.m_ivAvatar = finder.castView(view, R.id.iv_edit_avatar, "field 'm_ivAvatar'");
  }

  /**
   * Clears every reference set by bind so the target no longer holds the views; the click
   * listeners installed by bind stay on the views, and any read of these fields after this call
   * sees null.
   */
  @Override public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_itTitlebarRight = null;
    target.m_rlBaseTitleBar = null;
    target.m_rlEditAvatar = null;
    target.m_rlEditBackground = null;
    target.m_rlEditName = null;
    target.m_rlEditSignature = null;
    target.m_rlEditArea = null;
    target.m_rlEditPosition = null;
    target.m_rlEditMobile = null;
    target.m_rlEditBusiness = null;
    target.m_rlEditDescription = null;
    target.m_rlEditSex = null;
    target.m_rlEditAge = null;
    target.m_rlEditLoves = null;
    target.m_tvEditName = null;
    target.m_tvEditSignature = null;
    target.m_tvEditArea = null;
    target.m_tvEditPosition = null;
    target.m_tvEditMobile = null;
    target.m_tvEditBusiness = null;
    target.m_tvEditDescription = null;
    target.m_tvDescription = null;
    target.m_tvEditAge = null;
    target.m_tvEditSex = null;
    target.m_tvEditLoves = null;
    target.m_ivAvatar = null;
  }
}
