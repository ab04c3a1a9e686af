/*
 * Wires AddDescriptionActivity's views to its fields after its layout is inflated, and clears them
 * again on teardown. bind looks up each view by id through the Finder and casts it into the
 * matching target field. For four views (the back icon, the add-picture and add-text labels and
 * the complete button) it also installs a debouncing listener that forwards to the target's single
 * onClick. unbind nulls exactly the twelve fields that bind sets, so the two methods must stay in
 * step whenever a binding is added or removed.
 */
package com.prisalia.sobig.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

/**
 * The generic bound lets one binder fill any subclass of the activity, because every assignment
 * goes through T.
 */
public class AddDescriptionActivity$$ViewBinder<T extends AddDescriptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView result is stored, and its listener
    // attached, before the next lookup overwrites it.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once; all four listeners call the same method, which switches on the view id.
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
    view = finder.findRequiredView(source, R.id.tv_description_addPic, "field 'm_tvDescriptionAddPic' and method 'onClick'");
    target.m_tvDescriptionAddPic = finder.castView(view, R.id.tv_description_addPic, "field 'm_tvDescriptionAddPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_description_addText, "field 'm_tvDescriptionAddText' and method 'onClick'");
    target.m_tvDescriptionAddText = finder.castView(view, R.id.tv_description_addText, "field 'm_tvDescriptionAddText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_description_insert, "field 'm_llDescriptionInsert'");
    target.m_llDescriptionInsert = finder.castView(view, R.id.ll_description_insert, "field 'm_llDescriptionInsert'");
    view = finder.findRequiredView(source, R.id.ll_add_description, "field 'm_llAddDescription'");
    target.m_llAddDescription = finder.castView(view, R.id.ll_add_description, "field 'm_llAddDescription'");
    view = finder.findRequiredView(source, R.id.btn_description_complete, "field 'm_btnDescriptionComplete' and method 'onClick'");
    target.m_btnDescriptionComplete = finder.castView(view, R.id.btn_description_complete, "field 'm_btnDescriptionComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'm_rlRootView'");
    target.m_rlRootView = finder.castView(view, R.id.rl_root_view, "field 'm_rlRootView'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_tvDescriptionAddPic = null;
    target.m_tvDescriptionAddText = null;
    target.m_llDescriptionInsert = null;
    target.m_llAddDescription = null;
    target.m_btnDescriptionComplete = null;
    target.m_rlRootView = null;
  }
}
