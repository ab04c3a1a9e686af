/*
 * Shows a bill screen with three pages, for year, month and day filters, under a row of tabs. init
 * stores today's date as both the current and the selected year, month and day, fills the pager
 * and loads two arrow animations. Tapping a tab builds a list of date strings at that granularity,
 * selects the matching page and opens a dropdown popup of those strings. Picking an entry
 * refreshes that page's fragment with the full string and parses the tab's part back into the
 * selected value, which limits the month and day lists built later. mTabPosition is read by the
 * popup, list and animation listeners, so it must be set before the popup opens.
 */
package com.prisalia.sobig.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.DateFilterAdapter;
import com.prisalia.sobig.adapter.SoBigPagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BillListActivity extends BaseActivity{

	@Bind(R.id.tv_titlebar_left)
	TextView m_tvTitlebarLeft;

	@Bind(R.id.iv_titlebar_left)
	ImageView m_ivTitlebarLeft;

	@Bind(R.id.tv_titlebar_title)
	TextView m_tvTitlebarTitle;

	@Bind(R.id.iv_titlebar_right)
	ImageView m_ivTitlebarRight;

	@Bind(R.id.tv_titlebar_right)
	TextView m_tvTitlebarRight;

	@Bind(R.id.rl_base_titleBar)
	RelativeLayout m_rlBaseTitlebar;

	@Bind(R.id.vp_bill)
	ViewPager m_vpBill;

	@Bind(R.id.ll_bill_tab)
	LinearLayout m_llBillTab;

	@Bind(R.id.rl_bill_year)
	RelativeLayout m_rlBillYear;

	@Bind(R.id.rl_bill_month)
	RelativeLayout m_rlBillMonth;

	@Bind(R.id.rl_bill_day)
	RelativeLayout m_rlBillDay;

	@Bind(R.id.iv_bill_year)
	ImageView m_ivBillyear;

	@Bind(R.id.iv_bill_day)
	ImageView m_ivBillDay;

	@Bind(R.id.iv_bill_month)
	ImageView m_ivBillMonth;

	@Bind(R.id.tv_bill_day)
	TextView m_tvBillDay;

	@Bind(R.id.tv_bill_month)
	TextView m_tvBillMonth;

	@Bind(R.id.tv_bill_year)
	TextView m_tvBillYear;

	private int mTabPosition;// 选择了哪个Tab  0 年 1 月 2日

	/**
	 * Turns the active tab's arrow when the popup opens; its listener then fixes the arrow at 180
	 * degrees.
	 */
	private Animation mAnimation;
	/**
	 * Turns the arrow back when the popup is dismissed; its listener resets the rotation to 0.
	 */
	private Animation mBackAnimation;

	private int mCurrentYear;// 当前年
	private int mCurrentMonth;//  当前月
	private int mCurrentDay; // 当前天

	private int mYear;// 选定的年  
	private int mMonth;// 选定的月 
	private int mDay;// 选定的日

	/**
	 * Date strings for the open popup, rebuilt on each tab click and indexed by popup item clicks;
	 * the parts for year, month and day are joined by '-'.
	 */
	private List<String> mTimeList = new ArrayList<String>();
	private SoBigPagerAdapter mAdapter;
	private List<Fragment> mList = new ArrayList<Fragment>();
	private PopupWindow mFilterPop;
	/**
	 * Fragment of the page whose tab opened the popup; set in onClick before onFilter so item
	 * clicks refresh that page.
	 */
	private BillFragment mFragment;

	/**
	 * Builds an explicit intent for this screen; the caller starts it.
	 */
	public static Intent getStartActIntent(Activity act){
		Intent intent = new Intent(act,BillListActivity.class);
		return intent;
	}
	
	@Override
	protected int setContentViewId() {
		return R.layout.activity_bill;
	}

	@Override
	protected void init() {
		mAdapter = new SoBigPagerAdapter(getSupportFragmentManager());

		mCurrentYear = Calendar.getInstance().get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so the +1 gives months 1 to 12, matching the labels and
		// the month-length checks in onClick.
		mCurrentMonth = Calendar.getInstance().get(Calendar.MONTH)+1;
		mCurrentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

		// The selected date starts at today, so the first month list stops at the current month
		// and the first day list at today.
		mYear = mCurrentYear;
		mMonth = mCurrentMonth;
		mDay = mCurrentDay;

		// Three pages in tab order year, month, day; page i gets the argument i+1.
		for(int i = 0; i < 3; i ++){
			mList.add(BillFragment.getInstance(i+1));
		}

		mAdapter.setDataList(mList);
		m_vpBill.setAdapter(mAdapter);
		m_vpBill.setOnPageChangeListener(
				new ViewPager.OnPageChangeListener(){

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageSelected(int position) {
						// Swiping only moves the tab highlight; mTabPosition still holds the last
						// tapped tab.
						changeTabState(position);
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}

				});

		mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.animation_rotate);
		mAnimation.setAnimationListener(
				new Animation.AnimationListener(){

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@SuppressLint("NewApi")
					@Override
					public void onAnimationEnd(Animation animation) {
						// After cancelling, the arrow's rotation is set directly to 180 so it
						// stays turned; mTabPosition picks the arrow, and values outside 0 to 2
						// change nothing.
						animation.cancel();
						switch (mTabPosition) {
						case 0:
							m_ivBillyear.setRotation(180);
							break;
						case 1:
							m_ivBillMonth.setRotation(180);
							break;
						case 2:
							m_ivBillDay.setRotation(180);
							break;

						default:
							break;
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

				});

		mBackAnimation = AnimationUtils.loadAnimation(mContext, R.anim.animation_rotate_back);
		mBackAnimation.setAnimationListener(
				new Animation.AnimationListener(){

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@SuppressLint("NewApi")
					@Override
					public void onAnimationEnd(Animation animation) {
						// Mirrors the forward listener but sets the rotation back to 0, leaving
						// the arrow at rest.
						animation.cancel();
						switch (mTabPosition) {
						case 0:
							m_ivBillyear.setRotation(0);
							break;
						case 1:
							m_ivBillMonth.setRotation(0);
							break;
						case 2:
							m_ivBillDay.setRotation(0);
							break;

						default:
							break;
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

				});

		// The year label shows the current year, e.g. 2017年; month and day show only their unit
		// until one is picked.
		m_tvBillYear.setText(String.format("%d年", mYear));
		m_tvBillMonth.setText("月");
		m_tvBillDay.setText("日");
	}

	@Override
	protected void setUpView() {
		m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
		m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
		m_tvTitlebarTitle.setText(R.string.bill);
		m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
	}

	/**
	 * Builds a new full-screen, focusable popup on each call, lists the given strings and shows it
	 * under the tab row. Item clicks read mTimeList, which onClick passes in as list, so both are
	 * the same list.
	 */
	public void onFilter(List<String> list){
		@SuppressLint("InflateParams")
		final LinearLayout filterLayout = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.layout_filter_date, null);
		final ListView m_lvFilterDate = (ListView)filterLayout.findViewById(R.id.lv_filter_date);
		mFilterPop = new PopupWindow(filterLayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,true);
		DateFilterAdapter filterAdapter = new DateFilterAdapter(mContext);
		mFilterPop.setBackgroundDrawable(new BitmapDrawable());
		m_lvFilterDate.setAdapter(filterAdapter);
		filterAdapter.setDataList(list);
		m_lvFilterDate.setOnItemClickListener(
				new AdapterView.OnItemClickListener(){

					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Subtracting the header views maps the list position to an index in
						// mTimeList.
						String time = mTimeList.get(position - m_lvFilterDate.getHeaderViewsCount());
						String[] timeArray = time.split("-");
						// The fragment gets the full string, e.g. 2017年-03月; dismissing here fires
						// the listener that turns the arrow back.
						mFragment.refreshData(time);
						mFilterPop.dismiss();
						// Only the segment for the active tab is parsed: on tab 1, 2017年-03月 gives
						// 03月, the last character is cut to leave 03, and mMonth becomes 3, which
						// narrows the lists built on later clicks.
						String value = timeArray[mTabPosition];
						switch (mTabPosition) {
						case 0:
							m_tvBillYear.setText(value);
							mYear = Integer.valueOf(value.substring(0, value.length() - 1));
							break;
						case 1:
							m_tvBillMonth.setText(value);
							mMonth = Integer.valueOf(value.substring(0, value.length() - 1));
							break;
						case 2:
							m_tvBillDay.setText(value);
							mDay = Integer.valueOf(value.substring(0, value.length() - 1));
							break;

						default:
							break;
						}
					}

				});
		// Taps on the area outside the list reach the root layout and close the popup.
		filterLayout.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mFilterPop.dismiss();
					}

				});
		mFilterPop.setOnDismissListener(
				new PopupWindow.OnDismissListener(){

					@Override
					public void onDismiss() {
						switch (mTabPosition) {
						case 0:
							m_ivBillyear.startAnimation(mBackAnimation);
							break;
						case 1:
							m_ivBillMonth.startAnimation(mBackAnimation);
							break;
						case 2:
							m_ivBillDay.startAnimation(mBackAnimation);
							break;

						default:
							break;
						}
					}

				});
		// Shown after all listeners are set; the active tab's arrow then starts its forward turn.
		mFilterPop.showAsDropDown(m_llBillTab);
		mFilterPop.update();
		switch (mTabPosition) {
		case 0:
			m_ivBillyear.startAnimation(mAnimation);
			break;
		case 1:
			m_ivBillMonth.startAnimation(mAnimation);
			break;
		case 2:
			m_ivBillDay.startAnimation(mAnimation);
			break;

		default:
			break;
		}
	}

	@OnClick({ R.id.rl_bill_year, R.id.rl_bill_month, R.id.rl_bill_day})
	public void onClick(View v){
		mTimeList.clear();
		switch (v.getId()) {
		case R.id.rl_bill_year:
			mTabPosition = 0;
			// At most five years back and never before 2015: in 2017 this lists 2017年, 2016年 and
			// 2015年.
			for(int i = mCurrentYear;i > mCurrentYear - 5 && i >= 2015;i --){
				mTimeList.add(String.format("%d年", i));
			}
			break;
		case R.id.rl_bill_month:
			mTabPosition = 1;
			// In the current year the months run from this month down, e.g. March gives 03, 02,
			// 01; any other selected year lists all 12.
			if(mYear == mCurrentYear){
				for(int i = mCurrentMonth; i >0;i --){
					mTimeList.add(String.format("%d年-%02d月", mYear,i));
				}
			}else{
				for(int i = 12; i >0;i --){
					mTimeList.add(String.format("%d年-%02d月", mYear,i));
				}
			}
			break;
		case R.id.rl_bill_day:
			mTabPosition = 2;
			// The current month lists today down to 1; another month of the current year lists
			// that month's full length; any other year lists every day from December 31 down, 365
			// or 366 entries.
			if((mYear == mCurrentYear) && (mMonth == mCurrentMonth)){
				for(int i = mCurrentDay; i > 0; i--){
					mTimeList.add(String.format("%d年-%02d月-%02d日", mYear,mMonth,i));
				}
			}else if(mYear == mCurrentYear){
				// Months with 31 days; February follows isLeapYear, and the rest have 30.
				if(mMonth == 1 || mMonth == 3 || mMonth == 5 || mMonth == 7 || mMonth == 8 || mMonth == 10 || mMonth ==12){
					for(int j = 31; j > 0; j--){
						mTimeList.add(String.format("%d年-%02d月-%02d日", mYear,mMonth,j));
					}
				}else if(mMonth == 2){
					if(isLeapYear(mYear)){
						for(int j = 29; j > 0; j--){
							mTimeList.add(String.format("%d年-%02d月-%02d日", mYear,mMonth,j));
						}
					}else{
						for(int j = 28; j > 0; j--){
							mTimeList.add(String.format("%d年-%02d月-%02d日", mYear,mMonth,j));
						}
					}

				}else{
					for(int j = 30; j > 0; j--){
						mTimeList.add(String.format("%d年-%02d月-%02d日", mYear,mMonth,j));
					}
				}
			}else{
				for(int i = 12; i > 0;i --){
					if(i == 1 || i == 3 || i == 5 || i == 7 || i == 8 || i == 10 || i ==12){
						for(int j = 31; j > 0; j--){
							mTimeList.add(String.format("%d年-%02d月-%02d日", mYear,i,j));
						}
					}else if(i == 2){
						if(isLeapYear(mYear)){
							for(int j = 29; j > 0; j--){
								mTimeList.add(String.format("%d年-%02d月-%02d日", mYear,i,j));
							}
						}else{
							for(int j = 28; j > 0; j--){
								mTimeList.add(String.format("%d年-%02d月-%02d日", mYear,i,j));
							}
						}

					}else{
						for(int j = 30; j > 0; j--){
							mTimeList.add(String.format("%d年-%02d月-%02d日", mYear,i,j));
						}
					}
				}
			}
			break;
		default:
			break;
		}
		changeTabState(mTabPosition);
		m_vpBill.setCurrentItem(mTabPosition);
		mFragment = (BillFragment)mList.get(mTabPosition);
		onFilter(mTimeList);
	}

	@OnClick({ R.id.iv_titlebar_left })
	protected void closeActivity(View v){
		switch (v.getId()) {
		case R.id.iv_titlebar_left:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
	 */
	private boolean isLeapYear(int year){  

		return ( ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)); 

	}

	@SuppressWarnings("deprecation")
	private void changeTabState(int position) {
		switch (position) {
		case 0:
			m_tvBillYear.setSelected(true);
			m_tvBillMonth.setSelected(false);
			m_tvBillDay.setSelected(false);
			break;
		case 1:
			m_tvBillYear.setSelected(false);
			m_tvBillMonth.setSelected(true);
			m_tvBillDay.setSelected(false);
			break;
		case 2:
			m_tvBillYear.setSelected(false);
			m_tvBillMonth.setSelected(false);
			m_tvBillDay.setSelected(true);
			break;

		default:
			break;
		}
	}
}
