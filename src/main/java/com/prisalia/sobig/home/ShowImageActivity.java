/*
 * Shows one image full screen under a styled title bar. A caller builds the launch intent with
 * getStartActIntent, passing an image URL and a type code. init reads both back from the extras
 * and either hands the URL to the image loader or, when the URL is null or empty, picks a bundled
 * placeholder by type. setUpView styles the title bar, and the back arrow closes the screen.
 */
package com.prisalia.sobig.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.widget.WrapHeightImageView;

/**
 * 查看大图
 */
public class ShowImageActivity extends BaseActivity {

    @Bind(R.id.tv_titlebar_left)
    TextView m_tvTitlebarLeft;
    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    @Bind(R.id.iv_titlebar_right)
    ImageView m_ivTitlebarRight;
    @Bind(R.id.tv_titlebar_right)
    TextView m_tvTitlebarRight;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.iv_image_show)
    WrapHeightImageView m_ivImageShow;

    //数据
    private String mImageUrl;
    /**
     * Holds one of the IMAGE_TYPE_ codes below; it only matters when no URL was passed.
     */
    private int mShowType;
    public static final int IMAGE_TYPE_OTHERS = 0;
    public static final int IMAGE_TYPE_AVATAR = 1;
    public static final int IMAGE_TYPE_BG = 2;

    /**
     * The extra keys written here must match the ones init reads; the avatar argument is used as
     * any image URL, not only an avatar.
     */
    public static Intent getStartActIntent(Activity from, String avatar, int showType) {
        Intent intent = new Intent(from, ShowImageActivity.class);
        intent.putExtra("extra_image_url", avatar);
        intent.putExtra("extra_image_type", showType);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected void init() {

        if (getIntent() != null) {
            mImageUrl = getIntent().getStringExtra("extra_image_url");
            // A missing type extra reads as IMAGE_TYPE_OTHERS, and without an intent mShowType
            // keeps its default of 0, which is the same code.
            mShowType = getIntent().getIntExtra("extra_image_type", IMAGE_TYPE_OTHERS);
        }

        LogUtils.d(TAG, mImageUrl);
        if (!TextUtils.isEmpty(mImageUrl)) {
            ImageLoaderUtils.getInstance().getImage(m_ivImageShow, mImageUrl);
        } else {
            // Example: type 1 with a null URL shows icon_avatar_default; a code outside 0 to 2
            // matches no case and leaves the view without an image set here.
            switch (mShowType) {
                case IMAGE_TYPE_OTHERS:
                    m_ivImageShow.setImageResource(R.drawable.icon_default);
                    break;
                case IMAGE_TYPE_AVATAR:
                    m_ivImageShow.setImageResource(R.drawable.icon_avatar_default);
                    break;
                case IMAGE_TYPE_BG:
                    m_ivImageShow.setImageResource(R.drawable.bg_user_center);
                    break;
            }
        }
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText("查看大图");
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }


    @OnClick({R.id.iv_titlebar_left})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
        }
    }
}
