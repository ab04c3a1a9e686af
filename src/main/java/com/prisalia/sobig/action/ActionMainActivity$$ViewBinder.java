/*
 * Binds the views of an ActionMainActivity layout to its fields and sends their clicks to its
 * onClick method. bind finds each id with findRequiredView and casts it into the matching field.
 * For the record button and the back, tips and share images, it also attaches a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick, which then branches
 * on the view id. unbind clears the seven fields but leaves the click listeners on their views.
 * bind needs the inflated layout, because every lookup is required and a missing id raises an
 * error.
 */
package com.prisalia.sobig.action;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class ActionMainActivity$$ViewBinder<T extends com.prisalia.sobig.action.ActionMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the error raised when the id is absent from source,
    // where it names the field or method that needed the view.
    view = finder.findRequiredView(source, R.id.cv_countdownViewTest1, "field 'cvCountdownView'");
    target.cvCountdownView = finder.castView(view, R.id.cv_countdownViewTest1, "field 'cvCountdownView'");
    view = finder.findRequiredView(source, R.id.ll_luckdraw_content, "field 'llLuckdrawContent'");
    target.llLuckdrawContent = finder.castView(view, R.id.ll_luckdraw_content, "field 'llLuckdrawContent'");
    view = finder.findRequiredView(source, R.id.onTimeLotteryImg, "field 'onTimeLotteryImg'");
    target.onTimeLotteryImg = finder.castView(view, R.id.onTimeLotteryImg, "field 'onTimeLotteryImg'");
    // This view is both a bound field and a click source, so it is cast into the field and then
    // given a listener as well.
    view = finder.findRequiredView(source, R.id.winning_record_btn, "field 'winningRecordBtn' and method 'onClick'");
    target.winningRecordBtn = finder.castView(view, R.id.winning_record_btn, "field 'winningRecordBtn'");
    // DebouncingOnClickListener ignores clicks until a re-enable runnable it posts on the main
    // thread has run, so a quick double tap reaches target.onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tiger_view, "field 'tigerView'");
    target.tigerView = finder.castView(view, R.id.tiger_view, "field 'tigerView'");
    view = finder.findRequiredView(source, R.id.lv_lottery_rank, "field 'm_lvLotteryRank'");
    target.m_lvLotteryRank = finder.castView(view, R.id.lv_lottery_rank, "field 'm_lvLotteryRank'");
    view = finder.findRequiredView(source, R.id.sv_action_layout, "field 'm_svScrollView'");
    target.m_svScrollView = finder.castView(view, R.id.sv_action_layout, "field 'm_svScrollView'");
    // The back, tips and share images have no field; they are looked up only to attach the click
    // forwarder.
    view = finder.findRequiredView(source, R.id.action_back_img, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.action_tips_img, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.action_share_img, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.cvCountdownView = null;
    target.llLuckdrawContent = null;
    target.onTimeLotteryImg = null;
    target.winningRecordBtn = null;
    target.tigerView = null;
    target.m_lvLotteryRank = null;
    target.m_svScrollView = null;
  }
}
