/*
 * Second of four steps in creating an activity: the user picks a province, city and district from
 * a popup and types a destination address, which AMap geocodes to a latitude and longitude shown
 * by a marker. init sets up the map, its markers, a location request and the geocoder. setUpView
 * wires listeners so that losing focus, pressing search or tapping the orientation button all send
 * the trimmed address to getLatlon. The geocode callback stores coordinates and sets
 * mIsLocationSuccess, which any text edit clears. Next opens PublishContentActivity only when area
 * id, address and that flag are all present, and a broadcast on action_activity_finish closes the
 * screen.
 */
package com.prisalia.sobig.home.publish;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.BusinessDistrict;
import com.prisalia.sobig.home.MainActivity;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.AMapUtil;
import com.prisalia.sobig.utils.AddressPopwindow;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.utils.UIUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 创建活动第2步，活动地址选择
 */
public class PublishMapActivity extends BaseActivity
{
    @Bind(R.id.ll_publish_root)
    RelativeLayout m_llRootView;
    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.tv_publish_location)
    TextView m_tvPublishLocation;
    @Bind(R.id.et_publish_address)
    EditText m_etPublishAddress;
    @Bind(R.id.map_publish)
    MapView mMapView;
    @Bind(R.id.btn_publish_next)
    Button m_btnPublishNext;
    @Bind(R.id.btn_publish_skip)
    Button m_btnPublishSkip;
    @Bind(R.id.btn_publish_orientation)
    Button m_btnOrientation;


    /**
     * 更新间隔时间(1分钟)
     */
    private static final int UPDATE_TIME = 1000 * 60;
    /**
     * 更新间隔距离(100米)
     */
    private static final int MIN_DISTANCE = 100;

    /**
     * 是否定位成功
     */
    private boolean mIsLocationSuccess = false;
    /**
     * 活动id
     */
    private String mActId;
    /**
     * 活动子id
     */
    private String mSubId;
    /**
     * 目的地地址
     */
    private String mDestination;
    /**
     * 行政区划id
     */
    private String mAreaId;
    /**
     * 省市区
     */
    private String mProvince;
    /**
     * Business districts for the chosen area; cleared when a new area is picked and refilled from
     * getDistrict's response.
     */
    private List<BusinessDistrict> mList = new ArrayList<>();

    /**
     * Leaving the address field resolves the typed text the same way the search key does, so
     * tapping the background, which moves focus away, is enough to geocode. Blank text is skipped
     * and leaves mIsLocationSuccess as it was.
     */
    private View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener()
    {
        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            if (!hasFocus)
            {
                mDestination = m_etPublishAddress.getText().toString().trim();
                if (!TextUtils.isEmpty(mDestination))
                {
                    getLatlon(mDestination);
                }
            }
        }
    };

    /**
     * Giving focus to the root layout takes it off the address field, which fires
     * mFocusChangeListener and so starts a geocode, then the keyboard is hidden. Returning false
     * leaves the touch unconsumed.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            m_llRootView.setFocusable(true);
            m_llRootView.setFocusableInTouchMode(true);
            m_llRootView.requestFocus();
            closeSoftInput();
            return false;
        }
    };
    //纬度
    private String mLatitude;
    //经度
    private String mLongitude;
    /**
     * Only the AMapLocation overload acts; the four android.location-style methods are empty.
     */
    private AMapLocationListener mLocationListener = new
            AMapLocationListener()
    {
        @Override
        public void onLocationChanged(Location location)
        {

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle)
        {

        }

        @Override
        public void onProviderEnabled(String s)
        {

        }

        @Override
        public void onProviderDisabled(String s)
        {

        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation)
        {
            // Updates are acted on only while the map has activated the location source, that is,
            // while mLocationChangedListener is set.
            if (mLocationChangedListener != null && aMapLocation != null)
            {
                // Error code 0 counts as a good fix and is forwarded to the map to draw the
                // position; any other code is only logged.
                if (aMapLocation.getAMapException().getErrorCode() == 0)
                {
                    // 显示系统小蓝点
                    mLocationChangedListener.onLocationChanged(aMapLocation);
                }
                else
                {
                    LogUtils.d(TAG, "Location ERR:" + aMapLocation.getAMapException().getErrorCode());
                }
                // These assignments run after either branch, so they replace the coordinates taken
                // from MainActivity or an earlier geocode. Next re-reads the address text into
                // mDestination before using it, so the "desc" value does not reach the next step.
                mLatitude = String.valueOf(aMapLocation.getLatitude());
                mLongitude = String.valueOf(aMapLocation.getLongitude());
                mDestination = aMapLocation.getExtras().getString("desc");
            }
        }

    };
    /**
     * Handed over by the map in activate and cleared in deactivate; the location listener uses it
     * to tell whether updates should be shown.
     */
    private LocationSource.OnLocationChangedListener mLocationChangedListener;
    /**
     * activate only starts a request when no proxy exists. Because init already creates one, a new
     * request is made here only after deactivate has set the proxy to null.
     */
    private LocationSource mLocationSource = new LocationSource()
    {
        @Override
        public void activate(OnLocationChangedListener listener)
        {
            mLocationChangedListener = listener;
            /**
             * 初始化定位服务
             */
            if (mLocationManagerProxy == null)
            {
                // Same provider, interval and distance as the request in init, reporting to the
                // same mLocationListener.
                mLocationManagerProxy = LocationManagerProxy.getInstance(mContext);
                mLocationManagerProxy.requestLocationData("lbs", UPDATE_TIME, MIN_DISTANCE, mLocationListener);
            }
        }

        @Override
        public void deactivate()
        {
            // Updates are stopped and the proxy destroyed and dropped, so a later activate builds
            // a fresh one; onPause calls this, so updates stop whenever the screen pauses.
            mLocationChangedListener = null;
            if (mLocationManagerProxy != null)
            {
                mLocationManagerProxy.removeUpdates(mLocationListener);
                mLocationManagerProxy.destroy();
            }
            mLocationManagerProxy = null;
        }
    };
    private AMap mAMap;
    /**
     * 定位SDK
     */
    private LocationManagerProxy mLocationManagerProxy;
    /**
     * 地理信息搜索
     */
    private GeocodeSearch geocoderSearch;
    /**
     * 设置一个 marker
     */
    private Marker geoMarker;
    private Marker regeoMarker;
    private String addressName;
    /**
     * 设置一个经纬度点
     */
    private LatLonPoint latLonPoint;
    /**
     * Both callbacks dismiss the progress dialog first, for every result code, closing the dialog
     * opened by getLatlon or getAddress.
     */
    private GeocodeSearch.OnGeocodeSearchListener mGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener()
    {
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode)
        {
            dismissProgressDialog();
            // Only code 0 with a non-null formatted address sets the success flag. Code 27 shows
            // the network error toast, and 32 and every other code show the no-result toast, all
            // clearing the flag.
            switch (rCode)
            {
                case 0:// 成功
                    if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null)
                    {
                        // The camera and regeoMarker move to the latLonPoint field, not to a point
                        // read from the result, at zoom level 15.
                        addressName = result.getRegeocodeAddress().getFormatAddress() + "附近";
                        mAMap.animateCamera(CameraUpdateFactory
                                .newLatLngZoom(AMapUtil.convertToLatLng(latLonPoint), 15));
                        regeoMarker.setPosition(AMapUtil.convertToLatLng(latLonPoint));
                        mIsLocationSuccess = true;
                        ToastUtils.toast("定位成功");
                    }
                    else
                    {
                        mIsLocationSuccess = false;
                        ToastUtils.toast(R.string.no_result);
                    }
                    break;
                case 27:// 网络错误
                    mIsLocationSuccess = false;
                    ToastUtils.toast(R.string.error_network);
                    break;
                case 32:
                    mIsLocationSuccess = false;
                    ToastUtils.toast(R.string.no_result);
                    break;
                default:
                    mIsLocationSuccess = false;
                    ToastUtils.toast(R.string.no_result);
                    break;
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult result, int rCode)
        {
            dismissProgressDialog();
            switch (rCode)
            {
                case 0:// 成功
                    // Success needs a non-empty address list; an empty list is handled like a
                    // failed search.
                    if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0)
                    {
                        // When the search returns several candidates, only the first, index 0, is
                        // used for the camera, the marker and the stored coordinates.
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(address.getLatLonPoint()), 15));
                        geoMarker.setPosition(AMapUtil.convertToLatLng(address.getLatLonPoint()));
                        addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:" + address.getFormatAddress();
                        // Coordinates are kept as decimal strings via String.valueOf, the same
                        // form the location listener writes, and Next passes them on unchanged.
                        mLatitude = String.valueOf(address.getLatLonPoint().getLatitude());
                        mLongitude = String.valueOf(address.getLatLonPoint().getLongitude());
                        // This flag is the only check Next makes that the typed address was
                        // resolved. Editing the address text clears it.
                        mIsLocationSuccess = true;
                        ToastUtils.toast("定位成功");
                    }
                    else
                    {
                        mIsLocationSuccess = false;
                        ToastUtils.toast(R.string.no_result);
                    }
                    break;
                case 27:// 网络错误
                    mIsLocationSuccess = false;
                    ToastUtils.toast(R.string.error_network);
                    break;
                case 32:
                    mIsLocationSuccess = false;
                    ToastUtils.toast(R.string.no_result);
                    break;
                default:
                    mIsLocationSuccess = false;
                    ToastUtils.toast(R.string.no_result);
                    break;
            }
        }
    };

    /**
     * Intent without extras; init then reads null for both the activity id and the sub id.
     */
    public static Intent getStartActIntent(Activity from)
    {
        Intent intent = new Intent(from, PublishMapActivity.class);
        return intent;
    }

    /**
     * The two extra keys must match the ones init reads back.
     */
    public static Intent getStartActIntent(Activity from, String actId, String subId)
    {
        Intent intent = getStartActIntent(from);
        intent.putExtra("extra_activity_id", actId);
        intent.putExtra("extra_sub_id", subId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The map view gets the saved state after super.onCreate; onResume, onPause,
        // onSaveInstanceState and onDestroy forward to it the same way.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentViewId()
    {
        return R.layout.activity_publish_map2;
    }


    @Override
    protected void init()
    {
        // Missing extras leave mActId and mSubId null; they are passed on as-is by both Next and
        // Skip.
        if (getIntent() != null)
        {
            mActId = getIntent().getStringExtra("extra_activity_id");
            mSubId = getIntent().getStringExtra("extra_sub_id");
            LogUtils.d(TAG, String.format("this actId is %s this subId is %s", mActId, mSubId));
        }

        // The null check keeps map setup to once per instance, so the two markers are not added
        // twice.
        if (mAMap == null)
        {
            mAMap = mMapView.getMap();
            mAMap.setLocationSource(mLocationSource);// 设置定位监听
            mAMap.getUiSettings().setMyLocationButtonEnabled(false);
            // The built-in location layer and its button are turned off, so the map does not start
            // the location source by itself here.
            mAMap.setMyLocationEnabled(false);
            mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            // Both markers use the same icon, centred on their position by the 0.5, 0.5 anchor;
            // geoMarker follows forward geocoding and regeoMarker reverse geocoding.
            geoMarker = mAMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker)));
            regeoMarker = mAMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker)));
        }
        // Location updates start directly through the proxy, with GPS turned off by
        // setGpsEnable(false).
        mLocationManagerProxy = LocationManagerProxy.getInstance(mContext);
        mLocationManagerProxy.requestLocationData("lbs", UPDATE_TIME, MIN_DISTANCE, mLocationListener);
        mLocationManagerProxy.setGpsEnable(false);
        // Coordinates start from MainActivity's static values and are replaced by location updates
        // or a successful geocode.
        mLatitude = MainActivity.mLatitude;
        mLongitude = MainActivity.mLongitude;
        geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(mGeocodeSearchListener);
        // Registered here and unregistered in onDestroy; the pair must stay balanced.
        registerReceiver(publishFinishReceiver, new IntentFilter("action_activity_finish"));
    }

    @Override
    protected void setUpView()
    {
        // Styles the shared title bar for this step: transparent background, grey "2/4" title and
        // dark back icon.
        m_rlBaseTitlebar.setBackgroundResource(R.color.trans);
        m_tvTitlebarTitle.setText("2/4步");
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_808080));
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_black);
        m_llRootView.setOnTouchListener(mTouchListener);
        m_etPublishAddress.setOnFocusChangeListener(mFocusChangeListener);
        m_etPublishAddress.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Any change to the text clears the flag. For example, after "A" geocodes
                // successfully, typing one more letter sets it false, and Next refuses until focus
                // leaves the field or search is pressed again.
                mIsLocationSuccess = false;
            }
        });
        m_etPublishAddress.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the search action triggers a geocode. Returning false lets the editor still
                // run its default handling.
                switch (actionId)
                {
                    case EditorInfo.IME_ACTION_SEARCH:
                        mDestination = m_etPublishAddress.getText().toString().trim();
                        if (!TextUtils.isEmpty(mDestination))
                        {
                            getLatlon(mDestination);
                        }
                        break;
                }
                return false;
            }
        });
        // The root layout takes focus at start, so the address field begins unfocused and the
        // keyboard stays hidden.
        m_llRootView.setFocusable(true);
        m_llRootView.setFocusableInTouchMode(true);
        m_llRootView.requestFocus();
    }

    @OnClick({R.id.iv_titlebar_left, R.id.btn_publish_next, R.id.tv_publish_location, R.id.btn_publish_orientation, R.id.btn_publish_skip})
    protected void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.tv_publish_location:
                // Swaps the selected state between the location text and the address field before
                // opening the area popup.
                m_tvPublishLocation.setSelected(true);
                m_etPublishAddress.setSelected(false);
                showAddressSelection();
                break;
            case R.id.btn_publish_next:
                // Checks run in order: area id, then address text, then the geocode flag, and the
                // first failure shows its toast. For example, with an area chosen and "X" typed
                // but not yet geocoded, the third check fails and asks the user to locate again.
                mDestination = m_etPublishAddress.getText().toString().trim();
                if (!TextUtils.isEmpty(mAreaId))
                {
                    if (!TextUtils.isEmpty(mDestination))
                    {
                        if (mIsLocationSuccess)
                        {
                            startActivity(PublishContentActivity.getStartActIntent(mContext, mActId, mAreaId, mSubId, mDestination, mLatitude, mLongitude));
                        }
                        else
                        {
                            ToastUtils.toast("定位不成功，请重新定位");
                        }
                    }
                    else
                    {
                        ToastUtils.toast("目的地详细地址不能为空!");
                    }
                }
                else
                {
                    ToastUtils.toast("目的地地区不能为空!");
                }
                break;
            case R.id.btn_publish_orientation:
                // Re-geocodes the current text; blank text does nothing and leaves the flag
                // unchanged.
                mDestination = m_etPublishAddress.getText().toString().trim();
                if (!TextUtils.isEmpty(mDestination))
                {
                    getLatlon(mDestination);
                }
                break;
            case R.id.btn_publish_skip:
                // Skip passes only the two ids and bypasses every check made by Next.
                startActivity(PublishContentActivity.getStartActIntent(mContext, mActId, mSubId));
                break;
        }
    }


    /**
     * 弹出省市区选择popuwindow
     */
    private void showAddressSelection()
    {
        // The popup's confirm callback stores the area id and label, then refetches the business
        // districts for that area.
        AddressPopwindow popwindow = new AddressPopwindow(mContext, true);
        popwindow.setOnProvincesLinkageMakesureListener(new AddressPopwindow.OnProvincesLinkageMakesureListener()
        {
            @Override
            public void onProvincesSelected(String currentProvinceName, String currentCityName, String currentDistrictName, String areaId)
            {
                mAreaId = areaId;
                // The three names are joined with single spaces; province "P", city "C" and
                // district "D" give "P C D", which is shown in the location text.
                mProvince = String.format("%s %s %s", currentProvinceName, currentCityName, currentDistrictName);
                LogUtils.d(TAG, String.format("%s省%s市%s区%s商区Id", currentProvinceName, currentCityName, currentDistrictName, mAreaId));
                m_tvPublishLocation.setText(mProvince);
                m_tvPublishLocation.setTextColor(UIUtils.getColor(R.color.color_4d4d4d));
                // Emptied before the request so the list holds only districts for the newly chosen
                // area, since the response is appended with addAll.
                mList.clear();
                getDistrict();
            }
        });
        popwindow.showAsDropDown(m_tvPublishLocation);
    }

    /**
     * 根据地区id获取商区列表
     */
    private void getDistrict()
    {
        // With no area chosen, no request is sent and mList stays as it is.
        if (!TextUtils.isEmpty(mAreaId))
        {
            SendRequest.getDistrict(mAreaId, new OkHttpClientManager.ResultCallback<String>()
            {
                // Request failures are ignored, leaving mList empty after the clear.
                @Override
                public void onError(Request request, Exception e)
                {

                }

                @Override
                public void onResponse(String response)
                {
                    LogUtils.d(TAG, response);
                    // An empty extracted result skips parsing, so mList stays empty.
                    String result = getRequestResult(response);
                    if (!TextUtils.isEmpty(result))
                    {
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds BusinessDistrict objects rather than untyped maps.
                        List<BusinessDistrict> temp = mGson.fromJson(result, new TypeToken<List<BusinessDistrict>>()
                        {
                        }.getType());
                        if (temp != null)
                        {
                            mList.addAll(temp);
                        }
                    }
                }
            });
        }
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mMapView.onPause();
        // Stops location updates and drops the proxy every time the activity pauses.
        mLocationSource.deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The proxy may already be null after onPause's deactivate; the check avoids releasing it
        // twice.
        if (mLocationManagerProxy != null)
        {
            mLocationManagerProxy.removeUpdates(mLocationListener);
            mLocationManagerProxy.destroy();
            mLocationManagerProxy = null;
        }
        // The field is initialised at declaration, so this unregister always runs and pairs with
        // the registration in init.
        if (publishFinishReceiver != null)
        {
            unregisterReceiver(publishFinishReceiver);
        }
        if (mMapView != null)
        {
            mMapView.onDestroy();
        }
    }

    /**
     * Closes this step whenever action_activity_finish is broadcast while it is registered.
     */
    BroadcastReceiver publishFinishReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            finish();
        }
    };

    /**
     * Starts an asynchronous forward geocode with no city given; the result arrives in
     * onGeocodeSearched, which also closes the progress dialog.
     */
    private void getLatlon(String location)
    {
        showProgressDialog("正在定位中...");
        GeocodeQuery query = new GeocodeQuery(location, "");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    /**
     * 响应逆地理编码
     */
    private void getAddress(LatLonPoint latLonPoint)
    {
        // Asynchronous reverse geocode; the result is handled in onRegeocodeSearched, which closes
        // this progress dialog.
        showProgressDialog("正在定位中...");
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }
}
