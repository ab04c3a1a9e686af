/*
 * Shows the registration-success screen with an invite title and handles its two clicks. The back
 * icon opens MainActivity and closes this screen. The success button shares an invite link built
 * from the inherited user, or opens login when there is no user.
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
import com.prisalia.sobig.home.MainActivity;
import com.prisalia.sobig.http.HttpUrl;
import com.prisalia.sobig.utils.OneKeyShareUtil;

/** 注册成功界面 */
public class RegisterSuccessActivity extends BaseActivity {
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;

    /**
     * Takes no extras; RegisterInfoActivity starts it right after saving the new user.
     */
    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, RegisterSuccessActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_register_success;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back);
        m_tvTitlebarTitle.setText(getString(R.string.invite_friend));

    }


    @OnClick({R.id.iv_titlebar_left, R.id.btn_register_success})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_left:
                // Back goes forward to MainActivity rather than returning to the registration
                // screen, which has already finished.
                startActivity(MainActivity.getStartActIntent(mContext));
                finish();
                break;
            case R.id.btn_register_success:
                // mUser is inherited. When it is null no invite link can be built, so login opens
                // instead.
                if (mUser != null) {
                    try {
                        // The link comes from formatting SHARE_REGISTER_URL with the user ID. Any
                        // exception thrown while sharing is only printed, and the screen stays
                        // open.
                        OneKeyShareUtil.showShare(mContext, mUser.getUsername() + "邀请你加入SO BIG", String.format(HttpUrl.SHARE_REGISTER_URL, mUser.getId()), HttpUrl.SHARE_IMAGE_URL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    startActivity(LoginActivity.getStartActIntent(mContext));
                }
                break;
            default:
                break;
        }
    }
}
