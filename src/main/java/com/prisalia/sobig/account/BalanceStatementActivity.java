/*
 * Shows the user's income and expense history as a paged list with pull-to-refresh and load-more.
 * init attaches the adapter and listener, then fetches page 1. Refresh resets mPageIndex to 1,
 * load-more increments it, and tapping the empty placeholder restarts from page 1; all of these
 * end in getPaymentsList. Its callback replaces the shared mList on page 1 or appends to it
 * otherwise, enables load-more while pages remain, and toggles an empty or failure placeholder.
 */
package com.prisalia.sobig.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.BalanceStatementAdapter;
import com.prisalia.sobig.bean.Budget;
import com.prisalia.sobig.bean.ListResult;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.XListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户余额--收支明细
 */
public class BalanceStatementActivity extends BaseActivity {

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
    @Bind(R.id.lv_balance_statement)
    XListView m_lvBalanceStatement;
    private BalanceStatementAdapter mAdapter;

    /**
     * Holds every page loaded so far. The adapter is handed this list after each response, and
     * page 1 empties it first.
     */
    private List<Budget> mList = new ArrayList<>();
    private XListView.IXListViewListener mIxListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Page 1 makes the response clear mList before adding, so a refresh replaces the rows
            // rather than appending to them.
            mPageIndex = 1;
            getPaymentsList();
        }

        @Override
        public void onLoadMore() {
            // Incremented before the request. A failed load rolls it back, so the next load-more
            // asks for the same page again.
            mPageIndex++;
            getPaymentsList();
        }
    };

    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, BalanceStatementActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_balance_statement;
    }

    /**
     * The adapter and listener are set before the first request so the response has somewhere to
     * put its rows and later pulls reach getPaymentsList.
     */
    @Override
    protected void init() {
        mAdapter = new BalanceStatementAdapter(mContext);
        m_lvBalanceStatement.setAdapter(mAdapter);
        m_lvBalanceStatement.setXListViewListener(mIxListViewListener);

        showProgressDialog();
        getPaymentsList();
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.receipt_disbursement_statement);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));

        initNullDataBgView();
        // Tapping the placeholder clears the list and reloads page 1, giving a retry after an
        // empty or failed load.
        setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {
            @Override
            public void onClickView() {
                mPageIndex = 1;
                mList.clear();
                getPaymentsList();
            }

            @Override
            public void onClickButton() {

            }
        });
    }

    @OnClick({R.id.iv_titlebar_left})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取收支明细列表
     */
    private void getPaymentsList() {
        // Without a user or token nothing is sent and no callback runs.
        if (mUser == null || TextUtils.isEmpty(mUser.getToken()))
            return;

        // Both the page index and the page size go out as strings; the size is fixed at 10 items.
        SendRequest.getPaymentsList(mUser.getToken(), String.valueOf(mPageIndex), String.valueOf(10), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The rollback stops at 1: a failed load-more from page 2 to page 3 returns the
                // index to 2, while a failed page 1 stays at 1.
                if (mPageIndex > 1)
                    mPageIndex--;
                m_lvBalanceStatement.stopRefresh();
                m_lvBalanceStatement.stopLoadMore();
                dismissProgressDialog();
                showNullDataView(true, m_lvBalanceStatement, R.drawable.icon_loading_fail);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, getRequestResult(response));
                ListResult result = ListResult.getListResult(getRequestResult(response));
                if (result != null) {

                    // Load-more stays on only while pages remain: page 2 of 3 enables it, and page
                    // 3 of 3 disables it.
                    m_lvBalanceStatement.setPullLoadEnable(mPageIndex < result.getTotalPage());

                    // An empty listData leaves mList as it was, so a refresh that returns nothing
                    // keeps the old rows on screen.
                    if (!TextUtils.isEmpty(result.getListData())) {
                        List<Budget> tempList = getStatementList(result.getListData());
                        LogUtils.d(TAG, "the size is ==>" + tempList.size());
                        if (mPageIndex == 1)
                            mList.clear();
                        mList.addAll(tempList);
                        mAdapter.setDataList(mList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // The empty placeholder depends on the accumulated list, not on this page, so a
                // short last page still shows rows.
                showNullDataView((mList.size() == 0), m_lvBalanceStatement, R.drawable.icon_data_null);
                m_lvBalanceStatement.stopRefresh();
                m_lvBalanceStatement.stopLoadMore();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Flattens the per-month groups into one list, tagging each entry with its month.
     */
    private List<Budget> getStatementList(String result) {
        List<Budget> statements = new ArrayList<>();
        // Any JSONException, such as a non-numeric month or a month_list that is not an array,
        // stops parsing; entries gathered before it are still returned.
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                if (obj == null)
                    continue;
                // An absent or empty month leaves 0 on every entry of that group.
                int month = 0;
                Budget statement = null;
                if (obj.has("month") && !TextUtils.isEmpty(obj.getString("month"))) {
                    // getInt also accepts a numeric string, so "3" and 3 both give 3.
                    month = obj.getInt("month");
                }
                if (obj.has("month_list") && obj.getJSONArray("month_list") != null) {
                    JSONArray monthList = obj.getJSONArray("month_list");
                    for (int j = 0; j < monthList.length(); j++) {
                        // Each month_list element is read back as JSON text for Gson; blank
                        // elements are skipped.
                        if (TextUtils.isEmpty(monthList.getString(j)))
                            continue;

                        statement = mGson.fromJson(monthList.getString(j), Budget.class);
                        statement.setMonth(month);
                        statements.add(statement);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statements;
    }

}
