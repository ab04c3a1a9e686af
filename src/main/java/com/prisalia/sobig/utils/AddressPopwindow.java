/*
 * Builds the three-wheel popup once in the constructor: the area tree is read from the asset into
 * mProvinces, then init inflates the layout, styles the wheels and fills them in cascade. mCities
 * and mDistricts hold the arrays now behind the city and district wheels. Moving the province
 * wheel refills both, moving the city wheel refills the districts, and confirm reads each name by
 * the wheel's current index from these arrays. A missing or malformed asset makes the constructor
 * throw, so no half-filled popup is returned.
 */
package com.prisalia.sobig.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.wheelview.WheelAdapter;
import com.prisalia.sobig.widget.wheelview.WheelViewWithBackGround;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bottom popup with three linked wheels (province, city, district) over assets/area.json: an array
 * of provinces {"name", "cities"}, cities {"name", "districts"} and districts {"name", "id" (the
 * administrative area code), "zipcode"}. Confirm reports the names shown and, for the district,
 * its zip code, or its area id when the popup was made with withAreaId.
 */
public class AddressPopwindow {

    private static final String AREA_ASSET = "area.json";

    private final Context mContext;
    private final boolean mWithAreaId;
    private final JSONArray mProvinces;
    /**
     * These start empty, not null, so the lookups below never meet null.
     */
    private JSONArray mCities = new JSONArray();
    private JSONArray mDistricts = new JSONArray();

    private PopupWindow mPopupWindow;
    private WheelViewWithBackGround mProvinceWheel;
    private WheelViewWithBackGround mCityWheel;
    private WheelViewWithBackGround mDistrictWheel;
    private OnProvincesLinkageMakesureListener mListener;

    public AddressPopwindow(Context context) {
        this(context, false);
    }

    /** @param withAreaId report the district's area id instead of its zip code */
    public AddressPopwindow(Context context, boolean withAreaId) {
        mContext = context;
        mWithAreaId = withAreaId;
        // Must come before init, which builds the province wheel from mProvinces.
        mProvinces = readAreas();
        init();
    }

    private JSONArray readAreas() {
        InputStream in = null;
        try {
            in = mContext.getAssets().open(AREA_ASSET);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Copies the whole asset into memory, because the JSON array is parsed from the
            // complete text.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // The asset is decoded as UTF-8, so it must be stored in that encoding for the names
            // to read correctly.
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            // Either failure becomes an unchecked exception that carries the cause, so callers of
            // the constructor need not catch a checked one.
            throw new IllegalStateException("assets/" + AREA_ASSET + " is missing or broken", e);
        } finally {
            // Runs on success and on failure, so the stream is closed on every path.
            IOUtils.close(in);
        }
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_wheel_three, null);
        mProvinceWheel = (WheelViewWithBackGround) view.findViewById(R.id.id_Wheel_0);
        mCityWheel = (WheelViewWithBackGround) view.findViewById(R.id.id_Wheel_1);
        mDistrictWheel = (WheelViewWithBackGround) view.findViewById(R.id.id_Wheel_2);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView makesure = (TextView) view.findViewById(R.id.tv_makesure);

        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches are off while the popup is hidden; showAsDropDown turns them on once it
        // is up.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // A transparent background lets touches outside dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        int textSize = (int) mContext.getResources().getDimension(R.dimen.px_text_30);
        int textColor = mContext.getResources().getColor(R.color.black_50);
        int selectedColor = mContext.getResources().getColor(R.color.black_90);
        int background = mContext.getResources().getColor(R.color.white);
        for (WheelViewWithBackGround wheel : new WheelViewWithBackGround[]{mProvinceWheel, mCityWheel, mDistrictWheel}) {
            wheel.setTextColor(textColor);
            wheel.setTextSize(textSize);
            wheel.setSelectedColor(selectedColor);
            wheel.setBackground(background);
            wheel.setVisibleItems(5);
        }

