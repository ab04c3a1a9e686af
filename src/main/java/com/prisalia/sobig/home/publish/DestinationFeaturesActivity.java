/*
 * Lets the user write a free-text destination description and hands it back to the caller.
 * Existing text arrives in the start intent and is put in the edit box with the cursor at its end.
 * Either title-bar action returns the trimmed text as the result, and touching the root layout
 * closes the keyboard.
 */
package com.prisalia.sobig.home.publish;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.utils.UIUtils;

public class DestinationFeaturesActivity extends BaseActivity {
    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    @Bind(R.id.tv_titlebar_right)
    TextView m_tvTitlebarRight;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitleBar;
    @Bind(R.id.et_cost_description)
    EditText m_etCostDescription;
    @Bind(R.id.ll_root_view)
    LinearLayout m_llRootView;
    private String mDescription;

    /**
     * Without a description the editor starts empty.
     */
    public static Intent getStartActIntent(Activity context) {
        Intent starter = new Intent(context, DestinationFeaturesActivity.class);
        return starter;
    }

    public static Intent getStartActIntent(Activity context, String description) {
        Intent starter = new Intent(context, DestinationFeaturesActivity.class);
        starter.putExtra("extra_cost_description", description);
        return starter;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_cost_description;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            mDescription = getIntent().getStringExtra("extra_cost_description");
        }
        if (!TextUtils.isEmpty(mDescription)) {
            m_etCostDescription.setText(mDescription);
            // Putting the cursor after the last character lets typing continue the existing text.
            m_etCostDescription.setSelection(mDescription.length());
        }
        m_llRootView.setOnTouchListener(mTouchListener);
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitleBar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarRight.setVisibility(View.VISIBLE);
        m_tvTitlebarRight.setText(R.string.save);
        m_tvTitlebarRight.setTextColor(UIUtils.getColor(R.color.color_f2c01d));
        m_tvTitlebarTitle.setText("目的地特色");
    }

    @OnClick({R.id.iv_titlebar_left, R.id.tv_titlebar_right})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
            // Back and save fall through to the same branch, so both return RESULT_OK with the
            // text; an all-space entry comes back as an empty string.
            case R.id.tv_titlebar_right:
                mDescription = m_etCostDescription.getText().toString().trim();
                Intent intent = new Intent();
                // The result key differs from the start key extra_cost_description, so callers
                // read extra_destination_feature.
                intent.putExtra("extra_destination_feature", mDescription);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The root layout must be focusable in touch mode to take focus from the edit box
            // before the keyboard is closed.
            m_llRootView.setFocusable(true);
            m_llRootView.setFocusableInTouchMode(true);
            m_llRootView.requestFocus();
            closeSoftInput();
            // Returning false leaves the touch unconsumed, so normal handling continues.
            return false;
        }
    };
}
