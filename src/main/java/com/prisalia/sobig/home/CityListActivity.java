/*
 * Shows a searchable, letter-indexed list of cities and returns the chosen name to the caller in
 * the EXTRA_CITY_NAME extra with RESULT_OK. setUpView builds a header row for the current city and
 * hooks up the search box. init then attaches the adapter, the header, the pull listener and the
 * side bar, and fetches the first page. Server pages build up in mList, which is the full data
 * set; a search only gives the adapter a filtered copy, and clearing the search box restores
 * mList.
 */
package com.prisalia.sobig.home;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.CityListAdapter;
import com.prisalia.sobig.bean.CityModel;
import com.prisalia.sobig.bean.ListResult;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.Utils;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.SideBar;
import com.prisalia.sobig.widget.XListView;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 城市列表
 *
 */
public class CityListActivity extends BaseActivity {

    /**
     * Filled in by the ViewBinder; each id must exist in activity_city_list, or binding fails.
     */
    @Bind(R.id.iv_city_back) ImageView m_ivBack;
    @Bind(R.id.et_search_layout) EditText m_etCitySearch;
    @Bind(R.id.lv_city_list) XListView m_lvCityList;
    @Bind(R.id.tv_city_selection) TextView m_tvCitySelection;
    @Bind(R.id.sb_city_list) SideBar m_sbCityList;
    @Bind(R.id.btn_all_city) Button m_btnAllCity;

    /**
     * The header row is inflated from item_city in setUpView; its two text views hold a title and
     * the current city.
     */
    private View mHeaderView;
    private TextView m_tvLocationTitle;
    private TextView m_tvCurrentCity;

    private CityListAdapter mAdapter;

    /**
     * Sent with every list request alongside mPageIndex and never changed.
     */
    private int pageNum = 1000;

    /**
     * Holds every row received so far, in server order. A search never modifies it; it only
     * changes the list the adapter shows.
     */
    private List<CityModel> mList = new ArrayList<>();

    /**
     * Copied from MainActivity's static field. When it is empty, the header becomes a retry prompt
     * instead of a selectable city.
     */
    private String mCurrentCity;


