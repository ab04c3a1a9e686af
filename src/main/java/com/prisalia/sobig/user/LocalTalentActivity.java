/*
 * Shows the talent center screen: a header with the current user's name and avatar, a transparent
 * title bar, and entries for publishing, orders and bills. The fields are filled by the companion
 * view binder from the layout named by setContentViewId, and init and setUpView dereference them,
 * so they depend on that binding having run. OnClick routes each tap by view id either to another
 * screen or to closing this one.
 */
package com.prisalia.sobig.user;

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
import com.prisalia.sobig.order.OrderActivity;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.widget.CircleImageView;

/**
 * Description: 达人中心
 */

public class LocalTalentActivity extends BaseActivity {

    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.iv_mine_avatar)
    CircleImageView m_ivTalentAvatar;
    @Bind(R.id.tv_mine_userName)
    TextView m_tvTalentUserName;
    @Bind(R.id.rl_talent_header)
    RelativeLayout m_rlTalentHeader;
    @Bind(R.id.tv_talent_publish)
    TextView m_tvTalentPublish;
    @Bind(R.id.tv_talent_order)
    TextView m_tvTalentOrder;
    @Bind(R.id.tv_talent_bill)
    TextView m_tvTalentBill;
    @Bind(R.id.tv_titlebar_left)
    TextView m_tvTitlebarLeft;
    @Bind(R.id.iv_titlebar_right)
    ImageView m_ivTitlebarRight;
    @Bind(R.id.tv_titlebar_right)
    TextView m_tvTitlebarRight;

    /**
     * Builds a plain explicit intent with no extras; the caller starts it.
     */
    public static Intent getStartActIntent(Activity activity) {
        Intent intent = new Intent(activity, LocalTalentActivity.class);
        return intent;
    }

    /**
     * This layout must contain every id bound below, or binding fails.
     */
    @Override
    protected int setContentViewId() {
        return R.layout.activity_local_talent;
    }

    @Override
    protected void init() {
        // When mUser is null the name and avatar keep whatever the layout shows.
        if (mUser != null) {
            m_tvTalentUserName.setText(mUser.getUsername());
            ImageLoaderUtils.getInstance().getAvatar(m_ivTalentAvatar, mUser.getUser_pic());
        }
    }

    @Override
    protected void setUpView() {
        // Makes the shared title bar transparent and leaves its title empty.
        m_rlBaseTitlebar.setBackgroundResource(R.color.trans);
        m_tvTitlebarTitle.setText("");
    }

    /**
     * Only the ids listed here get listeners; tv_titlebar_left, iv_titlebar_right and
     * tv_titlebar_right are bound but get no click handling from this class.
     */
    @OnClick({R.id.iv_mine_avatar, R.id.tv_mine_userName, R.id.tv_talent_publish, R.id.tv_talent_order,
            R.id.tv_talent_bill, R.id.iv_titlebar_left})
    public void OnClick(View v) {
        switch (v.getId()) {
            // Both the avatar and the user name lead to the same user center screen.
            case R.id.iv_mine_avatar:
            case R.id.tv_mine_userName:
                startActivity(UserCenterActivity.getStartActIntent(mContext));
                break;
            case R.id.tv_talent_publish:
                startActivity(PublishListActivity.getStartActIntent(mContext));
                break;
            case R.id.tv_talent_order:
                // The true flag is passed through to OrderActivity; how it is used is decided
                // there.
                startActivity(OrderActivity.getStartActIntent(mContext, true));
                break;
            case R.id.tv_talent_bill:
                startActivity(BillListActivity.getStartActIntent(mContext));
                break;
            case R.id.iv_titlebar_left:
                // The back icon closes this screen instead of opening another.
                finish();
                break;
        }
    }
}
