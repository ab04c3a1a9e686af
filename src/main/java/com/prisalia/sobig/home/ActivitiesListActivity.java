/*
 * Shows a paged, pull-to-refresh list of activities in three modes: a single theme, a keyword
 * search, or a combined filter. The mode is kept in `NOW_SHOW_TYPE`, and `mIxListViewListener`
 * uses it to decide which request to repeat on refresh or load-more. Popup pickers for order,
 * theme and date change the shared filter fields and call `getFilterList`. The filter screen can
 * also return a full filter set through `onActivityResult`. Every request callback goes through
 * `refreshResult`, which merges pages into `mList`, or through the error path, and both then stop
 * the list's refresh spinners and dismiss the progress dialog.
 */
package com.prisalia.sobig.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.ActivitiesListAdapter;
import com.prisalia.sobig.adapter.ActivitiesTypeAdapter;
import com.prisalia.sobig.adapter.DateFilterAdapter;
import com.prisalia.sobig.adapter.FilterTypeAdapter;
import com.prisalia.sobig.bean.ActivitiesData;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.ListResult;
import com.prisalia.sobig.bean.SecondThemeType;
import com.prisalia.sobig.bean.SimilarTrivia;
import com.prisalia.sobig.bean.ThemeType;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.map.MapListActivity;
import com.prisalia.sobig.user.LoginActivity;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.XListView;
import com.prisalia.sobig.widget.materialcalendarview.CalendarDay;
import com.prisalia.sobig.widget.materialcalendarview.MaterialCalendarView;
import com.prisalia.sobig.widget.materialcalendarview.OnDateSelectedListener;
import com.squareup.okhttp.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitiesListActivity extends BaseActivity {
	@Bind(R.id.iv_activities_back)
	ImageView								m_ivActivitiesBack;
	@Bind(R.id.rl_activities_search)
	RelativeLayout							m_rlActivitiesSearch;
	@Bind(R.id.lv_activities_list)
	XListView								m_lvActivitiesList;
	@Bind(R.id.tv_filter_order)
	TextView								m_tvFilterOrder;
	@Bind(R.id.tv_filter_type)
	TextView								m_tvFilterType;
	@Bind(R.id.tv_filter_time)
	TextView								m_tvFilterTime;
	@Bind(R.id.view_null_activities)
	NullActivitiesView						mNullActView;
	@Bind(R.id.ll_activities_search)
	LinearLayout							m_llSearch;
	@Bind(R.id.iv_activities_map)
	ImageView								m_ivMap;
	@Bind(R.id.ll_activities_filter)
	LinearLayout							m_llActivitiesFilter;

	/**
	 * These values are the possible states of `NOW_SHOW_TYPE`; load-more uses it to fetch the next
	 * page of the same query that filled the list.
	 */
	public static final int					SHOW_TYPE_NORMAL	= 0;		// 正常显示
	public static final int					SHOW_TYPE_FILTER	= 1;		// 显示筛选结果
	public static final int					SHOW_TYPE_SEARCH	= 2;		// 搜索结果

	/**
	 * Set to search or normal in `init` and in the empty-view retry, and to filter by every picker
	 * and by the filter-screen result.
	 */
	private int								NOW_SHOW_TYPE;

	private static final String				EXTRA_CITY_NAME			= "EXTRA_CITY_NAME";
	private static final String				EXTRA_ACTIVITIES_ID		= "extra_theme_id";
	private static final String				EXTRA_ACTIVITIES_NAME	= "extra_activity_name";
	private static final String				EXTRA_KEYWORD			= "extra_keyword";

	private ActivitiesListAdapter			mAdapter;

	/**
	 * -1 is the unset value for every id and count below. Choosing "all" in the theme picker
	 * resets `mTypeId` and `mSubId` to it, and the filter request sends the fields as they stand.
	 */
	private int								mActId					= -1;
	// 主题
	private int								mTypeId					= -1;											// 父类
																													// 主题id
	private int								mSubId					= -1;											// 子类
																													// 主题id
	private int								mAreaId					= -1;											// 区域id
	private int								mDistrictId				= -1;											// 商圈
																													// id
	private int								mPeopleNum				= -1;											// 参加活动人数
																													// 限制筛选
	private int								mOrderType				= -1;											// 排序
																													// 类型
	private int								mLastVisibleItem;
	private String							mKeyword;																// 搜索关键字
	private String							mStartTime;																// 开始时间
	private String							mEndTime;																// 结束时间
	private String							mLongitude;
	private String							mLatitude;

	/**
	 * Holds every loaded page in order. `refreshResult` clears it only when page 1 arrives and
	 * appends otherwise; the adapter is handed this same list.
	 */
	private List<ActivitiesData>			mList					= new ArrayList<ActivitiesData>();
	/**
	 * Records the last scroll direction. True means the list moved back toward its top, which
	 * keeps the search bar visible.
	 */
	private boolean							mIsDown					= true;
	/**
	 * Only one popup exists at a time. Each show method replaces this reference, and the item
	 * handlers dismiss whatever popup it points to when they run.
	 */
	private PopupWindow						mPopupWindow;
	private String							mToken					= "";
	private String							mCity					= "";
	// 筛选type
	private String							mSubName;
	private String							mActName;
	private boolean							mIsFilterState			= false;
	private List<ThemeType>					mThemeTypeList			= new ArrayList<ThemeType>();
	private List<SecondThemeType>			mSubList				= new ArrayList<SecondThemeType>();
	/**
	 * Filled in `init` with six labels. A label's index plus one is the order type sent to the
	 * server.
	 */
	private List<String>					mOrderList				= new ArrayList<String>();

	/**
	 * 下拉刷新和加载更多监听器
	 */
	private XListView.IXListViewListener mIxListViewListener = new XListView.IXListViewListener() {
		// A pull-down always restarts at page 1, so `refreshResult` replaces the list instead of
		// appending to it.
		@Override
		public void onRefresh() {
			mPageIndex = 1;
			switch (NOW_SHOW_TYPE) {
				case SHOW_TYPE_NORMAL:
					getThemeList();
					break;

				case SHOW_TYPE_FILTER:
					getFilterList();
					break;

				case SHOW_TYPE_SEARCH:
					getSearchList();
					break;
			}
		}

		@Override
		public void onLoadMore() {
			// Incremented before the request goes out. A failed request rolls the counter back,
			// so the next load-more retries that page.
			mPageIndex++;
			switch (NOW_SHOW_TYPE) {
				case SHOW_TYPE_NORMAL:
					getThemeList();
					break;

				case SHOW_TYPE_FILTER:
					getFilterList();
					break;

				case SHOW_TYPE_SEARCH:
					getSearchList();
					break;
			}
		}
	};

	/**
	 * Only `onScroll` does anything; it shows or hides the search bar by comparing the first
	 * visible row with the one seen on the previous callback.
	 */
	private AbsListView.OnScrollListener	mScrollListener			= new XListView.OnXScrollListener() {
		@Override
		public void onXScrolling(View view) {

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Visibility is applied from the direction stored by the previous callback, so a
			// change of direction shows up one scroll event later. For example, with last item 3
			// and first visible 5, `mIsDown` becomes false here and the bar hides on the next
			// callback.
			m_rlActivitiesSearch.setVisibility(mIsDown ? View.VISIBLE : View.GONE);
			if (firstVisibleItem < mLastVisibleItem) // 向下滑动
			{
				mIsDown = true;
			} else if (firstVisibleItem > mLastVisibleItem) {// 向上滑动
				mIsDown = false;
			}
			if (firstVisibleItem != mLastVisibleItem)
				mLastVisibleItem = firstVisibleItem;
		}
	};

	/**
	 * 获得进入该界面的Intent（主题页面进入）
	 */
	public static Intent getStartActIntent(Activity from, int actId, String actName, String city) {
		// Entry from a theme page: the theme id becomes both `mActId` and `mTypeId` in `init`, and
		// the name is shown on the theme filter label.
		Intent intent = new Intent(from, ActivitiesListActivity.class);
		intent.putExtra(EXTRA_ACTIVITIES_ID, actId);
		intent.putExtra(EXTRA_CITY_NAME, city);
		intent.putExtra(EXTRA_ACTIVITIES_NAME, actName);
		return intent;
	}

	/**
	 * 获得进入该界面的Intent（搜索页面进入）
	 */
	public static Intent getStartActIntent(Activity from, String keyword) {
		// Entry from search: no theme id or city is passed, so `init` keeps the ids at -1 and
		// takes the city from `MainActivity`.
		Intent intent = new Intent(from, ActivitiesListActivity.class);
		intent.putExtra(EXTRA_KEYWORD, keyword);
		return intent;
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_activities;
	}

	@Override
	protected void init() {
		// A non-empty keyword chooses search mode below. Otherwise the theme id drives the normal
		// list.
		if (getIntent() != null) {
			mActId = mTypeId = getIntent().getIntExtra(EXTRA_ACTIVITIES_ID, -1);
			mCity = getIntent().getStringExtra(EXTRA_CITY_NAME);
			mKeyword = getIntent().getStringExtra(EXTRA_KEYWORD);
			mActName = getIntent().getStringExtra(EXTRA_ACTIVITIES_NAME);
		}
		if (mUser != null && !TextUtils.isEmpty(mUser.getToken()))
			mToken = mUser.getToken();
		// Falls back to the city held by the running `MainActivity` when the intent carried none,
		// as with the keyword entry point.
		if (TextUtils.isEmpty(mCity))
			mCity = MainActivity.instance.mCity;
		if (!TextUtils.isEmpty(mActName))
			m_tvFilterType.setText(mActName);// 更改最上方的主题
		// The dialog stays up until the first request's callback runs, or until the offline branch
		// of the request method dismisses it.
		showProgressDialog();
		mLongitude = MainActivity.mLongitude;
		mLatitude = MainActivity.mLatitude;

		mAdapter = new ActivitiesListAdapter(mContext, false);
		// 添加或者删除收藏
		mAdapter.setItemCallback(new ActivitiesListAdapter.ItemCallback() {
			@Override
			public void onCollect(ActivitiesData actData) {
				if (mUser != null) {
					if (actData != null && !TextUtils.isEmpty(actData.getId()))
						doCollect(actData);

				} else {
					startActivity(LoginActivity.getStartActIntent(mContext));
				}
			}

			@Override
			public void onDeleteCollect(ActivitiesData actData) {

			}
		});
		m_lvActivitiesList.setAdapter(mAdapter);
		m_lvActivitiesList.setXListViewListener(mIxListViewListener);
		// The filter screen answers under request code 8 (see onActivityResult).
		findViewById(R.id.tv_activities_filter).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(FilterActivity.getStartActIntent(mContext, mCity), 8);
			}
		});

		// This first request decides the mode that later refresh and load-more repeat.
		if (!TextUtils.isEmpty(mKeyword)) {
			NOW_SHOW_TYPE = SHOW_TYPE_SEARCH;
			getSearchList();
		} else {
			NOW_SHOW_TYPE = SHOW_TYPE_NORMAL;
			getThemeList();
		}

		// Loads the theme tree in the background. The theme picker shows nothing until this answer
		// has filled `mThemeTypeList`.
		getThemeType();

		// The order of these labels is significant. Position 3 ("距离最近") maps to order type 4,
		// which `showOrderFilter` treats as distance sorting.
		mOrderList.add("综合排序");
		mOrderList.add("销量最高");
		mOrderList.add("评价最高");
		mOrderList.add("距离最近");
		mOrderList.add("价格最高");
		mOrderList.add("价格最低");
	}

	@Override
	protected void setUpView() {
		initNullDataBgView();
		setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {
			@Override
			public void onClickView() {
				// Retrying from the empty view repeats only the initial search or theme request.
				// Any filter mode in effect is left behind.
				if (!TextUtils.isEmpty(mKeyword)) {
					NOW_SHOW_TYPE = SHOW_TYPE_SEARCH;
					getSearchList();
				} else {
					NOW_SHOW_TYPE = SHOW_TYPE_NORMAL;
					getThemeList();
				}
			}

			@Override
			public void onClickButton() {

			}
		});
	}

	@OnClick({R.id.iv_activities_back,
			R.id.rl_activities_search,
			R.id.ll_activities_search,
			R.id.iv_activities_map,
			R.id.rl_filter_order,
			R.id.rl_filter_type,
			R.id.rl_filter_time})
	protected void onClick(View v) {
		switch (v.getId()) {
			// 返回
			case R.id.iv_activities_back:
				finish();
				break;

			// 搜索
			case R.id.ll_activities_search:
				// Opens the search screen under request code 16 and closes this screen right away.
				Intent intent = HotSearchActivity.getStartActIntent(mContext, mCity);
				startActivityForResult(intent, 16);
				finish();
				break;

			// 地图
			case R.id.iv_activities_map:
				startActivity(MapListActivity.getStartActIntent(mContext, false));
				break;

			// 排序
			case R.id.rl_filter_order:
				showOrderFilter();
				break;

			// 主题
			case R.id.rl_filter_type:
				showTypeFilter();
				break;

			// 时间筛选
			case R.id.rl_filter_time:
				showCalendarFilter();
				break;

			default:
				break;
		}
	}

	/**
	 * 显示排序筛选框
	 */
	private void showOrderFilter() {
		LinearLayout filterLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.layout_filter_date, null);
		ListView m_lvFilter = (ListView) filterLayout.findViewById(R.id.lv_filter_date);
		DateFilterAdapter filterAdapter = new DateFilterAdapter(mContext);

		filterAdapter.setIsFromFilter(true);
		filterAdapter.setIsOrderFilter(true);
		m_lvFilter.setAdapter(filterAdapter);
		filterAdapter.setCurrentType(mOrderType);
		filterAdapter.setDataList(mOrderList);

		m_lvFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The type is the tapped position plus one, so the six labels give types 1 to 6.
				// Type 4 refreshes the coordinates from `MainActivity` so distance sorting uses
				// the latest location.
				mOrderType = position + 1;

				// 距离排序时使用当前定位
				if (mOrderType == 4) {
					mLatitude = MainActivity.mLatitude;
					mLongitude = MainActivity.mLongitude;
				}

				m_tvFilterOrder.setText(mOrderList.get(position));
				showProgressDialog();
				NOW_SHOW_TYPE = SHOW_TYPE_FILTER;
				mPageIndex = 1; // a new choice starts at the first page
				getFilterList();
				mPopupWindow.dismiss();
			}
		});

		filterLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		// The popup fills the screen below the filter bar. A non-null background drawable lets
		// taps outside it and the back key dismiss it, and a tap on the dimmed layout around the
		// list also closes it.
		mPopupWindow = new PopupWindow(filterLayout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.showAsDropDown(m_llActivitiesFilter);
		mPopupWindow.update();
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});
	}

	/**
	 * 显示主题筛选框
	 */
	private void showTypeFilter() {
		View filterView = LayoutInflater.from(mContext).inflate(R.layout.layout_activities_filter, null);
		ListView lvType = (ListView) filterView.findViewById(R.id.lv_filter_type);
		ListView lvAct = (ListView) filterView.findViewById(R.id.lv_filter_act);
		final FilterTypeAdapter typeAdapter = new FilterTypeAdapter(mContext);
		final ActivitiesTypeAdapter actAdapter = new ActivitiesTypeAdapter(mContext);

		actAdapter.setIsFilter(true);
		lvType.setAdapter(typeAdapter);
		lvAct.setAdapter(actAdapter);
		typeAdapter.setCurrentPosition(mTypeId);

		// The left list is filled only after `getThemeType` has answered. The right list shows the
		// sub-themes of the entry whose `act_id` equals `mTypeId`; if none matches, `mSubList`
		// keeps its previous contents.
		if (mThemeTypeList != null && mThemeTypeList.size() > 0) {
			typeAdapter.setCurrentPosition(mTypeId);
			for (ThemeType item : mThemeTypeList) {
				if(item.getAct_id() == mTypeId){
					mSubList = item.getSub_list();
					break;
				}
			}
			typeAdapter.setDataList(mThemeTypeList);
			typeAdapter.notifyDataSetChanged();
			actAdapter.setDataList(mSubList);
			actAdapter.setCurrentType(mSubId);
			actAdapter.notifyDataSetChanged();
		}

		lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the "全部" entry that `getListFromJson` puts first. It clears both
				// theme ids and runs the filter at once; other rows only load their sub-themes
				// into the right list.
				if (position == 0) {
					showProgressDialog();
					NOW_SHOW_TYPE = SHOW_TYPE_FILTER;
					mPageIndex = 1;
					mTypeId = -1;
					mSubId = -1;
					getFilterList();
					mPopupWindow.dismiss();
					mSubList.clear();
					m_tvFilterType.setText("全部");
				} else {
					if (mThemeTypeList != null && mThemeTypeList.size() > 0 && mThemeTypeList.get(position) != null) {
						mSubList = mThemeTypeList.get(position).getSub_list();
						SecondThemeType item = new SecondThemeType();
						item.setAct_id(0);
						item.setActname("全部");
						// A "全部" entry with id 0 goes in front, so picking it sends sub id 0 with
						// the parent theme id. The label then shows the parent name instead of
						// "全部".
						mSubList.add(0,item);
						mTypeId = mThemeTypeList.get(position).getAct_id();	//获取该主题所具有的id
						mActName = mThemeTypeList.get(position).getActname();
						typeAdapter.setCurrentPosition(mTypeId);
						actAdapter.setDataList(mSubList);
						actAdapter.notifyDataSetChanged();
					}
				}
			}
		});

		lvAct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mSubList != null && mSubList.size() > 0) {
					// A sub-theme choice is what finally applies the theme filter. `mTypeId` was
					// already set by the left-hand tap, and page 1 is requested.
					mSubId = mSubList.get(position).getAct_id();
					showProgressDialog();
					NOW_SHOW_TYPE = SHOW_TYPE_FILTER;
					mPageIndex = 1;
					getFilterList();
					mPopupWindow.dismiss();
					mSubName = mSubList.get(position).getActname();
					// The label falls back to the parent theme name saved in `mActName` when the
					// chosen row is the "全部" entry.
					if(!TextUtils.isEmpty(mSubName))
						if(mSubName.equalsIgnoreCase("全部")){
							m_tvFilterType.setText(mActName);
						}else
							m_tvFilterType.setText(mSubName);
				}
			}
		});

		filterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		mPopupWindow = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.showAsDropDown(m_llActivitiesFilter);
		mPopupWindow.update();
	}

	/**
	 * 显示时间筛选框
	 */
	private void showCalendarFilter() {
		View filterView = LayoutInflater.from(mContext).inflate(R.layout.layout_calendar_filter, null);
		MaterialCalendarView calendarView = (MaterialCalendarView) filterView
				.findViewById(R.id.calendar_view_filter);
		Button	btnAllTime	= (Button) filterView.findViewById(R.id.btn_all_time);

		calendarView.setSelectionMode(2);
		calendarView.setShowOtherDates(7);
		calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
			@Override public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date,
					boolean selected) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				// The count of selected dates drives a two-step choice. The first date becomes the
				// start and asks for an end date; once two dates are selected, the date just
				// tapped becomes the end and the filter runs.
				if(widget.getSelectedDates().size() == 1) {
					mStartTime = sdf.format(date.getDate());
					ToastUtils.toast("请选择结束日期");
				} else if(widget.getSelectedDates().size() == 2) {
					mEndTime = sdf.format(date.getDate());
					NOW_SHOW_TYPE = SHOW_TYPE_FILTER;
					mPageIndex = 1;
					getFilterList();
					showProgressDialog();
					mPopupWindow.dismiss();
				}
			}
		});

		btnAllTime.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// "All time" sends empty start and end strings instead of -1 or null.
				mEndTime = "";
				mStartTime = "";
				NOW_SHOW_TYPE = SHOW_TYPE_FILTER;
				mPageIndex = 1;
				getFilterList();
				showProgressDialog();
				mPopupWindow.dismiss();
			}
		});

		filterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		// This prompt matches the first step of the two-date selection handled above.
		ToastUtils.toast("请选择开始日期");

		mPopupWindow = new PopupWindow(filterView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.showAsDropDown(m_llActivitiesFilter);
		mPopupWindow.update();
	}

	/**
	 * 请求活动列表
	 */
	private void getThemeList() {
		// When offline, no request is sent and only the dialog is dismissed, so a pull-to-refresh
		// spinner is not stopped here.
		if (!isNetWorkAvailable())
			dismissProgressDialog();
		else {
			SendRequest.getSingleTheme(
					mToken,
					mActId,
					mCity,
					mLatitude,
					mLongitude,
					mPageIndex,
					10,
					new OkHttpClientManager.ResultCallback<String>() {
						@Override
						public void onError(Request request, Exception e) {
							if (mPageIndex > 1) mPageIndex--;
							m_lvActivitiesList.stopRefresh();
							m_lvActivitiesList.stopLoadMore();
							dismissProgressDialog();
						}

						@Override
						public void onResponse(String response) {
							LogUtils.d(TAG, response);
							refreshResult(response);
							m_lvActivitiesList.stopRefresh();
							m_lvActivitiesList.stopLoadMore();
							dismissProgressDialog();
						}
					});
		}
	}

	private void refreshResult(String response) {
		String result = getRequestResult(response);
		ListResult listData = ListResult.getListResult(result);
		if (listData != null) {
			// Load-more stays enabled while pages remain. For example, page 2 of 3 allows another
			// pull, while page 3 of 3 turns it off. If `ListResult` cannot be parsed, nothing
			// changes, but the callers still stop the spinners.
			m_lvActivitiesList.setPullLoadEnable(mPageIndex < listData.getTotalPage());
			// An empty listData on the first page clears the old rows and shows the empty view.
			List<ActivitiesData> temp = null;
			if (!TextUtils.isEmpty(listData.getListData()))
				temp = ActivitiesData.json2ActivitiesList(listData.getListData());

			// Page 1 replaces everything, whether it came from a refresh, a new filter choice or
			// the first load. Later pages append.
			if (mPageIndex == 1) // 第一页时清空原数据
				mList.clear();
			if (temp != null)
				mList.addAll(temp);
			mAdapter.setDataList(mList);
			mAdapter.notifyDataSetChanged();

			showActNullView(listData);
		}
	}

	/**
	 * 显示活动empty view
	 */
	private void showActNullView(ListResult listData) {
		// The empty view replaces the list only when no rows remain. It is filled from the
		// response's `type` and `act` JSON, parsed with Gson, to suggest other themes and related
		// activities.
		if (mList.size() <= 0) {
			mNullActView.setVisibility(View.VISIBLE);
			m_lvActivitiesList.setVisibility(View.GONE);

			if (listData != null) {
				if (!TextUtils.isEmpty(listData.getType())) {
					List<ThemeType> typeList = mGson.fromJson(listData.getType(),
							new TypeToken<List<ThemeType>>() {
							}.getType());
					mNullActView.setPushChannel(typeList);
				}
				if (!TextUtils.isEmpty(listData.getAct())) {
					List<SimilarTrivia> relatedList = mGson.fromJson(listData.getAct(),
							new TypeToken<List<SimilarTrivia>>() {
							}.getType());
					mNullActView.setRelatedData(relatedList);
				}
			}
		} else {
			mNullActView.setVisibility(View.GONE);
			m_lvActivitiesList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 处理筛选和搜索页面的返回结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The filter screen returns every filter field together with a response it has already
		// fetched. That response is rendered directly as page 1 without a new request; if it is
		// empty, only the state changes and the list stays as it was.
		if (resultCode == RESULT_OK && requestCode == 8 && data != null) {
			String result = data.getStringExtra("extra_filter_result");
			mActId = mTypeId = data.getIntExtra("extra_activity_id", -1);
			mSubId = data.getIntExtra("extra_sub_id", -1);
			mKeyword = data.getStringExtra("extra_keyword");
			mAreaId = data.getIntExtra("extra_area_id", -1);
			mDistrictId = data.getIntExtra("extra_district_id", -1);
			mStartTime = data.getStringExtra("extra_start_time");
			mEndTime = data.getStringExtra("extra_end_time");
			mPeopleNum = data.getIntExtra("extra_people_num", -1);
			mOrderType = data.getIntExtra("extra_order_type", -1);
			mLatitude = data.getStringExtra("extra_latitude");
			mLongitude = data.getStringExtra("extra_longitude");

			mPageIndex = 1;
			mIsFilterState = true;
			NOW_SHOW_TYPE = SHOW_TYPE_FILTER;
			if (!TextUtils.isEmpty(result)) {
				mList.clear();
				refreshResult(result);
			}
		}
		// A successful return from the search screen closes this list as well.
		if (resultCode == RESULT_OK && requestCode == 16) {
			finish();
		}
	}

	/**
	 * 获取筛选以后的列表数据
	 */
	private void getFilterList() {
		// No sign-in is required here: the token falls back to an empty string, unlike
		// `doCollect`, which needs a token.
		String token = "";
		if (mUser != null) {
			token = mUser.getToken();
		}

		// This request sends every filter field together, so the order, theme and date pickers
		// combine with each other and with the values returned by the filter screen.
		SendRequest.getSearchList(
				token,
				mPageIndex,
				10,
				mCity,
				mTypeId,
				mSubId,
				mKeyword,
				mAreaId,
				mDistrictId,
				mStartTime,
				mEndTime,
				mPeopleNum,
				mOrderType,
				mLatitude,
				mLongitude,
				new OkHttpClientManager.ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e) {
						if (mPageIndex > 1) mPageIndex--;
						m_lvActivitiesList.stopRefresh();
						m_lvActivitiesList.stopLoadMore();
						dismissProgressDialog();
					}

					@Override
					public void onResponse(String response) {
						refreshResult(response);
						LogUtils.d(TAG, getRequestResult(response));
						m_lvActivitiesList.stopRefresh();
						m_lvActivitiesList.stopLoadMore();
						dismissProgressDialog();
					}
				});
	}

	/**
	 * 收藏活动
	 */
	private void doCollect(final ActivitiesData actData) {
		// Without a token no request is sent and nothing changes on screen.
		if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
			SendRequest.doActivityCollect(mUser.getToken(), actData.getId(),
					new OkHttpClientManager.ResultCallback<String>() {
						@Override
						public void onError(Request request, Exception e) {

						}

						@Override
						public void onResponse(String response) {
							LogUtils.d(TAG, response);
							// On success, the returned status (1 means collected) and count are
							// written into the same `ActivitiesData` object held in `mList`, so
							// redrawing the adapter shows the new state without reloading the
							// page.
							BaseResult mBaseResult = BaseResult.doAnalysis(response);
							if (mBaseResult != null) {
								if (mBaseResult.isSuccess()) {
									ToastUtils.toast(mBaseResult.getErrorMsg());
									String result = getRequestResult(response);
									if(!TextUtils.isEmpty(result))
										try{
											JSONObject obj = new JSONObject(result);
											if(obj.has("status") && obj.get("status") != null){
												int status = obj.getInt("status");
												actData.setIs_collect(status == 1 ? true : false);
											}

											if(obj.has("collect_num") && obj.get("collect_num") != null){
												String num = obj.getString("collect_num");
												actData.setCollect_num(num);
											}

											mAdapter.notifyDataSetChanged();
										}catch (JSONException e) {
											e.printStackTrace();
										}
								} else
									dismissProgressDialog();
							}
						}
					});
		}
	}

	/**
	 * 搜索活动列表
	 */
	private void getSearchList() {
		if (!isNetWorkAvailable())
			dismissProgressDialog();
		else {
			String token = "";
			if (mUser != null) {
				token = mUser.getToken();
			}
			SendRequest.getSearchList(
					token,
					mPageIndex,
					10,
					mKeyword,
					new OkHttpClientManager.ResultCallback<String>() {
						@Override
						public void onError(Request request, Exception e) {
							if (mPageIndex > 1) mPageIndex--;
							m_lvActivitiesList.stopRefresh();
							m_lvActivitiesList.stopLoadMore();
							dismissProgressDialog();
						}

						@Override
						public void onResponse(String response) {
							LogUtils.d(TAG, response);
							refreshResult(response);
							m_lvActivitiesList.stopRefresh();
							m_lvActivitiesList.stopLoadMore();
							dismissProgressDialog();
						}
					});
		}
	}

	/**
	 * The callback replaces the whole theme list with the parsed result. On error or unparseable
	 * JSON the list keeps its old contents, or stays empty after a failed parse.
	 */
	public void getThemeType(){
		SendRequest.getThemType(new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {

			}

			@Override
			public void onResponse(String response) {
				Log.d(TAG, response);
				String result = getRequestResult(response);
				List<ThemeType> temp = getListFromJson(result);
				mThemeTypeList.clear();
				if (temp != null)
					mThemeTypeList.addAll(temp);
			}
		});
	}

	/**
	 * 解析主题列表，首项为"全部"
	 */
	private List<ThemeType> getListFromJson(String jsonString){
		// Returns null for an empty string or a JSON string that is not an array. An error midway
		// through the array returns the entries parsed before it.
		List<ThemeType> temp = null;
		if(!TextUtils.isEmpty(jsonString)){
			try{
				JSONArray array = new JSONArray(jsonString);
				LogUtils.d(TAG, jsonString);
				// A synthetic "全部" entry with id 0 goes first, which is why the theme picker
				// treats position 0 as "all themes". For example, an array of three themes yields
				// four entries.
				temp = new ArrayList<>();
				ThemeType item = new ThemeType();
				item.setActname("全部");
				item.setAct_id(0);
				temp.add(item);
				for(int i = 0; i < array.length() ; i++){
					item = new ThemeType();
					JSONObject obj = array.getJSONObject(i);

					if(obj != null){
						// Each key is copied only if present, so a missing key leaves that field
						// at the new object's default instead of failing the whole parse.
						if(obj.has("act_id") && obj.get("act_id") != null){
							item.setAct_id(obj.getInt("act_id"));
						}
						if(obj.has("actname") && obj.get("actname") != null){
							item.setActname(obj.getString("actname"));
						}
						if(obj.has("smallpic") && obj.get("smallpic") != null){
							item.setSmallpic(obj.getString("smallpic"));
						}
						if(obj.has("sub_list") && obj.get("sub_list") != null){
							item.setSub_list(obj.getString("sub_list"));
						}
					}
					temp.add(item);
				}
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return temp;
	}
}