    /**
     * Carries no extras; the caller reads the chosen name from the result intent's
     * EXTRA_CITY_NAME.
     */
    public static Intent getStartActIntent(Activity context) {
        Intent intent = new Intent(context, CityListActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_city_list;
    }

    @Override
    protected void init() {
        mAdapter = new CityListAdapter(mContext);
        // A row that reports an empty name is ignored and the screen stays open.
        mAdapter.setItemClickListener(new CityListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String s) {
                if(!TextUtils.isEmpty(s)){
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_CITY_NAME", s);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // This depends on setUpView having already created m_tvCurrentCity, which setCurrentCity
        // writes to.
        mCurrentCity = MainActivity.mCurrentCity;
        setCurrentCity();
        m_tvCurrentCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no city is known, a tap retries. If GPS is off, the settings prompt appears
                // and the city stays empty; otherwise MainActivity's value is read again and may
                // still be empty. In both cases setCurrentCity then refreshes the header text.
                if(TextUtils.isEmpty(mCurrentCity)){
                    if(!Utils.isGpsOpen(mContext))
                        setLocationSever();
                    else
                        mCurrentCity = MainActivity.mCurrentCity;
                    setCurrentCity();
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_CITY_NAME", mCurrentCity);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        m_lvCityList.setAdapter(mAdapter);
        m_lvCityList.setXListViewListener(mIxListViewListener);
        // The side bar shows the touched letter in this overlay text view.
        m_sbCityList.setTextView(m_tvCitySelection);
        m_lvCityList.addHeaderView(mHeaderView);

        m_sbCityList.setOnTouchingLetterChangedListener(mLetterChangedListener);
        // Every exit path of getCityList dismisses the dialog, including the early return when
        // offline.
        showProgressDialog();
        getCityList();
    }

    private void setCurrentCity(){
        if(!TextUtils.isEmpty(mCurrentCity)){
            m_tvCurrentCity.setText(mCurrentCity);
        }else {
            m_tvCurrentCity.setText("定位失败，请点击重试");
        }
    }

    /**
     * The positive button opens the system location settings. Nothing here reads the city again
     * afterwards, so the user has to tap the header again.
     */
    private void setLocationSever(){
        AlertDialog alertDialog = new AlertDialog(mContext).builder();
        alertDialog.setTitle("定位服务未开启");
        alertDialog.setMsg("请在系统设置中开启定位服务（【设置】>【隐私】>【定位服务】允许SOBIG使用定位服务）");
        alertDialog.setNegativeButton("暂不", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        alertDialog.setPositiveButton("去设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        alertDialog.show();
    }


    @Override
    protected void setUpView() {
        // Inflated with no parent, so the root's layout attributes from item_city are not applied
        // as layout params.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.item_city, null);
        m_tvLocationTitle = (TextView) mHeaderView.findViewById(R.id.tv_city_first);
        m_tvCurrentCity = (TextView) mHeaderView.findViewById(R.id.tv_city_name);

        m_tvLocationTitle.setVisibility(View.VISIBLE);
        m_tvLocationTitle.setText("当前城市");

        initNullDataBgView();
        setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {
            @Override
            public void onClickButton() {

            }

            // Tapping the empty or failed background clears mList and reloads from page one.
            @Override
            public void onClickView() {
                mPageIndex = 1;
                mList.clear();
                getCityList();
            }
        });

        // The watcher restores the full list when the text becomes empty; the editor-action
        // listener filters when the search key is pressed.
        m_etCitySearch.addTextChangedListener(mTextWatcher);
        m_etCitySearch.setOnEditorActionListener(mEditorActionListener);
    }

    /**
     * Requests page mPageIndex. When offline, it only hides the dialog and returns, leaving the
     * list as it is.
     */
    private void getCityList(){
        if(!isNetWorkAvailable()){
            dismissProgressDialog();
            return;
        }
        SendRequest.getCityList(mPageIndex, pageNum, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Undoes the increment made in onLoadMore so that a retry asks for the same page;
                // an index of 1 is left unchanged.
                if (mPageIndex > 1) mPageIndex--;
                m_lvCityList.stopRefresh();
                m_lvCityList.stopLoadMore();
                dismissProgressDialog();
                showNullDataView(true, m_lvCityList, R.drawable.icon_loading_fail);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, response);
                ListResult result = ListResult.getListResult(getRequestResult(response));
                if(result != null){
                    // Load-more stays enabled while pages remain: for example, page 1 of 3 enables
                    // it, and page 3 of 3 disables it.
                    m_lvCityList.setPullLoadEnable(mPageIndex < result.getTotalPage());
                    if(!TextUtils.isEmpty(result.getListData())){
                        List<CityModel> temp = AnalysisCityList(result.getListData());
                        if(temp != null){
                            // Page 1 replaces the list, as after a refresh, and later pages are
                            // appended. If parsing stopped early, the partial list is still added.
                            if(mPageIndex == 1){
                                mList.clear();
                            }
                            mList.addAll(temp);
                        }
                        mAdapter.setDataList(mList);
                        mAdapter.notifyDataSetChanged();
                        m_etCitySearch.clearFocus();
                    }
                }
                m_lvCityList.stopRefresh();
                m_lvCityList.stopLoadMore();
                // The empty-data image appears only when nothing has been loaded at all, so an
                // empty later page keeps the earlier rows on screen.
                showNullDataView((mList.size() == 0), m_lvCityList, R.drawable.icon_data_null);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Flattens the grouped response. listData is a JSON array of groups, and each group may hold a
     * city_list array of objects with optional id, name and first fields. Groups without city_list
     * are skipped, and any parse error ends the loop and returns the cities collected so far, so
     * the result is never null. Example: [{"city_list":[{"id":1,"first":"A"}]}] gives one model
     * with id 1, first A and no name set.
     */
    private List<CityModel> AnalysisCityList(String listData){
        List<CityModel> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(listData);
            for(int i = 0; i < array.length(); i++){
                JSONObject obj = array.getJSONObject(i);
                if(obj != null) {
                    if(obj.has("city_list")){
                        if(obj.get("city_list") != null) {
                            JSONArray cityArray = obj.getJSONArray("city_list");
                            for(int j = 0; j < cityArray.length(); j++){
                                CityModel model = new CityModel();
                                JSONObject item = cityArray.getJSONObject(j);
                                if(item.has("id")) {
                                    if (item.get("id") != null) {
                                        model.setId(item.getInt("id"));
                                    }
                                }
                                if(item.has("name")){
                                    if(item.get("name") != null){
                                        model.setName(item.getString("name"));
                                    }

                                }
                                if(item.has("first")){
                                    if(item.get("first") != null){
                                        model.setFirst(item.getString("first"));
                                    }
                                }
                                // A model is added even when fields are absent; those fields are
                                // simply never set.
                                list.add(model);
                            }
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
     * Back finishes without calling setResult, so the caller gets RESULT_CANCELED. The all-cities
     * button returns a fixed label as the city name.
     */
    @OnClick({R.id.iv_city_back, R.id.btn_all_city})
    protected void onClick(View view){
        switch (view.getId()){
            case R.id.iv_city_back:
                finish();
                break;
            case R.id.btn_all_city:
                Intent intent = new Intent();
                intent.putExtra("EXTRA_CITY_NAME", "全部城市");
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Acts only on the keyboard's search action. It matches the typed text as a case-sensitive
     * substring of city names and puts the matches from mList into a new list for the adapter.
     * Empty text or an empty mList leaves the display unchanged. Returning false lets the default
     * editor handling continue.
     */
    private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                closeSoftInput();
                String search = v.getText().toString();
                if(!TextUtils.isEmpty(search) && mList != null && mList.size() > 0){
                    List<CityModel> list = new ArrayList<>();
                    for (CityModel item : mList){
                        if(item != null && !TextUtils.isEmpty(item.getName()))
                            if(item.getName().contains(search)){
                                list.add(item);
                            }
                    }
                    mAdapter.setDataList(list);
                    mAdapter.notifyDataSetChanged();
                    showNullDataView(list.size() == 0, m_lvCityList, R.drawable.icon_data_null);
                }
            }
            return false;
        }
    };

    /**
     * Only an emptied field has an effect: it puts the full mList back after a search. Typing by
     * itself never filters.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(TextUtils.isEmpty(s)){
                mAdapter.setDataList(mList);
                mAdapter.notifyDataSetChanged();
                showNullDataView(mList.size() <= 0, m_lvCityList, R.drawable.icon_friend_null);
            }
        }
    };

    /**
     * Pull-to-refresh restarts at page one; the response handler then clears mList because the
     * index is 1.
     */
    private XListView.IXListViewListener mIxListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            mPageIndex = 1;
            getCityList();
        }

        @Override
        public void onLoadMore() {
            // Advances the page before the request; on failure the index is rolled back.
            mPageIndex++;
            getCityList();
        }
    };

    private SideBar.OnTouchingLetterChangedListener mLetterChangedListener = new SideBar.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            // Only the first character of the touched side-bar entry is used; -1 means no section,
            // and the list is not moved. The list's positions count its headers before the rows.
            int position = mAdapter.getPositionForSection(s.charAt(0));
            if(position != -1)
                m_lvCityList.setSelection(position + m_lvCityList.getHeaderViewsCount());
        }
    };


}
