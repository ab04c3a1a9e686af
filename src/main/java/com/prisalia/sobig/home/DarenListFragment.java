/*
 * Shows a paged list of users loaded from the server, with a filter bar that narrows it by order
 * type, by city keyword or by a new flag. init starts three requests: the list itself, and the
 * city and theme-type lists that later fill the drop-down filter popup. Each filter choice or pull
 * gesture updates shared request state (mPageIndex, mKeyword, mOrderTypeId, mIsFilterNew) and then
 * calls getDarenList. That call's response goes through refreshDarenList, which merges the page
 * into mList and the adapter. Pages returned by other screens through onActivityResult take the
 * same refreshDarenList path.
 */
package com.prisalia.sobig.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

import com.prisalia.sobig.BaseFragment;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.DarenListAdapter;
import com.prisalia.sobig.adapter.DateFilterAdapter;
import com.prisalia.sobig.bean.ListResult;
import com.prisalia.sobig.bean.ThemeType;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.map.MapListActivity;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.XListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 达人列表Fragment
 */
public class DarenListFragment extends BaseFragment {

    /**
     * Tab ids kept in mTabPosition. TAB_FILTER_TYPE is set by the rl_filter_order tab and
     * TAB_FILTER_CITY by rl_filter_type; the popup and animation code branch on these values.
     */
    private static final int TAB_FILTER_TYPE = 0;

    private static final int TAB_FILTER_CITY = 1;

    private static final int TAB_FILTER_NEW = 2;

    @Bind(R.id.iv_daren_location)
    ImageView m_ivDarenLocation;

    @Bind(R.id.ll_daren_search)
    LinearLayout m_llDarenSearch;

    @Bind(R.id.rl_daren_top)
    RelativeLayout m_rlDarenTop;

    @Bind(R.id.lv_daren)
    XListView m_lvDaren;

    @Bind(R.id.iv_filter_order)
    ImageView m_ivFilterOrder;

    @Bind(R.id.tv_filter_order)
    TextView m_tvFilterOrder;

    @Bind(R.id.tv_filter_type)
    TextView m_tvFilterType;

    @Bind(R.id.iv_filter_type)
    ImageView m_ivFilterType;

    @Bind(R.id.ll_daren_filter)
    LinearLayout m_llFilterLayout;

    @Bind(R.id.tv_filter_new)
    TextView m_tvFilterNew;

    /**
     * Rows accumulated across loaded pages: a page-1 response replaces them and later pages
     * append.
     */
    private List<User> mList = new ArrayList<>();
    private DarenListAdapter mAdapter;

    /**
     * mAnimation turns a tab arrow to 180 degrees when its popup opens, and mBackAnimation turns
     * it back to 0 when the popup is dismissed.
     */
    private Animation mAnimation;
    private Animation mBackAnimation;

    /**
     * Request parameters read by getDarenList. mKeyword is the city filter text, where empty means
     * no city filter. mOrderTypeId is the act_id of the chosen theme type, and the first entry has
     * 0.
     */
    private String mKeyword;
    private int mOrderTypeId;
    private String mOrderTypeName;
    private String mCity;

    /**
     * The order popup reads a row's label from mOrderList and its id and name from mThemeTypeList
     * at the same position. mCityList starts with a 全部 entry.
     */
    private List<String> mOrderList = new ArrayList<>();
    private List<ThemeType> mThemeTypeList = new ArrayList<>();
    private List<String> mCityList = new ArrayList<>();

    /**
     * mFilterPop is replaced on every showFilter call. mTabPosition tells the popup, its dismiss
     * listener and the animation listeners which tab is active.
     */
    private PopupWindow mFilterPop;
    private int mTabPosition;
    private boolean mIsFilterNew;

    public static DarenListFragment getInstance() {
        DarenListFragment fragment = new DarenListFragment();
        return fragment;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_daren_list;
    }

    @Override
    protected void init() {
        mAdapter = new DarenListAdapter(mContext);
        setAnimation();
        m_lvDaren.setAdapter(mAdapter);
        m_lvDaren.setXListViewListener(mIxListViewListener);
        // One progress dialog covers the first list load; refreshDarenList or the error path in
        // getDarenList dismisses it.
        showProgressDialog();
        // The city and theme-type requests run alongside the list request, and until they answer
        // the popups show empty lists.
        getDarenList();
        getCityList();
        getThemeType();
        mContext.registerReceiver(mLocationSuccess,new IntentFilter(new IntentFilter("action_location_success")));
    }

