/*
 * Models one activity list entry and turns JSON text into one entry or a list of them with Gson.
 * Both static parsers install a deserializer that drops a picpath value that is not a JSON array
 * and then binds the remaining keys by field name. A picpath given as a string or an object
 * therefore leaves the list null instead of failing the whole parse. Coordinates live in x
 * (latitude) and y (longitude) and are reachable through two pairs of accessors, and getAct_id
 * falls back to id.
 */
package com.prisalia.sobig.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ActivitiesData {
    private String id;
    private String title;
    private List<String> picpath;
    private float capita_money;
    /**
     * 收藏数  collect_num
     */
    private String collect_num;
    private String destination;
    /**
     * 评分
     */
    private float act_starnum;
    private String user_id;
    private String username;
    private String user_pic;
    private boolean is_collect;
    /**
     * 纬度
     */
    private double x;
    /**
     * 经度
     */
    private double y;
    private String start_time;
    private String end_time;

    /**
     * 活动ID 如果没有 用id取代
     */
    private String act_id;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPicpath(List<String> picpath) {
        this.picpath = picpath;
    }

    public void setCapita_money(float capita_money) {
        this.capita_money = capita_money;
    }

    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setAct_starnum(float act_starnum) {
        this.act_starnum = act_starnum;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public String getId() {

        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getPicpath() {
        return picpath;
    }

    public float getCapita_money() {
        return capita_money;
    }

    public String getCollect_num() {
        return collect_num;
    }

    public String getDestination() {
        return destination;
    }

    public float getAct_starnum() {
        return act_starnum;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public boolean getIs_collect() {
        return is_collect;
    }

    /**
     * getLongitude/setLongitude and getY/setY read and write the same y field, just as
     * getLatitude/setLatitude and getX/setX share x, so a change made under either name shows
     * through the other.
     */
    public double getLongitude() {
        return y;
    }

    public void setLongitude(double longitude) {
        this.y = longitude;
    }

    public double getLatitude() {
        return x;
    }

    public void setLatitude(double latitude) {
        this.x = latitude;
    }

    public boolean is_collect() {
        return is_collect;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing or empty act_id yields id
     * instead. For example, act_id "" with id "42" returns "42". If act_id is empty, id is
     * returned as stored, possibly null.
     */
    public String getAct_id() {
        return TextUtils.isEmpty(act_id) ? id : act_id;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    //==========================json to object===========================//

    public static ActivitiesData json2ActivitiesData(String json) {
        // The adapter is registered only for ActivitiesData, so here it runs once for the
        // top-level object, and in the list variant it runs once for each element.
        Gson gson = new GsonBuilder().registerTypeAdapter(ActivitiesData.class, new JsonDeserializer<ActivitiesData>() {

            @Override
            public ActivitiesData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

                // picpath 不是数组时丢弃，避免解析失败
                JsonObject asJsonObject = json.getAsJsonObject();
                // getAsJsonObject throws IllegalStateException when the element is not an object
                // (a bare string, for instance), so each value reaching this point must be a JSON
                // object.
                if (asJsonObject != null && asJsonObject.has("picpath") && !asJsonObject.get("picpath").isJsonArray()) {
                    asJsonObject.remove("picpath");
                }

                // A new plain Gson is used because handing the object back to the configured gson,
                // or to context, would send it through this same adapter again and recurse without
                // end. The plain instance binds by field name, so JSON keys x and y land in the
                // latitude and longitude fields.
                return new Gson().fromJson(asJsonObject, ActivitiesData.class);
            }
        }).create();
        ActivitiesData activitiesData = gson.fromJson(json, ActivitiesData.class);
        return activitiesData;
    }

    public static List<ActivitiesData> json2ActivitiesList(String json) {

        Gson gson = new GsonBuilder().registerTypeAdapter(ActivitiesData.class, new JsonDeserializer<ActivitiesData>() {

            @Override
            public ActivitiesData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

                // picpath 不是数组时丢弃，避免解析失败
                JsonObject asJsonObject = json.getAsJsonObject();
                if (asJsonObject != null && asJsonObject.has("picpath") && !asJsonObject.get("picpath").isJsonArray()) {
                    asJsonObject.remove("picpath");
                }

                return new Gson().fromJson(asJsonObject, ActivitiesData.class);
            }
        }).create();

        // The TypeToken carries List<ActivitiesData> past type erasure, so Gson builds a list and
        // passes each element through the adapter above; a top-level value that is not an array
        // makes fromJson throw a JsonSyntaxException.
        List<ActivitiesData> activitiesDatas = gson.fromJson(json, new TypeToken<List<ActivitiesData>>() {
        }.getType());
        return activitiesDatas;
    }


}
