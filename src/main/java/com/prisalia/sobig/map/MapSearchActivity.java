/*
 * Lets the user search for a place with AMap input tips and returns the chosen name to the
 * activity that started it. Each edit of the search box sends the trimmed text to Inputtips. A
 * successful reply replaces the list contents with the tip names, wrapped as HistoryLocation rows.
 * Tapping a row or pressing the keyboard's search action returns that text under "extra_location"
 * with RESULT_OK and finishes. Cancel finishes with no result set.
 */
package com.prisalia.sobig.map;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.HistoryLocationAdapter;
import com.prisalia.sobig.bean.HistoryLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用高德地图自带的搜索功能
 */
public class MapSearchActivity extends BaseActivity {
    @Bind(R.id.tv_search_cancel)
    TextView m_tvSearchCancel;
    @Bind(R.id.et_search_layout)
    EditText m_etSearchLayout;
    @Bind(R.id.lv_map_search)
    ListView m_lvMapSearch;

    private HistoryLocationAdapter mAdapter;

    /**
     * Shared with the adapter. Each successful tip reply replaces its contents, so item positions
     * refer to the latest reply.
     */
    private List<HistoryLocation> mList = new ArrayList<>();
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String newText = charSequence.toString().trim();
            // Every text change starts its own tips request with its own listener, so each
            // successful reply overwrites the list shown.
            Inputtips inputtips = new Inputtips(mContext, new Inputtips.InputtipsListener() {
                @Override
                public void onGetInputtips(List<Tip> tipList, int rCode) {
                    if (rCode == 0) {// 正确返回
                        mList.clear();
                        List<HistoryLocation> list = new ArrayList<HistoryLocation>();
                        for (int i = 0; i < tipList.size(); i++) {
                            // Only the tip's name is copied into each row.
                            HistoryLocation item = new HistoryLocation();
                            item.setLocation(tipList.get(i).getName());
                            list.add(item);
                        }
                        mList.addAll(list);
                        mAdapter.setDataList(mList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });

            try {
                inputtips.requestInputtips(newText, "");// 第一个参数表示提示关键字，第二个参数默认代表全国，也可以为城市区号
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The checks skip a row whose entry is null and keep an empty list from being indexed.
            if (mList != null && mList.size() > 0 && mList.get(position) != null) {
                String location = mList.get(position).getLocation();
                setResult(location);
            }
        }
    };
    private TextView.OnEditorActionListener mActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeSoftInput();
                // The typed text is returned untrimmed, unlike the text sent for tips. An empty
                // box returns nothing and keeps the screen open.
                String location = textView.getText().toString();
                if (!TextUtils.isEmpty(location)) {
                    setResult(location);
                }
            }
            // Returning false leaves the action to the editor's default handling.
            return false;
        }
    };

    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, MapSearchActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_map_search;
    }

    @Override
    protected void init() {
        mAdapter = new HistoryLocationAdapter(mContext);
        m_etSearchLayout.addTextChangedListener(mTextWatcher);
        m_etSearchLayout.setOnEditorActionListener(mActionListener);
        m_lvMapSearch.setAdapter(mAdapter);
        m_lvMapSearch.setOnItemClickListener(mItemClickListener);
    }

    @Override
    protected void setUpView() {

    }

    @OnClick({R.id.tv_search_cancel})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_cancel:
                // Finishing without setResult leaves the default cancelled result, which
                // MapHistoryActivity's onActivityResult ignores.
                finish();
                break;
        }
    }

    /**
     * Uses the same key that MapHistoryActivity reads in onActivityResult.
     */
    private void setResult(String location) {
        Intent intent = new Intent();
        intent.putExtra("extra_location", location);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
