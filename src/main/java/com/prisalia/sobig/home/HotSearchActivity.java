/*
 * Shows a grid of hot search keywords for a city and lets the user search by typing a query or
 * picking a keyword. The city comes from the launching intent. init wires the grid adapter, shows
 * a progress dialog and requests the list; the request's callback fills mList, refreshes the
 * adapter and then hides the dialog. Pressing the keyboard search action, tapping the search label
 * or tapping a grid item starts ActivitiesListActivity with that keyword and finishes this screen;
 * an empty keyword does nothing.
 */
package com.prisalia.sobig.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.HotSearchAdapter;
import com.prisalia.sobig.bean.HotDistrict;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class HotSearchActivity extends BaseActivity{

    /**
     * Intent extra key written by getStartActIntent and read back in init.
     */
    private static final String EXTRA_CITY_NAME = "EXTRA_CITY_NAME";
    @Bind(R.id.iv_search_back)
    ImageView m_ivSearchBack;

    @Bind(R.id.et_search_layout)
    EditText m_etSearch;

    @Bind(R.id.gv_search)
    GridView m_gvSearch;

    @Bind(R.id.tv_search_label)
    TextView m_tvSearch;

    /**
     * Backing list for the grid; onItemClick indexes it by position, so it must stay in step with
     * the adapter's data.
     */
    private List<HotDistrict> mList = new ArrayList<>();

    private String mKeyWord;
    private String mCity;

    private HotSearchAdapter mAdapter;

    public static Intent getStartActIntent(Activity from, String cityName) {
        Intent intent = new Intent(from, HotSearchActivity.class);
        intent.putExtra(EXTRA_CITY_NAME, cityName);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_hot_search;
    }

    @Override
    protected void init() {
        // Without the extra, mCity stays null and is passed unchanged to the hot district request.
        if(getIntent() != null){
            mCity = getIntent().getStringExtra(EXTRA_CITY_NAME);
        }
        mAdapter = new HotSearchAdapter(mContext);
        m_gvSearch.setAdapter(mAdapter);
        m_gvSearch.setOnItemClickListener(onItemClickListener);
        // The dialog is dismissed in both the error callback and the response callback.
        showProgressDialog();
        getHotSearchList();
        m_etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    closeSoftInput();
                    mKeyWord = v.getText().toString();
                    if(!TextUtils.isEmpty(mKeyWord)){
                        startActivity(ActivitiesListActivity.getStartActIntent(mContext, mKeyWord));
                        // RESULT_OK tells a caller that started this screen for a result that a
                        // search was launched.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                return false;
            }
        });

    }

    @Override
    protected void setUpView() {
        
    }

    @OnClick({R.id.iv_search_back, R.id.tv_search_label})
    protected void onClick(View view) {

        switch (view.getId()){
            case R.id.tv_search_label:
                mKeyWord = m_etSearch.getText().toString();
                if(!TextUtils.isEmpty(mKeyWord)){
                    startActivity(ActivitiesListActivity.getStartActIntent(mContext, mKeyWord));
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case R.id.iv_search_back:
                finish();
                break;

            default: break;
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Uses the tapped item's keywords as the query.
            mKeyWord = mList.get(position).getKeywords();
            if(!TextUtils.isEmpty(mKeyWord)){
                startActivity(ActivitiesListActivity.getStartActIntent(mContext, mKeyWord));
                finish();
            }
        }
    };

    private void getHotSearchList(){
        SendRequest.getHotDistrict(mCity, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, response);
                // An empty string from getRequestResult leaves both the list and the grid
                // unchanged.
                String result = getRequestResult(response);
                if(!TextUtils.isEmpty(result)){
                    List<HotDistrict> temp = mGson.fromJson(result, new TypeToken<List<HotDistrict>>(){}.getType());
                    if(temp != null){
                        // Parsed items are appended to whatever mList already holds; a null parse
                        // adds nothing.
                        mList.addAll(temp);
                    }
                    mAdapter.setDataList(mList);
                    mAdapter.notifyDataSetChanged();
                }
                dismissProgressDialog();
            }
        });
    }
}
