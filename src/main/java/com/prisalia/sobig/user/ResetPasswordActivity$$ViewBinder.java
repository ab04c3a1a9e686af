/*
 * Wires the views of ResetPasswordActivity's layout into the activity's fields and routes clicks
 * on the back icon and the confirm button to its initClickListener method. bind looks up each view
 * by id in the given source, casts it to the type of the matching field and stores it on the
 * target, so every bound field is set before the activity uses it. unbind sets the same fields
 * back to null. The string passed with each lookup names the field, and the method where there is
 * one, for ButterKnife to use in its error messages.
 */
package com.prisalia.sobig.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

/**
 * T is bounded by ResetPasswordActivity so the binder can write that class's package-visible
 * fields and call its protected click method directly.
 */
public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Binding runs in a fixed order, one lookup and cast per field; if any id is absent from the
     * inflated layout, the call fails at that view and the fields after it stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, because each view is needed only long enough
        // to cast it and, for the two clickable views, to attach a listener.
        View view;
        // findRequiredView does not return null for a missing id; it fails with a message built
        // from the description string, so a layout without this id cannot be bound at all.
        view = finder.findRequiredView(source, R.id.rl_titilebar_register, "field 'm_rlTitleBar'");
        // castView checks the found view against the field's declared type, so a widget of another
        // class under this id fails here rather than at a later use of the field.
        target.m_rlTitleBar = finder.castView(view, R.id.rl_titilebar_register, "field 'm_rlTitleBar'");
        view = finder.findRequiredView(source, R.id.iv_register_bg, "field 'm_ivRegisterBg'");
        target.m_ivRegisterBg = finder.castView(view, R.id.iv_register_bg, "field 'm_ivRegisterBg'");
        view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
        target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
        // The description names both the field and the click method because this one lookup serves
        // both the assignment and the listener that follows.
        view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'initClickListener'");
        target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
        // The listener extends ButterKnife's DebouncingOnClickListener, which drops further clicks
        // until its posted re-enable runs on the main thread, so a fast double tap on the back
        // icon reaches initClickListener once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view itself is passed on, so initClickListener tells the back icon
                // and the confirm button apart by comparing its id.
                target.initClickListener(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
        target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
        view = finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
        target.m_ivTitlebarRight = finder.castView(view, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
        view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
        target.m_tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
        view = finder.findRequiredView(source, R.id.iv_register_logo, "field 'm_ivRegisterLogo'");
        target.m_ivRegisterLogo = finder.castView(view, R.id.iv_register_logo, "field 'm_ivRegisterLogo'");
        view = finder.findRequiredView(source, R.id.iv_register_mobile, "field 'm_ivRegisterMobile'");
        target.m_ivRegisterMobile = finder.castView(view, R.id.iv_register_mobile, "field 'm_ivRegisterMobile'");
        view = finder.findRequiredView(source, R.id.et_register_mobile, "field 'm_etRegisterMobile'");
        target.m_etRegisterMobile = finder.castView(view, R.id.et_register_mobile, "field 'm_etRegisterMobile'");
        view = finder.findRequiredView(source, R.id.ll_register_mobile, "field 'm_llRegisterMobile'");
        target.m_llRegisterMobile = finder.castView(view, R.id.ll_register_mobile, "field 'm_llRegisterMobile'");
        view = finder.findRequiredView(source, R.id.iv_register_vertical, "field 'm_ivRegisterVertical'");
        target.m_ivRegisterVertical = finder.castView(view, R.id.iv_register_vertical, "field 'm_ivRegisterVertical'");
        view = finder.findRequiredView(source, R.id.et_register_captcha, "field 'm_etRegisterCaptcha'");
        target.m_etRegisterCaptcha = finder.castView(view, R.id.et_register_captcha, "field 'm_etRegisterCaptcha'");
        view = finder.findRequiredView(source, R.id.btn_register_getCaptcha, "field 'm_btnRegisterGetCaptcha'");
        target.m_btnRegisterGetCaptcha = finder.castView(view, R.id.btn_register_getCaptcha, "field 'm_btnRegisterGetCaptcha'");
        view = finder.findRequiredView(source, R.id.ll_register_captcha, "field 'm_llRegisterCaptcha'");
        target.m_llRegisterCaptcha = finder.castView(view, R.id.ll_register_captcha, "field 'm_llRegisterCaptcha'");
        view = finder.findRequiredView(source, R.id.iv_register_password, "field 'm_ivRegisterPassword'");
        target.m_ivRegisterPassword = finder.castView(view, R.id.iv_register_password, "field 'm_ivRegisterPassword'");
        view = finder.findRequiredView(source, R.id.et_register_password, "field 'm_etRegisterPassword'");
        target.m_etRegisterPassword = finder.castView(view, R.id.et_register_password, "field 'm_etRegisterPassword'");
        view = finder.findRequiredView(source, R.id.ll_register_password, "field 'm_llRegisterPassword'");
        target.m_llRegisterPassword = finder.castView(view, R.id.ll_register_password, "field 'm_llRegisterPassword'");
        view = finder.findRequiredView(source, R.id.iv_confirm_password, "field 'm_ivConfirmPassword'");
        target.m_ivConfirmPassword = finder.castView(view, R.id.iv_confirm_password, "field 'm_ivConfirmPassword'");
        view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'm_etConfirmPassword'");
        target.m_etConfirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'm_etConfirmPassword'");
        view = finder.findRequiredView(source, R.id.ll_confirm_password, "field 'm_llConfirmPassword'");
        target.m_llConfirmPassword = finder.castView(view, R.id.ll_confirm_password, "field 'm_llConfirmPassword'");
        view = finder.findRequiredView(source, R.id.cb_agree_agreement, "field 'm_cbAgreeAgreement'");
        target.m_cbAgreeAgreement = finder.castView(view, R.id.cb_agree_agreement, "field 'm_cbAgreeAgreement'");
        view = finder.findRequiredView(source, R.id.rl_register_agreement, "field 'm_rlRegisterAgreement'");
        target.m_rlRegisterAgreement = finder.castView(view, R.id.rl_register_agreement, "field 'm_rlRegisterAgreement'");
        // The confirm button shares initClickListener with the back icon; the debouncing also
        // keeps a double tap from starting two reset requests.
        view = finder.findRequiredView(source, R.id.btn_register_ok, "field 'm_btnRegisterOk' and method 'initClickListener'");
        target.m_btnRegisterOk = finder.castView(view, R.id.btn_register_ok, "field 'm_btnRegisterOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initClickListener(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_register_ok, "field 'm_llRegisterOk'");
        target.m_llRegisterOk = finder.castView(view, R.id.ll_register_ok, "field 'm_llRegisterOk'");
        // The root layout is bound last; the activity later attaches its touch listener to it to
        // move focus away from the text fields.
        view = finder.findRequiredView(source, R.id.rl_root_view, "field 'm_rlRootView'");
        target.m_rlRootView = finder.castView(view, R.id.rl_root_view, "field 'm_rlRootView'");
    }

    /**
     * Clearing each field drops the activity's references to its views; the click listeners
     * attached in bind are not removed here and stay on the views.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound, one null assignment per bound
        // field, none skipped.
        target.m_rlTitleBar = null;
        target.m_ivRegisterBg = null;
        target.m_tvTitlebarLeft = null;
        target.m_ivTitlebarLeft = null;
        target.m_tvTitlebarTitle = null;
        target.m_ivTitlebarRight = null;
        target.m_tvTitlebarRight = null;
        target.m_ivRegisterLogo = null;
        target.m_ivRegisterMobile = null;
        target.m_etRegisterMobile = null;
        target.m_llRegisterMobile = null;
        target.m_ivRegisterVertical = null;
        target.m_etRegisterCaptcha = null;
        target.m_btnRegisterGetCaptcha = null;
        target.m_llRegisterCaptcha = null;
        target.m_ivRegisterPassword = null;
        target.m_etRegisterPassword = null;
        target.m_llRegisterPassword = null;
        target.m_ivConfirmPassword = null;
        target.m_etConfirmPassword = null;
        target.m_llConfirmPassword = null;
        target.m_cbAgreeAgreement = null;
        target.m_rlRegisterAgreement = null;
        target.m_btnRegisterOk = null;
        target.m_llRegisterOk = null;
        target.m_rlRootView = null;
    }
}
