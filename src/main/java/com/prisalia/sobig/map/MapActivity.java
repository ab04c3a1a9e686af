/*
 * Shows a map that geocodes an address passed in the launching intent, marks the first match and
 * shows its info window, while network-based location fixes are fed to the map's location layer.
 * Setup happens in init: it binds the map, two markers, a location proxy and a geocoder whose
 * results arrive asynchronously in mGeocodeSearchListener. The map view's lifecycle is forwarded
 * from the activity's own callbacks. mLocationManagerProxy is shared by init, the LocationSource
 * and onDestroy, and whichever releases it sets it to null so a later activate can create it
 * again.
 */
package com.prisalia.sobig.map;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.utils.AMapUtil;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ToastUtils;

public class MapActivity extends BaseActivity {

    /**
     * One minute in milliseconds between location requests, paired with MIN_DISTANCE as the second
     * requestLocationData threshold.
     */
    private static final int UPDATE_TIME = 60 * 1000;
    private static final int MIN_DISTANCE = 100;

    @Bind(R.id.mv_map)
    MapView mMapView;

    @Bind(R.id.tv_titlebar_left)
    TextView m_tvTitlebarLeft;
    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    @Bind(R.id.iv_titlebar_right)
    ImageView m_ivTitlebarRight;
    @Bind(R.id.tv_titlebar_right)
    TextView m_tvTitlebarRight;
    @Bind(R.id.it_titlebar_right)
    TextView m_itTitlebarRight;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;

    private AMap mAMap;
    /**
     * geoMarker shows forward-geocoding results and regeoMarker reverse-geocoding results; both
     * are created without a position and moved only when a search succeeds.
     */
    private Marker geoMarker, regeoMarker;
    /**
     * Set by the map in activate and cleared in deactivate; location fixes are forwarded to the
     * map only while it is non-null.
     */
    private LocationSource.OnLocationChangedListener mLocationChangedListener;
    private LocationManagerProxy mLocationManagerProxy;
    private GeocodeSearch geocoderSearch;
    /**
     * Starts as the intent extra, titles geoMarker, and is then replaced by result text in the
     * geocode callbacks.
     */
    private String mAddressName;
    /**
     * Read by onRegeocodeSearched to place the camera and regeoMarker.
     */
    private LatLonPoint latLonPoint;

    /**
     * The address travels under "extra_location", the key init reads back; a null or empty address
     * leaves the map without a geocode search.
     */
    public static Intent getStartActIntent(Activity from, String addressName) {
        Intent intent = new Intent(from, MapActivity.class);
        intent.putExtra("extra_location", addressName);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the bound mMapView, so it must come after super.onCreate.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            mAddressName = getIntent().getStringExtra("extra_location");
        }
        // The null check keeps repeated init calls from adding a second pair of markers.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.setLocationSource(mLocationSource);

            mAMap.setInfoWindowAdapter(mInfoWindowAdapter);
            mAMap.getUiSettings().setMyLocationButtonEnabled(true);
            mAMap.setMyLocationEnabled(false);
            mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

