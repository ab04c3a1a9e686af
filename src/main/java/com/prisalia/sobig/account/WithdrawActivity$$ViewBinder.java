/*
 * Connects WithdrawActivity's view fields to the views in its layout and releases them again. bind
 * looks up each required view by resource id in source through the Finder, casts it to the field's
 * type and stores it on the target. The back-arrow image also gets a click listener that forwards
 * to target.onClick. unbind sets the same nine fields back to null, so it must follow bind, and
 * the target must not use those fields afterwards.
 */
package com.prisalia.sobig.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

/**
 * The type bound on T lets bind write directly to the package-private fields of WithdrawActivity
 * or a subclass.
 */
public class WithdrawActivity$$ViewBinder<T extends com.prisalia.sobig.account.WithdrawActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field in that failure message.
        view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
        target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
        view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
        target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap on
        // the back arrow reaches onClick once.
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
        view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
        target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
        view = finder.findRequiredView(source, R.id.tv_withdraw_amount, "field 'm_tvWithdrawAmount'");
        target.m_tvWithdrawAmount = finder.castView(view, R.id.tv_withdraw_amount, "field 'm_tvWithdrawAmount'");
        view = finder.findRequiredView(source, R.id.et_withdraw_amount, "field 'm_etWithdrawAmount'");
        target.m_etWithdrawAmount = finder.castView(view, R.id.et_withdraw_amount, "field 'm_etWithdrawAmount'");
        view = finder.findRequiredView(source, R.id.lv_withdraw, "field 'm_lvWithdraw'");
        target.m_lvWithdraw = finder.castView(view, R.id.lv_withdraw, "field 'm_lvWithdraw'");
    }

    /**
     * Nulls the fields in the order bind set them; the click listener stays attached to the view.
     */
    @Override public void unbind(T target) {
        target.m_tvTitlebarLeft = null;
        target.m_ivTitlebarLeft = null;
        target.m_tvTitlebarTitle = null;
        target.m_ivTitlebarRight = null;
        target.m_tvTitlebarRight = null;
        target.m_rlBaseTitlebar = null;
        target.m_tvWithdrawAmount = null;
        target.m_etWithdrawAmount = null;
        target.m_lvWithdraw = null;
    }
}
