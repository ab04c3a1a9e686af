/*
 * Shows the user's points statement as a paged list under a restyled title bar. init attaches the
 * adapter and pull listener and requests page 1; refresh resets the page index and load-more
 * advances it, both calling getIntegralSubsidiary. A successful response is flattened by
 * getStatementList from month groups into Integral rows tagged with their month, which then
 * replace or extend mList. The right title-bar text opens a local rules page and the left icon
 * closes the screen.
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
import com.prisalia.sobig.adapter.IntegralAdapter;
import com.prisalia.sobig.bean.Integral;
import com.prisalia.sobig.bean.ListResult;
import com.prisalia.sobig.home.WebViewActivity;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.widget.XListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralMangeActivity extends BaseActivity {

    @Bind(R.id.tv_titlebar_left)
    TextView            m_tvTitlebarLeft;
    @Bind(R.id.iv_titlebar_left)
    ImageView           m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView            m_tvTitlebarTitle;
    @Bind(R.id.iv_titlebar_right)
    ImageView           m_ivTitlebarRight;
    @Bind(R.id.tv_titlebar_right)
    TextView            m_tvTitlebarRight;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout      m_rlBaseTitlebar;
    @Bind(R.id.lv_balance_statement)
    XListView           m_lvBalanceStatement;

    private List<Integral>  mList = new ArrayList<>();
    private IntegralAdapter mAdapter;

    /**
     * Builds a plain explicit intent with no extras; the screen reads nothing from it.
     */
    public static Intent getStartActIntent(Activity activity){
        Intent intent = new Intent(activity, IntegralMangeActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_balance_statement;
    }

    @Override
    protected void init() {

        mAdapter = new IntegralAdapter(mContext);
        m_lvBalanceStatement.setAdapter(mAdapter);
        m_lvBalanceStatement.setXListViewListener(mIxListViewListener);

        showProgressDialog();

        getIntegralSubsidiary();

    }

    @Override
    protected void setUpView() {

        // Restyles the title bar: yellow back icon and title, with the right-side text shown in
        // place of the right icon.
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.integral);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
        m_tvTitlebarRight.setText(R.string.integral_rule);
        m_tvTitlebarRight.setVisibility(View.VISIBLE);
        m_ivTitlebarRight.setVisibility(View.GONE);
        m_tvTitlebarRight.setTextColor(getResources().getColor(R.color.color_F4C11E));

    }

    @OnClick({R.id.iv_titlebar_left,R.id.tv_titlebar_right})
    protected void onClick(View view){

        switch (view.getId()){
            case R.id.iv_titlebar_left:{

                finish();

                break;
            }
            case R.id.tv_titlebar_right:{

                // The rules page is loaded from the app's assets folder.
                startActivity(WebViewActivity.getStartActIntent(mContext, "file:///android_asset/rule_integrate.html"));

                break;
            }
        }

    }

    private XListView.IXListViewListener mIxListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            mPageIndex = 1;
            // Resetting to 1 lets the response clear mList before adding the fresh first page.
            getIntegralSubsidiary();
        }

        @Override
        public void onLoadMore() {
            // The index is bumped before the request and restored on error.
            mPageIndex++;
            getIntegralSubsidiary();
        }
    };


    private void getIntegralSubsidiary(){
        // With no user or an empty token nothing is requested and the method returns at once.
        if(mUser == null || TextUtils.isEmpty(mUser.getToken())){
            return;
        }

        SendRequest.getIntegralSubsidiary(mUser.getToken(), String.valueOf(mPageIndex), String.valueOf(10),
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Undoes the increment from onLoadMore so the same page is asked for
                        // again; page 1 is never decremented.
                        if (mPageIndex > 1) mPageIndex--;

                        m_lvBalanceStatement.stopLoadMore();
                        m_lvBalanceStatement.stopRefresh();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response) {

                        LogUtils.d(TAG,response);
                        // A null result leaves the list and load-more state untouched, but the
                        // indicators below are still stopped.
                        ListResult listResult = ListResult.getListResult(getRequestResult(response));
                        if(listResult != null ){
                            // Load-more is enabled only while the current page is below totalPage;
                            // for example page 1 of 1 disables it.
                            m_lvBalanceStatement.setPullLoadEnable(mPageIndex < listResult.getTotalPage());
                            if(!TextUtils.isEmpty(listResult.getListData())){
                                List<Integral> list = getStatementList(listResult.getListData());
                                // Page 1 replaces the current items and later pages append; this
                                // runs only when list data is non-empty, so an empty page changes
                                // nothing.
                                if(mPageIndex == 1){
                                    mList.clear();
                                }
                                mList.addAll(list);

                                mAdapter.setDataList(mList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        // Indicators and dialog are stopped after the data update, on both the
                        // null and non-null paths.
                        m_lvBalanceStatement.stopLoadMore();
                        m_lvBalanceStatement.stopRefresh();
                        dismissProgressDialog();

                    }
                });

    }

    /**
     * Flattens a JSON array of month groups into one list: for input
     * [{"month":"3","month_list":[a,b]}] it returns two Integral objects, a and b, each with month
     * 3. A JSONException ends parsing and returns whatever rows were collected before it.
     */
    private List<Integral> getStatementList(String result){

        List<Integral> list = new ArrayList<>();

        try{
            JSONArray jsonArray = new JSONArray(result);
            for(int i=0; i<jsonArray.length(); i++){

                JSONObject obj = jsonArray.getJSONObject(i);
                if(obj != null){
                    int month = 0;
                    // A missing or empty month leaves 0 on every row of that group.
                    if(obj.has("month") && !TextUtils.isEmpty(obj.getString("month"))){
                        month = obj.getInt("month");
                    }
                    if(obj.has("month_list") && obj.getJSONArray("month_list") != null){
                        JSONArray monthArray = obj.getJSONArray("month_list");
                        for (int j=0; j<monthArray.length(); j++){
                            // Each element's JSON text is parsed by Gson; empty entries are
                            // skipped rather than added as empty rows.
                            if(!TextUtils.isEmpty(monthArray.getString(j))){
                                Integral statement = mGson.fromJson(monthArray.getString(j),Integral.class);
                                statement.setMonth(month);
                                list.add(statement);
                            }
                        }
                    }
                }

            }

        } catch (JSONException e) {
            // The error is only printed, so a malformed response yields a partial or empty list
            // instead of reaching onError.
            e.printStackTrace();
        }


        return list;
    }

}
