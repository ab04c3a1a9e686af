/*
 * Shows the About Us screen with a styled title bar whose left icon closes the activity.
 */
package com.prisalia.sobig.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;

public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitleBarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitleBarTitle;
    @Bind(R.id.iv_titlebar_right)
    ImageView m_ivTitleBarRight;
    @Bind(R.id.tv_titlebar_right)
    TextView m_tvTitleBarRight;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitleBar;

    /**
     * Only builds an explicit intent for this activity; the caller must start it.
     */
    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, AboutUsActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void setUpView() {
        // Uses the bound title-bar fields, which are null until binding has run.
        m_rlBaseTitleBar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitleBarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitleBarTitle.setText(R.string.about_us);
        m_tvTitleBarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    @OnClick({R.id.iv_titlebar_left})
    protected void onClick(View view){
        // Only the left title-bar icon is wired to this handler, so the default branch does
        // nothing.
        switch (view.getId()){
            case R.id.iv_titlebar_left:
                finish();
                break;
            default:
                break;
        }
    }
}
