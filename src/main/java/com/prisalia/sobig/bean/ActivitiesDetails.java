/*
 * Holds the full detail of one activity and builds it from JSON text by hand with org.json in
 * getActivitiesDetails. The parser reads a fixed order of keys inside one try block. The first key
 * whose value has the wrong shape throws, the catch prints the trace, and the object comes back
 * with the earlier fields set and every later one at its default (0, false or null). Scalar keys
 * fill plain fields, and array keys fill lists of strings, ints, SimilarTrivia or EventDetails.
 * Two display helpers derive a project name and a booking button label from the stored values.
 */
package com.prisalia.sobig.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitiesDetails {
    private int id;
    private String username;
    private String title;
    private List<String> picpath;
    private int status;
    private String duration;//活动时长
    private String money_desc;  //费用说明
    private int success_num;
    private int collect_num;    //收藏数
    private boolean is_collect;
    private float capita_money;

    private String user_position;
    private int user_id;  //用户id
    private String user_pic; //用户头像
    private float act_starnum;
    private float y;
    private float x;
    private float per_number;
    private String description;
    private int comment_num;
    private String destination;
    private int max_per;  //最大可预约人数
    private String destination_desc;
    /**
     * Related activities, one SimilarTrivia for each element of the like_activity array, kept in
     * array order.
     */
    private List<SimilarTrivia> like_activity;

    private String actname1;
    private String actname2;
    /**
     * reserve_time and last_people come from two separate arrays; the parser reads each on its own
     * and does not check that their lengths match.
     */
    private List<String> reserve_time;
    private List<Integer> last_people;
    /**
     * 活动内容 展示的list
     */
    private List<EventDetails> content;
    /**
     * 基本费用中的 本次活动实际享受的优惠服务       类型:文本
     */
    private List<String> money_yes;
    /**
     * 基本费用中的 本次活动不享受的优惠服务       类型:文本
     */
    private List<String> money_no;
    /**
     * 需要注意的事项       类型:文本
     */
    private List<String> attention;

    /**
     * Filled from the con array. It is parsed like content, except that each item's type is read
     * as a string, and the two lists are kept apart.
     */
    private List<EventDetails> con;


    /**
     * Never returns null. A null or empty result gives a fresh object with every field at its
     * default, and text that is not valid JSON makes the constructor throw JSONException, which
     * the catch absorbs in the same way.
     */
    public static ActivitiesDetails getActivitiesDetails(String result) {
        ActivitiesDetails hd = new ActivitiesDetails();
        if (!TextUtils.isEmpty(result)) {
            try {

                JSONObject jsonObj = new JSONObject(result);

                // has() guards the getters, which throw on a missing key. A JSON null is
                // JSONObject.NULL rather than Java null, so it passes the != null test; getInt
                // then throws, and the catch stops parsing here.
                if (jsonObj.has("id") && jsonObj.get("id") != null) {
                    hd.setId(jsonObj.getInt("id"));
                }
                if (jsonObj.has("title") && jsonObj.get("title") != null) {
                    hd.setTitle(jsonObj.getString("title"));
                }

                // optJSONArray returns null both when picpath is absent and when its value is not
                // an array, so a string picpath is skipped instead of aborting the parse.
                if (jsonObj.optJSONArray("picpath") != null) {
                    JSONArray js_picpath = jsonObj.getJSONArray("picpath");
                    List<String> pl = new ArrayList<String>();
                    if (js_picpath != null) {
                        for (int i = 0; i < js_picpath.length(); i++) {
                            pl.add(js_picpath.getString(i));
                        }
                    }
                    // An empty array still sets an empty list. A null picpath therefore means the
                    // key was absent, was not an array, or parsing stopped before this point.
                    hd.setPicpath(pl);

                }
                // opt() is non-null whenever the key exists, and optString and optInt never throw,
                // so keys read this way cannot abort the parse; status falls back to 0 when its
                // value is not numeric.
                if (jsonObj.opt("user_position") != null) {
                    hd.setUser_position(jsonObj.optString("user_position"));
                }
                if (jsonObj.opt("duration") != null) {
                    hd.setDuration(jsonObj.optString("duration"));
                }
                if (jsonObj.opt("status") != null) {
                    hd.setStatus(jsonObj.optInt("status"));
                }
                if (jsonObj.opt("money_desc") != null) {
                    hd.setMoney_desc(jsonObj.optString("money_desc"));
                }
                if (jsonObj.opt("actname1") != null) {
                    hd.setActname1(jsonObj.optString("actname1"));
                }
                if (jsonObj.opt("actname2") != null) {
                    hd.setActname2(jsonObj.optString("actname2"));
                }

                // getInt accepts a number or a numeric string; a non-numeric value throws and ends
                // parsing, leaving every later key unset.
                if (jsonObj.has("collect_num") && jsonObj.get("collect_num") != null) {
                    hd.setCollect_num(jsonObj.getInt("collect_num"));
                }
                // getBoolean takes true or false, or the strings "true" or "false"; any other
                // value throws and ends parsing.
                if (jsonObj.has("is_collect") && jsonObj.get("is_collect") != null) {
                    hd.setIs_collect(jsonObj.getBoolean("is_collect"));
                }
                if (jsonObj.has("capita_money") && jsonObj.get("capita_money") != null) {
                    // The value is read as text and then parsed, so both 12.5 and "12.5" become
                    // 12.5f. Text such as "free" throws NumberFormatException, which the
                    // catch(Exception) absorbs like a JSON error.
                    hd.setCapita_money(Float.valueOf(jsonObj.getString("capita_money")));
                }
                if (jsonObj.has("user_id") && jsonObj.get("user_id") != null) {
                    // user_id is read as an int here, while ActivitiesData stores user ids as
                    // strings.
                    hd.setUser_id(jsonObj.getInt("user_id"));
                }
                if (jsonObj.has("username") && jsonObj.get("username") != null) {
                    hd.setUsername(jsonObj.getString("username"));
                }

                if (jsonObj.has("user_pic") && jsonObj.get("user_pic") != null) {
                    hd.setUser_pic(jsonObj.getString("user_pic"));
                }
                if (jsonObj.has("act_starnum") && jsonObj.get("act_starnum") != null) {
                    hd.setAct_starnum(Float.valueOf(jsonObj.getString("act_starnum")));
                }
                if (jsonObj.has("per_number") && jsonObj.get("per_number") != null) {
                    hd.setPer_number(Float.valueOf(jsonObj.getString("per_number")));
                }
                if (jsonObj.has("description") && jsonObj.get("description") != null) {
                    hd.setDescription(jsonObj.getString("description"));
                }
                if (jsonObj.has("comment_num") && jsonObj.get("comment_num") != null) {
                    hd.setComment_num(jsonObj.getInt("comment_num"));
                }
                if (jsonObj.has("destination") && jsonObj.get("destination") != null) {
                    hd.setDestination(jsonObj.getString("destination"));
                }
                // x and y are stored as floats, so a coordinate such as 116.397128 keeps only
                // about seven significant digits, roughly 116.39713.
                if (jsonObj.has("x") && jsonObj.get("x") != null) {
                    hd.setX(Float.valueOf(jsonObj.getString("x")));
                }
                if (jsonObj.has("y") && jsonObj.get("y") != null) {
                    hd.setY(Float.valueOf(jsonObj.getString("y")));
                }

                // max_per is read like the other ints; when the key is missing it stays 0.
                if (jsonObj.has("max_per") && jsonObj.get("max_per") != null) {
                    hd.setMax_per(jsonObj.getInt("max_per"));
                }
                // These two keys are read with opt calls again, so neither destination_desc nor
                // success_num can abort parsing.
                if (jsonObj.opt("destination_desc") != null) {
                    hd.setDestination_desc(jsonObj.optString("destination_desc"));
                }
                if (jsonObj.opt("success_num") != null) {
                    hd.setSuccess_num(jsonObj.optInt("success_num"));
                }

                // Each element is read with getJSONObject, so an element that is not an object
                // throws. Within an object, optString and optInt give "" and 0 for missing keys,
                // and each element yields one SimilarTrivia, in array order.
                if (jsonObj.optJSONArray("like_activity") != null) {
                    JSONArray js_like_activity = jsonObj.getJSONArray("like_activity");
                    if (js_like_activity != null) {
                        List<SimilarTrivia> liketrivialist = new ArrayList<SimilarTrivia>();
                        for (int i = 0; i < js_like_activity.length(); i++) {
                            SimilarTrivia lt = new SimilarTrivia();
                            JSONObject likeobj = js_like_activity.getJSONObject(i);
                            if (likeobj != null) {
                                lt.setTitle(likeobj.optString("title"));
                                lt.setCapita_money(likeobj.optString("capita_money"));
                                lt.setDestination(likeobj.optString("destination"));
                                lt.setStart_time(likeobj.optString("start_time"));
                                lt.setEnd_time(likeobj.optString("end_time"));
                                lt.setPicpath(likeobj.optString("picpath"));
                                lt.setId(likeobj.optInt("id"));
                            }
                            liketrivialist.add(lt);
                        }
                        hd.setLike_activity(liketrivialist);
                    }
                }

                // Unlike picpath, these array keys use has() plus getJSONArray, so a key that is
                // present with a non-array value throws and leaves this list and every later one
                // null.
                if (jsonObj.has("reserve_time") && jsonObj.getJSONArray("reserve_time") != null) {
                    JSONArray js_reserver_time = jsonObj.getJSONArray("reserve_time");
                    List<String> pl = new ArrayList<String>();
                    for (int i = 0; i < js_reserver_time.length(); i++) {
                        pl.add(js_reserver_time.getString(i));
                    }
                    hd.setReserve_time(pl);
                }

                if (jsonObj.has("last_people") && jsonObj.getJSONArray("last_people") != null) {
                    JSONArray js_last_people = jsonObj.getJSONArray("last_people");
                    List<Integer> pl = new ArrayList<Integer>();
                    for (int i = 0; i < js_last_people.length(); i++) {
                        // getInt reads each element, so a non-numeric entry throws partway
                        // through, and the partly built list is dropped because setLast_people is
                        // never reached.
                        pl.add(js_last_people.getInt(i));
                    }
                    hd.setLast_people(pl);
                }

                // Each con item becomes one EventDetails, in order. Its type goes to setType as a
                // String, and the text under the item's own con key goes to setContext; missing
                // keys leave them unset, and an element that is not an object throws.
                if (jsonObj.has("con") && jsonObj.getJSONArray("con") != null) {
                    JSONArray js_con_array = jsonObj.getJSONArray("con");
                    List<EventDetails> evlist = new ArrayList<EventDetails>();
                    for (int i = 0; i < js_con_array.length(); i++) {
                        JSONObject jobj = js_con_array.getJSONObject(i);
                        EventDetails ed = new EventDetails();
                        if (jobj != null) {
                            if (jobj.has("type") && jobj.get("type") != null) {
                                ed.setType(jobj.getString("type"));
                            }
                            if (jobj.has("con") && jobj.get("con") != null) {
                                ed.setContext(jobj.getString("con"));
                            }
                        }
                        evlist.add(ed);
                    }
                    hd.setCon(evlist);
                }
                // money_yes, money_no and attention are each copied into a list of strings in
                // array order; an empty array gives an empty list rather than null.
                if (jsonObj.has("money_yes") && jsonObj.getJSONArray("money_yes") != null) {
                    JSONArray js_money_yes = jsonObj.getJSONArray("money_yes");
                    List<String> my = new ArrayList<String>();
                    for (int i = 0; i < js_money_yes.length(); i++) {
                        my.add(js_money_yes.getString(i));
                    }
                    hd.setMoney_yes(my);
                }

                if (jsonObj.has("money_no") && jsonObj.getJSONArray("money_no") != null) {
                    JSONArray js_money_no = jsonObj.getJSONArray("money_no");
                    List<String> my = new ArrayList<String>();
                    for (int i = 0; i < js_money_no.length(); i++) {
                        my.add(js_money_no.getString(i));
                    }
                    hd.setMoney_no(my);
                }
                if (jsonObj.has("attention") && jsonObj.getJSONArray("attention") != null) {
                    JSONArray js_attention = jsonObj.getJSONArray("attention");
                    List<String> al = new ArrayList<String>();
                    for (int i = 0; i < js_attention.length(); i++) {
                        al.add(js_attention.getString(i));
                    }
                    hd.setAttention(al);
                }

                // Parsed last. It has the same shape as con, but type is read with getInt, so an
                // item whose type is not numeric throws; content then stays null while every
                // earlier field is kept.
                if (jsonObj.has("content") && jsonObj.getJSONArray("content") != null) {
                    JSONArray js_con_array = jsonObj.getJSONArray("content");
                    List<EventDetails> evlist = new ArrayList<EventDetails>();
                    for (int i = 0; i < js_con_array.length(); i++) {
                        JSONObject jobj = js_con_array.getJSONObject(i);
                        EventDetails ed = new EventDetails();
                        if (jobj != null) {
                            if (jobj.has("type") && jobj.get("type") != null) {
                                ed.setType(jobj.getInt("type"));
                            }
                            if (jobj.has("con") && jobj.get("con") != null) {
                                ed.setContext(jobj.getString("con"));
                            }
                        }
                        evlist.add(ed);
                    }
                    hd.setContent(evlist);
                }

            } catch (Exception e) {
                // The error is only printed, so a caller gets no sign that the returned object is
                // partial rather than complete.
                e.printStackTrace();
            }

        }
        return hd;
    }

    public List<String> getMoney_yes() {
        return money_yes;
    }

    public void setMoney_yes(List<String> money_yes) {
        this.money_yes = money_yes;
    }

    public List<String> getMoney_no() {
        return money_no;
    }

    public void setMoney_no(List<String> money_no) {
        this.money_no = money_no;
    }

    public List<String> getAttention() {
        return attention;
    }

    public void setAttention(List<String> attention) {
        this.attention = attention;
    }

    public List<EventDetails> getCon() {
        return con;
    }

    public void setCon(List<EventDetails> con) {
        this.con = con;
    }

    public String getDestination_desc() {
        return destination_desc;
    }

    public void setDestination_desc(String destination_desc) {
        this.destination_desc = destination_desc;
    }

    public String getUser_position() {
        return user_position;
    }

    public void setUser_position(String user_position) {
        this.user_position = user_position;
    }


    public String getActname2() {
        return actname2;
    }

    /**
     * 获取项目名称
     */
    public String getProjectName() {
        // String.format renders a null part as "null". For example, actname1 "Hiking" with
        // actname2 "Day 1" gives "Hiking-Day 1", while a missing actname1 gives "null-Day 1".
        return String.format("%s-%s", actname1, actname2);
    }

    public void setActname2(String actname2) {
        this.actname2 = actname2;
    }

    public String getActname1() {
        return actname1;
    }

    public void setActname1(String actname1) {
        this.actname1 = actname1;
    }

    public int getId() {
        return id;
    }

    public float getPer_number() {
        return per_number;
    }

    public void setPer_number(float per_number) {
        this.per_number = per_number;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<SimilarTrivia> getLike_activity() {
        return like_activity;
    }

    public void setLike_activity(List<SimilarTrivia> like_activity) {
        this.like_activity = like_activity;
    }

    /**
     * Maps status to a button label. Statuses 2 and 3 get their own labels, and 1, the unset
     * default 0 and every other value fall through to the booking label.
     */
    public String getStatusOperate() {
        String op = null;
        switch (status) {
            case 1:
                op = "立即预定";
                break;
            case 2:
                op = "下线中";
                break;
            case 3:
                op = "已过期";
                break;
            default:
                op = "立即预定";
                break;
        }
        return op;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getPicpath() {
        return picpath;
    }

    public void setPicpath(List<String> picpath) {
        this.picpath = picpath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMoney_desc() {
        return money_desc;
    }

    public void setMoney_desc(String money_desc) {
        this.money_desc = money_desc;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public boolean is_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public float getCapita_money() {
        return capita_money;
    }

    public void setCapita_money(float capita_money) {
        this.capita_money = capita_money;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public float getAct_starnum() {
        return act_starnum;
    }

    public void setAct_starnum(float act_starnum) {
        this.act_starnum = act_starnum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getMax_per() {
        return max_per;
    }

    public void setMax_per(int max_per) {
        this.max_per = max_per;
    }

    /**
     * Returns the stored list itself, which is null unless the JSON had a reserve_time array and
     * parsing reached it.
     */
    public List<String> getReserve_time() {
        return reserve_time;
    }

    public void setReserve_time(List<String> reserve_time) {
        this.reserve_time = reserve_time;
    }

    public List<Integer> getLast_people() {
        return last_people;
    }

    public void setLast_people(List<Integer> last_people) {
        this.last_people = last_people;
    }

    public List<EventDetails> getContent() {
        return content;
    }

    public void setContent(List<EventDetails> content) {
        this.content = content;
    }

    public int getSuccess_num() {
        return success_num;
    }

    public void setSuccess_num(int success_num) {
        this.success_num = success_num;
    }
}
