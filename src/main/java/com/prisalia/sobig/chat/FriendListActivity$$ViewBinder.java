/*
 * Connects FriendListActivity to its layout: bind looks up each required view by id in the given
 * source, casts it and stores it in the matching field of the target. The left and right title-bar
 * icons and the new-friend row also get a click listener that hands the clicked view to
 * initClickList. unbind clears every field that bind set, so the fields are only usable between a
 * bind call and the matching unbind.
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
import com.prisalia.sobig.widget.SideBar;
import com.prisalia.sobig.widget.XListView;

/**
 * The type parameter lets the same binder fill the fields of a FriendListActivity or of any
 * subclass instance passed as target.
 */
public class FriendListActivity$$ViewBinder<T extends FriendListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent from source; the
    // description string names the field and handler so that failure says what needed the view.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'initClickList'");
    // castView converts the found view to the field's declared type, reporting the same id and
    // description if the view is of another class.
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.initClickList(p0);
      }
    });
    // Views whose description names no method only get their field set; no listener is attached.
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight' and method 'initClickList'");
    target.m_ivTitlebarRight = finder.castView(view, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.initClickList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    view = finder.findRequiredView(source, R.id.et_friend_search, "field 'm_etFriendSearch'");
    target.m_etFriendSearch = finder.castView(view, R.id.et_friend_search, "field 'm_etFriendSearch'");
    view = finder.findRequiredView(source, R.id.ll_friend_search, "field 'm_llFriendSearch'");
    target.m_llFriendSearch = finder.castView(view, R.id.ll_friend_search, "field 'm_llFriendSearch'");
    view = finder.findRequiredView(source, R.id.ll_new_friend, "field 'm_llNewFriend' and method 'initClickList'");
    target.m_llNewFriend = finder.castView(view, R.id.ll_new_friend, "field 'm_llNewFriend'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.initClickList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_friend_list, "field 'm_lvFriendList'");
    target.m_lvFriendList = finder.castView(view, R.id.lv_friend_list, "field 'm_lvFriendList'");
    view = finder.findRequiredView(source, R.id.sb_friend_list, "field 'm_sbCatalog'");
    target.m_sbCatalog = finder.castView(view, R.id.sb_friend_list, "field 'm_sbCatalog'");
    view = finder.findRequiredView(source, R.id.tv_friend_selection, "field 'm_tvSelection'");
    target.m_tvSelection = finder.castView(view, R.id.tv_friend_selection, "field 'm_tvSelection'");
    view = finder.findRequiredView(source, R.id.tv_new_friend, "field 'm_tvNewFriend'");
    target.m_tvNewFriend = finder.castView(view, R.id.tv_new_friend, "field 'm_tvNewFriend'");
  }

  /**
   * Nulls the same eleven fields set in bind; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_etFriendSearch = null;
    target.m_llFriendSearch = null;
    target.m_llNewFriend = null;
    target.m_lvFriendList = null;
    target.m_sbCatalog = null;
    target.m_tvSelection = null;
    target.m_tvNewFriend = null;
  }
}
