/*
 * Keeps an order type and a keyword, and persists them across runs as Gson JSON under the key
 * save_daren_filter_info through FConfigUtil. save writes the entry, getLocationFilter reads it
 * back and clear removes it, all through that one key.
 */
package com.prisalia.sobig.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.prisalia.sobig.utils.FConfigUtil;
import com.prisalia.sobig.utils.LogUtils;

public class DarenFilter {
    private static final String TAG = "DarenFilter";
    
    /**
     * Gson saves and restores by field name, so renaming OrderType or Keyword stops older saved
     * JSON from filling them.
     */
    private int OrderType = 0;
    private String Keyword = "";



    public static void save(DarenFilter filter){
        // A null filter is ignored, and any earlier saved value stays in place.
        if (null != filter){
            Gson g = new Gson();
            String userInfo = g.toJson(filter);
            FConfigUtil.save("save_daren_filter_info", userInfo);
        }
    }

    public static void clear(){
        FConfigUtil.clear("save_daren_filter_info");
    }

    public static DarenFilter getLocationFilter(){
        DarenFilter filter = null;
        try {
            String filterJson = FConfigUtil.load("save_daren_filter_info");
            LogUtils.d("getLocationFilter filterJson"+filterJson);
            Gson g = new Gson();
            // Returns null when nothing is stored. Any load or parse exception is logged and also
            // gives null, so callers must handle null.
            if(!TextUtils.isEmpty(filterJson)){
                filter = g.fromJson(filterJson, DarenFilter.class);
            }
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
        }
        return filter;
    }

	public int getOrderType() {
		return OrderType;
	}

	public void setOrderType(int orderType) {
		OrderType = orderType;
	}

	public String getKeyword() {
		return Keyword;
	}

	public void setKeyword(String keyword) {
		Keyword = keyword;
	}

    
    
}
