/*
 * Fills the list at construction with seven DateEntity entries, one for today and one for each of
 * the next six days, computed in the GMT+8 time zone. Each cell shows "今天" for position 0, "明天"
 * for position 1 and the weekday character otherwise, followed by month.day on a second line.
 * clickTemp records which position is drawn as selected.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.DateEntity;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The base adapter is used as a raw type, so the items read back from mList must be cast to
 * DateEntity.
 */
public class DateAdapter extends ListBaseAdapter {

	private TextView tv_date;
	/**
	 * Starts at 0, so today is selected until another position is set.
	 */
	private int clickTemp = 0;

	public DateAdapter(Activity context) {
		super(context);
		getDataList();
	}
	
	/**
	 * Only stores the position; the cells show the new selection the next time they are rebound.
	 */
	public void setSeclection(int position) {
		    clickTemp = position;
	}

	private void getDataList() {
		for (int i = 0; i < 7; i++) {
			DateEntity mDateEntity = StringData(i);
			mList.add(mDateEntity);
		}
	}

	public DateEntity StringData(int i) {

		Calendar c = Calendar.getInstance();
		// The time zone is set before the add, so the day fields below are read in GMT+8 whatever
		// the device zone is.
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		c.add(Calendar.DATE, i);

		String mYear = String.valueOf(c.get(Calendar.YEAR)); // 年份
		// Calendar.MONTH counts from 0, so 1 is added; January becomes "1".
		String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 月份
		String mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 月份中的日期号码
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The chain below maps 1 to 天 and 2
		// to 7 to 一 through 六.
		String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));

		if ("1".equals(mWay)) {
			mWay = "天";
		} else if ("2".equals(mWay)) {
			mWay = "一";
		} else if ("3".equals(mWay)) {
			mWay = "二";
		} else if ("4".equals(mWay)) {
			mWay = "三";
		} else if ("5".equals(mWay)) {
			mWay = "四";
		} else if ("6".equals(mWay)) {
			mWay = "五";
		} else if ("7".equals(mWay)) {
			mWay = "六";
		}

		DateEntity mDateEntity = new DateEntity();
		mDateEntity.setmYear(mYear);
		mDateEntity.setmMonth(mMonth);
		mDateEntity.setmDay(mDay);
		mDateEntity.setmWay(mWay);
		return mDateEntity;
	}

	@Override
	public int getRootResource() {
		return R.layout.item_date_gridview;
	}

	@Override
	public View getRootView(int position, View convertView, ViewGroup parent,
			BaseViewHolder viewHolder) {
		tv_date = (TextView) viewHolder.getView(R.id.tv_date);
		DateEntity mDateEntity = (DateEntity) mList.get(position);
		// The selected state is cleared first, because a reused cell may still carry it from the
		// position it showed before.
		tv_date.setSelected(false);
		if (clickTemp==position) {
		    tv_date.setSelected(true);
		}

		switch (position) {
		case 0:
			tv_date.setText("今天" + "\n" + mDateEntity.getmMonth() + "."
					+ mDateEntity.getmDay());
			break;
		case 1:
			tv_date.setText("明天" + "\n" + mDateEntity.getmMonth() + "."
					+ mDateEntity.getmDay());
			break;
		default:
			tv_date.setText(mDateEntity.getmWay() + "\n"
					+ mDateEntity.getmMonth() + "." + mDateEntity.getmDay());
			break;
		}

		return convertView;
	}
}
