/*
 * Connects the views of the add-friend screen to the activity's fields and click handler, in the
 * form of a ButterKnife view binder. bind looks up each view by resource id in source, casts it to
 * the field's declared type and stores it on the target. findRequiredView fails when an id is
 * missing, and the quoted text names the field in that error. Three views, the back icon and the
 * nearby-friend and phone-contact rows, also get a debounced listener that calls the target's
 * initClickListener. unbind clears the same fourteen fields.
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

public class AddFriendActivity$$ViewBinder<T extends com.prisalia.sobig.chat.AddFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener below is set on the view found just
    // before it, so a lookup and its listener must stay together in that order.
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'initClickListener'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // DebouncingOnClickListener lets one click through and ignores others until that one has been
    // handled on the main thread, so a fast double tap reaches initClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.iv_near_friend, "field 'm_ivNearFriend'");
    target.m_ivNearFriend = finder.castView(view, R.id.iv_near_friend, "field 'm_ivNearFriend'");
    // The row is both a field and a click target; the listener passes the row itself, and
    // initClickListener switches on its id.
    view = finder.findRequiredView(source, R.id.rl_near_friend, "field 'm_rlNearFriend' and method 'initClickListener'");
    target.m_rlNearFriend = finder.castView(view, R.id.rl_near_friend, "field 'm_rlNearFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_phone_contacts, "field 'm_ivPhoneContacts'");
    target.m_ivPhoneContacts = finder.castView(view, R.id.iv_phone_contacts, "field 'm_ivPhoneContacts'");
    view = finder.findRequiredView(source, R.id.rl_phone_contacts, "field 'm_rlPhoneContacts' and method 'initClickListener'");
    target.m_rlPhoneContacts = finder.castView(view, R.id.rl_phone_contacts, "field 'm_rlPhoneContacts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickListener(p0);
      }
    });
    // The list is bound like any other view; its refresh behaviour is set up by the activity, not
    // here.
    view = finder.findRequiredView(source, R.id.lv_add_friend, "field 'm_lvFriendList'");
    target.m_lvFriendList = finder.castView(view, R.id.lv_add_friend, "field 'm_lvFriendList'");
    view = finder.findRequiredView(source, R.id.ll_add_friend, "field 'm_llAddLayout'");
    target.m_llAddLayout = finder.castView(view, R.id.ll_add_friend, "field 'm_llAddLayout'");
  }

  @Override
  public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_etFriendSearch = null;
    target.m_llFriendSearch = null;
    target.m_ivNearFriend = null;
    target.m_rlNearFriend = null;
    target.m_ivPhoneContacts = null;
    target.m_rlPhoneContacts = null;
    target.m_lvFriendList = null;
    target.m_llAddLayout = null;
  }
}
