/*
 * Lets the user pick one coupon that can apply to a purchase of a given price and hands it back to
 * the calling activity. start opens it for a result with the price, and init reads that price,
 * wires the list, shows a progress dialog and issues the first request. getCouponsList fetches
 * pages of ten with the user's token, keeping only coupons whose money limit is below the price
 * and adding them to mList. Pull-to-refresh and load-more move the inherited mPageIndex before
 * each request. A row tap returns the coupon as JSON, while the no-coupon button returns RESULT_OK
 * with no data.
 */
package com.prisalia.sobig.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.CouponListAdapter;
import com.prisalia.sobig.bean.Coupons;
import com.prisalia.sobig.bean.ListResult;
import com.prisalia.sobig.home.WebViewActivity;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.XListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class ChooseCouponsActivity extends BaseActivity {

    @Bind(R.id.tv_titlebar_left)
    TextView          m_tvTitlebarLeft;
    @Bind(R.id.iv_titlebar_left)
    ImageView         m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView          m_tvTitlebarTitle;
    @Bind(R.id.iv_titlebar_right)
    ImageView         m_ivTitlebarRight;
    @Bind(R.id.tv_titlebar_right)
    TextView          m_tvTitlebarRight;
    @Bind(R.id.it_titlebar_right)
    TextView          m_itTitlebarRight;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout    m_rlBaseTitleBar;
    @Bind(R.id.lv_coupon)
    XListView         m_lvCoupon;
    @Bind(R.id.btn_coupon_not)
    Button            m_btnCouponNot;

    /**
     * Purchase amount from the intent, defaulting to 0. A coupon is listed only if its money limit
     * is strictly below this amount, so with a price of 100 a limit of 80 is kept and a limit of
     * 100 is dropped.
     */
    private float                mPrice;
    /**
     * Filtered coupons from every page loaded since the last page-one response; both the adapter
     * and the item click listener index into it.
     */
    private List<Coupons>        mList    = new ArrayList<>();
    private CouponListAdapter    mAdapter;

    /**
     * Takes an Activity because the caller receives the choice in onActivityResult under request
     * code 19.
     */
    public static void start(Activity ctx, float price) {
        Intent starter = new Intent(ctx, ChooseCouponsActivity.class);
        starter.putExtra("extra_coupon_price", price);
        ctx.startActivityForResult(starter, 19);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_choose_coupon;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            mPrice = getIntent().getFloatExtra("extra_coupon_price", 0f);
        }
        mAdapter = new CouponListAdapter(mContext);
        m_lvCoupon.setAdapter(mAdapter);
        m_lvCoupon.setOnItemClickListener(mItemClickListener);
        m_lvCoupon.setXListViewListener(mIxListViewListener);

        // The progress dialog is dismissed by either request callback, or at once when no user is
        // signed in.
        showProgressDialog();
        getCouponsList();
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitleBar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);

        m_tvTitlebarRight.setVisibility(View.VISIBLE);
        m_tvTitlebarRight.setText("优惠券规则");
        m_tvTitlebarTitle.setText("我的优惠券");

        m_tvTitlebarRight.setTextColor(getResources().getColor(R.color.color_F4C11E));
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));

        initNullDataBgView();
        // Tapping the empty-data background repeats the request with the current page index.
        setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {
            @Override
            public void onClickView() {
                getCouponsList();
            }

            @Override
            public void onClickButton() {

            }
        });


    }

    /**
     * 获取优惠券列表
     */
    private void getCouponsList() {
        if (mUser == null) {
            dismissProgressDialog();
            return;
        }
        SendRequest.getCouponList(true, mUser.getToken(), mPageIndex, 10, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Undoes the increment made by onLoadMore so the next load-more asks for the same
                // page again. For example, a failed page 3 leaves the index at 2, and page 1 is
                // never lowered.
                if (mPageIndex > 1) mPageIndex--;
                dismissProgressDialog();
                m_lvCoupon.stopRefresh();
                m_lvCoupon.stopLoadMore();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                m_lvCoupon.stopRefresh();
                m_lvCoupon.stopLoadMore();

                ListResult listResult = ListResult.getListResult(getRequestResult(response));
                if (listResult != null) {
                    // Load-more stays enabled only while pages remain: page 2 of 3 enables it, and
                    // page 3 of 3 disables it.
                    m_lvCoupon.setPullLoadEnable((mPageIndex < listResult.getTotalPage()));
                    if (!TextUtils.isEmpty(listResult.getListData())) {
                        List<Coupons> tmpList = mGson.fromJson(listResult.getListData(), new TypeToken<List<Coupons>>() {
                        }.getType());

                        // A page-one response replaces the list; later pages append to it.
                        if (mPageIndex == 1) {
                            mList.clear();
                        }
                        if (tmpList != null && tmpList.size() > 0) {
                            for (Coupons coupon : tmpList) {
                                // Filtering happens after paging, so a page of ten may add fewer
                                // rows, or none at all, while more pages remain.
                                if (coupon.getMoney_limit() < mPrice) {
                                    mList.add(coupon);
                                }
                            }
                        }
                    }
                    mAdapter.setDataList(mList);
                    mAdapter.notifyDataSetChanged();
                    // The empty view depends on the filtered list, so it appears even when the
                    // server returned coupons that all fail the price check.
                    showNullDataView(mList.size() == 0, m_lvCoupon);
                }
            }
        });
    }

    @OnClick({R.id.tv_titlebar_right, R.id.iv_titlebar_left, R.id.btn_coupon_not})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_titlebar_right:
                startActivity(WebViewActivity.getStartActIntent(mContext, "file:///android_asset/service_agreement_coupon.html"));
                break;
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.btn_coupon_not:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions include the list's header rows, so these are subtracted to index mList;
            // with one header, position 1 maps to index 0.
            int tempPostion = position - m_lvCoupon.getHeaderViewsCount();
            if (mList != null && mList.get(tempPostion) != null) {
                Coupons coupon = mList.get(tempPostion);
                Intent intent = new Intent();
                intent.putExtra("extra_choose_coupon", mGson.toJson(coupon));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    private XListView.IXListViewListener mIxListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Resetting to page 1 makes the response clear mList before refilling it.
            mPageIndex = 1;
            getCouponsList();
        }

        @Override
        public void onLoadMore() {
            mPageIndex++;
            getCouponsList();
        }
    };
}
