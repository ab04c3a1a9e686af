/*
 * Binds the title bar and retrieve-password form views of RetrievePayPasswordActivity's layout to
 * its package-visible fields, and attaches click listeners. bind looks up each id in source and
 * casts it to the field's type. The back icon, the captcha button and the next button all call the
 * single handler target.onClick with the clicked view. unbind clears the same fields.
 */
package com.prisalia.sobig.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class RetrievePayPasswordActivity$$ViewBinder<T extends RetrievePayPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type throws during binding. The quoted descriptions name
   * the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // Debounced, so a rapid second tap on any debounced view is dropped until the first click's
    // re-enable has run.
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
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    target.m_tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    view = finder.findRequiredView(source, R.id.et_retrieve_mobile, "field 'm_etRetrieveMobile'");
    target.m_etRetrieveMobile = finder.castView(view, R.id.et_retrieve_mobile, "field 'm_etRetrieveMobile'");
    view = finder.findRequiredView(source, R.id.et_retrieve_captcha, "field 'm_etRetrieveCaptcha'");
    target.m_etRetrieveCaptcha = finder.castView(view, R.id.et_retrieve_captcha, "field 'm_etRetrieveCaptcha'");
    view = finder.findRequiredView(source, R.id.btn_retrieve_getCaptcha, "field 'm_btnRetrieveGetCaptcha' and method 'onClick'");
    target.m_btnRetrieveGetCaptcha = finder.castView(view, R.id.btn_retrieve_getCaptcha, "field 'm_btnRetrieveGetCaptcha'");
    // Tapping the captcha button goes to the same onClick as the back icon, so the handler must
    // separate them by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_retrieve_next, "field 'm_btnRetrieveNext' and method 'onClick'");
    target.m_btnRetrieveNext = finder.castView(view, R.id.btn_retrieve_next, "field 'm_btnRetrieveNext'");
    // The next button also lands in onClick, making three views that share that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each bound field so the activity no longer holds its views. The listeners set in bind
   * are not removed.
   */
  @Override public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_etRetrieveMobile = null;
    target.m_etRetrieveCaptcha = null;
    target.m_btnRetrieveGetCaptcha = null;
    target.m_btnRetrieveNext = null;
  }
}
