/*
 * Wires the views of AllCommentActivity's layout into the activity's fields and sends four of them
 * to its onClick handler. bind must run after the layout is inflated. It looks up each id in
 * source, casts the view to the field's declared type and assigns it to target. The back arrow,
 * publish button, camera icon and gallery icon also get listeners that pass the clicked view to
 * target.onClick. unbind clears every field that bind sets, and the fields stay null until bind
 * runs again.
 */
package com.prisalia.sobig.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

/**
 * The generic target T lets subclasses of AllCommentActivity reuse the same field assignments.
 */
public class AllCommentActivity$$ViewBinder<T extends AllCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws if the id is absent from source, and the quoted text names the
    // field in that error, so a layout missing any of these ids fails here rather than later
    // through a null field.
    view = finder.findRequiredView(source, R.id.tv_comment_grade, "field 'm_tvCommentGrade'");
    target.m_tvCommentGrade = finder.castView(view, R.id.tv_comment_grade, "field 'm_tvCommentGrade'");
    view = finder.findRequiredView(source, R.id.rb_comment_grade, "field 'm_rbCommentGrade'");
    target.m_rbCommentGrade = finder.castView(view, R.id.rb_comment_grade, "field 'm_rbCommentGrade'");
    view = finder.findRequiredView(source, R.id.tv_comment_number, "field 'm_tvCommentNumber'");
    target.m_tvCommentNumber = finder.castView(view, R.id.tv_comment_number, "field 'm_tvCommentNumber'");
    view = finder.findRequiredView(source, R.id.rl_comment_top, "field 'm_rlCommentTop'");
    target.m_rlCommentTop = finder.castView(view, R.id.rl_comment_top, "field 'm_rlCommentTop'");
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'm_lvComment'");
    target.m_lvComment = finder.castView(view, R.id.lv_comment, "field 'm_lvComment'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    // The description names both the field and onClick because this view feeds both; the other
    // three clickable views follow the same pattern.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // on the back arrow reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick tells the views apart by id, so all four listeners can pass the view to the same
        // method.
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
    view = finder.findRequiredView(source, R.id.et_comment_content, "field 'm_etCommentContent'");
    target.m_etCommentContent = finder.castView(view, R.id.et_comment_content, "field 'm_etCommentContent'");
    // Debouncing here keeps a double tap on the publish button from reaching onClick twice.
    view = finder.findRequiredView(source, R.id.btn_publish_comment, "field 'm_btnPublishComment' and method 'onClick'");
    target.m_btnPublishComment = finder.castView(view, R.id.btn_publish_comment, "field 'm_btnPublishComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_publish_comment, "field 'm_rlPublishComment'");
    target.m_rlPublishComment = finder.castView(view, R.id.rl_publish_comment, "field 'm_rlPublishComment'");
    view = finder.findRequiredView(source, R.id.iv_comment_camera, "field 'm_ivCommentCamera' and method 'onClick'");
    target.m_ivCommentCamera = finder.castView(view, R.id.iv_comment_camera, "field 'm_ivCommentCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_comment_gallery, "field 'm_ivCommentGallery' and method 'onClick'");
    target.m_ivCommentGallery = finder.castView(view, R.id.iv_comment_gallery, "field 'm_ivCommentGallery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_image_count, "field 'm_tvImageCount'");
    target.m_tvImageCount = finder.castView(view, R.id.tv_image_count, "field 'm_tvImageCount'");
    // bind assigns eighteen fields in total, the same eighteen that unbind clears.
    view = finder.findRequiredView(source, R.id.rv_comment_preview, "field 'm_rvCommentPreview'");
    target.m_rvCommentPreview = finder.castView(view, R.id.rv_comment_preview, "field 'm_rvCommentPreview'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind are not removed from the views.
   */
  @Override
  public void unbind(T target) {
    target.m_tvCommentGrade = null;
    target.m_rbCommentGrade = null;
    target.m_tvCommentNumber = null;
    target.m_rlCommentTop = null;
    target.m_lvComment = null;
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_etCommentContent = null;
    target.m_btnPublishComment = null;
    target.m_rlPublishComment = null;
    target.m_ivCommentCamera = null;
    target.m_ivCommentGallery = null;
    target.m_tvImageCount = null;
    target.m_rvCommentPreview = null;
  }
}
