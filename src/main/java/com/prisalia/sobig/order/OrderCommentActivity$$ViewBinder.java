/*
 * Fills the @Bind fields of an OrderCommentActivity from a view tree with Butter Knife and clears
 * them on unbind. bind looks up each id in source through the Finder, casts the view to the
 * field's type and assigns it to target, wiring the back icon and the submit button to the
 * activity's onClick. unbind nulls all eleven fields.
 */
package com.prisalia.sobig.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class OrderCommentActivity$$ViewBinder<T extends OrderCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails when its id is missing from source, and the quoted text names
    // the field in that error, so every id listed here must exist in the comment layout.
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // Clicks pass through DebouncingOnClickListener, which drops quick repeat taps, before
    // reaching onClick; that activity method tells the back icon and the submit button apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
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
    view = finder.findRequiredView(source, R.id.rb_comment_trip, "field 'm_rbCommentTrip'");
    target.m_rbCommentTrip = finder.castView(view, R.id.rb_comment_trip, "field 'm_rbCommentTrip'");
    view = finder.findRequiredView(source, R.id.rb_comment_daren, "field 'm_rbCommentDaren'");
    target.m_rbCommentDaren = finder.castView(view, R.id.rb_comment_daren, "field 'm_rbCommentDaren'");
    view = finder.findRequiredView(source, R.id.et_comment_content, "field 'm_etContent'");
    target.m_etContent = finder.castView(view, R.id.et_comment_content, "field 'm_etContent'");
    view = finder.findRequiredView(source, R.id.btn_comment_ok, "field 'm_btnCommentOk' and method 'onClick'");
    target.m_btnCommentOk = finder.castView(view, R.id.btn_comment_ok, "field 'm_btnCommentOk'");
    // view now holds the submit button, so this second listener gives it the same debounced
    // forwarding to onClick as the back icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The image grid is bound without a listener here; the activity sets its item clicks itself.
    view = finder.findRequiredView(source, R.id.gv_comment_images, "field 'm_gvImageGrid'");
    target.m_gvImageGrid = finder.castView(view, R.id.gv_comment_images, "field 'm_gvImageGrid'");
  }

  /**
   * Nulls the same eleven fields that bind set, dropping the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_rbCommentTrip = null;
    target.m_rbCommentDaren = null;
    target.m_etContent = null;
    target.m_btnCommentOk = null;
    target.m_gvImageGrid = null;
  }
}
