/*
 * Wires the registration-info layout to a RegisterInfoActivity. bind looks up each of twenty views
 * in the given source, casts each to its field's type, stores it on the target, and attaches click
 * forwarding to four of them. unbind sets the same twenty fields back to null. bind must run after
 * the layout exists and before the activity touches any bound field. After unbind, any access to
 * those fields throws a NullPointerException. The description strings passed to the finder appear
 * only in its error messages.
 */
package com.prisalia.sobig.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.panningview.PanningView;

/**
 * The bound on RegisterInfoActivity lets one binder serve subclasses too. Fields are assigned
 * directly, so they must stay non-private for this same-package class to reach them.
 */
public class RegisterInfoActivity$$ViewBinder<T extends RegisterInfoActivity>
        implements ButterKnife.ViewBinder<T>
{

    /**
     * Holds no state, so one instance can bind any number of targets.
     */
    public RegisterInfoActivity$$ViewBinder()
    {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView throws an exception carrying the description string when the ID is
        // absent from the layout, so a renamed or removed view ID fails here rather than at first
        // use.
        View view = (View)finder.findRequiredView(source, R.id.rl_titilebar_register, "field 'm_rlTitleBar'");
        // castView reports a type mismatch through the same description, for example when the
        // layout puts this ID on a LinearLayout.
        target.m_rlTitleBar = (RelativeLayout)finder.castView(view, R.id.rl_titilebar_register, "field 'm_rlTitleBar'");
        view = (View)finder.findRequiredView(source, R.id.iv_register_bg, "field 'm_ivRegisterBg'");
        target.m_ivRegisterBg = (PanningView)finder.castView(view, R.id.iv_register_bg, "field 'm_ivRegisterBg'");
        view = (View)finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
        target.m_tvTitlebarLeft = (TextView)finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
        // The description also names the click method, since this view serves both a field and
        // initClickListener.
        view = (View)finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'initClickListener'");
        target.m_ivTitlebarLeft = (ImageView)finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
        // DebouncingOnClickListener drops a click that arrives before the re-enable posted by an
        // earlier debounced click has run, so a fast double tap calls initClickListener once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view1)
            {
                // All four listeners forward to the same method, which tells the sources apart by
                // view ID.
                target.initClickListener(view1);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
        target.m_tvTitlebarTitle = (TextView)finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
        view = (View)finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
        target.m_ivTitlebarRight = (ImageView)finder.castView(view, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
        view = (View)finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
        target.m_tvTitlebarRight = (TextView)finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
        // The camera icon is both a stored field and a click source that opens the photo chooser
        // through initClickListener.
        view = (View)finder.findRequiredView(source, R.id.iv_register_camera, "field 'm_ivRegisterCamera' and method 'initClickListener'");
        target.m_ivRegisterCamera = (ImageView)finder.castView(view, R.id.iv_register_camera, "field 'm_ivRegisterCamera'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view1)
            {
                target.initClickListener(view1);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.iv_register_avatar, "field 'm_ivRegisterAvatar'");
        target.m_ivRegisterAvatar = (ImageView)finder.castView(view, R.id.iv_register_avatar, "field 'm_ivRegisterAvatar'");
        view = (View)finder.findRequiredView(source, R.id.et_register_nickname, "field 'm_etRegisterNickname'");
        target.m_etRegisterNickname = (EditText)finder.castView(view, R.id.et_register_nickname, "field 'm_etRegisterNickname'");
        view = (View)finder.findRequiredView(source, R.id.ll_register_nickname, "field 'm_llRegisterNickname'");
        target.m_llRegisterNickname = (LinearLayout)finder.castView(view, R.id.ll_register_nickname, "field 'm_llRegisterNickname'");
        view = (View)finder.findRequiredView(source, R.id.iv_register_location, "field 'm_ivRegisterLocation'");
        target.m_ivRegisterLocation = (ImageView)finder.castView(view, R.id.iv_register_location, "field 'm_ivRegisterLocation'");
        view = (View)finder.findRequiredView(source, R.id.tv_register_location, "field 'm_tvRegisterLocation'");
        target.m_tvRegisterLocation = (TextView)finder.castView(view, R.id.tv_register_location, "field 'm_tvRegisterLocation'");
        // The click goes to the whole location row, not to the text view inside it.
        view = (View)finder.findRequiredView(source, R.id.ll_register_location, "field 'm_llRegisterLocation' and method 'initClickListener'");
        target.m_llRegisterLocation = (LinearLayout)finder.castView(view, R.id.ll_register_location, "field 'm_llRegisterLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view1)
            {
                target.initClickListener(view1);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.rb_gender_man, "field 'm_rbGenderMan'");
        target.m_rbGenderMan = (RadioButton)finder.castView(view, R.id.rb_gender_man, "field 'm_rbGenderMan'");
        view = (View)finder.findRequiredView(source, R.id.rb_gender_woman, "field 'm_rbGenderWoman'");
        target.m_rbGenderWoman = (RadioButton)finder.castView(view, R.id.rb_gender_woman, "field 'm_rbGenderWoman'");
        view = (View)finder.findRequiredView(source, R.id.rg_register_gender, "field 'm_rgRegisterGender'");
        target.m_rgRegisterGender = (RadioGroup)finder.castView(view, R.id.rg_register_gender, "field 'm_rgRegisterGender'");
        // Presses on the confirm button start the validation and upload path in initClickListener.
        view = (View)finder.findRequiredView(source, R.id.btn_register_ok, "field 'm_btnRegisterOk' and method 'initClickListener'");
        target.m_btnRegisterOk = (Button)finder.castView(view, R.id.btn_register_ok, "field 'm_btnRegisterOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view1)
            {
                target.initClickListener(view1);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.ll_register_ok, "field 'm_llRegisterOk'");
        target.m_llRegisterOk = (LinearLayout)finder.castView(view, R.id.ll_register_ok, "field 'm_llRegisterOk'");
        // This is the view the activity later gives its touch listener to during setup.
        view = (View)finder.findRequiredView(source, R.id.rl_root_view, "field 'm_rlRootView'");
        target.m_rlRootView = (RelativeLayout)finder.castView(view, R.id.rl_root_view, "field 'm_rlRootView'");
    }

    @Override
    public void unbind(T t)
    {
        t.m_rlTitleBar = null;
        t.m_ivRegisterBg = null;
        t.m_tvTitlebarLeft = null;
        t.m_ivTitlebarLeft = null;
        t.m_tvTitlebarTitle = null;
        t.m_ivTitlebarRight = null;
        t.m_tvTitlebarRight = null;
        t.m_ivRegisterCamera = null;
        t.m_ivRegisterAvatar = null;
        t.m_etRegisterNickname = null;
        t.m_llRegisterNickname = null;
        t.m_ivRegisterLocation = null;
        t.m_tvRegisterLocation = null;
        t.m_llRegisterLocation = null;
        t.m_rbGenderMan = null;
        t.m_rbGenderWoman = null;
        t.m_rgRegisterGender = null;
        t.m_btnRegisterOk = null;
        t.m_llRegisterOk = null;
        t.m_rlRootView = null;
    }
}
