/*
 * Binds the bank card management screen's title bar views and card list into the activity's fields
 * by resource id, looking each one up as a required view. The back image and the right-hand title
 * text also get click listeners that forward to the activity's onClick. unbind clears the same
 * seven fields that bind sets.
 */
package com.prisalia.sobig.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.swipemenulistview.SwipeMenuListView;

public class BankCardManageActivity$$ViewBinder<T extends BankCardManageActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
		target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
		// The description string names both the field and the onClick method, so a lookup failure
		// message points at both uses of this one view.
		view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
		target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
		// DebouncingOnClickListener drops rapid repeat taps, so onClick runs once per burst, for
		// example on a double-tapped back button.
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(
							View p0
					) {
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
		target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
		view = finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
		target.m_ivTitlebarRight = finder.castView(view, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
		// This view is the second one wired to onClick; the activity's switch on view id tells it
		// apart from the back image.
		view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight' and method 'onClick'");
		target.m_tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(
							View p0
					) {
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
		target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
		view = finder.findRequiredView(source, R.id.lv_bank_card, "field 'm_lvBankCard'");
		target.m_lvBankCard = finder.castView(view, R.id.lv_bank_card, "field 'm_lvBankCard'");
	}

	/**
	 * Only the field references are cleared; the click listeners stay attached to the views
	 * themselves.
	 */
	@Override
	public void unbind(T target) {
		target.m_tvTitlebarLeft = null;
		target.m_ivTitlebarLeft = null;
		target.m_tvTitlebarTitle = null;
		target.m_ivTitlebarRight = null;
		target.m_tvTitlebarRight = null;
		target.m_rlBaseTitlebar = null;
		target.m_lvBankCard = null;
	}
}
