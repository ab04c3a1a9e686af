/*
 * Wires DestinationFeaturesActivity's title bar, description box and root layout to its fields by
 * id, and routes taps on the back icon and the right-hand title text to the activity's onClick;
 * unbind nulls all bound fields.
 */
package com.prisalia.sobig.home.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class DestinationFeaturesActivity$$ViewBinder<T extends DestinationFeaturesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // Debouncing listeners ignore rapid repeat taps, so a quick double tap does not reach onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight' and method 'onClick'");
    target.m_tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitleBar'");
    target.m_rlBaseTitleBar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitleBar'");
    // findRequiredView throws if an id is missing, so the layout in use must contain all six of
    // these ids.
    view = finder.findRequiredView(source, R.id.et_cost_description, "field 'm_etCostDescription'");
    target.m_etCostDescription = finder.castView(view, R.id.et_cost_description, "field 'm_etCostDescription'");
    // The root layout is bound without a click listener; the activity attaches its own touch
    // listener to it instead.
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'm_llRootView'");
    target.m_llRootView = finder.castView(view, R.id.ll_root_view, "field 'm_llRootView'");
  }

  @Override
  public void unbind(T target) {
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitleBar = null;
    target.m_etCostDescription = null;
    target.m_llRootView = null;
  }
}
