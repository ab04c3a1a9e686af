/*
 * Connects LocalTalentActivity's annotated view fields to the views in its layout and wires up
 * click handling. bind looks up each required view by id in the source, casts it to the field's
 * type and stores it on the target. Six of those views also get a click listener that forwards to
 * the target's OnClick. unbind clears every field again, so the target keeps no view references
 * afterwards.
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
 * Typed on the activity class, so bind and unbind can write its package-visible fields directly.
 */
public class LocalTalentActivity$$ViewBinder<T extends com.prisalia.sobig.user.LocalTalentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must come right after its
    // own findRequiredView; moving another lookup between them would attach the listener to the
    // wrong view.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, and
    // castView fails likewise when the view is not of the field's type, so the layout must hold
    // every id bound here with a matching view class.
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'OnClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // Every listener forwards to the same OnClick, which tells the views apart by id.
        target.OnClick(p0);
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
    view = finder.findRequiredView(source, R.id.iv_mine_avatar, "field 'm_ivTalentAvatar' and method 'OnClick'");
    target.m_ivTalentAvatar = finder.castView(view, R.id.iv_mine_avatar, "field 'm_ivTalentAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_userName, "field 'm_tvTalentUserName' and method 'OnClick'");
    target.m_tvTalentUserName = finder.castView(view, R.id.tv_mine_userName, "field 'm_tvTalentUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_talent_header, "field 'm_rlTalentHeader'");
    target.m_rlTalentHeader = finder.castView(view, R.id.rl_talent_header, "field 'm_rlTalentHeader'");
    view = finder.findRequiredView(source, R.id.tv_talent_publish, "field 'm_tvTalentPublish' and method 'OnClick'");
    target.m_tvTalentPublish = finder.castView(view, R.id.tv_talent_publish, "field 'm_tvTalentPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_talent_order, "field 'm_tvTalentOrder' and method 'OnClick'");
    target.m_tvTalentOrder = finder.castView(view, R.id.tv_talent_order, "field 'm_tvTalentOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_talent_bill, "field 'm_tvTalentBill' and method 'OnClick'");
    target.m_tvTalentBill = finder.castView(view, R.id.tv_talent_bill, "field 'm_tvTalentBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls every field bound above; the click listeners set on the views stay attached.
   */
  @Override
  public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_ivTalentAvatar = null;
    target.m_tvTalentUserName = null;
    target.m_rlTalentHeader = null;
    target.m_tvTalentPublish = null;
    target.m_tvTalentOrder = null;
    target.m_tvTalentBill = null;
  }
}
