/*
 * Looks up each view of the activity-detail screen by resource id and stores it in the matching
 * field of the target activity, then releases those references on unbind. bind must run after the
 * layout holding these ids exists, because every lookup is required and fails if the id is absent.
 * For nine of the views it also attaches a debouncing click listener, and all nine forward to the
 * target's single onClick(View), which tells them apart by view id. unbind clears the same fields
 * to null but leaves the listeners on the views.
 */
package com.prisalia.sobig.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.CircleImageView;
import com.prisalia.sobig.widget.MultipleTextView;
import com.prisalia.sobig.widget.bannerpager.BannerPager;
import com.prisalia.sobig.widget.materialcalendarview.MaterialCalendarView;

/**
 * The bound type must be ActivitiesDetailActivity or a subclass, and the binder writes its fields
 * directly, so those fields cannot be private and the binder must stay in the same package.
 */
public class ActivitiesDetailActivity$$ViewBinder<T extends com.prisalia.sobig.home.ActivitiesDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reads each view from source in a fixed order and assigns it straight to the target. The first
   * lookup that fails stops the method, leaving the fields after it unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each block overwrites it before use, so no value
    // carries over from one view to the next.
    View view;
    // The description names both the field and onClick because this view gets a listener. If the
    // id is missing, findRequiredView reports an error that includes this text.
    view = finder.findRequiredView(source, R.id.btn_activities_reserve, "field 'm_btnActivitiesReserve' and method 'onClick'");
    // castView converts the found view to the field's declared type, here a Button. If the layout
    // holds a different widget under this id, the cast fails and reports this description.
    target.m_btnActivitiesReserve = finder.castView(view, R.id.btn_activities_reserve, "field 'm_btnActivitiesReserve'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled, so quick double taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself so the activity's switch on view.getId() can pick the
        // branch for the reserve button.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_activities_price, "field 'm_tvActivitiesPrice'");
    target.m_tvActivitiesPrice = finder.castView(view, R.id.tv_activities_price, "field 'm_tvActivitiesPrice'");
    view = finder.findRequiredView(source, R.id.tv_activities_collect, "field 'm_tvActivitiesCollect'");
    target.m_tvActivitiesCollect = finder.castView(view, R.id.tv_activities_collect, "field 'm_tvActivitiesCollect'");
    view = finder.findRequiredView(source, R.id.iv_activities_collect, "field 'm_ivActivitiesCollect'");
    target.m_ivActivitiesCollect = finder.castView(view, R.id.iv_activities_collect, "field 'm_ivActivitiesCollect'");
    view = finder.findRequiredView(source, R.id.tv_activities_title, "field 'm_tvActivitiesTitle'");
    target.m_tvActivitiesTitle = finder.castView(view, R.id.tv_activities_title, "field 'm_tvActivitiesTitle'");
    view = finder.findRequiredView(source, R.id.rb_activities_grade, "field 'm_rbActivitiesGrade'");
    target.m_rbActivitiesGrade = finder.castView(view, R.id.rb_activities_grade, "field 'm_rbActivitiesGrade'");
    view = finder.findRequiredView(source, R.id.tv_activities_grade, "field 'm_tvActivitiesGrade'");
    target.m_tvActivitiesGrade = finder.castView(view, R.id.tv_activities_grade, "field 'm_tvActivitiesGrade'");
    // The host avatar is clickable as well as bound. Its tap reaches the same onClick, which opens
    // the host's user centre.
    view = finder.findRequiredView(source, R.id.iv_activities_avatar, "field 'm_ivActivitiesAvatar' and method 'onClick'");
    target.m_ivActivitiesAvatar = finder.castView(view, R.id.iv_activities_avatar, "field 'm_ivActivitiesAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_activities_userName, "field 'm_tvActivitiesUserName'");
    target.m_tvActivitiesUserName = finder.castView(view, R.id.tv_activities_userName, "field 'm_tvActivitiesUserName'");
    view = finder.findRequiredView(source, R.id.tv_activities_description, "field 'm_tvActivitiesDescription'");
    target.m_tvActivitiesDescription = finder.castView(view, R.id.tv_activities_description, "field 'm_tvActivitiesDescription'");
    // The comment count text doubles as the link to the full comment list, so it is bound as a
    // field and as a click source.
    view = finder.findRequiredView(source, R.id.tv_activities_commentsNum, "field 'm_tvActivitiesCommentsNum' and method 'onClick'");
    target.m_tvActivitiesCommentsNum = finder.castView(view, R.id.tv_activities_commentsNum, "field 'm_tvActivitiesCommentsNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The destination line is clickable and leads to the map screen with the stored address name.
    view = finder.findRequiredView(source, R.id.tv_activities_destination, "field 'm_tvActivitiesDestination' and method 'onClick'");
    target.m_tvActivitiesDestination = finder.castView(view, R.id.tv_activities_destination, "field 'm_tvActivitiesDestination'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the image on the left of the title bar gets a listener. The text beside it is bound for
    // display only.
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    // The share icon on the right of the title bar is clickable. The text view next to it, bound
    // below, is not.
    view = finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight' and method 'onClick'");
    target.m_ivTitlebarRight = finder.castView(view, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    target.m_tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    // The id and the field name differ only in letter case. Binding goes by the id, so renaming
    // either one needs the other side kept in step.
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    // The location row is bound with a listener, but onClick's branch for this id does nothing.
    view = finder.findRequiredView(source, R.id.ll_activities_location, "field 'm_llLocation' and method 'onClick'");
    target.m_llLocation = finder.castView(view, R.id.ll_activities_location, "field 'm_llLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scroll view is bound so the activity can read and restore its vertical offset around
    // data refreshes.
    view = finder.findRequiredView(source, R.id.scroll_activities_detail, "field 'm_svScroll'");
    target.m_svScroll = finder.castView(view, R.id.scroll_activities_detail, "field 'm_svScroll'");
    // The whole collect row, not just its icon, is the tap target for collecting or un-collecting
    // the activity.
    view = finder.findRequiredView(source, R.id.ll_activities_collect, "field 'm_llCollect' and method 'onClick'");
    target.m_llCollect = finder.castView(view, R.id.ll_activities_collect, "field 'm_llCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_similar_trivial, "field 'm_llSimilarTrivial'");
    target.m_llSimilarTrivial = finder.castView(view, R.id.ll_similar_trivial, "field 'm_llSimilarTrivial'");
    // The calendar widget is looked up like the rest, and the activity then attaches its date
    // listener and a day-disabling decorator to it.
    view = finder.findRequiredView(source, R.id.cv_order_time, "field 'mCalendarView'");
    target.mCalendarView = finder.castView(view, R.id.cv_order_time, "field 'mCalendarView'");
    // These cost lists are cast to MultipleTextView, so the layout must hold that custom widget
    // under these ids, not a plain TextView.
    view = finder.findRequiredView(source, R.id.mtv_costs_contain, "field 'm_mtvCostsContain'");
    target.m_mtvCostsContain = finder.castView(view, R.id.mtv_costs_contain, "field 'm_mtvCostsContain'");
    view = finder.findRequiredView(source, R.id.mtv_costs_notContain, "field 'm_mtvCostsNotContain'");
    target.m_mtvCostsNotContain = finder.castView(view, R.id.mtv_costs_notContain, "field 'm_mtvCostsNotContain'");
    view = finder.findRequiredView(source, R.id.tv_costs_contain, "field 'm_tvCostsContain'");
    target.m_tvCostsContain = finder.castView(view, R.id.tv_costs_contain, "field 'm_tvCostsContain'");
    view = finder.findRequiredView(source, R.id.tv_costs_notContain, "field 'm_tvCostsNotContain'");
    target.m_tvCostsNotContain = finder.castView(view, R.id.tv_costs_notContain, "field 'm_tvCostsNotContain'");
    view = finder.findRequiredView(source, R.id.tv_refund_user, "field 'm_tvRefundUser'");
    target.m_tvRefundUser = finder.castView(view, R.id.tv_refund_user, "field 'm_tvRefundUser'");
    view = finder.findRequiredView(source, R.id.tv_refund_other, "field 'm_tvRefundOther'");
    target.m_tvRefundOther = finder.castView(view, R.id.tv_refund_other, "field 'm_tvRefundOther'");
    view = finder.findRequiredView(source, R.id.tv_daren_description, "field 'm_tvDarenDescription'");
    target.m_tvDarenDescription = finder.castView(view, R.id.tv_daren_description, "field 'm_tvDarenDescription'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'm_tvOrderTime'");
    target.m_tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'm_tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'm_tvProjectName'");
    target.m_tvProjectName = finder.castView(view, R.id.tv_project_name, "field 'm_tvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_trivial_time, "field 'm_tvTrivialTime'");
    target.m_tvTrivialTime = finder.castView(view, R.id.tv_trivial_time, "field 'm_tvTrivialTime'");
    view = finder.findRequiredView(source, R.id.tv_number_limited, "field 'm_tvNumberLimited'");
    target.m_tvNumberLimited = finder.castView(view, R.id.tv_number_limited, "field 'm_tvNumberLimited'");
    view = finder.findRequiredView(source, R.id.tv_prices_range, "field 'm_tvPricesRange'");
    target.m_tvPricesRange = finder.castView(view, R.id.tv_prices_range, "field 'm_tvPricesRange'");
    view = finder.findRequiredView(source, R.id.tv_user_location, "field 'm_tvUserLocation'");
    target.m_tvUserLocation = finder.castView(view, R.id.tv_user_location, "field 'm_tvUserLocation'");
    // The image banner is cast to BannerPager. The activity relies on that type for paging,
    // looping and auto-turning.
    view = finder.findRequiredView(source, R.id.vp_activities_img, "field 'm_vpActivitiesImg'");
    target.m_vpActivitiesImg = finder.castView(view, R.id.vp_activities_img, "field 'm_vpActivitiesImg'");
    // This field has the same name as its id. It is the container that receives one inflated row
    // per itinerary entry.
    view = finder.findRequiredView(source, R.id.ll_activities_content, "field 'll_activities_content'");
    target.ll_activities_content = finder.castView(view, R.id.ll_activities_content, "field 'll_activities_content'");
    // The contact link gets a listener. Its onClick branch opens the phone dialer.
    view = finder.findRequiredView(source, R.id.tv_contact_call, "field 'm_tvContactCall' and method 'onClick'");
    target.m_tvContactCall = finder.castView(view, R.id.tv_contact_call, "field 'm_tvContactCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id looks like a text view, but the field is a MultipleTextView, so the cast requires
    // that widget in the layout.
    view = finder.findRequiredView(source, R.id.tv_act_attention, "field 'm_mTvAttention'");
    target.m_mTvAttention = finder.castView(view, R.id.tv_act_attention, "field 'm_mTvAttention'");
    view = finder.findRequiredView(source, R.id.ll_activities_detail, "field 'm_llDetail'");
    target.m_llDetail = finder.castView(view, R.id.ll_activities_detail, "field 'm_llDetail'");
    view = finder.findRequiredView(source, R.id.ll_activities_warn, "field 'm_llWarn'");
    target.m_llWarn = finder.castView(view, R.id.ll_activities_warn, "field 'm_llWarn'");
    view = finder.findRequiredView(source, R.id.ll_activities_cost, "field 'm_llCost'");
    target.m_llCost = finder.castView(view, R.id.ll_activities_cost, "field 'm_llCost'");
    view = finder.findRequiredView(source, R.id.ll_similar_parent, "field 'm_llSimilarParent'");
    target.m_llSimilarParent = finder.castView(view, R.id.ll_similar_parent, "field 'm_llSimilarParent'");
    // The order-number id is stored in a field named for successful orders. Only the id has to
    // match the layout.
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'm_tvSuccessOrderNum'");
    target.m_tvSuccessOrderNum = finder.castView(view, R.id.tv_order_number, "field 'm_tvSuccessOrderNum'");
  }

  /**
   * Sets each field assigned in bind back to null, so the activity stops referencing its views.
   * The click listeners are not removed from the views.
   */
  @Override
  public void unbind(T target) {
    // The order of these assignments follows bind. Any field added to or removed from bind needs
    // the matching change here.
    target.m_btnActivitiesReserve = null;
    target.m_tvActivitiesPrice = null;
    target.m_tvActivitiesCollect = null;
    target.m_ivActivitiesCollect = null;
    target.m_tvActivitiesTitle = null;
    target.m_rbActivitiesGrade = null;
    target.m_tvActivitiesGrade = null;
    target.m_ivActivitiesAvatar = null;
    target.m_tvActivitiesUserName = null;
    target.m_tvActivitiesDescription = null;
    target.m_tvActivitiesCommentsNum = null;
    target.m_tvActivitiesDestination = null;
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_llLocation = null;
    target.m_svScroll = null;
    target.m_llCollect = null;
    target.m_llSimilarTrivial = null;
    target.mCalendarView = null;
    target.m_mtvCostsContain = null;
    target.m_mtvCostsNotContain = null;
    target.m_tvCostsContain = null;
    target.m_tvCostsNotContain = null;
    target.m_tvRefundUser = null;
    target.m_tvRefundOther = null;
    target.m_tvDarenDescription = null;
    target.m_tvOrderTime = null;
    target.m_tvProjectName = null;
    target.m_tvTrivialTime = null;
    target.m_tvNumberLimited = null;
    target.m_tvPricesRange = null;
    target.m_tvUserLocation = null;
    target.m_vpActivitiesImg = null;
    target.ll_activities_content = null;
    target.m_tvContactCall = null;
    target.m_mTvAttention = null;
    target.m_llDetail = null;
    target.m_llWarn = null;
    target.m_llCost = null;
    target.m_llSimilarParent = null;
    target.m_tvSuccessOrderNum = null;
  }
}
