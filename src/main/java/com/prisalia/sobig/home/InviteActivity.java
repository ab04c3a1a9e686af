/*
 * A screen with a transparent title bar, a back icon and a button that shares an invite link. When
 * a user is present, the share carries the user's name in a fixed invitation text and a register
 * link formatted with the user's id. Without a user, the button opens the login screen instead.
 */
package com.prisalia.sobig.home;

import android.app.Activity;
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
import com.prisalia.sobig.http.HttpUrl;
import com.prisalia.sobig.user.LoginActivity;
import com.prisalia.sobig.utils.OneKeyShareUtil;

public class InviteActivity extends BaseActivity {

    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;

    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    
    @Bind(R.id.btn_invite_friend)
    Button m_btnInviteFriend;
    
    
    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, InviteActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void init() {
        
    }

    @Override
    protected void setUpView() {
        // Restyles the shared title bar with a transparent background and a back icon.
        m_rlBaseTitlebar.setBackgroundResource(R.color.trans);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back);
        m_tvTitlebarTitle.setText("");
    }
    
    @OnClick({R.id.iv_titlebar_left, R.id.btn_invite_friend})
    protected void onClick(View view){
        switch(view.getId()){
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.btn_invite_friend:
                // mUser is inherited from BaseActivity; a null user is sent to log in, and this
                // screen stays open.
                if(mUser != null){
                    // Any exception from showShare is printed and dropped, so a failed share
                    // leaves the screen running.
                    try{
                        OneKeyShareUtil.showShare(mContext, mUser.getUsername()+"邀请你加入SO BIG",
                                String.format(HttpUrl.SHARE_REGISTER_URL, mUser.getId()), HttpUrl.SHARE_IMAGE_URL);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    startActivity(LoginActivity.getStartActIntent(mContext));
                }
                
                break;
            
            
            default: break;
        }
    }

}
