/*
 * Looks up every view that UserCenterActivity marks with a bind annotation in the given source,
 * casts it to the field's type and stores it on the target. It then gives the add-friend button,
 * the chat button and the left title-bar icon a click handler that forwards to the target's
 * onClick. unbind later clears the same fields. Every lookup is required, so bind must run only
 * once the layout holding all these ids is in place.
 */
package com.prisalia.sobig.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the quoted field when an id is absent, so a
     * layout missing any of these views stops binding here instead of leaving a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_zoom_userCenter, "field 'm_lvZoomList'");
        target.m_lvZoomList = finder.castView(view, R.id.lv_zoom_userCenter, "field 'm_lvZoomList'");
        view = finder.findRequiredView(source, R.id.btn_user_add, "field 'm_btnUserAdd' and method 'onClick'");
        target.m_btnUserAdd = finder.castView(view, R.id.btn_user_add, "field 'm_btnUserAdd'");
        // A debouncing listener suppresses clicks that follow one another in quick succession, so
        // a double tap does not open two confirmation dialogs or two chat screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_user_chat, "field 'm_btnUserChat' and method 'onClick'");
        target.m_btnUserChat = finder.castView(view, R.id.btn_user_chat, "field 'm_btnUserChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_user_chat, "field 'm_llUserChat'");
        target.m_llUserChat = finder.castView(view, R.id.ll_user_chat, "field 'm_llUserChat'");
        view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
        target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
        view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
        target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
        target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
        view = finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
        target.m_ivTitlebarRight = finder.castView(view, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
        view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
        target.m_tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
        view = finder.findRequiredView(source, R.id.it_titlebar_right, "field 'm_itTitlebarRight'");
        target.m_itTitlebarRight = finder.castView(view, R.id.it_titlebar_right, "field 'm_itTitlebarRight'");
        view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
        target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    }

    /**
     * Only the bound fields are set back to null; the click listeners attached in bind stay on the
     * views.
     */
    @Override public void unbind(T target) {
        target.m_lvZoomList = null;
        target.m_btnUserAdd = null;
        target.m_btnUserChat = null;
        target.m_llUserChat = null;
        target.m_tvTitlebarLeft = null;
        target.m_ivTitlebarLeft = null;
        target.m_tvTitlebarTitle = null;
        target.m_ivTitlebarRight = null;
        target.m_tvTitlebarRight = null;
        target.m_itTitlebarRight = null;
        target.m_rlBaseTitlebar = null;
    }
}
