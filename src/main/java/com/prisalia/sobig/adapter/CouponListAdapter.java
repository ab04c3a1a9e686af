/*
 * Binds Coupons objects to coupon-list rows. One adapter-wide flag decides whether every row is
 * drawn in the available colours or in grey. In the grey state, each row's background is chosen by
 * comparing the current time with the coupon's end time. The row texts show the spending limit,
 * the validity period, the amount with a smaller currency unit, the notes and the coupon name.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.Coupons;
import com.prisalia.sobig.utils.UIUtils;
import com.prisalia.sobig.utils.Utils;

public class CouponListAdapter extends ListBaseAdapter<Coupons> {

	private RelativeLayout m_rlCouponBg;
	private TextView m_tvCouponLimit;
	private TextView m_tvCouponName;
	private TextView m_tvCouponNote;
	private TextView m_tvCouponNum;
	private TextView m_tvCouponTime;
	/**
	 * The flag applies to the whole list rather than to each coupon; it defaults to the available
	 * styling.
	 */
	private boolean isAvailable = true;

	public CouponListAdapter(Activity mContext) {
		super(mContext);
	}

	@Override
	public int getRootResource() {
		return R.layout.item_list_coupon;
	}

	public void setAvailable(boolean isAvailable) {
		this.isAvailable = isAvailable;
	}

	@Override
	public View getRootView(int position, View convertView, ViewGroup parent,
			BaseViewHolder viewHolder) {

		m_rlCouponBg = (RelativeLayout) viewHolder
				.getView(R.id.rl_coupon_layout);
		m_tvCouponLimit = (TextView) viewHolder.getView(R.id.tv_coupon_limit);
		m_tvCouponName = (TextView) viewHolder.getView(R.id.tv_coupon_name);
		m_tvCouponNote = (TextView) viewHolder.getView(R.id.tv_coupon_note);
		m_tvCouponNum = (TextView) viewHolder.getView(R.id.tv_coupon_num);
		m_tvCouponTime = (TextView) viewHolder.getView(R.id.tv_coupon_time);

		Coupons item = mList.get(position);

		if (this.isAvailable) {
			// 有效的
			m_rlCouponBg.setBackgroundResource(R.drawable.bg_coupon_available);
			m_tvCouponNum.setTextColor(UIUtils.getColor(R.color.color_df5a24));
			m_tvCouponLimit.setTextColor(UIUtils.getColor(R.color.color_df5a24));
			m_tvCouponName.setTextColor(UIUtils.getColor(R.color.color_df5a24));
			m_tvCouponTime.setTextColor(UIUtils.getColor(R.color.color_808080));
			m_tvCouponNote.setTextColor(UIUtils.getColor(R.color.color_808080));
		} else {
			// 无效的（失效或过期）
			long endTime = Utils.format2Long(item.getTime_end());
			if (System.currentTimeMillis() > endTime) {
				// 过期的
				m_rlCouponBg.setBackgroundResource(R.drawable.bg_coupon_disable);
			} else {
				// 失效的
				m_rlCouponBg.setBackgroundResource(R.drawable.bg_coupon_used);
			}

			m_tvCouponNum.setTextColor(UIUtils.getColor(R.color.color_bababa));
			m_tvCouponLimit
					.setTextColor(UIUtils.getColor(R.color.color_bababa));
			m_tvCouponName.setTextColor(UIUtils.getColor(R.color.color_bababa));
			m_tvCouponTime.setTextColor(UIUtils.getColor(R.color.color_bababa));
			m_tvCouponNote.setTextColor(UIUtils.getColor(R.color.color_bababa));
		}

		if (item != null) {
			// With a limit of 100 this reads "满100可用".
			m_tvCouponLimit
					.setText(String.format("满%d可用", item.getMoney_limit()));
			// The period is shown as the start and end strings joined by 至, exactly as the bean
			// returns them.
			m_tvCouponTime.setText(String.format("%s至%s", item.getTime_start(),
					item.getTime_end()));
			// Html.fromHtml renders the amount at full size and shrinks the unit 元 through three
			// nested small tags, so an amount of 20 shows as a large 20 followed by a small 元.
			m_tvCouponNum
					.setText(Html.fromHtml(String.format(
							"%d<small><small><small>元</small></small></small>",
							item.getCoupon())));
			m_tvCouponNote.setText(item.getNotes());
			m_tvCouponName.setText(item.getCoupon_name());
		}

		return convertView;
	}

}
