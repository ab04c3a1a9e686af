package com.prisalia.sobig.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

/**
 * Binds the views of RefundStateActivity by id into the fields of the same names. Every lookup
 * goes through findRequiredView, so an id missing from the layout fails binding at once instead of
 * leaving a null field.
 */
public class RefundStateActivity$$ViewBinder<T extends RefundStateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // All four clickable views forward to the single target.onClick, which branches on the view
    // id. The debouncing listener drops a repeat tap that arrives before the previous click has
    // been handled, so one tap cannot start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.lv_refund_state, "field 'm_lvRefundState'");
    target.m_lvRefundState = finder.castView(view, R.id.lv_refund_state, "field 'm_lvRefundState'");
    view = finder.findRequiredView(source, R.id.btn_refund_complain, "field 'm_btnComplain' and method 'onClick'");
    target.m_btnComplain = finder.castView(view, R.id.btn_refund_complain, "field 'm_btnComplain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_process_tips, "field 'm_tvTips'");
    target.m_tvTips = finder.castView(view, R.id.tv_process_tips, "field 'm_tvTips'");
    view = finder.findRequiredView(source, R.id.it_titlebar_right, "field 'itTitlebarRight'");
    target.itTitlebarRight = finder.castView(view, R.id.it_titlebar_right, "field 'itTitlebarRight'");
    view = finder.findRequiredView(source, R.id.btn_order_left, "field 'm_btnOrderLeft' and method 'onClick'");
    target.m_btnOrderLeft = finder.castView(view, R.id.btn_order_left, "field 'm_btnOrderLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_right, "field 'm_btnOrderRight' and method 'onClick'");
    target.m_btnOrderRight = finder.castView(view, R.id.btn_order_right, "field 'm_btnOrderRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_order_bottom, "field 'm_rlOrderBottom'");
    target.m_rlOrderBottom = finder.castView(view, R.id.rl_order_bottom, "field 'm_rlOrderBottom'");
  }

  /**
   * This must clear exactly the fields set in bind. A field added there also needs a matching null
   * assignment here.
   */
  @Override
  public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_lvRefundState = null;
    target.m_btnComplain = null;
    target.m_tvTips = null;
    target.itTitlebarRight = null;
    target.m_btnOrderLeft = null;
    target.m_btnOrderRight = null;
    target.m_rlOrderBottom = null;
  }
}