            // An anchor of (0.5, 0.5) centres the icon on the marker's coordinate.
            geoMarker = mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker)));
            regeoMarker = mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.icon_map_marker)));
        }

        mLocationManagerProxy = LocationManagerProxy.getInstance(mContext);
        // Requests updates from the "lbs" provider every UPDATE_TIME ms or MIN_DISTANCE of
        // movement, then turns GPS off, so only fixes from that provider are used.
        mLocationManagerProxy.requestLocationData("lbs", UPDATE_TIME, MIN_DISTANCE, mLocationListener);
        mLocationManagerProxy.setGpsEnable(false);

        geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(mGeocodeSearchListener);

        // The search must come after geocoderSearch and its listener are set, or its result would
        // not reach mGeocodeSearchListener.
        if (!TextUtils.isEmpty(mAddressName)) {
            getLatlon(mAddressName);
            m_tvTitlebarTitle.setText(mAddressName);
        }
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.map);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        // deactivate removes updates, destroys the proxy and nulls it, so onDestroy only releases
        // it again if activate recreated it after this.
        super.onPause();
        mMapView.onPause();
        mLocationSource.deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because onPause's deactivate may already have released the proxy.
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(mLocationListener);
            mLocationManagerProxy.destroy();
            mLocationManagerProxy = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @OnClick(R.id.iv_titlebar_left)
    protected void onClick(View view) {
        // Only the left title-bar image is wired to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
        }
    }

    /**
     * The map hands its listener to activate; a new proxy is created only when the old one was
     * released, so activating twice does not start a second request.
     */
    private LocationSource mLocationSource = new LocationSource() {
        @Override
        public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
            mLocationChangedListener = onLocationChangedListener;
            if (mLocationManagerProxy == null) {
                mLocationManagerProxy = LocationManagerProxy.getInstance(mContext);
                mLocationManagerProxy.requestLocationData("lbs", UPDATE_TIME, MIN_DISTANCE, mLocationListener);
            }
        }

        @Override
        public void deactivate() {
            mLocationChangedListener = null;
            if (mLocationManagerProxy != null) {
                mLocationManagerProxy.removeUpdates(mLocationListener);
                mLocationManagerProxy.destroy();
            }
            mLocationManagerProxy = null;
        }
    };

    /**
     * Only AMap fixes with error code 0 reach the map, and only while it is listening; failures
     * are logged with their code. The plain Location and provider callbacks do nothing.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (mLocationChangedListener != null && aMapLocation != null) {
                if (aMapLocation.getAMapException().getErrorCode() == 0) {
                    mLocationChangedListener.onLocationChanged(aMapLocation);
                } else {
                    LogUtils.d(TAG, "Location ERR:" + aMapLocation.getAMapException().getErrorCode());
                }
            }
        }

        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }
    };

    /**
     * Both methods inflate a fresh info-window view on every call, hide its avatar and show the
     * marker's title; infoWindow just keeps the last one inflated.
     */
    private AMap.InfoWindowAdapter mInfoWindowAdapter = new AMap.InfoWindowAdapter() {
        View infoWindow = null;

        @Override
        public View getInfoWindow(Marker marker) {
            infoWindow = LayoutInflater.from(mContext).inflate(R.layout.view_info_window, null);
            ImageView iv = (ImageView) infoWindow.findViewById(R.id.iv_infoWindow_avatar);
            TextView tv = (TextView) infoWindow.findViewById(R.id.tv_infoWindow_title);
            iv.setVisibility(View.GONE);
            tv.setText(marker.getTitle());
            return infoWindow;
        }

        @Override
        public View getInfoContents(Marker marker) {
            infoWindow = LayoutInflater.from(mContext).inflate(R.layout.view_info_window, null);
            ImageView iv = (ImageView) infoWindow.findViewById(R.id.iv_infoWindow_avatar);
            TextView tv = (TextView) infoWindow.findViewById(R.id.tv_infoWindow_title);
            iv.setVisibility(View.GONE);
            tv.setText(marker.getTitle());
            return infoWindow;
        }
    };

    private GeocodeSearch.OnGeocodeSearchListener mGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            // The progress dialog shown by getAddress is dismissed before any branch, so it closes
            // whether the search succeeds or fails.
            dismissProgressDialog();
            if (rCode == 0) {
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    // A result counts only when the formatted address is non-null; a fixed suffix
                    // is appended before it becomes the marker title.
                    mAddressName = regeocodeResult.getRegeocodeAddress().getFormatAddress() + "附近";
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(latLonPoint), 15));
                    regeoMarker.setPosition(AMapUtil.convertToLatLng(latLonPoint));
                    regeoMarker.setTitle(mAddressName);
                    regeoMarker.showInfoWindow();
                    ToastUtils.toast("定位成功");
                } else {
                    ToastUtils.toast(R.string.no_result);
                }
            } else if (rCode == 27) {
                ToastUtils.toast(R.string.error_network);
            } else if (rCode == 32) {
                ToastUtils.toast(R.string.no_result);
            } else {
                ToastUtils.toast(R.string.no_result);
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            dismissProgressDialog();
            // Success needs code 0 and at least one candidate; the first candidate drives the
            // camera (zoom 15) and geoMarker.
            if (rCode == 0) {
                if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                        && geocodeResult.getGeocodeAddressList().size() > 0) {
                    GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(address.getLatLonPoint()), 15));
                    geoMarker.setPosition(AMapUtil.convertToLatLng(address.getLatLonPoint()));
                    // The title is set before mAddressName is overwritten, so the marker shows the
                    // address that was searched, not the coordinate text built below.
                    geoMarker.setTitle(mAddressName);
                    geoMarker.showInfoWindow();
                    mAddressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
                            + address.getFormatAddress();
                    ToastUtils.toast("定位成功");
                } else {
                    ToastUtils.toast(R.string.no_result);
                }
            } else if (rCode == 27) {
                ToastUtils.toast(R.string.error_network);
            } else if (rCode == 32) {
                ToastUtils.toast(R.string.no_result);
            } else {
                ToastUtils.toast(R.string.no_result);
            }
        }
    };

    /**
     * 响应地理编码
     */
    private void getLatlon(String location) {
        // Shows a progress dialog, then starts the asynchronous search; the dialog is closed in
        // onGeocodeSearched.
        showProgressDialog("正在定位中...");
        GeocodeQuery query = new GeocodeQuery(location, "");
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    /**
     * 响应逆地理编码
     */
    private void getAddress(LatLonPoint latLonPoint) {
        showProgressDialog("正在定位中...");
        // 200 is the search radius given to the query, and GeocodeSearch.AMAP marks the point as
        // AMap coordinates; the result comes back in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

}
