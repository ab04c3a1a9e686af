/*
 * Holds one area's id and name plus a raw district_list value, and turns that value into District
 * objects on demand. getDistrict_list converts the stored object to text with String.valueOf and
 * parses it as a JSON array, so it works for a JSONArray or for JSON array text. Each call builds
 * a new list, so edits to a returned list are not kept.
 */
package com.prisalia.sobig.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaWithDistrict {
    private int area_id;   //地区  id
    private String name;  //地区 名称
    private Object district_list; //属于地区的城区列表  district_id ：城区id  name：城区名称

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<District> getDistrict_list() {
        List<District> dislist = new ArrayList<District>();
        // A null value, or text that is not a JSON array, yields an empty list; a JSONException
        // partway through returns the districts read so far.
        if (district_list != null) {
            try {
                JSONArray disarray = new JSONArray(
                        String.valueOf(district_list));
                if (disarray.length() > 0) {
                    for (int i = 0; i < disarray.length(); i++) {
                        District dis = new District();

                        JSONObject disobj = disarray.getJSONObject(i);
                        if (disobj != null) {
                            // Missing keys leave name null and district_id 0, and the District is
                            // still added to the list.
                            if (disobj.has("name") && disobj.get("name") != null) {
                                dis.setName(disobj.getString("name"));
                            }
                            if (disobj.has("district_id") && disobj.get("district_id") != null) {
                                dis.setDistrict_id(disobj.getInt("district_id"));
                            }
                        }
                        dislist.add(dis);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return dislist;
    }

    public void setDistrict_list(Object district_list) {
        this.district_list = district_list;
    }
}
