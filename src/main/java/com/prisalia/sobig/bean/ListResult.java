/*
 * Parses list-page JSON responses into one holder of paging numbers, the raw JSON text of the
 * "list" value and a few extra fields. Three static factories each read a different response
 * shape. getListResult reads paging from a nested "pager" object, getResultWithBill reads paging
 * and "totals" from the top level, and getCommentResult reads top-level paging plus rating
 * figures. Each factory returns a new instance. For null or empty input, or when parsing stops
 * partway, the fields not yet filled keep their defaults of 0 or null.
 */
package com.prisalia.sobig.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表结果
 *
 */
public class ListResult {

    /**
     * Current page comes from "nowpage" and page count from "total_page"; both stay 0 if those
     * keys are absent.
     */
    private int pageIndex;
    private int totalPage;
    /**
     * Raw JSON text of the "list" value, left for the caller to parse into items.
     */
    private String listData;
    private String banner;
    private String count;
    /**
     * Set only by getResultWithBill; the other factories leave it at 0.
     */
    private float totals;
    private String type;
    private String act;
    /**
     * Set only by getCommentResult, as are comment_num and per_starnum.
     */
    private float per_number;
    //评分总数量
    private int comment_num;
    //平均得分
    private float per_starnum;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getListData() {
        return listData;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public float getTotals() {
        return totals;
    }

    public int getComment_num() {
        return comment_num;
    }

    public float getPer_starnum() {
        return per_starnum;
    }

    public float getPer_number() {
        return per_number;
    }

    public void setType(String type){this.type = type;}

    public String getType(){return type;}

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    /**
     * Reads the "pager", "banner", "list", "count", "type" and "act" keys in that order; a
     * JSONException ends parsing and keeps whatever was already set on the result.
     */
    public static ListResult getListResult(String response) {
        ListResult bean = new ListResult();
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject obj = new JSONObject(response);

                // pageData
                if (obj.has("pager") && obj.get("pager") != null) {
                    JSONObject paraJson = obj.getJSONObject("pager");
                    if (paraJson.has("nowpage") && paraJson.get("nowpage") != null) {
                        // The value's text form is parsed, so both 3 and "3" give 3.
                        bean.pageIndex = Integer.valueOf(paraJson.get("nowpage").toString());
                    }

                    if (paraJson.has("total_page") && paraJson.get("total_page") != null) {
                        bean.totalPage = Integer.valueOf(paraJson.get("total_page").toString());
                    }
                }

                // opt returns null for a missing key, so banner stays null rather than becoming an
                // empty string.
                if (obj.opt("banner") != null) {
                    bean.banner = obj.optString("banner");
                }

                // listData
                if (obj.has("list") && obj.get("list") != null) {
                    // String.valueOf keeps the value as JSON text, for example [{"id":1}] for an
                    // array, not a Java list.
                    bean.listData = String.valueOf(obj.get("list"));
                }

                if (obj.has("count") && obj.get("count") !=null){
                    bean.count = obj.getString("count");
                }

                if (obj.opt("type") !=null){
                    bean.type = obj.getString("type");
                }

                if (obj.opt("act") !=null){
                    bean.act = obj.getString("act");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bean;
    }


    /**
     * Same paging and list handling as getListResult, but the keys sit at the top level with no
     * "pager" object, and "totals" is read as well.
     */
    public static ListResult getResultWithBill(String json) {
        ListResult bean = new ListResult();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("nowpage") && jsonObject.get("nowpage") != null) {
                    bean.pageIndex = Integer.valueOf(jsonObject.get("nowpage").toString());
                }

                if (jsonObject.has("total_page") && jsonObject.get("total_page") != null) {
                    bean.totalPage = Integer.valueOf(jsonObject.get("total_page").toString());
                }

                if (jsonObject.has("totals") && jsonObject.get("totals") != null) {
                    // Parsed from the value's text, so "12.50" gives 12.5f.
                    bean.totals = Float.valueOf(jsonObject.get("totals").toString());
                }

                // listData
                if (jsonObject.has("list") && jsonObject.get("list") != null) {
                    bean.listData = String.valueOf(jsonObject.get("list"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bean;
    }


    /**
     * Unlike the other two factories this catches every Exception, so a malformed number also ends
     * parsing quietly with a partly filled result.
     */
    public static ListResult getCommentResult(String json) {
        ListResult bean = new ListResult();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("list") && jsonObject.get("list") != null){
                    // getString yields the list's JSON text, as String.valueOf does in the other
                    // factories.
                    bean.listData = jsonObject.getString("list");
                }
                if (jsonObject.has("nowpage") && jsonObject.get("nowpage") != null){
                    bean.pageIndex = jsonObject.getInt("nowpage");
                }

                if (jsonObject.has("total_page") && jsonObject.get("total_page") != null){
                    bean.totalPage = jsonObject.getInt("total_page");
                }

                if (jsonObject.has("comment_num") && jsonObject.get("comment_num") != null){
                    bean.comment_num = jsonObject.getInt("comment_num");
                }

                if (jsonObject.has("per_starnum") && jsonObject.get("per_starnum") != null){
                    // The value is read as text and then converted, so "4.5" or 4.5 both give
                    // 4.5f.
                    bean.per_starnum = Float.valueOf(jsonObject.getString("per_starnum"));
                }

                if (jsonObject.has("per_number") && jsonObject.get("per_number") != null){
                    bean.per_number = Float.valueOf(jsonObject.getString("per_number"));
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return bean;
    }
}
