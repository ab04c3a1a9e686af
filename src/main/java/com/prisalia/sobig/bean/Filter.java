/*
 * Holds search filter state and saves it across runs as Gson JSON under save_filter_info via
 * FConfigUtil. The state covers activity and sub ids and names, a keyword, area and district,
 * start and end time strings, a people count and an order type. save, getLocationFilter and clear
 * all work on that one key, which differs from the key DarenFilter uses, so the two never
 * overwrite each other.
 */
package com.prisalia.sobig.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.prisalia.sobig.utils.FConfigUtil;
import com.prisalia.sobig.utils.LogUtils;

public class Filter {
    /**
     * Static, so Gson leaves it out of the saved JSON.
     */
    private static final String TAG = "Filter";
    private int mActId;
    private int mSubId;
    /**
     * Gson maps JSON keys to these field names, m prefix included, not to the getter names.
     * Renaming a field therefore loses its value from earlier saves.
     */
    private String mKeyword = "";
    private int mAreaId;
    private int mDistrictId;
    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * Defaults to 1 rather than 0. Because the class has a no-argument constructor, Gson runs
     * these initializers, and they stay in effect for keys absent from the stored JSON.
     */
    private int mPeopleNum = 1;
    private int mOrderType = 0;
    private String actName = "";
    private String subName = "";
    private String areaName = "";

    public static void save(Filter filter){
        // Null is ignored, and the previous save stays.
        if (null != filter){
            Gson g = new Gson();
            String userInfo = g.toJson(filter);
            FConfigUtil.save("save_filter_info", userInfo);
        }
    }

    public static void clear(){
        FConfigUtil.clear("save_filter_info");
    }

    public static Filter getLocationFilter(){
        Filter filter = null;
        try {
            String filterJson = FConfigUtil.load("save_filter_info");
            Gson g = new Gson();
            // Empty or missing stored text returns null. Any exception also returns null after
            // being logged under TAG.
            if(!TextUtils.isEmpty(filterJson)){
                filter = g.fromJson(filterJson, Filter.class);
            }
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
        }
        return filter;
    }

    public int getmActId() {
        return mActId;
    }

    public void setmActId(int mActId) {
        this.mActId = mActId;
    }

    public int getmSubId() {
        return mSubId;
    }

    public void setmSubId(int mSubId) {
        this.mSubId = mSubId;
    }

    public String getmKeyword() {
        return mKeyword;
    }

    public void setmKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
    }

    public int getmAreaId() {
        return mAreaId;
    }

    public void setmAreaId(int mAreaId) {
        this.mAreaId = mAreaId;
    }

    public int getmDistrictId() {
        return mDistrictId;
    }

    public void setmDistrictId(int mDistrictId) {
        this.mDistrictId = mDistrictId;
    }

    public String getmStartTime() {
        return mStartTime;
    }

    public void setmStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public String getmEndTime() {
        return mEndTime;
    }

    public void setmEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    public int getmPeopleNum() {
        return mPeopleNum;
    }

    public void setmPeopleNum(int mPeopleNum) {
        this.mPeopleNum = mPeopleNum;
    }

    public int getmOrderType() {
        return mOrderType;
    }

    public void setmOrderType(int mOrderType) {
        this.mOrderType = mOrderType;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
