/*
 * Shows a paged list of bills and a formatted total for a year, month or day, chosen by the type
 * argument. init reads the type, fills the date fields from today's date at the matching detail,
 * wires the adapter and pull listener, and loads a page. Refresh and load-more reset or advance
 * the page index inherited from BaseFragment and then reload. Each load sends the token, page,
 * page size 10 and the date fields, replaces the list on page 1 or appends on later pages, updates
 * the total and load-more state, and shows an empty view when the list is empty. refreshData
 * replaces the date fields from a picked time string and restarts at page 1.
 */
package com.prisalia.sobig.user;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseFragment;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.BillAdapter;
import com.prisalia.sobig.bean.Bill;
import com.prisalia.sobig.bean.ListResult;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.XListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BillFragment extends BaseFragment {

    @Bind(R.id.tv_bill_total)
    TextView m_tvBillTotal;
    @Bind(R.id.lv_bill)
    XListView m_lvBill;

    private BillAdapter mAdapter;

    private SpannableString mAmountMsg;
    private float mTotalAmount;
    /**
     * Defaults to 1 when no argument is given; init fills year only for 1, year and month for 2,
     * and year, month and day for 3.
     */
    private int mType = 1;
    /**
     * Date filter sent with every request; fields the type does not fill stay 0, so type 1 sends
     * month 0 and day 0.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Rows gathered across pages and handed to the adapter after each response.
     */
    private List<Bill> mList = new ArrayList<>();

    /**
     * Stores the type under the key that init reads; a value other than 1 to 3 leaves all three
     * date fields at 0.
     */
    public static Fragment getInstance(int type) {
        BillFragment fragment = new BillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_order_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private XListView.IXListViewListener mIxListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            mPageIndex = 1;
            getBillList();
        }

        @Override
        public void onLoadMore() {
            // The page is advanced before loading; getBillList steps it back if the device is
            // offline or the request fails.
            mPageIndex++;
            getBillList();
        }
    };

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_bill;
    }

    @Override
    protected void init() {
        if (getArguments() != null)
            mType = getArguments().getInt("extra_order_type", 1);
        if (mType == 1) {
            mYear = Calendar.getInstance().get(Calendar.YEAR);
        } else if (mType == 2) {
            mYear = Calendar.getInstance().get(Calendar.YEAR);
            // Calendar.MONTH is zero-based; one is added to get 1..12, as refreshData parses them.
            mMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        } else if (mType == 3) {
            mYear = Calendar.getInstance().get(Calendar.YEAR);
            mMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            mDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        }

        mAdapter = new BillAdapter(mContext);
        m_lvBill.setAdapter(mAdapter);
        m_lvBill.setXListViewListener(mIxListViewListener);

        // getBillList dismisses this dialog when the request finishes or when the network is
        // unavailable.
        showProgressDialog();
        getBillList();
    }

    @Override
    protected void setUpView() {
        // Shows the current total, which is 0 until a response sets it.
        refreshTotalAmount();
        initNullDataBgView();
        setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {
            @Override
            public void onClickButton() {
            }

            @Override
            public void onClickView() {
                getBillList();
            }
        });
    }

    private void refreshTotalAmount() {
        mAmountMsg = new SpannableString(String.format(getString(R.string.bill_total), mTotalAmount));
        // Colors and bolds from the fourth character up to, but not including, the last one; a
        // 10-character result spans indices 3 to 8, and a result shorter than four characters
        // makes the span range invalid.
        mAmountMsg.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FBB03B)), 3, mAmountMsg.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAmountMsg.setSpan(new StyleSpan(Typeface.BOLD), 3, mAmountMsg.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        m_tvBillTotal.setText(mAmountMsg);
    }

    private void getBillList() {
        if (!isNetWorkAvailable()) {
            // Undoes the load-more increment so the next attempt asks for the same page; page 1 is
            // never stepped below 1.
            if (mPageIndex > 1) mPageIndex--;
            dismissProgressDialog();
            return;
        }
        if (mUser == null) return;
        SendRequest.getBillList(mUser.getToken(), mPageIndex, 10, mYear, mMonth, mDay, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failure rolls back the page, ends both pull states and shows the empty-data
                // view even when rows are already loaded.
                if (mPageIndex > 1) mPageIndex--;
                m_lvBill.stopLoadMore();
                m_lvBill.stopRefresh();
                dismissProgressDialog();
                showNullDataView(true, m_lvBill, R.drawable.icon_data_null);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, response);
                if (!TextUtils.isEmpty(getRequestResult(response))) {
                    ListResult result = ListResult.getResultWithBill(getRequestResult(response));
                    if (result != null) {
                        mTotalAmount = result.getTotals();
                        // Load-more stays enabled only while the current page is below the
                        // server's page count: page 2 of 3 enables it, page 3 of 3 disables it.
                        m_lvBill.setPullLoadEnable((mPageIndex < result.getTotalPage()));
                        refreshTotalAmount();
                        if (!TextUtils.isEmpty(result.getListData())) {
                            List<Bill> temp = mGson.fromJson(result.getListData(), new TypeToken<List<Bill>>() {
                            }.getType());
                            if (temp != null) {
                                // Page 1 replaces the held rows so a refresh does not duplicate
                                // them; later pages append.
                                if (mPageIndex == 1) mList.clear();
                                mList.addAll(temp);
                            }
                            mAdapter.setDataList(mList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // This also runs when the response could not be parsed, and then it judges by the
                // rows already held.
                showNullDataView((mList.size() == 0), m_lvBill, R.drawable.icon_data_null);
                m_lvBill.stopLoadMore();
                m_lvBill.stopRefresh();
                dismissProgressDialog();
            }
        });
    }

    public void refreshData(String time) {
        // each part carries a trailing unit character that is stripped before parsing
        String[] timeArray = time.split("-");
        // A string with fewer parts leaves later date fields unchanged; two parts update year and
        // month but keep the previous day.
        if (timeArray.length > 0) {
            // A part that is not a number once its last character is removed makes Integer.valueOf
            // throw NumberFormatException.
            if (timeArray.length >= 1)
                mYear = Integer.valueOf(timeArray[0].substring(0, timeArray[0].length() - 1));
            if (timeArray.length >= 2)
                mMonth = Integer.valueOf(timeArray[1].substring(0, timeArray[1].length() - 1));
            if (timeArray.length >= 3)
                mDay = Integer.valueOf(timeArray[2].substring(0, timeArray[2].length() - 1));
        }
        // Drops the old period's rows and restarts at page 1, so the response replaces the list
        // instead of appending to it.
        mList.clear();
        mPageIndex = 1;
        getBillList();
    }
}
