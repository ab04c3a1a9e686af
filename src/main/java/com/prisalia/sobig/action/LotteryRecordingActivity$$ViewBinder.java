/*
 * Connects six view fields of LotteryRecordingActivity to views found by id in the given source.
 * Taps on the title-bar back icon and on the type button are routed to the activity's onClick
 * through a debouncing listener. bind must run before the activity touches those fields, and
 * unbind sets all six back to null.
 */
package com.prisalia.sobig.action;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class LotteryRecordingActivity$$ViewBinder<T extends LotteryRecordingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not found, so the layout
    // must contain all six views.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'ivTitlebarLeft' and method 'onClick'");
    target.ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'ivTitlebarLeft'");
    // DebouncingOnClickListener ignores repeat taps that arrive before the main thread has handled
    // the first, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type_img_btn, "field 'typeImgBtn' and method 'onClick'");
    target.typeImgBtn = finder.castView(view, R.id.type_img_btn, "field 'typeImgBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lottery_ll, "field 'lotteryLl'");
    target.lotteryLl = finder.castView(view, R.id.lottery_ll, "field 'lotteryLl'");
    view = finder.findRequiredView(source, R.id.tiger_ll, "field 'tigerLl'");
    target.tigerLl = finder.castView(view, R.id.tiger_ll, "field 'tigerLl'");
    view = finder.findRequiredView(source, R.id.lottery_recording_lv, "field 'lotteryRecordingLv'");
    target.lotteryRecordingLv = finder.castView(view, R.id.lottery_recording_lv, "field 'lotteryRecordingLv'");
    view = finder.findRequiredView(source, R.id.tiger_recording_lv, "field 'tigerRecordingLv'");
    target.tigerRecordingLv = finder.castView(view, R.id.tiger_recording_lv, "field 'tigerRecordingLv'");
  }

  @Override public void unbind(T target) {
    target.ivTitlebarLeft = null;
    target.typeImgBtn = null;
    target.lotteryLl = null;
    target.tigerLl = null;
    target.lotteryRecordingLv = null;
    target.tigerRecordingLv = null;
  }
}
