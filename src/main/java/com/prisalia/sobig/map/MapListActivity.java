/*
 * Shows a map of nearby activities or nearby users (the daren list) around a centre point, and
 * lets the user switch lists and pick another place. init seeds the centre from MainActivity's
 * stored coordinates, starts location updates and a reverse geocode, then requests a list.
 * Location results, forward-geocode results and places returned from MapHistoryActivity all move
 * the centre and request the list again. Each list response clears the map and adds one marker per
 * item whose snippet carries the item as JSON, which render turns back into a clickable info
 * window.
 */
package com.prisalia.sobig.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.amap.api.maps.model.LatLng;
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
import com.prisalia.sobig.bean.ActivitiesData;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.home.ActivitiesDetailActivity;
import com.prisalia.sobig.home.MainActivity;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.user.UserCenterActivity;
import com.prisalia.sobig.utils.AMapUtil;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.List;

public class MapListActivity extends BaseActivity {
    /**
     * Minimum time and distance arguments given to every requestLocationData call, both in init
     * and in mLocationSource.activate.
     */
    private static final int UPDATE_TIME = 60000;
    private static final int MIN_DISTANCE = 100;

    /**
     * geoMarker marks MainActivity's stored position and is re-created after each list response
     * clears the map; regeoMarker is moved to the reverse-geocoded start point.
     */
    private Marker geoMarker, regeoMarker;
    private java.lang.String addressName;
    /**
     * True shows nearby users, false nearby activities; set from the launch extra and by the two
     * tab buttons, and read by every refresh.
     */
    private boolean mIsDarenList;
    /**
     * Place name from the extra_map_regeo extra; when non-empty it is forward-geocoded instead of
     * requesting a list directly, both in init and on each location result.
     */
    private String mRegeoSearch;
    /**
     * Whether the centre is a place picked from the history (request 9): location fixes leave it
     * alone until 当前位置 is picked.
     */
    private boolean mIsPickedPlace;

    /**
     * 定位声明
     */
    private LatLonPoint latLonPoint;
    /**
     * Shared by getLatlon and getAddress; both answers arrive in mGeocodeSearchListener, so a
     * forward and a reverse lookup can be in flight at once.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * Centre sent with list requests, kept as strings. init seeds them, and successful location
     * results and forward-geocode results overwrite them.
     */
    private String mLatitude, mLongitude;
    private String mLocation;
    private AMap mAMap;
    private LocationSource.OnLocationChangedListener mLocationChangedListener;
    private LocationManagerProxy mLocationManagerProxy;
    /**
     * Set on the map in init; the map calls activate to feed its location layer, and onPause also
     * calls deactivate directly.
     */
    private LocationSource mLocationSource = new LocationSource() {
        @Override
        public void activate(final OnLocationChangedListener listener) {
            mLocationChangedListener = listener;
            // A proxy is created only when none exists, so after init's own proxy this restarts
            // updates only once deactivate or onDestroy has nulled it.
            if (mLocationManagerProxy == null) {
                mLocationManagerProxy = LocationManagerProxy.getInstance(mContext);
                mLocationManagerProxy.requestLocationData(
                        "lbs", UPDATE_TIME, MIN_DISTANCE, mLocationListener);
            }
        }

        @Override
        public void deactivate() {
            // Clearing the listener stops results reaching the map layer; removing updates and
            // destroying the proxy stop the location callbacks until activate runs again.
            mLocationChangedListener = null;
            if (mLocationManagerProxy != null) {
                mLocationManagerProxy.removeUpdates(mLocationListener);
                mLocationManagerProxy.destroy();
            }
            mLocationManagerProxy = null;
        }
    };
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Only the AMapLocation overload below does any work; these platform callbacks are left
        // empty.
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            LogUtils.d(TAG, aMapLocation.toString());
            if (mLocationChangedListener != null) {
                // Only fixes with error code 0 are passed on to the map's location layer. Failed
                // fixes are logged and leave the fields below untouched.
                if (aMapLocation.getAMapException().getErrorCode() == 0) {
                    mLocationChangedListener.onLocationChanged(aMapLocation);
                } else {
                    LogUtils.d(TAG, "Location ERR:" + aMapLocation.getAMapException().getErrorCode());
                }
            }
            // A picked place or an error code stops here, so neither the centre nor the label
            // changes.
            if (mIsPickedPlace || aMapLocation.getAMapException().getErrorCode() != 0) {
                return;
            }
            // These fields are overwritten on every successful callback with no picked place.
            mLatitude = String.valueOf(aMapLocation.getLatitude());
            mLongitude = String.valueOf(aMapLocation.getLongitude());
            mLocation = aMapLocation.getAddress();

