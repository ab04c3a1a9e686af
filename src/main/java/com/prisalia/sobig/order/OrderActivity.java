/*
 * Shows a user's or an expert's orders as four tabs, each tab an OrderFragment inside a ViewPager
 * with a PagerSlidingTabStrip above it. Callers build the launching Intent with getStartActIntent.
 * init reads the expert flag and the optional tab index back from it, builds the title and
 * fragment lists, hands them to SoBigPagerAdapter and, when the index is in range, opens that tab.
 * setUpView only styles the title bar and tab strip, and onClick closes the screen from the back
 * icon.
 */
package com.prisalia.sobig.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.SoBigPagerAdapter;
import com.prisalia.sobig.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {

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
    @Bind(R.id.tab_order)
    PagerSlidingTabStrip m_tabOrder;
    @Bind(R.id.vp_order)
    ViewPager m_vpOrder;

    private List<String> mTitles = new ArrayList<>();
    private SoBigPagerAdapter mAdapter;
    private String[] mExpertOrderTitle = {"\u672a\u4ed8\u6b3e", "\u5f85\u786e\u8ba4", "\u5f85\u9000\u6b3e",
            "\u5168\u90e8"};
    private String[] mUserOrderTitle = {"\u5f85\u4ed8\u6b3e", "\u5f85\u786e\u8ba4", "\u5f85\u8bc4\u4ef7",
            "\u5168\u90e8"};
    private List<Fragment> mList = new ArrayList<>();

    /**
     * Tab index to open first; -1 means none was requested, so the pager stays on its first page.
     */
    private int mOrderType = -1;
    private boolean mIsExpert = false;

    public static Intent getStartActIntent(Activity act, boolean isExpert) {
        Intent intent = new Intent(act, OrderActivity.class);
        intent.putExtra("extra_is_expert", isExpert);
        return intent;
    }

    /**
     * Same as the two-argument form but also stores orderType, which init uses as a zero-based tab
     * index.
     */
    public static Intent getStartActIntent(Activity act, boolean isExpert, int orderType) {
        Intent intent = new Intent(act, OrderActivity.class);
        intent.putExtra("extra_is_expert", isExpert);
        intent.putExtra("extra_order_type", orderType);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_order;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            mIsExpert = getIntent().getBooleanExtra("extra_is_expert", false);
            mOrderType = getIntent().getIntExtra("extra_order_type", -1);
        }
        mAdapter = new SoBigPagerAdapter(getSupportFragmentManager());
        if (mIsExpert) {
            m_tvTitlebarTitle.setText(R.string.daren_order_manger);
            for (int i = 0; i < mExpertOrderTitle.length; i++) {
                mTitles.add(mExpertOrderTitle[i]);
                // Each fragment gets i + 2 and the expert flag, so tabs 0 to 3 pass 2 to 5; the
                // title and the fragment at index i stay paired because both lists grow in the
                // same loop.
                mList.add(OrderFragment.getInstance(i + 2, mIsExpert));
            }
        } else {
            m_tvTitlebarTitle.setText(R.string.order_manger);
            for (int i = 0; i < mUserOrderTitle.length; i++) {
                mTitles.add(mUserOrderTitle[i]);
                mList.add(OrderFragment.getInstance(i + 2, mIsExpert));
            }
        }
        mAdapter.setTitles(mTitles);
        mAdapter.setDataList(mList);
        m_vpOrder.setAdapter(mAdapter);
        m_tabOrder.setViewPager(m_vpOrder);
        // Only indexes below the adapter's count are applied, and the check runs after setAdapter
        // so that count is available; an out-of-range value from the caller leaves the pager on
        // its first page instead of reaching setCurrentItem.
        if (mOrderType != -1 && mOrderType < mAdapter.getCount()) {
            m_vpOrder.setCurrentItem(mOrderType);
        }
    }

    @Override
    protected void setUpView() {
        m_tabOrder.setTextSize(getResources().getDimensionPixelSize(R.dimen.px_text_24));
        m_tabOrder.setTextColor(getResources().getColor(R.color.color_808080));
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    @OnClick({R.id.iv_titlebar_left})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            default:
                break;
        }
    }
}
