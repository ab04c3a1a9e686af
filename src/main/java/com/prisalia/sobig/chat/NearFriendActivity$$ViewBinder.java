/*
 * Binds the title-bar and list views of the near-friend screen to the activity's fields, and
 * detaches them again. bind looks up each view by id in source, casts it to its field's type and
 * stores it on target. unbind sets the same seven fields back to null, so the target's view fields
 * can only be used between the two calls.
 */
package com.prisalia.sobig.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.XListView;

public class NearFriendActivity$$ViewBinder<T extends NearFriendActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that error. castView uses the same text when the view found has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
        target.m_tvTitlebarLeft = (TextView) finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
        view = (View) finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'initClickListener'");
        target.m_ivTitlebarLeft = (ImageView) finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
        // Only the left title-bar icon gets a listener. Its clicks pass through a debouncing
        // listener to the activity's initClickListener, with the clicked view as the argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickListener(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
        target.m_tvTitlebarTitle = (TextView) finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
        target.m_ivTitlebarRight = (ImageView) finder.castView(view, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
        target.m_tvTitlebarRight = (TextView) finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
        view = (View) finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
        target.m_rlBaseTitlebar = (RelativeLayout) finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
        view = (View) finder.findRequiredView(source, R.id.lv_near_friend, "field 'm_lvNearFriend'");
        target.m_lvNearFriend = (XListView) finder.castView(view, R.id.lv_near_friend, "field 'm_lvNearFriend'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here, so bind must run again before the activity touches any
        // of them.
        target.m_tvTitlebarLeft = null;
        target.m_ivTitlebarLeft = null;
        target.m_tvTitlebarTitle = null;
        target.m_ivTitlebarRight = null;
        target.m_tvTitlebarRight = null;
        target.m_rlBaseTitlebar = null;
        target.m_lvNearFriend = null;
    }
}
