/*
 * Connects OrderRefundActivity to its inflated layout for ButterKnife. bind looks up each
 * annotated view by resource id, casts it to the field's widget type and stores it on the target.
 * It also attaches click listeners that forward to the target's onClick. unbind clears the same
 * fields to null. bind has to run after the layout exists and before any bound field is read.
 */
package com.prisalia.sobig.order;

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

public class OrderRefundActivity$$ViewBinder<T extends com.prisalia.sobig.order.OrderRefundActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops binding at once with an error quoting
   * the field (and method) description, instead of leaving a null field. castView then checks the
   * widget class, so an id that points to a different widget type fails here too. The single view
   * variable is reused for every id, so each listener has to be attached right after its own
   * lookup and before the variable is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = (TextView) finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = (ImageView) finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // The back arrow forwards to target.onClick through a debouncing listener, which ignores rapid
    // repeated clicks, so a double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    target.m_tvTitlebarTitle = (TextView) finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    target.m_ivTitlebarRight = (ImageView) finder.castView(view, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    target.m_tvTitlebarRight = (TextView) finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    target.m_rlBaseTitlebar = (RelativeLayout) finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    view = finder.findRequiredView(source, R.id.rg_refund_reason, "field 'm_rgRefundReason'");
    target.m_rgRefundReason = (RadioGroup) finder.castView(view, R.id.rg_refund_reason, "field 'm_rgRefundReason'");
    view = finder.findRequiredView(source, R.id.et_refund_supplementary, "field 'm_etRefundSupplementary'");
    target.m_etRefundSupplementary = (EditText) finder.castView(view, R.id.et_refund_supplementary, "field 'm_etRefundSupplementary'");
    // The three proof slots get identical listeners that all call the same onClick; the activity
    // tells the slots apart by view id, not by which listener fired.
    view = finder.findRequiredView(source, R.id.iv_refund_proof1, "field 'm_ivRefundProof1' and method 'onClick'");
    target.m_ivRefundProof1 = (ImageView) finder.castView(view, R.id.iv_refund_proof1, "field 'm_ivRefundProof1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_refund_proof2, "field 'm_ivRefundProof2' and method 'onClick'");
    target.m_ivRefundProof2 = (ImageView) finder.castView(view, R.id.iv_refund_proof2, "field 'm_ivRefundProof2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_refund_proof3, "field 'm_ivRefundProof3' and method 'onClick'");
    target.m_ivRefundProof3 = (ImageView) finder.castView(view, R.id.iv_refund_proof3, "field 'm_ivRefundProof3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refund_amount, "field 'm_tvRefundAmount'");
    target.m_tvRefundAmount = (TextView) finder.castView(view, R.id.tv_refund_amount, "field 'm_tvRefundAmount'");
    view = finder.findRequiredView(source, R.id.rg_refund_way, "field 'm_rgRefundWay'");
    target.m_rgRefundWay = (RadioGroup) finder.castView(view, R.id.rg_refund_way, "field 'm_rgRefundWay'");
    // Debouncing matters most on the submit button: each click that reaches onClick can start a
    // refund request, so a quick double tap would otherwise send two.
    view = finder.findRequiredView(source, R.id.btn_refund_ok, "field 'm_btnRefundOk' and method 'onClick'");
    target.m_btnRefundOk = (Button) finder.castView(view, R.id.btn_refund_ok, "field 'm_btnRefundOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound without listeners; the radio buttons are watched through their
    // RadioGroups, where the activity sets its own change listener.
    view = finder.findRequiredView(source, R.id.ll_refund_supplementary, "field 'm_llSupplementary'");
    target.m_llSupplementary = (LinearLayout) finder.castView(view, R.id.ll_refund_supplementary, "field 'm_llSupplementary'");
    view = finder.findRequiredView(source, R.id.rb_refund_user, "field 'm_rbRefundUser'");
    target.m_rbRefundUser = (RadioButton) finder.castView(view, R.id.rb_refund_user, "field 'm_rbRefundUser'");
    view = finder.findRequiredView(source, R.id.rb_refund_daren, "field 'm_rbRefundDaren'");
    target.m_rbRefundDaren = (RadioButton) finder.castView(view, R.id.rb_refund_daren, "field 'm_rbRefundDaren'");
    view = finder.findRequiredView(source, R.id.tv_refund_supplementary, "field 'tvRefundSupplementary'");
    target.tvRefundSupplementary = (TextView) finder.castView(view, R.id.tv_refund_supplementary, "field 'tvRefundSupplementary'");
    view = finder.findRequiredView(source, R.id.rb_refund_account, "field 'm_rbRefundAccount'");
    target.m_rbRefundAccount = (RadioButton) finder.castView(view, R.id.rb_refund_account, "field 'm_rbRefundAccount'");
    view = finder.findRequiredView(source, R.id.rb_refund_back, "field 'm_rbRefundBack'");
    target.m_rbRefundBack = (RadioButton) finder.castView(view, R.id.rb_refund_back, "field 'm_rbRefundBack'");
  }

  /**
   * Clears the same twenty fields that bind assigned. The click listeners stay on the views and
   * keep a reference to the target until those views are released.
   */
  @Override public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_rgRefundReason = null;
    target.m_etRefundSupplementary = null;
    target.m_ivRefundProof1 = null;
    target.m_ivRefundProof2 = null;
    target.m_ivRefundProof3 = null;
    target.m_tvRefundAmount = null;
    target.m_rgRefundWay = null;
    target.m_btnRefundOk = null;
    target.m_llSupplementary = null;
    target.m_rbRefundUser = null;
    target.m_rbRefundDaren = null;
    target.tvRefundSupplementary = null;
    target.m_rbRefundAccount = null;
    target.m_rbRefundBack = null;
  }
}
