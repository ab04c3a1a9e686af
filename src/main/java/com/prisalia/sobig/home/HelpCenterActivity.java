/*
 * Shows a help screen with a shared title bar and two entries. Each entry opens a bundled HTML
 * rules page in WebViewActivity, and the left title icon closes the screen. setUpView fills in the
 * title bar's background, title text and back icon.
 */
package com.prisalia.sobig.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;

public class HelpCenterActivity extends BaseActivity {

    @Bind(R.id.tv_rulers_expert)
    protected TextView m_tvHelpPublish;
    @Bind(R.id.tv_rulers_guest)
    protected TextView m_tvHelpOrder;
    /*
        * titleBar的根布局
        * */
    @Bind(R.id.rl_base_titleBar)
    protected RelativeLayout m_rlTitleBar;

    /*
        * 标题内容
        * */
    @Bind(R.id.tv_titlebar_title)
    protected TextView m_tvTitleBarTitle;

    /*
        * 标题左侧图标
        * */
    @Bind(R.id.iv_titlebar_left)
    protected ImageView m_ivTitleBarLeft;

    /**
     * Starts the screen directly from the given context and returns nothing, so no result comes
     * back to the caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HelpCenterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setUpView() {
        // The title-bar layout has no fixed content, so each screen sets its own background, title
        // and left icon here.
        m_rlTitleBar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_tvTitleBarTitle.setText(R.string.help_center);
        m_ivTitleBarLeft.setImageResource(R.drawable.icon_back);
    }

    @OnClick({R.id.tv_rulers_expert, R.id.tv_rulers_guest, R.id.iv_titlebar_left})
    protected void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_rulers_expert:
                mContext.startActivity(WebViewActivity.getStartActIntent(mContext, "file:///android_asset/expert_rulers_conduct.html"));
                break;
            case R.id.tv_rulers_guest:
                mContext.startActivity(WebViewActivity.getStartActIntent(mContext, "file:///android_asset/guest_rulers_conduct.html"));
                break;
            // The left title icon acts as the back button and only closes this screen.
            case R.id.iv_titlebar_left:
                finish();
                break;
        }
    }
}
