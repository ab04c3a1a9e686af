/*
 * Connects MineFragment's view fields and click handling to an inflated layout, in the form the
 * ButterKnife library uses. bind runs one id at a time: it finds the view under source, stores it
 * in the target's field with a cast to that field's type, and for clickable ids adds a debounced
 * listener that calls target.onClick. A few ids get only a field, and two get only a listener.
 * unbind clears the same fields so the fragment no longer holds the old views. bind must run after
 * the layout exists and before any field is read; unbind belongs at view teardown.
 */
package com.prisalia.sobig.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id rather than returning null, and the quoted text names
    // the field and method in that error. A layout without any one of these ids therefore stops
    // binding at that point.
    view = finder.findRequiredView(source, R.id.iv_mine_avatar, "field 'm_ivTalentAvatar' and method 'onClick'");
    // castView converts the found View to the declared field type (here CircleImageView), again
    // using the quoted text if the cast fails.
    target.m_ivTalentAvatar = finder.castView(view, R.id.iv_mine_avatar, "field 'm_ivTalentAvatar'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_userName, "field 'm_tvTalentUserName' and method 'onClick'");
    target.m_tvTalentUserName = finder.castView(view, R.id.tv_mine_userName, "field 'm_tvTalentUserName'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header layout is only stored; it has no click handler.
    view = finder.findRequiredView(source, R.id.rl_mine_header, "field 'm_rlMineHeader'");
    target.m_rlMineHeader = finder.castView(view, R.id.rl_mine_header, "field 'm_rlMineHeader'");
    view = finder.findRequiredView(source, R.id.tv_mine_account, "field 'm_tvMineAccount' and method 'onClick'");
    target.m_tvMineAccount = finder.castView(view, R.id.tv_mine_account, "field 'm_tvMineAccount'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_collection, "field 'm_tvMineCollection' and method 'onClick'");
    target.m_tvMineCollection = finder.castView(view, R.id.tv_mine_collection, "field 'm_tvMineCollection'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_publish, "field 'm_tvMinePublish' and method 'onClick'");
    target.m_tvMinePublish = finder.castView(view, R.id.tv_mine_publish, "field 'm_tvMinePublish'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_bill, "field 'm_tvMineBill' and method 'onClick'");
    target.m_tvMineBill = finder.castView(view, R.id.tv_mine_bill, "field 'm_tvMineBill'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_friend, "field 'm_tvMineFriend' and method 'onClick'");
    target.m_tvMineFriend = finder.castView(view, R.id.tv_mine_friend, "field 'm_tvMineFriend'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_system_setting, "field 'm_tvSystemSetting' and method 'onClick'");
    target.m_tvSystemSetting = finder.castView(view, R.id.tv_system_setting, "field 'm_tvSystemSetting'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help_center, "field 'm_tvHelpCenter' and method 'onClick'");
    target.m_tvHelpCenter = finder.castView(view, R.id.tv_help_center, "field 'm_tvHelpCenter'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mine_login, "field 'm_btnMineLogin' and method 'onClick'");
    target.m_btnMineLogin = finder.castView(view, R.id.btn_mine_login, "field 'm_btnMineLogin'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mine_register, "field 'm_btnMineRegister' and method 'onClick'");
    target.m_btnMineRegister = finder.castView(view, R.id.btn_mine_register, "field 'm_btnMineRegister'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_switch_module, "field 'm_btnSwitchModule' and method 'onClick'");
    target.m_btnSwitchModule = finder.castView(view, R.id.btn_switch_module, "field 'm_btnSwitchModule'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_login, "field 'm_rlMineLogin'");
    target.m_rlMineLogin = finder.castView(view, R.id.rl_mine_login, "field 'm_rlMineLogin'");
    view = finder.findRequiredView(source, R.id.iv_mine_mark, "field 'm_ivMark'");
    target.m_ivMark = finder.castView(view, R.id.iv_mine_mark, "field 'm_ivMark'");
    // The divider field is a plain View, so no cast is needed and the found view is assigned
    // directly.
    view = finder.findRequiredView(source, R.id.line_bill, "field 'm_vBillLine'");
    target.m_vBillLine = view;
    view = finder.findRequiredView(source, R.id.line_publish, "field 'm_vPublishLine'");
    target.m_vPublishLine = view;
    view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'm_tvWaitPay' and method 'onClick'");
    target.m_tvWaitPay = finder.castView(view, R.id.tv_wait_pay, "field 'm_tvWaitPay'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_confirm, "field 'm_tvWaitConfirm' and method 'onClick'");
    target.m_tvWaitConfirm = finder.castView(view, R.id.tv_wait_confirm, "field 'm_tvWaitConfirm'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_comment, "field 'm_tvWaitComment' and method 'onClick'");
    target.m_tvWaitComment = finder.castView(view, R.id.tv_wait_comment, "field 'm_tvWaitComment'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row has no field in the fragment; it is looked up only to attach the click handler, and
    // it shares the friend-list branch of onClick.
    view = finder.findRequiredView(source, R.id.ll_mine_friend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id is also listener-only; onClick maps it to the "all orders" tab.
    view = finder.findRequiredView(source, R.id.tv_order_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.m_ivTalentAvatar = null;
    target.m_tvTalentUserName = null;
    target.m_rlMineHeader = null;
    target.m_tvMineAccount = null;
    target.m_tvMineCollection = null;
    target.m_tvMinePublish = null;
    target.m_tvMineBill = null;
    target.m_tvMineFriend = null;
    target.m_tvSystemSetting = null;
    target.m_tvHelpCenter = null;
    target.m_btnMineLogin = null;
    target.m_btnMineRegister = null;
    target.m_btnSwitchModule = null;
    target.m_rlMineLogin = null;
    target.m_ivMark = null;
    target.m_vBillLine = null;
    target.m_vPublishLine = null;
    target.m_tvWaitPay = null;
    target.m_tvWaitConfirm = null;
    target.m_tvWaitComment = null;
  }
}
