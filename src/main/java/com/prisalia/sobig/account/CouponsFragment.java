/*
 * Shows a paged list of coupons, either available ones or not, chosen by a flag passed in the
 * fragment arguments. init reads the flag, wires the adapter and the pull listener, and loads the
 * first page. Refresh, load-more and a tap on the empty-data view all go through getCouponsList.
 * Each response stops the list's refresh and load-more indicators, then replaces or extends mList
 * with the page and shows the empty-data view when mList is still empty.
 */
package com.prisalia.sobig.account;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseFragment;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.CouponListAdapter;
import com.prisalia.sobig.bean.Coupons;
import com.prisalia.sobig.bean.ListResult;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.XListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class CouponsFragment extends BaseFragment {

    @Bind(R.id.lv_order)
    XListView m_lvCouponList;

    private CouponListAdapter mAdapter;

    /**
     * Defaults to true; init overwrites it from the arguments and hands it to the adapter and to
     * every request.
     */
    private boolean isAvailable = true;
    private List<Coupons> mList = new ArrayList<Coupons>();


    /**
     * Stores the flag under extra_coupon_available, the key init reads back, so the choice is kept
     * in the fragment arguments rather than a field set from outside.
     */
    public static CouponsFragment newInstance(boolean type){
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_coupon_available", type);
        CouponsFragment fragment = new CouponsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void init() {

        isAvailable = getArguments().getBoolean("extra_coupon_available", true);
        mAdapter = new CouponListAdapter(mContext);
        mAdapter.setAvailable(isAvailable);
        m_lvCouponList.setAdapter(mAdapter);
        m_lvCouponList.setXListViewListener(mIxListViewListener);

        showProgressDialog();

        getCouponsList();

    }

    @Override
    protected void setUpView() {

        initNullDataBgView();
        setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {
            @Override
            public void onClickButton() {
            }

            @Override
            public void onClickView() {
                // Tapping the empty-data view retries the load with the current page index.
                getCouponsList();
            }
        });

    }

    private XListView.IXListViewListener mIxListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Resetting to 1 makes the next response clear mList before adding items.
            mPageIndex = 1;
            getCouponsList();
        }

        @Override
        public void onLoadMore() {
            // The index is bumped before the request and rolled back on error, so a failed
            // load-more retries that page next time.
            mPageIndex++;
            getCouponsList();
        }
    };


    /**
     * 获取优惠券列表
     */
    private void getCouponsList(){
        // Without a user no request is sent; only the progress dialog shown by init is dismissed.
        if(mUser == null){
            dismissProgressDialog();
        }else{
            SendRequest.getCouponList(isAvailable,mUser.getToken(), mPageIndex, 10, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    if (mPageIndex > 1) mPageIndex--;

                    dismissProgressDialog();
                    m_lvCouponList.stopRefresh();
                    m_lvCouponList.stopLoadMore();
                }

                @Override
                public void onResponse(String result) {

                    dismissProgressDialog();
                    m_lvCouponList.stopRefresh();
                    m_lvCouponList.stopLoadMore();
                    // When the parsed result is null nothing else changes, so the list and the
                    // empty-data view keep their previous state.
                    ListResult listResult = ListResult.getListResult(getRequestResult(result));
                    if(listResult != null){
                        // Load-more stays on only while pages remain: with totalPage 3 it is
                        // enabled after page 2 and disabled after page 3.
                        m_lvCouponList.setPullLoadEnable(mPageIndex < listResult.getTotalPage());
                        if(!TextUtils.isEmpty(listResult.getListData())){
                            List<Coupons> couponList = mGson.fromJson(listResult.getListData(), new TypeToken<List<Coupons>>() {
                            }.getType());
                            // Page 1 replaces the list and later pages append; this runs only when
                            // list data is non-empty, so an empty first page keeps the old items.
                            if(mPageIndex == 1){
                                mList.clear();
                            }
                            if(couponList != null && couponList.size() > 0){
                                mList.addAll(couponList);
                            }
                        }

                        mAdapter.setDataList(mList);
                        mAdapter.notifyDataSetChanged();
                        // The empty-data view is shown whenever mList is still empty after this
                        // page is merged.
                        showNullDataView(mList.size() == 0,m_lvCouponList);
                    }
                }
            });
        }
    }

}
