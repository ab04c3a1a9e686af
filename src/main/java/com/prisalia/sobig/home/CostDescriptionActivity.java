/*
 * Edits a free-text cost description and returns the trimmed text to the caller in
 * extra_cost_description with RESULT_OK. Callers open the screen through either start method with
 * request code 17, optionally passing existing text, which init puts in the editor with the cursor
 * at the end. Touching the root layout takes focus off the editor and hides the keyboard.
 */
package com.prisalia.sobig.home;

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

/**
 * 费用说明
 *
 */
public class CostDescriptionActivity extends BaseActivity {

    @Bind(R.id.rl_base_titleBar) RelativeLayout m_rlBaseTitleBar;
    @Bind(R.id.iv_titlebar_left) ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title) TextView m_tvTitlebarTitle;
    @Bind(R.id.tv_titlebar_right) TextView m_tvTitlebarRight;
    @Bind(R.id.et_cost_description) EditText m_etCostDescription;
    @Bind(R.id.ll_root_view) LinearLayout m_llRootView;

    /**
     * Holds the incoming text at first; on exit it holds the trimmed editor text that is returned.
     */
    private String mDescription;

    /**
     * Both overloads use request code 17, so the caller's onActivityResult must check for 17.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, CostDescriptionActivity.class);
        activity.startActivityForResult(intent, 17);
    }

    public static void start(Activity activity, String description){
        Intent intent = new Intent(activity, CostDescriptionActivity.class);
        intent.putExtra("extra_cost_description", description);
        activity.startActivityForResult(intent, 17);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_cost_description;
    }

    @Override
    protected void init() {
        if(getIntent() != null){
            mDescription = getIntent().getStringExtra("extra_cost_description");
        }
        if(!TextUtils.isEmpty(mDescription)){
            m_etCostDescription.setText(mDescription);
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
        m_tvTitlebarTitle.setText("费用说明");
    }

    /**
     * Back and save behave the same way. Non-empty trimmed text is returned with RESULT_OK; empty
     * or whitespace-only text finishes without a result, so the caller gets RESULT_CANCELED and no
     * text.
     */
    @OnClick({R.id.iv_titlebar_left, R.id.tv_titlebar_right})
    protected void onClick(View view){
        switch (view.getId()){
            case R.id.iv_titlebar_left:
            case R.id.tv_titlebar_right:
                mDescription = m_etCostDescription.getText().toString().trim();
                if(!TextUtils.isEmpty(mDescription)){
                    Intent intent = new Intent();
                    intent.putExtra("extra_cost_description", mDescription);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

    /**
     * Making the root focusable and requesting focus pulls focus away from the EditText before the
     * keyboard is hidden. Returning false lets the touch continue to other handlers.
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


}
