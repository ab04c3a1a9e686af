/*
 * Runs the home screen: a pull-to-refresh list with a banner header, a city picker and search
 * entries. init builds the header and adapter and loads page 1 through getHomeList, whose
 * responses fill mList and mBannerList and push them into the adapter and the banner pager.
 * Load-more pages the home list until its last page. After that it switches to a second activities
 * feed counted by mSecondTypePager, whose pages are appended to the same mList. Banner and item
 * taps are routed by act_type and position to other screens. The city and login state are
 * refreshed from broadcasts and from the city picker result.
 */
package com.prisalia.sobig.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseFragment;
import com.prisalia.sobig.R;
import com.prisalia.sobig.action.ActionMainActivity;
import com.prisalia.sobig.adapter.HomeDataAdapter;
import com.prisalia.sobig.authentication.IdentificationStateActivity;
import com.prisalia.sobig.bean.Banner;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.HomeData;
import com.prisalia.sobig.bean.ListResult;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.user.LoginActivity;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.PreferenceHelper;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.XListView;
import com.prisalia.sobig.widget.bannerpager.BannerPager;
import com.prisalia.sobig.widget.bannerpager.listener.OnItemClickListener;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    @Bind(R.id.rl_theme_search)
    RelativeLayout m_rlThemeSearch;

    @Bind(R.id.ll_theme_search)
    LinearLayout m_llSearch;

    @Bind(R.id.lv_theme)
    XListView m_lvTheme;

    @Bind(R.id.tv_theme_city)
    TextView m_tvCity;

    private HomeDataAdapter mAdapter;

    private View mHeader;

    private BannerPager mBannerPager;

    /**
     * The default city label is kept until a location broadcast or the city picker replaces it; it
     * is passed to the list and search screens.
     */
    private String mCity = "全部城市";

    /**
     * This is the adapter's only backing list: home-list pages first, then any activities-feed
     * pages appended after the home list ran out.
     */
    private List<HomeData> mList = new ArrayList<>();

    /**
     * The whole list is replaced by each home-list response that carries banner data, and banner
     * taps index into it by position.
     */
    private List<Banner> mBannerList = new ArrayList<>();

    /**
     * True when the user last scrolled toward the top, which keeps the search bar visible.
     */
    private boolean mIsDown = true;

    // true once the home list has reached its last page; further loads then page the activities list
    private boolean mNeedLoad;

    /**
     * Starts at 0 and is incremented before each request, so the first activities request asks for
     * page 1; errors roll it back.
     */
    private int mSecondTypePager = 0;

    /**
     * Holds the first visible row from the previous onScroll call, which is compared to tell the
     * scroll direction.
     */
    private int mLastVisibleItem;


    /**
     * Routes a banner tap by act_type. Type 1 opens the activity list. Types 2 and 4 open a
     * non-empty link in a web view. Types 3 and 5 pick a screen by position: 1 is identification
     * when a token exists and login otherwise, 2 is invite, 3 is activity detail by act_id, and 4
     * is the action main screen. Any other value does nothing.
     */
    private OnItemClickListener mBannerClick = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (mBannerList != null && mBannerList.size() > 0) {
                // position indexes mBannerList directly, so it relies on the pager reporting
                // positions in the order of the list given to setBannerPages.
                Banner banner = mBannerList.get(position);
                if (banner != null) {
                    switch (banner.getAct_type()) {
                        case 1:
                            startActivity(ActivitiesListActivity.getStartActIntent(mContext, banner.getId(), banner.getActname(), mCity));
                            break;
                        case 2:
                        case 4:
                            if (!TextUtils.isEmpty(banner.getLink())) {
                                startActivity(WebViewActivity.getStartActIntent(mContext, banner.getLink()));
                            }
                            break;
                        case 3:
                        case 5:
                            if (banner.getPosition() ==1){
                                if (mUser!=null&&!TextUtils.isEmpty(mUser.getToken())){
                                    startActivity(IdentificationStateActivity.getStartActIntent(mContext));
                                }else{
                                    startActivity(LoginActivity.getStartActIntent(mContext));
                                }
                            } else if (banner.getPosition() ==2){
                                startActivity(InviteActivity.getStartActIntent(mContext));
                            }else if (banner.getPosition() ==3){
                                startActivity(ActivitiesDetailActivity.getStartActIntent(mContext , banner.getAct_id()));
                            }else if (banner.getPosition() ==4){
                                startActivity(ActionMainActivity.getStartActIntent(mContext));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };


    private HomeDataAdapter.OnItemClickListener mItemClickListener = new HomeDataAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            LogUtils.d(TAG, "OnItemClickListener has click item " + position);

            HomeData item = mList.get(position);
            if (item != null) {
                // Type 2 with an empty link, and any type other than 1, 2 or 3, falls to the final
                // branch and opens the activity detail by id. Type 3 acts only for positions 1 and
                // 2.
                if (item.getAct_type() == 1) {
                    startActivity(ActivitiesListActivity.getStartActIntent(mContext, item.getId(), item.getActname(), mCity));
                } else if (item.getAct_type() == 2 && !TextUtils.isEmpty(item.getLink())) {
                    startActivity(WebViewActivity.getStartActIntent(mContext, item.getLink()));
                } else if (item.getAct_type() ==3){
                    switch (item.getPosition()){
                        case 1:
                            if (mUser!=null&&!TextUtils.isEmpty(mUser.getToken())){
                                startActivity(IdentificationStateActivity.getStartActIntent(mContext));
                            }else{
                                startActivity(LoginActivity.getStartActIntent(mContext));
                            }
                            break;
                        case 2:
                            startActivity(InviteActivity.getStartActIntent(mContext));
                            break;
                    }
                }else{
                    startActivity(ActivitiesDetailActivity.getStartActIntent(mContext , item.getId()));
                }
            }
        }

        @Override
        public void doCollect(HomeData data) {
            // Collecting needs a logged-in user, and an item with id 0 is ignored; actCollect also
            // returns early when the token is empty.
            if (mUser != null) {
                if (data != null && data.getId() != 0) {
                    LogUtils.d(TAG ,"data.getId()"+data.getId() );
                    actCollect(data);
                }
            } else {
                startActivity(LoginActivity.getStartActIntent(mContext));
            }

        }
    };

    private AbsListView.OnScrollListener mScrollListener = new XListView.OnXScrollListener() {
        @Override
        public void onXScrolling(View view) {

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // Visibility uses the direction from the previous callback, so it lags by one event.
            // Moving from row 3 to row 5 sets mIsDown false, and the bar hides on the next
            // callback.
            m_rlThemeSearch.setVisibility(mIsDown ? View.VISIBLE : View.GONE);

            if (firstVisibleItem < mLastVisibleItem) {
                mIsDown = true;
            } else if (firstVisibleItem > mLastVisibleItem) {
                mIsDown = false;
            }
            if (firstVisibleItem != mLastVisibleItem) {
                mLastVisibleItem = firstVisibleItem;
            }

        }
    };

    private XListView.IXListViewListener mIxListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Refresh re-enables paging and resets both counters. The page-1 response then clears
            // mList and recomputes mNeedLoad, so load-more starts again in the home list.
            m_lvTheme.setPullLoadEnable(true);
            mPageIndex = 1;
            mSecondTypePager = 0;
            getHomeList();
        }

        @Override
        public void onLoadMore() {
            // Example: with 3 home pages in total, the page-3 response sets mNeedLoad. The next
            // pull raises mSecondTypePager from 0 to 1 and requests the activities feed instead.
            if (mNeedLoad) {
                ++mSecondTypePager;
                getActivitiesList();
            } else {
                ++mPageIndex;
                getHomeList();
            }
        }
    };

    private BroadcastReceiver mLocationSuccess = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The city is read from MainActivity's static instance, not from the intent; the
            // broadcast only signals a change.
            mCity = MainActivity.instance.mCity;
            m_tvCity.setText(mCity);
        }
    };

    private BroadcastReceiver mUserLoginChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refreshes the cached user so that collect and item taps see the new login state.
            mUser = User.getLocationUser();
        }
    };


    public static HomeFragment getInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init() {

        mAdapter = new HomeDataAdapter(mContext);

        // The banner header is inflated without a parent and added as a list header, so it scrolls
        // with the list.
        mHeader = LayoutInflater.from(mContext).inflate(R.layout.header_banner, null);

        mBannerPager = (BannerPager) mHeader.findViewById(R.id.banner_pager);
        mBannerPager.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        mBannerPager.setOnItemClickListener(mBannerClick);

        m_lvTheme.setPullLoadEnable(true);
        m_lvTheme.addHeaderView(mHeader);
        m_lvTheme.setAdapter(mAdapter);
        m_lvTheme.setXListViewListener(mIxListViewListener);
        mAdapter.setOnItemClickListener(mItemClickListener);
        // getHomeList dismisses this dialog on its offline, error and response paths.
        showProgressDialog();
        getHomeList();

        // Both receivers registered on mContext here are unregistered in onDestroy.
        mContext.registerReceiver(mLocationSuccess, new IntentFilter("action_location_success"));

        mContext.registerReceiver(mUserLoginChange, new IntentFilter("action_login_state_change"));

        jumpToTop();

    }

    /**
     * Registers a tab observer only when hosted by MainActivity and its static instance exists;
     * otherwise the scroll-to-top behaviour is never attached.
     */
    public void jumpToTop() {
        Activity activity = getActivity();
        if (null == activity || !(activity instanceof MainActivity)) {
            return;
        }

        if (null == MainActivity.instance) {
            return;
        }

        MainActivity.instance.addTabClickObserver(new MainActivity.TabClickedListener() {
            @Override
            public void onTabClicked(int curTabIdx, int lastTabIdx) {

                // Fires only when tab 0 is tapped while it is already selected; any exception from
                // scrolling is logged, not propagated.
                if (curTabIdx == 0 && curTabIdx == lastTabIdx) {

                    try {
                        m_lvTheme.setSelection(0);
                        LogUtils.d(TAG, "user click Current page");
                    } catch (Exception e) {
                        LogUtils.e(TAG, e.getMessage());
                    }

                }
            }
        });

    }


    @Override
    protected void setUpView() {
        initNullDataBgView();
        setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {
            @Override
            public void onClickButton() {

            }

            @Override
            public void onClickView() {
                // The retry tap resets both counters like pull-to-refresh but leaves the pull-load
                // setting unchanged.
                mPageIndex = 1;
                mSecondTypePager = 0;
                getHomeList();
            }
        });
    }


    /**
     * rl_theme_search is bound to this handler but has no case in the switch, so its taps do
     * nothing here.
     */
    @OnClick({R.id.tv_theme_city, R.id.ll_theme_search, R.id.rl_theme_search})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_theme_city:
                // Request code 6 is the only code that onActivityResult handles.
                startActivityForResult(CityListActivity.getStartActIntent(mContext), 6);
                break;
            case R.id.ll_theme_search:
                startActivity(HotSearchActivity.getStartActIntent(mContext , mCity));
                break;
        }
    }

    private void actCollect(final HomeData data) {
        if (mUser == null || TextUtils.isEmpty(mUser.getToken())) {
            return;
        }

        SendRequest.doActivityCollect(mUser.getToken(), String.valueOf(data.getId()), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, response);
                BaseResult baseResult = BaseResult.doAnalysis(response);
                if (baseResult != null) {
                    if (baseResult.isSuccess()) {
                        // On success the server message is shown as a toast. A status of 1 marks
                        // the item collected and any other int marks it not collected. collect_num
                        // is stored as a string, and the adapter refresh redraws both.
                        ToastUtils.toast(baseResult.getErrorMsg());
                        String result = getRequestResult(response);
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject object = null;
                            try {
                                object = new JSONObject(result);
                                if (object.has("status") && object.get("status") != null) {
                                    int isCollect = object.getInt("status");
                                    data.setIs_collect(isCollect == 1 ? true : false);
                                }

                                if (object.has("collect_num") && object.get("collect_num") != null) {
                                    String collectNum = object.getString("collect_num");
                                    data.setCollect_num(collectNum);
                                }

                                mAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        dismissProgressDialog();
                    }
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-turning every 3000 ms starts only with more than one banner. Before the first
        // response arrives the list is empty, so nothing turns yet.
        if (mBannerPager != null && mBannerList.size() > 1) {
            mBannerPager.startTurning(3000L);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void getHomeList() {
        try {
            // Offline, this undoes the increment made by onLoadMore; the greater-than-1 guard
            // keeps the page at 1 or above when a refresh fails.
            if (!isNetWorkAvailable()) {
                if (mPageIndex > 1) {
                    --mPageIndex;
                }
                dismissProgressDialog();
                return;
            }
            // An empty token is sent when no user is logged in; the page size is 10.
            String token = "";
            if (mUser != null) {
                token = mUser.getToken();
            }
            SendRequest.getHomeList(token, mPageIndex, 10,
                    new OkHttpClientManager.ResultCallback<String>() {

                        @Override
                        public void onError(Request request, Exception e) {
                            if (mPageIndex > 1) {
                                --mPageIndex;
                            }
                            if (null != m_lvTheme) {
                                m_lvTheme.stopLoadMore();
                                m_lvTheme.stopRefresh();
                                showNullDataView(true, m_lvTheme, R.drawable.icon_loading_fail);
                                dismissProgressDialog();
                            }
                        }

                        @Override
                        public void onResponse(String response) {
                            // A null list means the views were unbound, for example after the
                            // ViewBinder's unbind, so a late response is ignored.
                            if (null == m_lvTheme) {
                                return;
                            }
                            try {
                                ListResult listResult = ListResult.getListResult(getRequestResult(response));
                                LogUtils.d(TAG, getRequestResult(response));
                                if (listResult != null) {
                                    // The guide is requested on every successful response while
                                    // the preference, which defaults to true, stays true.
                                    if (PreferenceHelper.getBoolean("is_need_guide", true)) {
                                        MainActivity.instance.showGuides();
                                    }

                                    // Example: page 2 of 2 gives true, so the next load-more goes
                                    // to the activities feed.
                                    mNeedLoad = mPageIndex >= listResult.getTotalPage();

                                    if (!TextUtils.isEmpty(listResult.getListData())) {
                                        List<HomeData> temp = HomeData.json2List(listResult.getListData());
                                        // Page 1 replaces the list's contents; later pages append
                                        // to them.
                                        if (mPageIndex == 1) {
                                            mList.clear();
                                        }
                                        mList.addAll(temp);

                                    }


                                    // Banners are replaced only when the response carries them;
                                    // otherwise the previous banners stay.
                                    if (!TextUtils.isEmpty(listResult.getBanner())) {
                                        List<Banner> tempBanners = mGson.fromJson(listResult.getBanner(), new TypeToken<List<Banner>>() {
                                        }.getType());
                                        mBannerList.clear();
                                        mBannerList.addAll(tempBanners);
                                    }

                                    mAdapter.setDataList(mList);

                                    mBannerPager.setBannerPages(mBannerList);
                                    mBannerPager.setCanLoop(mBannerList.size() > 1 ? true : false);
                                    mBannerPager.notifyDataSetChanged();

                                    mAdapter.notifyDataSetChanged();


                                }
                                // These are skipped when parsing throws, but finally still
                                // dismisses the dialog and shows the empty view whenever mList has
                                // no items.
                                m_lvTheme.stopLoadMore();
                                m_lvTheme.stopRefresh();
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } finally {
                                dismissProgressDialog();
                                showNullDataView(mList.size() > 0 ? false : true, m_lvTheme, R.drawable.icon_data_null);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode != 6) {
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        // The chosen city is also pushed to MainActivity, so later location broadcasts read it
        // from there.
        mCity = data.getStringExtra("EXTRA_CITY_NAME");
        m_tvCity.setText(mCity);
        MainActivity.instance.setCity(mCity);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // These calls pair with init's registrations and onResume's startTurning.
        if (mLocationSuccess != null) {
            mContext.unregisterReceiver(mLocationSuccess);
        }

        if (mUserLoginChange != null) {
            mContext.unregisterReceiver(mUserLoginChange);
        }

        if (mBannerPager != null) {
            mBannerPager.stopTurning();
        }

    }

    /**
     * Fetches the activities feed without a token or a network check, and appends it after the
     * home items.
     */
    private void getActivitiesList() {
        SendRequest.getHomePagerList(mSecondTypePager, 10, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The decrement undoes onLoadMore's increment, so the next pull retries the same
                // page.
                --mSecondTypePager;
                m_lvTheme.stopLoadMore();
                m_lvTheme.stopRefresh();
            }

            @Override
            public void onResponse(String response) {
                m_lvTheme.stopLoadMore();
                m_lvTheme.stopRefresh();
                ListResult listResult = ListResult.getListResult(getRequestResult(response));
                if (listResult != null && !TextUtils.isEmpty(listResult.getListData())) {
                    // Example: mSecondTypePager 2 with totalPage 2 disables load-more. A response
                    // with empty list data leaves the setting unchanged.
                    m_lvTheme.setPullLoadEnable(mSecondTypePager < listResult.getTotalPage());
                    List<HomeData> temp = HomeData.json2List(listResult.getListData());
                    if (temp != null) {
                        // Nothing here clears mList; only a page-1 home response or a retry does.
                        mList.addAll(temp);
                        mAdapter.setDataList(mList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

}