        mProvinceWheel.setAdapter(new NameAdapter(mProvinces));
        // Fills the city and district wheels for the province the wheel starts on, before any
        // listener is attached.
        showCities();

        mProvinceWheel.addChangingListener(new WheelViewWithBackGround.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelViewWithBackGround wheel, int oldValue, int newValue) {
                // Every province change resets the city wheel to its first entry, which in turn
                // refills the districts.
                showCities();
            }
        });
        mCityWheel.addChangingListener(new WheelViewWithBackGround.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelViewWithBackGround wheel, int oldValue, int newValue) {
                showDistricts();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        makesure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // optJSONObject gives null when the district wheel is empty or its index is
                    // out of range; then the code sent is an empty string.
                    JSONObject district = mDistricts.optJSONObject(mDistrictWheel.getCurrentItem());
                    // Each name comes from the array behind its wheel at that moment; an empty
                    // wheel gives "".
                    mListener.onProvincesSelected(nameAt(mProvinces, mProvinceWheel.getCurrentItem()),
                            nameAt(mCities, mCityWheel.getCurrentItem()),
                            nameAt(mDistricts, mDistrictWheel.getCurrentItem()),
                            district == null ? "" : district.optString(mWithAreaId ? "id" : "zipcode"));
                }
                // The popup closes after confirm whether or not a listener is set.
                mPopupWindow.dismiss();
            }
        });
    }

    /** Fills the city wheel from the chosen province, back at its first city. */
    private void showCities() {
        mCities = childrenAt(mProvinces, mProvinceWheel.getCurrentItem(), "cities");
        mCityWheel.setAdapter(new NameAdapter(mCities));
        mCityWheel.setCurrentItem(0);
        // Called directly, so the districts follow the new city list without relying on the city
        // wheel's listener.
        showDistricts();
    }

    /** Fills the district wheel from the chosen city, back at its first district. */
    private void showDistricts() {
        mDistricts = childrenAt(mCities, mCityWheel.getCurrentItem(), "districts");
        mDistrictWheel.setAdapter(new NameAdapter(mDistricts));
        mDistrictWheel.setCurrentItem(0);
    }

    /**
     * Example: a province with no "cities" key gives an empty array, so the city and district
     * wheels both show nothing.
     */
    private static JSONArray childrenAt(JSONArray items, int index, String key) {
        JSONObject item = items.optJSONObject(index);
        JSONArray children = item != null ? item.optJSONArray(key) : null;
        return children != null ? children : new JSONArray();
    }

    private static String nameAt(JSONArray items, int index) {
        JSONObject item = items.optJSONObject(index);
        // A missing item gives "", and an item without "name" also gives "" from optString.
        return item != null ? item.optString("name") : "";
    }

    public void setOnProvincesLinkageMakesureListener(OnProvincesLinkageMakesureListener listener) {
        mListener = listener;
    }

    /** Shows the popup at the bottom of the window of the given view. */
    public void showAsDropDown(View parent) {
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Focusable is set after showing, then update applies it and the outside-touch change to
        // the popup already on screen.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
    }

    private static class NameAdapter implements WheelAdapter {
        private final JSONArray mItems;

        NameAdapter(JSONArray items) {
            mItems = items;
        }

        @Override
        public int getItemsCount() {
            return mItems.length();
        }

        @Override
        public String getItem(int index) {
            // Indexes outside the array give null rather than "".
            return index >= 0 && index < mItems.length() ? nameAt(mItems, index) : null;
        }

        @Override
        public int getMaximumLength() {
            return -1;
        }
    }

    /**
     * Called once per confirm, with the values read at that moment.
     */
    public interface OnProvincesLinkageMakesureListener {
        /** @param zipCode the district's zip code, or its area id for a popup made with withAreaId */
        void onProvincesSelected(String provinceName, String cityName, String districtName, String zipCode);
    }
}
