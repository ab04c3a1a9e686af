/*
 * Edits a list of EventDetails entries. A caller passes the list as a JSON string through
 * getStartActIntent, init parses it or starts with one blank entry, and the user can add or delete
 * entries. Save returns the list as JSON under the same extra with RESULT_OK. Rows are drawn by
 * asking AddDetailAdapter for each item view and adding it to a plain LinearLayout, so each change
 * to mList is followed by setDataList, notifyDataSetChanged and refreshChild.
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
import com.prisalia.sobig.adapter.AddDetailAdapter;
import com.prisalia.sobig.bean.EventDetails;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity {

    @Bind(R.id.ll_content)
    LinearLayout m_llContent;
    @Bind(R.id.btn_add)
    Button btnAdd;

    /**
     * One key carries the JSON both into the activity and back out in the result intent.
     */
    private static final String EXTRA_ACTIVITY_CONTENT = "extra_activity_content";

    private List<EventDetails> mList = new ArrayList<>();
    private AddDetailAdapter mAdapter;

    private String mDetail;

    public static Intent getStartActIntent(Context context, String detail) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_CONTENT, detail);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_detail;
    }

    @Bind(R.id.iv_titlebar_left)
    ImageView ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @Bind(R.id.tv_titlebar_right)
    TextView tvTitlebarRight;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout rlBaseTitleBar;

    @Override
    protected void init() {
        // When the extra is absent, mDetail stays null and the else branch below starts the list
        // with one blank entry.
        if (getIntent() != null) {
            mDetail = getIntent().getStringExtra(EXTRA_ACTIVITY_CONTENT);
        }
        mAdapter = new AddDetailAdapter(mContext);
        mAdapter.setItemClickListener(new AddDetailAdapter.OnItemClickListener() {
            @Override
            public void onDelete(EventDetails item) {
                if (item != null
                        ) {
                    // Deleting the last remaining entry leaves the list empty, which Save then
                    // rejects.
                    mList.remove(item);
                    mAdapter.setDataList(mList);
                    mAdapter.notifyDataSetChanged();
                    refreshChild();
                }
            }
        });
        if (!TextUtils.isEmpty(mDetail)) {
            // 有数据
            // 解析
            mList = mGson.fromJson(mDetail, new TypeToken<List<EventDetails>>() {
            }.getType());
            mAdapter.setDataList(mList);
            mAdapter.notifyDataSetChanged();
            refreshChild();
        } else {
            // Missing or empty input opens the screen with one blank entry ready to fill in.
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
        tvTitlebarTitle.setText("详情");
    }

    @OnClick({
            R.id.btn_add,
            R.id.iv_titlebar_left,
            R.id.tv_titlebar_right
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                addDescription();
                break;
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.tv_titlebar_right:
                // Save needs at least one entry; for example, after deleting the only entry, size
                // is 0, so a toast is shown and the activity stays open.
                if (mList != null
                        && mList.size() > 0
                        ) {
                    Intent intent = new Intent();
                    // The result uses the same Gson serialization and key as the input, so it has
                    // the shape getStartActIntent expects.
                    intent.putExtra(EXTRA_ACTIVITY_CONTENT, mGson.toJson(mList));
                    setResult(RESULT_OK, intent);

                    finish();
                } else {
                    ToastUtils.toast("详情不能为空!");
                }
                break;
        }
    }

    private void addDescription() {
        // A new blank entry is appended at the end of the list.
        EventDetails item = new EventDetails();
        mList.add(item);
        mAdapter.setDataList(mList);
        mAdapter.notifyDataSetChanged();
        refreshChild();
    }

    // Rebuilds the content layout from the adapter's item views
    private void refreshChild() {
        // Clearing first prevents duplicate rows, and passing null as convertView makes the
        // adapter build fresh rows each time; with three entries, a delete rebuilds all remaining
        // two.
        m_llContent.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View child = mAdapter.getView(i, null, m_llContent);
            m_llContent.addView(child);
        }
    }
}
