/*
 * Connects each view the settings screen needs to the matching field of a SettingActivity, and
 * sends every clickable one to that activity's single onClick method. bind looks up each id in the
 * given source through the Finder, casts it to the field's declared type and stores it on the
 * target. Where a view also handles clicks, it gets a DebouncingOnClickListener from the same
 * lookup. unbind clears the same fields, so it pairs with an earlier bind on the same target.
 */
package com.prisalia.sobig.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.switchbutton.SwitchView;

public class SettingActivity$$ViewBinder<T extends com.prisalia.sobig.user.SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs every lookup in a fixed sequence. The first id that is absent from source makes
   * findRequiredView throw, and the quoted description names the field, so a layout missing any of
   * these views fails here and not later through a null field. The local view is reused for every
   * id, so each setOnClickListener call has to follow its own lookup before the next assignment
   * overwrites view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is only a description for the error message. It does not control which
    // field receives the view.
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    // The description names both the field and onClick because this single lookup serves both the
    // assignment and the listener below. castView casts to the field's type and reports this
    // description if the view is of another type.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // Every listener in bind forwards the clicked view to target.onClick, so the activity tells
    // the sources apart by view id. The debouncing base class drops rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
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
    view = finder.findRequiredView(source, R.id.tv_setting_account, "field 'm_tvSettingAccount'");
    target.m_tvSettingAccount = finder.castView(view, R.id.tv_setting_account, "field 'm_tvSettingAccount'");
    view = finder.findRequiredView(source, R.id.tv_setting_password, "field 'm_tvSettingPassword' and method 'onClick'");
    target.m_tvSettingPassword = finder.castView(view, R.id.tv_setting_password, "field 'm_tvSettingPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_mobile, "field 'm_tvSettingMobile' and method 'onClick'");
    target.m_tvSettingMobile = finder.castView(view, R.id.tv_setting_mobile, "field 'm_tvSettingMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The three switches are cast to the custom SwitchView and get no listener here. The activity
    // attaches its own state-change listener to them in setUpView.
    view = finder.findRequiredView(source, R.id.switch_setting_receive, "field 'm_switchSettingReceive'");
    target.m_switchSettingReceive = finder.castView(view, R.id.switch_setting_receive, "field 'm_switchSettingReceive'");
    view = finder.findRequiredView(source, R.id.switch_setting_voice, "field 'm_switchSettingVoice'");
    target.m_switchSettingVoice = finder.castView(view, R.id.switch_setting_voice, "field 'm_switchSettingVoice'");
    view = finder.findRequiredView(source, R.id.switch_setting_vibrate, "field 'm_switchSettingVibrate'");
    target.m_switchSettingVibrate = finder.castView(view, R.id.switch_setting_vibrate, "field 'm_switchSettingVibrate'");
    view = finder.findRequiredView(source, R.id.tv_setting_clear, "field 'm_tvSettingClear' and method 'onClick'");
    target.m_tvSettingClear = finder.castView(view, R.id.tv_setting_clear, "field 'm_tvSettingClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_update, "field 'm_tvSettingUpdate' and method 'onClick'");
    target.m_tvSettingUpdate = finder.castView(view, R.id.tv_setting_update, "field 'm_tvSettingUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_about, "field 'm_tvSettingAbout' and method 'onClick'");
    target.m_tvSettingAbout = finder.castView(view, R.id.tv_setting_about, "field 'm_tvSettingAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_logout, "field 'm_tvSettingLogout' and method 'onClick'");
    target.m_tvSettingLogout = finder.castView(view, R.id.tv_setting_logout, "field 'm_tvSettingLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // These rows around the switches are bound as fields only, with no click handling. The
    // activity shows or hides the sound and vibrate rows.
    view = finder.findRequiredView(source, R.id.rl_setting_receive, "field 'm_rlSettingReceive'");
    target.m_rlSettingReceive = finder.castView(view, R.id.rl_setting_receive, "field 'm_rlSettingReceive'");
    view = finder.findRequiredView(source, R.id.rl_setting_voice, "field 'm_rlSettingVoice'");
    target.m_rlSettingVoice = finder.castView(view, R.id.rl_setting_voice, "field 'm_rlSettingVoice'");
    view = finder.findRequiredView(source, R.id.rl_setting_vibrate, "field 'm_rlSettingVibrate'");
    target.m_rlSettingVibrate = finder.castView(view, R.id.rl_setting_vibrate, "field 'm_rlSettingVibrate'");
    view = finder.findRequiredView(source, R.id.tv_setting_cacheSize, "field 'm_tvSettingCacheSize'");
    target.m_tvSettingCacheSize = finder.castView(view, R.id.tv_setting_cacheSize, "field 'm_tvSettingCacheSize'");
    // The clear-cache row and its text view both forward to onClick, where their ids share one
    // case, so a tap on either opens the same dialog.
    view = finder.findRequiredView(source, R.id.rl_setting_clear, "field 'm_rlSettingClear' and method 'onClick'");
    target.m_rlSettingClear = finder.castView(view, R.id.rl_setting_clear, "field 'm_rlSettingClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bind_parent, "field 'm_llBindLayout'");
    target.m_llBindLayout = finder.castView(view, R.id.ll_bind_parent, "field 'm_llBindLayout'");
    // Each of the three binding icons forwards to onClick. From the activity's stored binding for
    // that platform, onClick decides whether to start authorization or to ask about unbinding.
    view = finder.findRequiredView(source, R.id.iv_bind_wechat, "field 'm_ivBindWeChat' and method 'onClick'");
    target.m_ivBindWeChat = finder.castView(view, R.id.iv_bind_wechat, "field 'm_ivBindWeChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bind_sina, "field 'm_ivBindSian' and method 'onClick'");
    target.m_ivBindSian = finder.castView(view, R.id.iv_bind_sina, "field 'm_ivBindSian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bind_qq, "field 'm_ivBindQQ' and method 'onClick'");
    target.m_ivBindQQ = finder.castView(view, R.id.iv_bind_qq, "field 'm_ivBindQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_feedback, "field 'm_tvFeedback' and method 'onClick'");
    target.m_tvFeedback = finder.castView(view, R.id.tv_setting_feedback, "field 'm_tvFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This is the last lookup. The version text view is only written to and has no listener.
    view = finder.findRequiredView(source, R.id.tv_setting_version, "field 'm_tvVersionCode'");
    target.m_tvVersionCode = finder.castView(view, R.id.tv_setting_version, "field 'm_tvVersionCode'");
  }

  /**
   * Sets every field bound above back to null, so the target no longer refers to these views. Keep
   * this list in step with bind whenever a field is added or removed.
   */
  @Override
  public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_tvSettingAccount = null;
    target.m_tvSettingPassword = null;
    target.m_tvSettingMobile = null;
    target.m_switchSettingReceive = null;
    target.m_switchSettingVoice = null;
    target.m_switchSettingVibrate = null;
    target.m_tvSettingClear = null;
    target.m_tvSettingUpdate = null;
    target.m_tvSettingAbout = null;
    target.m_tvSettingLogout = null;
    target.m_rlSettingReceive = null;
    target.m_rlSettingVoice = null;
    target.m_rlSettingVibrate = null;
    target.m_tvSettingCacheSize = null;
    target.m_rlSettingClear = null;
    target.m_llBindLayout = null;
    target.m_ivBindWeChat = null;
    target.m_ivBindSian = null;
    target.m_ivBindQQ = null;
    target.m_tvFeedback = null;
    target.m_tvVersionCode = null;
  }
}
