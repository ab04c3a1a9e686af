/*
 * Shows a confirmation page after a completed action. A caller passes a type code through
 * getStartActIntent. init maps that code to a title and a tip string from resources and writes
 * them into the title bar and the page body. setUpView makes the title bar transparent with a back
 * arrow, and both the back arrow and the confirm button just close the page.
 */
package com.prisalia.sobig.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;

/**
 * 操作成功提示
 */

public class SuccessInfoActivity extends BaseActivity {

    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.iv_success_img)
    ImageView m_ivSuccessImg;
    @Bind(R.id.tv_success_title)
    TextView m_tvSuccessTitle;
    @Bind(R.id.tv_success_tips)
    TextView m_tvSuccessTips;
    @Bind(R.id.btn_confirm_success)
    Button m_btnConfirmSuccess;

    //数据
    public static final int TYPE_SUCCESS_PAY = 0;
    public static final int TYPE_SUCCESS_ORDER = 1;
    public static final int TYPE_SUCCESS_TRADE = 2;
    public static final int TYPE_SUCCESS_WITHDRAW = 3;
    /**
     * Holds one of the TYPE_SUCCESS_ codes, or -1 when the launch intent carried none.
     */
    private int mType;
    private String mTitle;
    private String mTips;

    public static Intent getStartActIntent(Context context, int type) {
        Intent starter = new Intent(context, SuccessInfoActivity.class);
        starter.putExtra("extra_success_type", type);
        return starter;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_success_info;
    }

    @Override
    protected void init() {

        if (getIntent() != null) {
            // A missing extra yields -1, which matches no case below, so mTitle and mTips stay
            // null; if getIntent returns null, mType keeps its default of 0 and the page shows the
            // payment texts.
            mType = getIntent().getIntExtra("extra_success_type", -1);
        }

        switch (mType) {
            case TYPE_SUCCESS_PAY:
                mTitle = getString(R.string.success_pay);
                mTips = getString(R.string.pay_success_tips);
                break;
            case TYPE_SUCCESS_ORDER:
                mTitle = getString(R.string.success_order);
                mTips = getString(R.string.order_success_tips);
                break;
            case TYPE_SUCCESS_TRADE:
                mTitle = getString(R.string.success_trade);
                mTips = getString(R.string.trade_success_tips);
                break;
            case TYPE_SUCCESS_WITHDRAW:
                mTitle = getString(R.string.success_recharge);
                mTips = getString(R.string.recharge_success_tips);
                break;
        }

        // mTitle is shown twice: in the title bar and in the large title on the page.
        m_tvSuccessTips.setText(mTips);
        m_tvTitlebarTitle.setText(mTitle);
        m_tvSuccessTitle.setText(mTitle);
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.color.trans);
        // Both this method and init write the title-bar text, so whichever runs later decides
        // whether it shows mTitle or stays empty.
        m_tvTitlebarTitle.setText("");
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
    }


    @OnClick({R.id.iv_titlebar_left,R.id.btn_confirm_success})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
            // Both ids fall through to the same finish call.
            case R.id.btn_confirm_success:
                finish();
                break;
        }
    }
}
