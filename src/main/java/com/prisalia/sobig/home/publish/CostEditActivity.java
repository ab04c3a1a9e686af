/*
 * Edits a list of short text lines for one of three cost sections and returns them to the caller
 * as a JSON array. The list arrives as JSON in the start intent and is held in mList.
 * CostEditAdapter draws it, and refreshChild copies the adapter's row views into a plain
 * LinearLayout after every change. Save sends the list back only when at least one line has text;
 * back finishes without setting a result.
 */
package com.prisalia.sobig.home.publish;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.CostEditAdapter;
import com.prisalia.sobig.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CostEditActivity extends BaseActivity {
    /**
     * Type codes passed in the start intent; they choose the title and are handed to the adapter.
     */
    public static final int TYPE_COST_CONTAIN = 0;
    public static final int TYPE_COST_NOT_CONTAIN = 1;
    public static final int TYPE_WARM_PROMPT = 2;
    @Bind(R.id.iv_titlebar_left)
    ImageView ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @Bind(R.id.tv_titlebar_right)
    TextView tvTitlebarRight;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout rlBaseTitleBar;
    @Bind(R.id.ll_content)
    LinearLayout m_llContent;
    @Bind(R.id.btn_add)
    Button btnAdd;
    private int mType = TYPE_COST_CONTAIN;
    private String mTitle;
    private CostEditAdapter mAdapter;
    private List<String> mList = new ArrayList<>();
    private String mContent;

    /**
     * content should be a JSON array of strings, or empty for a fresh list; type is one of the
     * TYPE_ constants.
     */
    public static Intent getStartActIntent(Context context, String content, int type) {
        Intent intent = new Intent(context, CostEditActivity.class);
        intent.putExtra("extra_success_type", type);
        intent.putExtra("extra_cost_result", content);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            mContent = getIntent().getStringExtra("extra_cost_result");
            // A missing type extra falls back to 0, the cost-included section; a type outside 0 to
            // 2 leaves mTitle null.
            mType = getIntent().getIntExtra("extra_success_type", 0);
        }
        switch (mType) {
            case TYPE_COST_CONTAIN:
                mTitle = "费用包含";
                break;
            case TYPE_COST_NOT_CONTAIN:
                mTitle = "费用不包含";
                break;
            case TYPE_WARM_PROMPT:
                mTitle = "温馨提示";
                break;
        }
        tvTitlebarTitle.setText(mTitle);
        mAdapter = new CostEditAdapter(mContext);
        mAdapter.setType(mType);
        mAdapter.setItemClickListener(new CostEditAdapter.OnItemClickListener() {
            @Override
            public void onDelete(String item) {
                // remove(Object) drops only the first equal string, so deleting one of several
                // blank lines removes the earliest blank one.
                mList.remove(item);
                mAdapter.setDataList(mList);
                mAdapter.notifyDataSetChanged();
                refreshChild();
            }
        });
        if (!TextUtils.isEmpty(mContent)) {
            mList = mGson.fromJson(mContent, new TypeToken<List<String>>() {
            }.getType());
            mAdapter.setDataList(mList);
            mAdapter.notifyDataSetChanged();
            refreshChild();
        }
        // An empty list, from no content or an empty JSON array, gets one blank line so there is
        // always a row to type into.
        if (mList != null && mList.size() == 0) {
            addDescription();
        }
    }

    @Override
    protected void setUpView() {
        rlBaseTitleBar.setBackgroundResource(R.drawable.bg_titlebar_top);
        ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        tvTitlebarRight.setVisibility(View.VISIBLE);
        tvTitlebarRight.setText(R.string.save);
        tvTitlebarRight.setTextColor(UIUtils.getColor(R.color.color_f2c01d));
    }

    @OnClick({R.id.iv_titlebar_left, R.id.btn_add, R.id.tv_titlebar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.tv_titlebar_right: {
                Intent intent = new Intent();
                // Blank lines stay in the JSON when any line has text, e.g. ["", "a"] is saved as
                // is; with only blanks, the result carries no extra.
                if (!isEmptyContent()) {
                    intent.putExtra("extra_cost_result", mGson.toJson(mList));
                }
                setResult(RESULT_OK, intent);
                finish();
            }
            break;
            case R.id.btn_add:
                addDescription();
                break;
        }
    }

    private boolean isEmptyContent() {
        // Counts lines with text: ["", "a"] gives 1 and returns false, ["", ""] gives 0 and
        // returns true, and a null or empty list returns true.
        if (mList != null && mList.size() != 0) {
            int realSize = 0;
            for (int i = 0; i < mList.size(); i++) {
                if (!TextUtils.isEmpty(mList.get(i))) {
                    realSize = realSize + 1;
                }
            }
            return realSize == 0;
        } else {
            return true;
        }
    }

    private void addDescription() {
        mList.add("");
        mAdapter.setDataList(mList);
        mAdapter.notifyDataSetChanged();
        refreshChild();
    }

    private void refreshChild() {
        // LinearLayout does not read from an adapter, so every change rebuilds all rows: old
        // children are dropped and each position is built by getView with no view to reuse.
        m_llContent.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View child = mAdapter.getView(i, null, m_llContent);
            m_llContent.addView(child);
        }
    }

}
