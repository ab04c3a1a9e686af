/*
 * Wires a PublishContentEditActivity to its layout. bind looks up fourteen views by id in the
 * given source and casts each into the matching field of the target. It also attaches a debouncing
 * click listener to seven of them, and each listener forwards the clicked view to the target's
 * single onClick. unbind nulls the same fourteen fields so the target stops holding its views.
 * Every lookup is required, so bind can only succeed once a layout containing all these ids is in
 * place.
 */
package com.prisalia.sobig.home.publish;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

/**
 * Sits in the activity's package because the bound fields have package-level access and are
 * assigned directly.
 */
public class PublishContentEditActivity$$ViewBinder<T extends com.prisalia.sobig.home.publish.PublishContentEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder searches source for each id; the quoted string passed along only names the field or
   * method in the error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
    target.tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'rlBaseTitleBar'");
    target.rlBaseTitleBar = finder.castView(view, R.id.rl_base_titleBar, "field 'rlBaseTitleBar'");
    // Entries whose description also names onClick both fill a field and get a listener; the same
    // view object is reused, so the listener sits on exactly the view stored in the field.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitleBarLeft' and method 'onClick'");
    target.m_ivTitleBarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitleBarLeft'");
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending, so a fast double tap on, for example, the submit button reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is final so the anonymous listener can capture it; all seven listeners call the
          // same onClick, which tells the views apart by id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_publish_submit, "field 'm_btnPublishSubmit' and method 'onClick'");
    target.m_btnPublishSubmit = finder.castView(view, R.id.btn_publish_submit, "field 'm_btnPublishSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_feiyong, "field 'rlFeiyong' and method 'onClick'");
    target.rlFeiyong = finder.castView(view, R.id.rl_feiyong, "field 'rlFeiyong'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Text views that only show a section's edit state get a field but no listener; taps are
    // handled by the surrounding row bound just before.
    view = finder.findRequiredView(source, R.id.tv_cost_contain, "field 'm_tvCostContain'");
    target.m_tvCostContain = finder.castView(view, R.id.tv_cost_contain, "field 'm_tvCostContain'");
    view = finder.findRequiredView(source, R.id.rl_feiyongno, "field 'rlFeiyongno' and method 'onClick'");
    target.rlFeiyongno = finder.castView(view, R.id.rl_feiyongno, "field 'rlFeiyongno'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cost_notContain, "field 'm_tvCostNoContain'");
    target.m_tvCostNoContain = finder.castView(view, R.id.tv_cost_notContain, "field 'm_tvCostNoContain'");
    view = finder.findRequiredView(source, R.id.rl_xiangqing, "field 'rlXiangqing' and method 'onClick'");
    target.rlXiangqing = finder.castView(view, R.id.rl_xiangqing, "field 'rlXiangqing'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_act_detail, "field 'm_tvActDetail'");
    target.m_tvActDetail = finder.castView(view, R.id.tv_act_detail, "field 'm_tvActDetail'");
    view = finder.findRequiredView(source, R.id.rl_wenxintishi, "field 'rlWenxintishi' and method 'onClick'");
    target.rlWenxintishi = finder.castView(view, R.id.rl_wenxintishi, "field 'rlWenxintishi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_warm_prompt, "field 'm_tvWarmPrompt'");
    target.m_tvWarmPrompt = finder.castView(view, R.id.tv_warm_prompt, "field 'm_tvWarmPrompt'");
    view = finder.findRequiredView(source, R.id.rl_tese, "field 'rlTese' and method 'onClick'");
    target.rlTese = finder.castView(view, R.id.rl_tese, "field 'rlTese'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_destination_feature, "field 'm_tvDestinationFeature'");
    target.m_tvDestinationFeature = finder.castView(view, R.id.tv_destination_feature, "field 'm_tvDestinationFeature'");
  }

  /**
   * Clears every field that bind set; the click listeners attached in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitlebarTitle = null;
    target.rlBaseTitleBar = null;
    target.m_ivTitleBarLeft = null;
    target.m_btnPublishSubmit = null;
    target.rlFeiyong = null;
    target.m_tvCostContain = null;
    target.rlFeiyongno = null;
    target.m_tvCostNoContain = null;
    target.rlXiangqing = null;
    target.m_tvActDetail = null;
    target.rlWenxintishi = null;
    target.m_tvWarmPrompt = null;
    target.rlTese = null;
    target.m_tvDestinationFeature = null;
  }
}
