/*
 * Holds one theme's id, name and picture, plus its sub-themes kept as a raw JSON array string that
 * getSub_list parses into SecondThemeType objects on each call.
 */
package com.prisalia.sobig.bean;

import com.prisalia.sobig.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeType {
    private static final String TAG = "ThemeType";

    private int act_id;
    private String actname;
    private String smallpic;
    /**
     * Parses sub_list again on every call into a new list, so changes made to a returned list do
     * not persist. A null sub_list gives an empty list, and a parse error is printed while the
     * items read before it are returned. For example, [{"act_id":3}] gives one item with act_id 3
     * and actname null.
     */
    public List<SecondThemeType> getSub_list() {
        List<SecondThemeType> data = new ArrayList<SecondThemeType>();
        if (this.sub_list != null) {
            try {
                LogUtils.d(TAG, sub_list + "");

                JSONArray sortArray = new JSONArray(sub_list + "");
                if (sortArray.length() > 0) {
                    for (int j = 0; j < sortArray.length(); j++) {

                        JSONObject sortObject = null;
                        SecondThemeType item = new SecondThemeType();

                        sortObject = sortArray.getJSONObject(j);

                        if (sortObject != null) {

                            if (sortObject.has("act_id") && sortObject.get("act_id") != null) {

                                item.setAct_id(sortObject.getInt("act_id"));

                            }

                            if (sortObject.has("actname") && sortObject.get("actname") != null) {

                                item.setActname(sortObject.getString("actname"));

                            }

                        }
                        // The item is added even when neither key is present, so each array
                        // element yields one entry.
                        data.add(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }
    public void setSub_list(String sub_list) {
        this.sub_list = sub_list;
    }
    private String sub_list;
    
    public int getAct_id() {
		return act_id;
	}
	public void setAct_id(int act_id) {
		this.act_id = act_id;
	}
    public String getActname() {
		return actname;
	}
	public void setActname(String actname) {
		this.actname = actname;
	}

    public String getSmallpic() {
		return smallpic;
	}
	public void setSmallpic(String smallpic) {
		this.smallpic = smallpic;
	}

}
