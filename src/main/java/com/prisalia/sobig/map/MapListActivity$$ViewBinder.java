/*
 * Binds MapListActivity's title bar, map, location label and tab button views from the layout into
 * its fields, and routes clicks on four of them to the activity's onClick. bind runs once the
 * content view exists, and unbind clears the same ten fields again.
 */
package com.prisalia.sobig.map;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.prisalia.sobig.R;

public class MapListActivity$$ViewBinder<T extends MapListActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each view is looked up by id, then cast to the field's type and assigned. findRequiredView
	 * fails with the quoted description if the layout lacks the id, so every listed id must be
	 * present in the layout being bound.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
		target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
		view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
		target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
		// The debouncing wrapper suppresses rapid repeated clicks before passing the view to
		// onClick, which switches on its id. The location label and both tab buttons get the same
		// wrapper below.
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
		view = finder.findRequiredView(source, R.id.mv_map, "field 'mMapView'");
		target.mMapView = finder.castView(view, R.id.mv_map, "field 'mMapView'");
		view = finder.findRequiredView(source, R.id.tv_map_location, "field 'm_tvMapLocation' and method 'onClick'");
		target.m_tvMapLocation = finder.castView(view, R.id.tv_map_location, "field 'm_tvMapLocation'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_tab_partner, "field 'm_btnPartner' and method 'onClick'");
		target.m_btnPartner = finder.castView(view, R.id.btn_tab_partner, "field 'm_btnPartner'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_tab_user, "field 'm_btnUser' and method 'onClick'");
		target.m_btnUser = finder.castView(view, R.id.btn_tab_user, "field 'm_btnUser'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Only the field references are cleared. The click listeners set in bind stay on the views,
	 * and any later use of these fields in the activity sees null.
	 */
	@Override public void unbind(T target) {
		target.m_tvTitlebarLeft = null;
		target.m_ivTitlebarLeft = null;
		target.m_tvTitlebarTitle = null;
		target.m_ivTitlebarRight = null;
		target.m_tvTitlebarRight = null;
		target.m_rlBaseTitlebar = null;
		target.mMapView = null;
		target.m_tvMapLocation = null;
		target.m_btnPartner = null;
		target.m_btnUser = null;
	}
}