            // A result without an address moves the centre but changes neither label nor list. For
            // example, with mRegeoSearch empty and mIsDarenList false, a result carrying an
            // address relabels the location and reloads nearby activities for the new coordinates.
            if (!TextUtils.isEmpty(mLocation)) {
                m_tvMapLocation.setText(mLocation);
                // With a place name from the extra, each result geocodes that name again, and
                // onGeocodeSearched then replaces the coordinates just stored with the geocoded
                // point.
                if (!TextUtils.isEmpty(mRegeoSearch)) {
                    getLatlon(mRegeoSearch);
                } else if (mIsDarenList) {
                    getNearDarenList();
                } else {
                    getNearActivities();
                }
            }

        }
    };
    private GeocodeSearch.OnGeocodeSearchListener mGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {

        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            // Answers getAddress from init. The dialog is dismissed first so every outcome closes
            // it; on success the camera centres on latLonPoint at zoom 15, regeoMarker moves there
            // and the formatted address is shown.
            dismissProgressDialog();
            if (rCode == 0) {
                if (result != null && result.getRegeocodeAddress() != null
                        && result.getRegeocodeAddress().getFormatAddress() != null) {
                    addressName = result.getRegeocodeAddress().getFormatAddress();
                    mAMap.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(latLonPoint), 15));
                    regeoMarker.setPosition(AMapUtil.convertToLatLng(latLonPoint));

                    m_tvMapLocation.setText(addressName);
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
        public void onGeocodeSearched(GeocodeResult result, int rCode) {
            // Answers getLatlon. Only the first address of the list is used: camera, geoMarker,
            // centre coordinates and label all take that point, and the current list is requested
            // again there.
            dismissProgressDialog();
            if (rCode == 0) {
                if (result != null && result.getGeocodeAddressList() != null
                        && result.getGeocodeAddressList().size() > 0) {
                    GeocodeAddress address = result.getGeocodeAddressList().get(0);
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            AMapUtil.convertToLatLng(address.getLatLonPoint()), 15));
                    geoMarker.setPosition(AMapUtil.convertToLatLng(address.getLatLonPoint()));

                    addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
                            + address.getFormatAddress();
                    // The geocoded point becomes the centre for nearby-list requests, and the list
                    // is requested again for it here.
                    mLatitude = String.valueOf(address.getLatLonPoint().getLatitude());
                    mLongitude = String.valueOf(address.getLatLonPoint().getLongitude());
                    if (mIsDarenList) {
                        getNearDarenList();
                    } else {
                        getNearActivities();
                    }

                    m_tvMapLocation.setText(address.getFormatAddress());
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
     * Assigned directly by MapListActivity$$ViewBinder, so these fields cannot be private and are
     * null after unbind.
     */
    @Bind(R.id.mv_map)
    MapView mMapView;
    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_left)
    TextView m_tvTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    @Bind(R.id.iv_titlebar_right)
    ImageView m_ivTitlebarRight;
    @Bind(R.id.tv_titlebar_right)
    TextView m_tvTitlebarRight;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.tv_map_location)
    TextView m_tvMapLocation;
    @Bind(R.id.btn_tab_partner)
    Button m_btnPartner;
    @Bind(R.id.btn_tab_user)
    Button m_btnUser;

    /**
     * Opens the map on the users list when isDarenList is true, otherwise on activities; init
     * reads the flag with default false.
     */
    public static Intent getStartActIntent(Activity from, boolean isDarenList) {
        Intent intent = new Intent(from, MapListActivity.class);
        intent.putExtra("extra_map_type", isDarenList);
        return intent;
    }

    /**
     * Opens the map with a place name that init forward-geocodes to set the centre; mIsDarenList
     * stays false, so activities are loaded there.
     */
    public static Intent getStartActIntent(Activity from, String location) {
        Intent intent = new Intent(from, MapListActivity.class);
        intent.putExtra("extra_map_regeo", location);
        return intent;
    }

    /**
     * 地图marker点击监听
     */
    private AMap.OnMarkerClickListener mOnMarkerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Returning false leaves the click to the map's default handling, which can open the
            // info window built by mInfoWindowAdapter.
            return false;
        }
    };
    /**
     * Both callbacks inflate a fresh view_info_window and fill it through render; infoWindow only
     * holds the most recently built view.
     */
    private AMap.InfoWindowAdapter mInfoWindowAdapter = new AMap.InfoWindowAdapter() {
        View infoWindow = null;

        @Override
        public View getInfoWindow(Marker marker) {
            infoWindow = LayoutInflater.from(mContext).inflate(R.layout.view_info_window, null);
            // 设置marker的各个item的标题和内容
            render(marker, infoWindow);
            return infoWindow;
        }

        @Override
        public View getInfoContents(Marker marker) {
            infoWindow = LayoutInflater.from(mContext).inflate(R.layout.view_info_window, null);
            // 设置marker的各个item的标题和内容
            render(marker, infoWindow);
            return infoWindow;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_map_list;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            // Missing extras give false and null, so a plain launch shows activities around the
            // stored position.
            mIsDarenList = getIntent().getBooleanExtra("extra_map_type", false);
            mRegeoSearch = getIntent().getStringExtra("extra_map_regeo");
        }
        if (mIsDarenList) {
            m_btnPartner.setSelected(false);
            m_btnUser.setSelected(true);
        } else {
            m_btnPartner.setSelected(true);
            m_btnUser.setSelected(false);
        }

        // Map setup runs only while no map is held: location source, hidden my-location button,
        // locate mode and the two markers are added once.
        if(mAMap == null){
            mAMap = mMapView.getMap();

            //设置定位监听
            mAMap.setLocationSource(mLocationSource);
            // 隐藏定位按钮
            mAMap.getUiSettings().setMyLocationButtonEnabled(false);

            mAMap.setMyLocationEnabled(true);
            // 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
            mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            geoMarker = mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_map_gps_locked)));
            regeoMarker = mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_map_gps_locked)));


        }
        mAMap.setOnMarkerClickListener(mOnMarkerClickListener);
        mAMap.setInfoWindowAdapter(mInfoWindowAdapter);


        // geocoderSearch and its listener must exist before getAddress and getLatlon below are
        // called.
        geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(mGeocodeSearchListener);
        //初始化定位
        mLocationManagerProxy = LocationManagerProxy.getInstance(mContext);

        // Location updates start here directly, so mLocationListener can receive results before
        // the map calls activate.
        mLocationManagerProxy.requestLocationData(
                "lbs", UPDATE_TIME, MIN_DISTANCE, mLocationListener);
        mLocationManagerProxy.setGpsEnable(false);
        // The start centre comes from MainActivity's stored position and address; Double.valueOf
        // below throws if those strings are null or not numeric.
        mLatitude = MainActivity.mLatitude;
        mLongitude = MainActivity.mLongitude;
        mLocation = MainActivity.instance.mLocation;
        showProgressDialog();
        latLonPoint = new LatLonPoint(Double.valueOf(mLatitude), Double.valueOf(mLongitude));
        // The reverse geocode only labels the start point; the branch below loads data, geocoding
        // the extra's place name first if there is one, otherwise requesting the chosen list for
        // the seeded coordinates.
        getAddress(latLonPoint);
        if (!TextUtils.isEmpty(mRegeoSearch)) {
            getLatlon(mRegeoSearch);
        } else if (mIsDarenList) {
            getNearDarenList();
        } else {
            getNearActivities();
        }
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.map);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    /**
     * Receives the four clicks forwarded by the view binder. The location label opens
     * MapHistoryActivity with request code 9, answered in onActivityResult; each tab sets
     * mIsDarenList, flips the selected states and reloads its list for the current centre.
     */
    @OnClick({R.id.iv_titlebar_left, R.id.btn_tab_partner, R.id.btn_tab_user, R.id.tv_map_location})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.tv_map_location:
                startActivityForResult(MapHistoryActivity.getStartIntent(mContext, mLocation), 9);
                break;
            case R.id.btn_tab_partner:
                mIsDarenList = false;
                m_btnPartner.setSelected(true);
                m_btnUser.setSelected(false);
                showProgressDialog();
                getNearActivities();
                break;
            case R.id.btn_tab_user:
                mIsDarenList = true;
                m_btnPartner.setSelected(false);
                m_btnUser.setSelected(true);
                showProgressDialog();
                getNearDarenList();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Every pause stops location updates through deactivate; onResume here only resumes the
        // MapView.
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
        //销毁定位
        if (mLocationManagerProxy != null) {
            mLocationManagerProxy.removeUpdates(mLocationListener);
            mLocationManagerProxy.destroy();
            mLocationManagerProxy = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * 获取附近达人列表
     */
    private void getNearDarenList() {
        // The user id is sent as the token, and an empty string when no user is held.
        String token = "";
        if (mUser != null) {
            token = mUser.getUser_id();
        }
        // Requests users near mLatitude and mLongitude. On error only the dialog is closed, and an
        // empty response also leaves the map as it was.
        SendRequest.getNearDarens(token, mLatitude, mLongitude, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, response);

                if (!TextUtils.isEmpty(response)) {
                    List<User> temp = mGson.fromJson(getRequestResult(response), new TypeToken<List<User>>() {
                    }.getType());
                    // clear removes every marker, geoMarker and regeoMarker included, so geoMarker
                    // is added again after the loop. For example, a response with three users
                    // leaves four markers: three user markers plus geoMarker.
                    mAMap.clear();
                    if (temp != null && temp.size() > 0) {
                        for (int i = 0; i < temp.size(); i++) {
                            final User item = temp.get(i);
                            // The snippet carries the whole item as JSON, and the title User tells
                            // render how to parse it back.
                            final String dataInfo = mGson.toJson(item);
                            if (item != null) {

                                LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
                                MarkerOptions markerOption = new MarkerOptions();
                                markerOption.position(latLng);
                                markerOption.title("User").snippet(dataInfo);
                                markerOption.draggable(false);
                                markerOption.icon(BitmapDescriptorFactory
                                        .fromBitmap(BitmapFactory.decodeResource(
                                                getResources(),
                                                R.drawable.icon_map_marker)));
                                // 将Marker设置为贴地显示，可以双指下拉地图查看效果
                                markerOption.setFlat(true);
                                mAMap.addMarker(markerOption);
                            }
                        }
                    }

                    //设置自定义定位蓝点
                    geoMarker = mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_map_gps_locked)));

                    // geoMarker goes to MainActivity's stored position, not to mLatitude and
                    // mLongitude, so it stays put when the centre is a geocoded or picked place.
                    geoMarker.setPosition(new LatLng(Double.valueOf(MainActivity.mLatitude), Double.valueOf(MainActivity.mLongitude)));
                }

                dismissProgressDialog();

            }
        });
    }

    /**
     * 获取附近活动列表
     */
    private void getNearActivities() {
        String token = "";
        if (mUser != null) {
            token = mUser.getUser_id();
        }
        // Same flow as getNearDarenList, but the request also sends mLocation, and markers are
        // titled ActivitiesData so render opens the activity detail.
        SendRequest.getNearActivitiesList(token, mLatitude, mLongitude, mLocation, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    List<ActivitiesData> temp = mGson.fromJson(getRequestResult(response), new TypeToken<List<ActivitiesData>>() {
                    }.getType());

                    mAMap.clear();
                    if (temp != null && temp.size() > 0) {
                        for (int i = 0; i < temp.size(); i++) {
                            final ActivitiesData item = temp.get(i);
                            final String dataInfo = mGson.toJson(item);
                            if (item != null) {

                                LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
                                MarkerOptions markerOption = new MarkerOptions();
                                markerOption.position(latLng);
                                markerOption.title("ActivitiesData").snippet(dataInfo);
                                markerOption.draggable(false);
                                markerOption.icon(BitmapDescriptorFactory
                                        .fromBitmap(BitmapFactory.decodeResource(
                                                getResources(),
                                                R.drawable.icon_map_marker)));
                                // 将Marker设置为贴地显示，可以双指下拉地图查看效果
                                markerOption.setFlat(true);
                                mAMap.addMarker(markerOption);
                            }
                        }
                    }

                    //设置自定义定位蓝点
                    geoMarker = mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_map_gps_locked)));
                    geoMarker.setPosition(new LatLng(Double.valueOf(MainActivity.mLatitude), Double.valueOf(MainActivity.mLongitude)));


                }
                // Runs whether or not the response was empty, closing the dialog shown by init or
                // a tab click.
                dismissProgressDialog();

            }
        });
    }

    private void render(Marker marker, View view) {
        // Markers with an empty title or snippet, such as geoMarker, leave the inflated layout
        // unfilled and without a click listener.
        if (marker == null || view == null) {
            return;
        }
        String type = marker.getTitle();
        TextView m_tvTitle = (TextView) view.findViewById(R.id.tv_infoWindow_title);
        ImageView m_ivAvatar = (ImageView) view.findViewById(R.id.iv_infoWindow_avatar);

        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(marker.getSnippet())) {
            String avatar;
            String title;
            // A title of User in any letter case parses a User; every other title is parsed as
            // ActivitiesData.
            if ("User".equalsIgnoreCase(type)) {
                final User user = mGson.fromJson(marker.getSnippet(), User.class);
                avatar = user.getUser_pic();
                title = user.getUsername();

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(UserCenterActivity.getStartActIntent(mContext, user.getUser_id()));
                    }
                });

            } else {
                final ActivitiesData item = mGson.fromJson(marker.getSnippet(), ActivitiesData.class);
                avatar = item.getUser_pic();
                title = item.getTitle();
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Integer.parseInt needs getAct_id to be a numeric string; otherwise the
                        // click throws NumberFormatException.
                        startActivity(ActivitiesDetailActivity.getStartActIntent(mContext, Integer.parseInt(item.getAct_id())));
                    }
                });
            }

            //头像
            if (!TextUtils.isEmpty(avatar)) {
                // With an empty avatar the image view keeps whatever the layout shows.
                ImageLoaderUtils.getInstance().getAvatar(m_ivAvatar, avatar);
            }

            m_tvTitle.setText(title);

        }
    }

    /**
     * 响应地理编码
     */

    private void getLatlon(final String name) {
        // The answer arrives asynchronously in onGeocodeSearched, which dismisses this dialog on
        // every outcome.
        showProgressDialog("正在定位中...");
        GeocodeQuery query = new GeocodeQuery(name, "");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    /**
     * 响应逆地理编码
     */
    private void getAddress(final LatLonPoint latLonPoint) {
        // Answered in onRegeocodeSearched, which dismisses the dialog and updates regeoMarker and
        // the label.
        showProgressDialog("正在定位中...");
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 9 is handled; cancelled results and null data
        // change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 9:
                    if (data != null) {
                        String location = data.getStringExtra("extra_location");
                        // A non-empty pick pins the centre so location results are ignored; an
                        // empty result unpins it, so they move the centre again, and geocodes
                        // MainActivity's stored address instead.
                        mIsPickedPlace = !TextUtils.isEmpty(location);
                        if (!TextUtils.isEmpty(location)) { //选中了某一项
                            mLocation = location;
                            m_tvMapLocation.setText(location);
                            // Geocoding the pick moves camera and centre, and onGeocodeSearched
                            // then reloads the current list there.
                            getLatlon(location);
                        } else {
                            mLocation = MainActivity.instance.mLocation;
                            m_tvMapLocation.setText(mLocation);
                            getLatlon(mLocation);
                        }
                    }
                    break;
            }
        }
    }
}
