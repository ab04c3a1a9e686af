/*
 * Shows the user's coupons on two pages, usable and expired, switched by a pair of radio buttons
 * above a pager. init builds two CouponsFragment pages, passing true for the first and false for
 * the second, hands them to the pager adapter and registers the radio listener. That listener maps
 * each checked button to a page index. The title bar offers a coupon rules page and a back button.
 */
package com.prisalia.sobig.account;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.SoBigPagerAdapter;
import com.prisalia.sobig.home.WebViewActivity;
import com.prisalia.sobig.widget.CanNotScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseActivity {

    @Bind(R.id.tv_titlebar_left)
    TextView          m_tvTitlebarLeft;
    @Bind(R.id.iv_titlebar_left)
    ImageView         m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView          m_tvTitlebarTitle;
    @Bind(R.id.iv_titlebar_right)
    ImageView         m_ivTitlebarRight;
    @Bind(R.id.tv_titlebar_right)
    TextView          m_tvTitlebarRight;
    @Bind(R.id.it_titlebar_right)
    TextView          m_itTitlebarRight;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout    m_rlBaseTitleBar;
    @Bind(R.id.ll_root_view)
    LinearLayout      m_llRootView;

    @Bind(R.id.rb_authentication_personal)
    RadioButton       m_rbAvailable;
    @Bind(R.id.rb_authentication_company)
    RadioButton       m_rbDisabled;
    @Bind(R.id.rg_authentication)
    RadioGroup        m_rgAuthentication;
    @Bind(R.id.vp_authentication_content)
    CanNotScrollViewPager m_vpAuthentication;
    /**
     * Page order is fixed by init and must match the indices used in mCheckedChangeListener: index
     * 0 is the usable tab and index 1 is the expired tab.
     */
    private List<Fragment> mList = new ArrayList<>();

    private SoBigPagerAdapter mAdapter;

    /**
     * Opens the screen without expecting a result, unlike ChooseCouponsActivity.
     */
    public static void start(Context ctx) {
        Intent starter = new Intent(ctx, CouponsActivity.class);
        ctx.startActivity(starter);
    }

    @Override
    protected int setContentViewId() {
        // The screen reuses the authentication layout, which is why its tab views carry
        // authentication-named ids.
        return R.layout.activity_authentication;
    }

    @Override
    protected void init() {
        // The true page is added first so that it sits at index 0, the page shown for the usable
        // button.
        mList.add(CouponsFragment.newInstance(true));
        mList.add(CouponsFragment.newInstance(false));
        mAdapter = new SoBigPagerAdapter(getSupportFragmentManager());
        mAdapter.setDataList(mList);
        m_vpAuthentication.setAdapter(mAdapter);
        m_rgAuthentication.setOnCheckedChangeListener(mCheckedChangeListener);
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitleBar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);

        m_tvTitlebarRight.setVisibility(View.VISIBLE);
        m_tvTitlebarRight.setText("优惠券规则");
        m_tvTitlebarTitle.setText("我的优惠券");

        m_tvTitlebarRight.setTextColor(getResources().getColor(R.color.color_F4C11E));
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));

        // Relabels the reused radio buttons as "usable" and "expired".
        m_rbAvailable.setText("可使用");
        m_rbDisabled.setText("已失效");
    }

    @OnClick({R.id.tv_titlebar_right, R.id.iv_titlebar_left})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_titlebar_right:
                startActivity(WebViewActivity.getStartActIntent(mContext, "file:///android_asset/service_agreement_coupon.html"));
                break;
            case R.id.iv_titlebar_left:
                finish();
                break;
        }
    }

    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Checking the personal-id button shows page 0 and the company-id button shows page 1;
            // any other id is ignored.
            switch (checkedId) {
                case R.id.rb_authentication_personal:
                    m_vpAuthentication.setCurrentItem(0);
                    break;
                case R.id.rb_authentication_company:
                    m_vpAuthentication.setCurrentItem(1);
                    break;
            }
        }
    };
}
