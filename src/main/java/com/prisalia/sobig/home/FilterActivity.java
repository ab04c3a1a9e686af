/*
 * Lets the user build a search filter from a theme category, an area and district, a date range
 * from CalendarActivity, a party size and one of three sort orders. It then sends the search and
 * hands the raw response plus the chosen criteria back to the caller with RESULT_OK. The
 * m-prefixed fields hold the working criteria: init fills them from the saved Filter or resets
 * them, and the pop-up windows, the calendar result and the click handlers change them.
 * saveFilterInfo copies them into mFilter and persists it just before the request. Theme and area
 * lists are fetched on first tap and reused afterwards.
 */
package com.prisalia.sobig.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.AreaWithDistrict;
import com.prisalia.sobig.bean.Filter;
import com.prisalia.sobig.bean.ThemeType;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.AreaDistrictPopWindow;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ThemeTypePopWindow;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterActivity extends BaseActivity {

    /**
     * These values are sent as the order type, and changeOrderType maps each one to a single
     * highlighted sort button. The -1 set by resetFilterCondition means no sort is chosen.
     */
    public final static int ORDER_TYPE_COMMENT = 3;
    public final static int ORDER_TYPE_DISTANCE = 4;
    public final static int ORDER_TYPE_PUBLISH = 7;

    /**
     * The extra key here must match the one read in init.
     */
    public static Intent getStartActIntent(Activity activity, String cityName) {
        Intent intent = new Intent(activity, FilterActivity.class);
        intent.putExtra("EXTRA_CITY_NAME", cityName);
        return intent;
    }

    @Bind(R.id.tv_titlebar_left) TextView m_tvTitlebarLeft;
    @Bind(R.id.iv_titlebar_left) ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title) TextView m_tvTitlebarTitle;
    @Bind(R.id.iv_titlebar_right) ImageView m_ivTitlebarRight;
    @Bind(R.id.tv_titlebar_right) TextView m_tvTitlebarRight;
    @Bind(R.id.rl_base_titleBar) RelativeLayout m_rlBaseTitlebar;

    @Bind(R.id.btn_filter_comment) Button m_btnFilterComment;
    @Bind(R.id.btn_filter_distance) Button m_btnFilterDistance;
    @Bind(R.id.btn_filter_publish) Button m_btnFilterPublish;
    
    @Bind(R.id.tv_filter_type) TextView m_tvFilterType;
    @Bind(R.id.tv_filter_district) TextView m_tvFilterDistrict;
    @Bind(R.id.tv_filter_time) TextView m_tvFilterTime;

    @Bind(R.id.iv_filter_reduce) ImageView m_ivFilterReduce;
    @Bind(R.id.tv_filter_number) TextView m_tvFilterNumber;
    @Bind(R.id.iv_filter_add) ImageView m_ivFilterAdd;

    @Bind(R.id.btn_filter_reset) Button m_btnFilterReset;
    @Bind(R.id.btn_filter_search) Button m_btnFilterSearch;

    /**
     * This default is kept only if getIntent returns null; otherwise init overwrites it with the
     * extra, which is null when the caller did not set it.
     */
    private String mCity = "深圳";
    private int mActId ;
    private int mSubId ;
    private String mKeyword ;
    private int mAreaId ;
    private int mDistrictId ;
    private String mStartTime ;
    private String mEndTime ;
    /**
     * The minus button never takes the party size below 1, and the plus button has no upper limit.
     */
    private int mPeopleNum = 1;
    private int mOrderType = ORDER_TYPE_COMMENT;
    /**
     * Coordinates are copied from MainActivity's static fields in init, on reset and when distance
     * sort is picked, and are sent with every search.
     */
    private String mLatitude = "";
    private String mLongitude = "";

    /**
     * Display names are kept next to the ids so a restored filter can rebuild the selector labels
     * without refetching the lists.
     */
    private String mActName;
    private String mSubName;
    private String mAreaName;

    private Filter mFilter;

    /**
     * These lists cache the pop-up data; an empty list makes the next tap fetch from the server
     * again.
     */
    private List<ThemeType> mThemeTypeList = new ArrayList<>();
    private List<AreaWithDistrict> mAreaDistrictList = new ArrayList<>();

    @Override
    protected int setContentViewId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void init() {
        if(getIntent() != null) {
            mCity = getIntent().getStringExtra("EXTRA_CITY_NAME");
        }

        // A saved filter restores every criterion and label; without one, a fresh Filter is
        // created and the fields take their reset values. Both branches write to the bound views,
        // so those must already be set.
        mFilter = Filter.getLocationFilter();
        if(mFilter != null) {
            mActId = mFilter.getmActId();
            mSubId = mFilter.getmSubId();
            mKeyword = mFilter.getmKeyword();
            mAreaId = mFilter.getmAreaId();
            mDistrictId = mFilter.getmDistrictId();
            mStartTime = mFilter.getmStartTime();
            mEndTime = mFilter.getmEndTime();
            mPeopleNum = mFilter.getmPeopleNum();
            mOrderType = mFilter.getmOrderType();
            // saveFilterInfo does not store the location, so it is re-read from MainActivity here.
            mLatitude = MainActivity.mLatitude;
            mLongitude = MainActivity.mLongitude;

            mAreaName = mFilter.getAreaName();
            mSubName = mFilter.getSubName();
            mActName = mFilter.getActName();

            changeOrderType(mOrderType);

            // Labels are written only when there is something to show. With actName "A" and an
            // empty sub name the text is "A " with a trailing space; with both empty, the layout's
            // placeholder stays.
            if(!TextUtils.isEmpty(mActName) || !TextUtils.isEmpty(mSubName)) {
                m_tvFilterType.setText(String.format("%s %s",
                        TextUtils.isEmpty(mActName)?"":mActName,
                        TextUtils.isEmpty(mSubName)?"":mSubName));
            }

            // The time label needs both ends: start S and end E give "S 至 E".
            if(!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                m_tvFilterTime.setText(String.format("%s 至 %s", mStartTime, mEndTime));
            }

            // mKeyword holds the district name chosen in the area pop-up, so this shows the area,
            // then the district.
            if(!TextUtils.isEmpty(mAreaName) || !TextUtils.isEmpty(mKeyword)) {
                m_tvFilterDistrict.setText(String.format("%s %s",
                        TextUtils.isEmpty(mAreaName)? "":mAreaName,
                        TextUtils.isEmpty(mKeyword)? "" : mKeyword));
            }

            m_tvFilterNumber.setText(String.format("人数%d", mPeopleNum));
        } else {
            mFilter = new Filter();
            resetFilterCondition();
        }
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.filter);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    private void getFilterList() {
        // Users who are not signed in search with an empty token.
        String token = "";
        if(mUser != null) {
            token = mUser.getToken();
        }
        // Requests page mPageIndex with a page size of 10; the caller shows the progress dialog
        // before this call.
        SendRequest.getSearchList(token, mPageIndex, 10, mCity, mActId, mSubId, mKeyword, mAreaId, mDistrictId,
                mStartTime, mEndTime, mPeopleNum, mOrderType, mLatitude, mLongitude,
                new OkHttpClientManager.ResultCallback<String>() {

            // On failure the activity stays open with its criteria intact, so the user can search
            // again.
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                // An empty body is treated like failure: nothing is returned and the screen stays.
                // A non-empty body is passed back unparsed, with every criterion under the extra_
                // keys, and the activity then closes.
                if(!TextUtils.isEmpty(response)) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_filter_result", response);
                    intent.putExtra("extra_activity_id", mActId);
                    intent.putExtra("extra_sub_id", mSubId);
                    intent.putExtra("extra_keyword", mKeyword);
                    intent.putExtra("extra_area_id", mAreaId);
                    intent.putExtra("extra_district_id", mDistrictId);
                    intent.putExtra("extra_start_time", mStartTime);
                    intent.putExtra("extra_end_time", mEndTime);
                    intent.putExtra("extra_people_num", mPeopleNum);
                    intent.putExtra("extra_order_type", mOrderType);
                    intent.putExtra("extra_latitude", mLatitude);
                    intent.putExtra("extra_longitude", mLongitude);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    public void getAreaAndDistrict() {
        // The dialog is shown here because this path starts from a tap, with no dialog yet on
        // screen.
        showProgressDialog(getString(R.string.loading));
        SendRequest.getAreaDistrict(mCity, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, response);
                // getRequestResult extracts the payload from the raw response; an empty result
                // leaves the cached list untouched.
                String result = getRequestResult(response);
                if(!TextUtils.isEmpty(result)) {
                    List<AreaWithDistrict> temp =
                            mGson.fromJson(result, new TypeToken<List<AreaWithDistrict>>(){}.getType());
                    // The list is cleared only when a non-empty result arrives, so a failed
                    // request keeps earlier data. The pop-up opens only when parsing yields a
                    // list.
                    mAreaDistrictList.clear();
                    if(temp != null) {
                        mAreaDistrictList.addAll(temp);
                        showAreaDistrictSelection(mAreaDistrictList);
                    }
                }
                dismissProgressDialog();
            }
        });
    }



    private void resetFilterCondition() {
        // -1 marks an id or the sort as unset, and empty strings mark the keyword and times as
        // unset. mPeopleNum returns to its floor of 1.
        mActId = -1;
        mSubId = -1;
        mKeyword = "";
        mAreaId = -1;
        mDistrictId = -1;
        mStartTime = "";
        mEndTime = "";
        mPeopleNum = 1;
        mOrderType = -1;
        mLatitude = MainActivity.mLatitude;
        mLongitude = MainActivity.mLongitude;

        // With mOrderType at -1 no sort button is highlighted, matching changeOrderType, which
        // does nothing for unknown values.
        m_btnFilterComment.setSelected(false);
        m_btnFilterDistance.setSelected(false);
        m_btnFilterPublish.setSelected(false);
        m_tvFilterType.setText("主题分类");
        m_tvFilterTime.setText("预定时间");
        m_tvFilterDistrict.setText("所属商圈");
        m_tvFilterNumber.setText(String.format("人数%d", mPeopleNum));
    }
    
    public void getThemeType() {
        showProgressDialog(getString(R.string.loading));
        SendRequest.getThemType(new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, response);
                String result = getRequestResult(response);
                List<ThemeType> temp = getListFromJson(result);
                // Unlike the area list, this cache is cleared before the null check, so a failed
                // parse empties it and the next tap refetches.
                mThemeTypeList.clear();
                if(temp != null) {
                    mThemeTypeList.addAll(temp);
                    showThemeTypeSelection(mThemeTypeList);
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * Builds ThemeType items by hand from a JSON array, returning null for empty input or when the
     * text does not parse as an array.
     */
    private List<ThemeType> getListFromJson(String result) {
        List<ThemeType> list = null;
        if(!TextUtils.isEmpty(result)) {
            try {
                JSONArray array = new JSONArray(result);
                LogUtils.d(TAG, result);
                list = new ArrayList<>();
                // An element missing a key keeps that field at its ThemeType default and is still
                // added.
                for(int i = 0; i< array.length(); i++) {
                    ThemeType item = new ThemeType();
                    JSONObject obj = array.getJSONObject(i);
                    if(obj != null) {
                        if(obj.has("act_id") && obj.get("act_id")!= null) {
                            item.setAct_id(obj.getInt("act_id"));
                        }

                        if(obj.has("actname") && obj.get("actname")!= null) {
                            item.setActname(obj.getString("actname"));
                        }

                        if(obj.has("smallpic") && obj.get("smallpic")!= null) {
                            item.setSmallpic(obj.getString("smallpic"));
                        }

                        if(obj.has("sub_list") && obj.get("sub_list")!= null) {
                            // sub_list is stored as its JSON text and is not parsed here.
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

    /**
     * Selects exactly one of the three sort buttons for the known constants; any other value, such
     * as -1, leaves the buttons as they are.
     */
    private void changeOrderType(int type) {
        switch (type) {
            case ORDER_TYPE_COMMENT:
                m_btnFilterComment.setSelected(true);
                m_btnFilterPublish.setSelected(false);
                m_btnFilterDistance.setSelected(false);
                break;
            case ORDER_TYPE_DISTANCE:
                m_btnFilterComment.setSelected(false);
                m_btnFilterPublish.setSelected(false);
                m_btnFilterDistance.setSelected(true);
                break;
            case ORDER_TYPE_PUBLISH:
                m_btnFilterComment.setSelected(false);
                m_btnFilterPublish.setSelected(true);
                m_btnFilterDistance.setSelected(false);
                break;
        }
    }

    @OnClick({R.id.tv_filter_type, R.id.tv_filter_time, R.id.btn_filter_comment, R.id.btn_filter_distance,
            R.id.tv_filter_district, R.id.btn_filter_reset, R.id.btn_filter_search, R.id.btn_filter_publish,
            R.id.iv_filter_reduce, R.id.iv_filter_add, R.id.iv_titlebar_left})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter_type:
                if(mThemeTypeList != null && mThemeTypeList.size() > 0) {
                    showThemeTypeSelection(mThemeTypeList);
                } else {
                    getThemeType();
                }
                break;
            case R.id.tv_filter_time:
                // Request code 7 is the one onActivityResult checks to read the chosen dates.
                startActivityForResult(CalendarActivity.getStartActIntent(mContext, true, false, null),
                        7);
                break;
            case R.id.btn_filter_comment:
                mOrderType = ORDER_TYPE_COMMENT;
                changeOrderType(mOrderType);
                break;
            case R.id.btn_filter_distance:
                mOrderType = ORDER_TYPE_DISTANCE;
                // Distance sort refreshes the coordinates, so the search uses the latest location
                // MainActivity holds.
                mLatitude = MainActivity.mLatitude;
                mLongitude = MainActivity.mLongitude;
                changeOrderType(mOrderType);
                break;
            case R.id.tv_filter_district:
                if(mAreaDistrictList != null && mAreaDistrictList.size() > 0) {
                    showAreaDistrictSelection(mAreaDistrictList);
                } else {
                    getAreaAndDistrict();
                }
                break;
            case R.id.btn_filter_reset:
                // Reset also clears the persisted filter, so the next init starts blank even if no
                // search is run.
                resetFilterCondition();
                Filter.clear();
                break;
            case R.id.btn_filter_search:
                // The filter is saved before the request, so the chosen criteria persist even if
                // the search fails.
                saveFilterInfo();
                showProgressDialog();
                getFilterList();
                break;
            case R.id.btn_filter_publish:
                mOrderType = ORDER_TYPE_PUBLISH;
                changeOrderType(mOrderType);
                break;
            case R.id.iv_filter_reduce:
                // The floor is 1: at 1 a tap leaves 1, and at 3 it gives 2.
                if(mPeopleNum > 1) {
                    mPeopleNum -- ;
                }
                m_tvFilterNumber.setText(String.format("人数%d", mPeopleNum));
                break;
            case R.id.iv_filter_add:
                mPeopleNum ++;
                m_tvFilterNumber.setText(String.format("人数%d", mPeopleNum));
                break;
            case R.id.iv_titlebar_left:
                // Leaving by the back icon sets no result, so the caller sees the default
                // cancelled result.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the working criteria and display names into mFilter and persists it; the coordinates
     * are not copied.
     */
    private void saveFilterInfo() {
        mFilter.setmActId(mActId);
        mFilter.setmSubId(mSubId);
        mFilter.setmKeyword(mKeyword);
        mFilter.setmAreaId(mAreaId);
        mFilter.setmDistrictId(mDistrictId);
        mFilter.setmStartTime(mStartTime);
        mFilter.setmEndTime(mEndTime);
        mFilter.setmPeopleNum(mPeopleNum);
        mFilter.setmOrderType(mOrderType);

        mFilter.setActName(mActName);
        mFilter.setSubName(mSubName);
        mFilter.setAreaName(mAreaName);

        Filter.save(mFilter);
    }
    

    private void showThemeTypeSelection(List<ThemeType> list){
        // A new pop-up is built on every open and anchored below the type label.
        ThemeTypePopWindow popWindow = new ThemeTypePopWindow(mContext, list);
        popWindow.setListener(new ThemeTypePopWindow.OnThemeTypeListener() {
            @Override
            public void onGenderSelection(String actName, int actId, String subName, int subId) {
                mActId = actId;
                mSubId = subId;
                mSubName = subName;
                mActName = actName;
                LogUtils.d(TAG, String.format("act id is %d and sub id is %d", actId, subId));
                // The label changes only when a category name came back; "A" and "B" show as "A
                // B".
                if(!TextUtils.isEmpty(actName)) {
                    m_tvFilterType.setText(String.format("%s %s", actName, subName));
                }
            }
        });
        popWindow.showAsDropDown(m_tvFilterType);
    }


    private void showAreaDistrictSelection(List<AreaWithDistrict> list){
        AreaDistrictPopWindow popWindow = new AreaDistrictPopWindow(mContext, list);
        popWindow.setListener(new AreaDistrictPopWindow.OnThemeTypeListener() {

            @Override
            public void onGenderSelection(int areaId, String areaName, int districtId, String districtName) {
                mAreaId = areaId;
                mDistrictId = districtId;
                // The district name doubles as the search keyword, while the district id is also
                // kept.
                mKeyword = districtName;
                mAreaName = areaName;
                LogUtils.d(TAG, String.format("mAreaId is %d and mDistrictId is %d and mKeyword is %s",
                        areaId, districtId, districtName));
                if(!TextUtils.isEmpty(areaName)) {
                    m_tvFilterDistrict.setText(String.format("%s %s", areaName, districtName));
                }
            }
        });
        popWindow.showAsDropDown(m_tvFilterDistrict);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the calendar request started from the time label is handled here.
        if(requestCode == 7 && resultCode == RESULT_OK) {
            if(data != null) {
                mStartTime = data.getStringExtra("extra_start_time");
                mEndTime = data.getStringExtra("extra_end_time");
                LogUtils.d(TAG, String.format("开始时间:%s ==> 结束时间:%s", mStartTime, mEndTime));
                m_tvFilterTime.setText(String.format("%s 至 %s", mStartTime, mEndTime));
            }
        }
    }
}
