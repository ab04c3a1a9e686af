/*
 * Loads a paged order list for one status and keeps it in mList, which the adapter shows.
 * mPageIndex is shared by every path that loads: pull-to-refresh, a tap on the empty view and an
 * order-state event start again at page 1, load-more moves one page on, and getOrderList picks the
 * expert or user endpoint by mIsExpert. The response callback replaces mList on page 1 and appends
 * on later pages, then turns load-more on only while pages remain. The error callback steps the
 * page back so that the same page is asked for again.
 */
package com.prisalia.sobig.order;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseFragment;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.OrderAdapter;
import com.prisalia.sobig.bean.ListResult;
import com.prisalia.sobig.bean.Order;
import com.prisalia.sobig.constant.MessageEvent;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.XListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of OrderActivity: the paged orders of one status, the user's own or, for an expert, the
 * orders of the expert's activities. A row opens the order's details (OrderAdapter does that), and
 * the list reloads when an order changes state elsewhere (MessageEvent 1).
 */
public class OrderFragment extends BaseFragment {
    private XListView m_lvOrder;
    private OrderAdapter mAdapter;
    private List<Order> mList = new ArrayList<>();
    private int mType;
    /**
     * Chooses the endpoint in getOrderList and is copied onto every loaded order.
     */
    private boolean mIsExpert;

    /** type is the order status code the server filters by (OrderActivity passes 2 to 5). */
    public static OrderFragment getInstance(int type, boolean isExpert) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_order_type", type);
        bundle.putBoolean("extra_is_expert", isExpert);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void setUpView() {
        m_lvOrder = (XListView) mRootView.findViewById(R.id.lv_order);
        initNullDataBgView();
        setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {
            @Override
            public void onClickButton() {
            }

            @Override
            public void onClickView() {
                // The empty view can be tapped after a failed or empty load; the tap retries from
                // the first page.
                mPageIndex = 1;
                getOrderList();
            }
        });
    }

    @Override
    protected void init() {
        mType = getArguments().getInt("extra_order_type");
        mIsExpert = getArguments().getBoolean("extra_is_expert");
        // init runs again when the pager rebuilds the view: start over from the first page.
        mPageIndex = 1;
        mAdapter = new OrderAdapter(mContext, mIsExpert);
        // The row buttons (pay, comment, accept, refund ...) lead to the details screen, which
        // carries out each of them.
        mAdapter.setOperationClickListener(new OrderAdapter.OperationButtonClick() {
            @Override
            public void onLeftClick(String title, int position, int orderId) {
                startActivity(OrderDetailActivity.getStartActIntent(mContext, orderId, mIsExpert));
            }

            @Override
            public void onRightClick(String title, int position, int orderId) {
                startActivity(OrderDetailActivity.getStartActIntent(mContext, orderId, mIsExpert));
            }
        });
        m_lvOrder.setAdapter(mAdapter);
        m_lvOrder.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                getOrderList();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; onError lowers it again if the load
                // fails.
                mPageIndex++;
                getOrderList();
            }
        });
        showProgressDialog();
        getOrderList();
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // An event can arrive before setUpView has found the list view, and then there is nothing
        // to reload yet.
        if (event.what == MessageEvent.MESSAGE_ORDER_STATUS && m_lvOrder != null) {
            mPageIndex = 1;
            getOrderList();
        }
    }

    private void getOrderList() {
        // Closes the dialog that init opened, since no request will answer.
        if (mUser == null) {
            dismissProgressDialog();
            return;
        }
        OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Example: loading page 3 fails, the index goes back to 2, and the next load-more
                // asks for page 3 again. A failed page 1 stays at 1.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                m_lvOrder.stopRefresh();
                m_lvOrder.stopLoadMore();
                // The fail picture shows only when nothing is loaded; rows already shown stay.
                showNullDataView(mList.size() == 0, m_lvOrder, R.drawable.icon_loading_fail);
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                ListResult listResult = ListResult.getListResult(getRequestResult(response));
                // Example: with 3 total pages, pages 1 and 2 keep load-more on and page 3 turns it
                // off; an empty result with 0 pages turns it off at once.
                m_lvOrder.setPullLoadEnable(mPageIndex < listResult.getTotalPage());
                // Clearing only here means a refresh replaces the list while later pages add to
                // it.
                if (mPageIndex == 1) {
                    mList.clear();
                }
                // With no list data on page 1, the list stays empty after the clear above, and the
                // empty picture is shown below.
                if (!TextUtils.isEmpty(listResult.getListData())) {
                    List<Order> orders = mGson.fromJson(listResult.getListData(), new TypeToken<List<Order>>() {
                    }.getType());
                    if (orders != null) {
                        for (Order order : orders) {
                            // The server does not say which side is looking; the labels and
                            // buttons of a row depend on it.
                            order.setIsDaren(mIsExpert);
                        }
                        mList.addAll(orders);
                    }
                }
                mAdapter.setDataList(mList);
                mAdapter.notifyDataSetChanged();
                showNullDataView(mList.size() == 0, m_lvOrder, R.drawable.icon_data_null);
                m_lvOrder.stopRefresh();
                m_lvOrder.stopLoadMore();
                dismissProgressDialog();
            }
        };
        // Both requests share one callback, so paging and list handling are the same for either
        // side.
        if (mIsExpert) {
            SendRequest.getExpertOrderList(mUser.getUser_id(), mPageIndex, LIMIT, mType, callback);
        } else {
            SendRequest.getOrderList(mUser.getUser_id(), mPageIndex, LIMIT, mType, callback);
        }
    }
}
