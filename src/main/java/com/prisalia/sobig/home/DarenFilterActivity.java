/*
 * Lets the user choose a sort order and a region for the expert list, then runs the search and
 * returns its raw response to the caller. init restores the last stored DarenFilter, or starts
 * from a reset state when none exists. Clicks update mOrderType and mKeyword, and the region
 * popup's callback fills mKeyword. On search, saveFilterInfo stores both values in DarenFilter
 * before getDarenList fires the request. A non-empty response finishes with RESULT_OK and extras
 * holding the response, keyword and order type.
 */
package com.prisalia.sobig.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.AreaWithDistrict;
import com.prisalia.sobig.bean.DarenFilter;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.AddressPopwindow;
import com.prisalia.sobig.utils.LogUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class DarenFilterActivity extends BaseActivity {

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
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.btn_filter_comment)
    Button m_btnFilterComment;
    @Bind(R.id.btn_filter_distance)
    Button m_btnFilterDistance;
    @Bind(R.id.tv_filter_district)
    TextView m_tvFilterDistrict;
    @Bind(R.id.btn_filter_reset)
    Button m_btnFilterReset;
    @Bind(R.id.btn_filter_search)
    Button m_btnFilterSearch;

    /**
     * The two selectable sort orders; resetParams uses 0 to mean neither is chosen.
     */
    public static final int ORDER_TYPE_COMMENT = 1;
    public static final int ORDER_TYPE_DISTANCE = 2;
    /**
     * Starts at comment order; init then overwrites it from the stored filter or resets it to 0.
     */
    private int mOrderType = 1;
    private String mKeyword;
    private List<AreaWithDistrict> mAreaDistrictList = new ArrayList<>();
    /**
     * Working copy that saveFilterInfo fills and persists; reset does not clear it, but the next
     * save overwrites both of its values.
     */
    private DarenFilter mFilter;

    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, DarenFilterActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_daren_filter;
    }

    @Override
    protected void init() {

        // A null result means no filter is stored, which leads to the reset branch below.
        mFilter = DarenFilter.getLocationFilter();
        if (mFilter != null) {
            mOrderType = mFilter.getOrderType();
            mKeyword = mFilter.getKeyword();

            // A stored order type outside 1 and 2, such as the 0 written after a reset, matches no
            // case, so both buttons keep their layout state.
            changeOrderType(mOrderType);
            // An empty stored keyword leaves the district label with its layout text.
            if (!TextUtils.isEmpty(mKeyword)) {
                m_tvFilterDistrict.setText(mKeyword);
            }
        } else {
            mFilter = new DarenFilter();
            // resetParams sets order type 0, an empty keyword and the placeholder label "所属区域".
            resetParams();
        }
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.filter);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    @OnClick({R.id.iv_titlebar_left, R.id.btn_filter_comment, R.id.btn_filter_distance, R.id.tv_filter_district, R.id.btn_filter_reset, R.id.btn_filter_search})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_filter_comment:
                mOrderType = ORDER_TYPE_COMMENT;
                changeOrderType(mOrderType);
                break;
            case R.id.btn_filter_distance:
                mOrderType = ORDER_TYPE_DISTANCE;
                changeOrderType(mOrderType);
                break;
            case R.id.tv_filter_district:
                showAddressSelection();
                break;
            case R.id.btn_filter_reset:
                // Both the screen state and the stored filter are cleared, so the next visit to
                // the screen also starts from the reset state.
                resetParams();
                DarenFilter.clear();
                break;
            case R.id.btn_filter_search:
                // The filter is saved before the request, so the choices persist even if the
                // network is down or the response is empty.
                saveFilterInfo();
                showProgressDialog();
                getDarenList();
                break;
            case R.id.iv_titlebar_left:
                finish();
                break;
        }
    }

    private void saveFilterInfo() {
        mFilter.setKeyword(mKeyword);
        mFilter.setOrderType(mOrderType);
        DarenFilter.save(mFilter);
    }

    /**
     * Only updates the button selection; the caller is responsible for setting mOrderType.
     */
    private void changeOrderType(int type) {
        switch (type) {
            case ORDER_TYPE_COMMENT:
                m_btnFilterComment.setSelected(true);
                m_btnFilterDistance.setSelected(false);
                break;
            case ORDER_TYPE_DISTANCE:
                m_btnFilterComment.setSelected(false);
                m_btnFilterDistance.setSelected(true);
                break;
        }
    }

    private void resetParams() {
        m_btnFilterComment.setSelected(false);
        m_btnFilterDistance.setSelected(false);
        mOrderType = 0;
        mKeyword = "";
        m_tvFilterDistrict.setText("所属区域");
    }

    /**
     * Each confirmation replaces mKeyword and the label; closing the popup without confirming
     * leaves both unchanged.
     */
    public void showAddressSelection() {
        AddressPopwindow popwindow = new AddressPopwindow(mContext);
        popwindow.setOnProvincesLinkageMakesureListener(new AddressPopwindow.OnProvincesLinkageMakesureListener() {
            @Override
            public void onProvincesSelected(String currentProvinceName, String currentCityName, String currentDistrictName, String currentZipCode) {
                // Province, city and district are joined with single spaces, so "A", "B", "C"
                // become "A B C"; the zip code is ignored.
                mKeyword = String.format("%s %s %s", currentProvinceName, currentCityName, currentDistrictName);
                m_tvFilterDistrict.setText(mKeyword);
            }
        });
        popwindow.showAsDropDown(m_tvFilterDistrict);
    }

    private void getDarenList() {
        // With no network, the dialog opened by onClick is dismissed and the screen stays open
        // without a message.
        if (!isNetWorkAvailable()) {
            dismissProgressDialog();
            return;
        }
        // Requests page mPageIndex with 10 items per page in the chosen area. The order type is not
        // sent: the request's number is a theme type, and 0 asks for every theme.
        SendRequest.getDarenList(mPageIndex,10,mKeyword,"",0,false,new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, response);
                dismissProgressDialog();
                // An empty response, like onError, only dismisses the dialog and keeps the screen
                // open.
                if (!TextUtils.isEmpty(response)) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_filter_result",response);
                    intent.putExtra("extra_keyword",mKeyword);
                    // The caller receives the chosen order type here even though it was not part
                    // of the request.
                    intent.putExtra("extra_order_type", mOrderType);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }
}
