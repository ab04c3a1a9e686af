/*
 * Shows two authentication forms, personal and company, as fragments in a pager whose swiping is
 * turned off, so the radio group is the only way to change page. init fills the fragment list,
 * attaches the adapter and hooks up the radio listener. setUpView styles the title bar and makes
 * touches on the root layout dismiss the keyboard. Both methods use the bound view fields, so they
 * must run after binding.
 */
package com.prisalia.sobig.authentication;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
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
import com.prisalia.sobig.widget.CanNotScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationActivity extends BaseActivity {

    /**
     * Page order matters: index 0 is the personal form and index 1 is the company form. The radio
     * listener's setCurrentItem calls hard-code these indices.
     */
    private List<Fragment> mList = new ArrayList<>();
    private SoBigPagerAdapter mAdapter;

    @Bind(R.id.tv_titlebar_left) TextView m_tvTitlebarLeft;
    @Bind(R.id.iv_titlebar_left) ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title) TextView m_tvTitlebarTitle;
    @Bind(R.id.iv_titlebar_right) ImageView m_ivTitlebarRight;
    @Bind(R.id.tv_titlebar_right) TextView m_tvTitlebarRight;
    @Bind(R.id.it_titlebar_right) TextView m_itTitlebarRight;
    @Bind(R.id.rl_base_titleBar) RelativeLayout m_rlBaseTitleBar;

    @Bind(R.id.rb_authentication_personal)RadioButton m_rbPersonal;//个人
    @Bind(R.id.rb_authentication_company)RadioButton m_rbCompany;//公司
    @Bind(R.id.rg_authentication) RadioGroup m_rgAuthentication; //切换tab
    @Bind(R.id.vp_authentication_content)CanNotScrollViewPager m_vpAuthentication; //viewPager切换内容
    @Bind(R.id.ll_root_view)LinearLayout m_llRootView;

    /**
     * Starts the screen with an Intent that carries no extras, so it always opens in its default
     * state.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AuthenticationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void init() {
        // The personal fragment must be added first so that it sits at index 0, matching the
        // personal radio button.
        mList.add(PersonalAuthenticationFragment.newInstance());
        mList.add(CompanyAuthenticationFragment.newInstance());
        mAdapter = new SoBigPagerAdapter(getSupportFragmentManager());
        mAdapter.setDataList(mList);
        m_vpAuthentication.setAdapter(mAdapter);
        // With swiping disabled, a page change can only come from the setCurrentItem calls in
        // mCheckedChangeListener.
        m_vpAuthentication.setViewCanScroll(false); //ViewPager 不能滑动
        m_rgAuthentication.setOnCheckedChangeListener(mCheckedChangeListener);
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitleBar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.local_talent_certification);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
        // Tapping anywhere on the root layout, outside the input fields, is meant to hide the
        // keyboard.
        m_llRootView.setOnTouchListener(mTouchListener);
    }

    /**
     * Making the root layout focusable and requesting focus takes focus away from any text field
     * in the fragments before the keyboard closes. Returning false leaves the touch unconsumed, so
     * the view's normal touch handling still runs.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            m_llRootView.setFocusable(true);
            m_llRootView.setFocusableInTouchMode(true);
            m_llRootView.requestFocus();
            closeSoftInput();
            return false;
        }
    };

    /**
     * Only the back arrow is routed here, by this annotation and by the binder, and it closes the
     * screen. Any other id falls through the switch and does nothing.
     */
    @OnClick(R.id.iv_titlebar_left)
    protected void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_titlebar_left:
                finish();
                break;
        }
    }

    /**
     * Maps the checked button to a page: personal to 0 and company to 1. Any other id, such as -1
     * when the group is cleared, leaves the current page as it is.
     */
    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_authentication_personal:  //个人认证
                    m_vpAuthentication.setCurrentItem(0);
                    break;
                case R.id.rb_authentication_company: //企业认证
                    m_vpAuthentication.setCurrentItem(1);
                    break;
            }
        }
    };

}
