/*
 * Binds the views of NewFriendActivity's layout into its fields and wires the back-arrow click.
 * bind finds each view by id through the Finder on the given source, casts it to the field's type
 * and stores it on the target, so the activity can use its nine fields only after bind has run.
 * unbind sets the same nine fields back to null so the activity no longer holds the views.
 */
package com.prisalia.sobig.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.XListView;

public class NewFriendActivity$$ViewBinder<T extends com.prisalia.sobig.chat.NewFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted description is
    // what ButterKnife puts into that error to name the field or method involved.
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'initClickListener'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // The debouncing listener ignores taps that arrive before the previous tap has been handled,
    // so a quick double tap on the back arrow calls initClickListener once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.initClickListener(p0);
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
    view = finder.findRequiredView(source, R.id.et_friend_search, "field 'm_etFriendSearch'");
    target.m_etFriendSearch = finder.castView(view, R.id.et_friend_search, "field 'm_etFriendSearch'");
    view = finder.findRequiredView(source, R.id.ll_friend_search, "field 'm_llFriendSearch'");
    target.m_llFriendSearch = finder.castView(view, R.id.ll_friend_search, "field 'm_llFriendSearch'");
    view = finder.findRequiredView(source, R.id.lv_new_friend, "field 'm_lvNewFriend'");
    target.m_lvNewFriend = finder.castView(view, R.id.lv_new_friend, "field 'm_lvNewFriend'");
  }

  /**
   * Clears every field that bind set, in the same set, so no view outlives the layout through the
   * target.
   */
  @Override public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_etFriendSearch = null;
    target.m_llFriendSearch = null;
    target.m_lvNewFriend = null;
  }
}