    @Override
    protected void setUpView() {
        initNullDataBgView();
        // Tapping the empty-data background retries the list load with the current page and
        // filters.
        setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {
            @Override
            public void onClickView() {
                getDarenList();
            }

            @Override
            public void onClickButton() {
            }
        });
    }

    /**
     * The two popup tabs set mTabPosition before animating, so changeTabState, showFilter and the
     * animation end listener all see the new tab.
     */
    @OnClick({R.id.rl_filter_type,R.id.rl_filter_order,R.id.iv_daren_location, R.id.ll_daren_search,R.id.tv_filter_new,R.id.rl_daren_top})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_filter_order:  //排序
                mTabPosition = TAB_FILTER_TYPE;
                m_ivFilterOrder.startAnimation(mAnimation);
                changeTabState();
                showFilter();
                break;
            case R.id.rl_filter_type:  //地点筛选
                mTabPosition = TAB_FILTER_CITY;
                m_ivFilterType.startAnimation(mAnimation);
                changeTabState();
                showFilter();
                break;
            case R.id.iv_daren_location: //地图
                startActivity(MapListActivity.getStartActIntent(mContext, true));
                break;
            case R.id.ll_daren_search:  //搜索
                startActivityForResult(DarenSearchActivity.getStartActIntent(mContext), 12);
                break;
            // The new tab opens no popup; changeTabState reloads from page 1 for it.
            case R.id.tv_filter_new:
                mTabPosition = TAB_FILTER_NEW;
                changeTabState();
                break;
        }
    }

    /**
     * Builds a fresh full-screen popup under the filter bar on every call, filled from mOrderList
     * or mCityList depending on mTabPosition. Tapping the popup's own background dismisses it, and
     * the dismiss listener then turns the active tab's arrow back.
     */
    private void showFilter() {
        LinearLayout filterLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_filter_date, null);
        ListView m_lvFilter = (ListView) filterLayout.findViewById(R.id.lv_filter_date);
        final DateFilterAdapter filterAdapter = new DateFilterAdapter(mContext);
        filterAdapter.setIsFromFilter(true);
        m_lvFilter.setAdapter(filterAdapter);
        mFilterPop = new PopupWindow(filterLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mFilterPop.setBackgroundDrawable(new BitmapDrawable());
        mFilterPop.showAsDropDown(m_llFilterLayout);
        mFilterPop.update();
        mFilterPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                switch (mTabPosition) {
                    case TAB_FILTER_TYPE:
                        m_ivFilterOrder.startAnimation(mBackAnimation);
                        break;
                    case TAB_FILTER_CITY:
                        m_ivFilterType.startAnimation(mBackAnimation);
                        break;
                }
            }
        });
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterPop.dismiss();
            }
        });

        switch (mTabPosition) {
            case TAB_FILTER_TYPE:
                filterAdapter.setIsOrderFilter(true);
                filterAdapter.setDataList(mOrderList);
                // The current choice is passed in the same name-plus-达人 form in which
                // getListFromJson builds the list entries.
                filterAdapter.setCurrentKeyWord(String.format("%s达人", mOrderTypeName));
                m_lvFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A tapped row with no matching theme type does nothing and leaves the
                        // popup open. Tapping row 0 sets mOrderTypeId to 0 (the 全部 entry), then
                        // clears mList and reloads page 1.
                        if (mThemeTypeList != null && mThemeTypeList.size() > position && mThemeTypeList.get(position) != null) {
                            mOrderTypeId = mThemeTypeList.get(position).getAct_id();
                            mOrderTypeName = mThemeTypeList.get(position).getActname();
                            m_tvFilterOrder.setText(mOrderList.get(position));
                            showProgressDialog();
                            mList.clear();
                            mPageIndex = 1;
                            getDarenList();
                            mFilterPop.dismiss();
                        }
                    }
                });
                break;
            case TAB_FILTER_CITY:
                filterAdapter.setIsOrderFilter(false);
                filterAdapter.setDataList(mCityList);
                filterAdapter.setCurrentKeyWord(String.format("%s达人", mKeyword));
                m_lvFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // City rows carry the 达人 suffix added by AnalysisCityList, so it is
                        // stripped to get the keyword. Choosing the 全部 row puts 全部 on the tab
                        // label but sends an empty keyword, which drops the city filter.
                        mKeyword = mCityList.get(position).replace("达人", "");
                        m_tvFilterType.setText(mKeyword);
                        if (mKeyword.equalsIgnoreCase("全部")) {
                            mKeyword = "";
                        }
                        showProgressDialog();
                        // The list is cleared and starts again at page 1 before the request, so a
                        // failed load leaves it empty and shows the null-data view.
                        mList.clear();
                        mPageIndex = 1;
                        getDarenList();
                        mFilterPop.dismiss();
                    }
                });
        }


    }

    /**
     * Highlights only the tab in mTabPosition and sets mIsFilterNew to match. The popup tabs clear
     * the flag without reloading, so the change takes effect with the next request. The new tab
     * also relabels the city tab, restarts at page 1 and loads at once, while mKeyword and
     * mOrderTypeId keep their values.
     */
    private void changeTabState() {
        switch (mTabPosition) {
            case TAB_FILTER_TYPE:
                m_tvFilterOrder.setSelected(true);
                m_tvFilterType.setSelected(false);
                m_tvFilterNew.setSelected(false);
                mIsFilterNew = false;
                break;
            case TAB_FILTER_CITY:
                m_tvFilterOrder.setSelected(false);
                m_tvFilterType.setSelected(true);
                m_tvFilterNew.setSelected(false);
                mIsFilterNew = false;
                break;
            case TAB_FILTER_NEW:
                m_tvFilterOrder.setSelected(false);
                m_tvFilterType.setSelected(false);
                m_tvFilterNew.setSelected(true);
                mIsFilterNew = true;
                m_tvFilterType.setText("当地达人");
                mPageIndex = 1;
                getDarenList();
                break;

        }
    }

    private void getCityList(){
        // Asks for page 1 with a page size of 1000, so the cities come in one request. Errors are
        // ignored and leave the city popup empty.
        SendRequest.getCityList(1, 1000, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG,response);
                ListResult result = ListResult.getListResult(getRequestResult(response));
                if (result != null && !TextUtils.isEmpty(result.getListData())) {
                    List<String> temp = AnalysisCityList(result.getListData());
                    if (temp != null) {
                        // 全部 goes first, so row 0 of the city popup clears the city filter.
                        mCityList.add("全部");
                        mCityList.addAll(temp);
                    }
                }
            }
        });
    }

    /**
     * Flattens the city_list arrays of every group into one list of display names with the 达人
     * suffix. For example, [{city_list:[{name:A},{name:B}]},{city_list:[{name:C}]}] gives A达人,
     * B达人, C达人. A parse error stops the loop and returns what was collected so far, so the result
     * is never null.
     */
    private List<String> AnalysisCityList(String result) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                if (obj != null) {
                    if (obj.has("city_list") && obj.get("city_list") != null) {
                        JSONArray cityArray = obj.getJSONArray("city_list");
                        for (int j=0;j<cityArray.length();j++){
                            JSONObject city = cityArray.getJSONObject(j);
                            list.add(String.format("%s达人",city.optString("name")));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Both listeners cancel the view animation when it ends and set the arrow's rotation property
     * to the angle it reached, so the arrow keeps its turned state. Which arrow is set depends on
     * mTabPosition at the moment the animation ends.
     */
    private void setAnimation() {
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.animation_rotate);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @SuppressLint("NewApi")
            @Override
            public void onAnimationEnd(Animation animation) {
                animation.cancel();
                switch (mTabPosition) {
                    case TAB_FILTER_TYPE:
                        m_ivFilterOrder.setRotation(180);
                        break;
                    case TAB_FILTER_CITY:
                        m_ivFilterType.setRotation(180);
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBackAnimation = AnimationUtils.loadAnimation(mContext, R.anim.animation_rotate_back);
        mBackAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @SuppressLint("NewApi")
            @Override
            public void onAnimationEnd(Animation animation) {
                animation.cancel();
                switch (mTabPosition) {
                    case TAB_FILTER_TYPE:
                        m_ivFilterOrder.setRotation(0);
                        break;
                    case TAB_FILTER_CITY:
                        m_ivFilterType.setRotation(0);
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * With no network, the spinner is closed and pull-to-refresh and load-more are stopped.
     */
    private void getDarenList() {
        if (!isNetWorkAvailable()) {
            m_lvDaren.stopRefresh();
            m_lvDaren.stopLoadMore();
            dismissProgressDialog();
        } else {
            // Requests a page size of 10. refreshDarenList then compares mPageIndex with the
            // response's total page count to decide whether load-more stays enabled.
            SendRequest.getDarenList(mPageIndex, 10, mKeyword, "", mOrderTypeId,mIsFilterNew, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // Rolls back the increment made by onLoadMore, so the next load-more asks for
                    // the same page again. Page 1 is never lowered.
                    if (mPageIndex > 1) {
                        mPageIndex--;
                    }
                    // m_lvDaren is null once the binder's unbind has run, so a reply that arrives
                    // after the view is gone skips the UI work.
                    if (m_lvDaren != null) {
                        m_lvDaren.stopRefresh();
                        m_lvDaren.stopLoadMore();
                        // The failure image shows only when no rows are loaded; rows from earlier
                        // pages stay visible.
                        showNullDataView(mList.isEmpty(), m_lvDaren, R.drawable.icon_loading_fail);
                    }
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(TAG, response);
                    refreshDarenList(response);
                }
            });
        }

    }

    /**
     * Load-more stays enabled while mPageIndex is below the total page count: page 2 of 3 keeps it
     * on, and page 3 of 3 turns it off. A page-1 response with rows replaces mList, later pages
     * append, and an empty or unparsable page leaves mList as it was. The empty-data view then
     * shows exactly when mList has no rows.
     */
    private void refreshDarenList(String response) {
        if (m_lvDaren != null) {
            m_lvDaren.stopRefresh();
            m_lvDaren.stopLoadMore();
            dismissProgressDialog();
            ListResult result = ListResult.getListResult(getRequestResult(response));
            if (result != null) {
                m_lvDaren.setPullLoadEnable(mPageIndex < result.getTotalPage());
                if (!TextUtils.isEmpty(result.getListData())) {
                    List<User> temp = User.json2UserList(result.getListData());
                    if (temp != null && temp.size() > 0) {
                        if (mPageIndex == 1) {
                            mList.clear();
                        }
                        mList.addAll(temp);
                    }
                    mAdapter.setDataList(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }
            showNullDataView(mList.size() > 0 ? false : true, m_lvDaren, R.drawable.icon_data_null);
        }
    }

    /**
     * The parsed theme types replace mThemeTypeList; errors are ignored.
     */
    public void getThemeType() {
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
                if (temp != null) {
                    mThemeTypeList.addAll(temp);
                }
            }
        });
    }

    /**
     * Starts the list with a synthetic first entry, act_id 0 named 全部, followed by one ThemeType
     * per JSON object; fields missing from an object stay unset. The same loop appends 全部达人 first
     * to mOrderList, then a label for each object that has actname. Returns null for empty input
     * or when the top-level array fails to parse. An error partway through returns the entries
     * built so far.
     */
    private List<ThemeType> getListFromJson(String result) {
        List<ThemeType> list = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONArray array = new JSONArray(result);
                LogUtils.d(TAG, result);
                list = new ArrayList<ThemeType>();
                ThemeType firstItem = new ThemeType();
                firstItem.setActname("全部");
                firstItem.setAct_id(0);
                list.add(firstItem);
                mOrderList.add("全部达人");
                for (int i = 0; i < array.length(); i++) {
                    ThemeType item = new ThemeType();

                    JSONObject obj = array.getJSONObject(i);
                    if (obj != null) {
                        if (obj.has("act_id") && obj.get("act_id") != null) {
                            item.setAct_id(obj.getInt("act_id"));
                        }

                        if (obj.has("actname") && obj.get("actname") != null) {
                            item.setActname(obj.getString("actname"));
                            mOrderList.add(String.format("%s达人", obj.getString("actname")));
                        }

                        if (obj.has("smallpic") && obj.get("smallpic") != null) {
                            item.setSmallpic(obj.getString("smallpic"));
                        }

                        if (obj.has("sub_list") && obj.get("sub_list") != null) {
                            item.setSub_list(obj.getString("sub_list"));
                        }
                    }

                    list.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return list;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8 carries a ready result page. The keyword and order type are restored from
        // the extras, and mCity falls back to MainActivity's city only when no keyword came back.
        // The returned page then replaces the list.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK && data != null) {
            String response = data.getStringExtra("extra_filter_result");
            mKeyword = data.getStringExtra("extra_keyword");
            mOrderTypeId = data.getIntExtra("extra_order_type", 0);
            if (TextUtils.isEmpty(mKeyword)) {
                mCity = MainActivity.instance.getCity();
            } else {
                mCity = "";
            }
            mList.clear();
            refreshDarenList(response);
        }

        // Request code 12 is the search screen started from onClick. Its returned page replaces
        // the list as page 1, with no new request.
        if(requestCode == 12 && resultCode == Activity.RESULT_OK && data != null){
            String response = data.getStringExtra("extra_search_result");
            mList.clear();
            mPageIndex = 1;
            refreshDarenList(response);
        }

    }

    /**
     * Pull-to-refresh restarts at page 1 with the current filters, so refreshDarenList replaces
     * mList instead of appending.
     */
    private XListView.IXListViewListener mIxListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            mPageIndex = 1;
            getDarenList();
        }

        @Override
        public void onLoadMore() {
            // The page is advanced before the request, and a failed request rolls it back.
            ++mPageIndex;
            getDarenList();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mLocationSuccess != null){
            mContext.unregisterReceiver(mLocationSuccess);
        }
    }

    private BroadcastReceiver mLocationSuccess = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }
}
