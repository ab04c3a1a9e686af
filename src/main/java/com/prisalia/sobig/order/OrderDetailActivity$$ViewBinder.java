package com.prisalia.sobig.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.CircleImageView;

public class OrderDetailActivity$$ViewBinder<T extends com.prisalia.sobig.order.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_activities_Img, "field 'm_ivActivitiesImg'");
    target.m_ivActivitiesImg = finder.castView(view, R.id.iv_activities_Img, "field 'm_ivActivitiesImg'");
    view = finder.findRequiredView(source, R.id.tv_activities_title, "field 'm_tvActivitiesTitle'");
    target.m_tvActivitiesTitle = finder.castView(view, R.id.tv_activities_title, "field 'm_tvActivitiesTitle'");
    view = finder.findRequiredView(source, R.id.tv_activities_price, "field 'm_tvActivitiesPrice'");
    target.m_tvActivitiesPrice = finder.castView(view, R.id.tv_activities_price, "field 'm_tvActivitiesPrice'");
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
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    view = finder.findRequiredView(source, R.id.btn_order_left, "field 'm_btnOrderLeft' and method 'onClick'");
    target.m_btnOrderLeft = finder.castView(view, R.id.btn_order_left, "field 'm_btnOrderLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_right, "field 'm_btnOrderRight' and method 'onClick'");
    target.m_btnOrderRight = finder.castView(view, R.id.btn_order_right, "field 'm_btnOrderRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_name, "field 'm_tvOrderName'");
    target.m_tvOrderName = finder.castView(view, R.id.tv_order_name, "field 'm_tvOrderName'");
    view = finder.findRequiredView(source, R.id.tv_order_mobile, "field 'm_tvOrderMobile'");
    target.m_tvOrderMobile = finder.castView(view, R.id.tv_order_mobile, "field 'm_tvOrderMobile'");
    view = finder.findRequiredView(source, R.id.tv_scheduled_time, "field 'm_tvScheduledTime'");
    target.m_tvScheduledTime = finder.castView(view, R.id.tv_scheduled_time, "field 'm_tvScheduledTime'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'm_tvOrderNumber'");
    target.m_tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'm_tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_total, "field 'm_tvOrderTotal'");
    target.m_tvOrderTotal = finder.castView(view, R.id.tv_order_total, "field 'm_tvOrderTotal'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'm_tvOrderId'");
    target.m_tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'm_tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'm_tvOrderState'");
    target.m_tvOrderState = finder.castView(view, R.id.tv_order_state, "field 'm_tvOrderState'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'm_tvOrderTime'");
    target.m_tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'm_tvOrderTime'");
    view = finder.findRequiredView(source, R.id.btn_order_refund, "field 'm_btnRefundState' and method 'onClick'");
    target.m_btnRefundState = finder.castView(view, R.id.btn_order_refund, "field 'm_btnRefundState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_auto_time, "field 'm_rlAutoTime'");
    target.m_rlAutoTime = finder.castView(view, R.id.rl_auto_time, "field 'm_rlAutoTime'");
    view = finder.findRequiredView(source, R.id.tv_auto_time, "field 'm_tvAutoTime'");
    target.m_tvAutoTime = finder.castView(view, R.id.tv_auto_time, "field 'm_tvAutoTime'");
    view = finder.findRequiredView(source, R.id.tv_update_tips, "field 'm_tvUpdateTips'");
    target.m_tvUpdateTips = finder.castView(view, R.id.tv_update_tips, "field 'm_tvUpdateTips'");
    view = finder.findRequiredView(source, R.id.tv_auto_tips, "field 'm_tvAutoTips'");
    target.m_tvAutoTips = finder.castView(view, R.id.tv_auto_tips, "field 'm_tvAutoTips'");
    view = finder.findRequiredView(source, R.id.rl_activities_top, "field 'm_lvTopLayout' and method 'onClick'");
    target.m_lvTopLayout = finder.castView(view, R.id.rl_activities_top, "field 'm_lvTopLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_order_points, "field 'm_rlPoints'");
    target.m_rlPoints = finder.castView(view, R.id.rl_order_points, "field 'm_rlPoints'");
    view = finder.findRequiredView(source, R.id.rl_order_coupon, "field 'm_rlCoupon'");
    target.m_rlCoupon = finder.castView(view, R.id.rl_order_coupon, "field 'm_rlCoupon'");
    view = finder.findRequiredView(source, R.id.rl_real_pay, "field 'm_rlRealPay'");
    target.m_rlRealPay = finder.castView(view, R.id.rl_real_pay, "field 'm_rlRealPay'");
    view = finder.findRequiredView(source, R.id.tv_order_realPay, "field 'm_tvRealPay'");
    target.m_tvRealPay = finder.castView(view, R.id.tv_order_realPay, "field 'm_tvRealPay'");
    view = finder.findRequiredView(source, R.id.tv_order_points, "field 'm_tvPoints'");
    target.m_tvPoints = finder.castView(view, R.id.tv_order_points, "field 'm_tvPoints'");
    view = finder.findRequiredView(source, R.id.tv_order_coupon, "field 'm_tvCoupon'");
    target.m_tvCoupon = finder.castView(view, R.id.tv_order_coupon, "field 'm_tvCoupon'");
    view = finder.findRequiredView(source, R.id.rl_daren_mobile, "field 'm_rlDarenMobile'");
    target.m_rlDarenMobile = finder.castView(view, R.id.rl_daren_mobile, "field 'm_rlDarenMobile'");
    view = finder.findRequiredView(source, R.id.tv_order_dMobile, "field 'm_tvDarenMobile'");
    target.m_tvDarenMobile = finder.castView(view, R.id.tv_order_dMobile, "field 'm_tvDarenMobile'");
  }

  @Override public void unbind(T target) {
    target.m_ivActivitiesImg = null;
    target.m_tvActivitiesTitle = null;
    target.m_tvActivitiesPrice = null;
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_btnOrderLeft = null;
    target.m_btnOrderRight = null;
    target.m_tvOrderName = null;
    target.m_tvOrderMobile = null;
    target.m_tvScheduledTime = null;
    target.m_tvOrderNumber = null;
    target.m_tvOrderTotal = null;
    target.m_tvOrderId = null;
    target.m_tvOrderState = null;
    target.m_tvOrderTime = null;
    target.m_btnRefundState = null;
    target.m_rlAutoTime = null;
    target.m_tvAutoTime = null;
    target.m_tvUpdateTips = null;
    target.m_tvAutoTips = null;
    target.m_lvTopLayout = null;
    target.m_rlPoints = null;
    target.m_rlCoupon = null;
    target.m_rlRealPay = null;
    target.m_tvRealPay = null;
    target.m_tvPoints = null;
    target.m_tvCoupon = null;
    target.m_rlDarenMobile = null;
    target.m_tvDarenMobile = null;
  }
}
