/*
 * Shows a grid of image URLs that arrive in the "extra_image_url" string list extra. init reads
 * the extra and hands it to a PublishImagesAdapter. setUpView styles the title bar. Tapping a cell
 * opens PhotoViewActivity on the same list at that position in URL mode, and the back icon
 * finishes. The view fields are filled by the generated ViewBinder.
 */
package com.prisalia.sobig.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.PublishImagesAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridActivity extends BaseActivity {

    private PublishImagesAdapter mAdapter;
    private ArrayList<String> mList;

    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.gv_photo_view)
    GridView m_gvPhotos;

    /**
     * Adds no image extra, so init reads null and the adapter gets a null list.
     */
    public static Intent getStartActIntent(Activity from) {
        return new Intent(from, PhotoGridActivity.class);
    }

    /**
     * The raw List is cast to ArrayList<String>, so any other List implementation throws
     * ClassCastException here.
     */
    public static Intent getStartActIntent(Context context, List list) {
        Intent starter = new Intent(context, PhotoGridActivity.class);
        starter.putStringArrayListExtra("extra_image_url", (ArrayList<String>) list);
        return starter;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_photo_grid;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            // Stays null when the extra is absent.
            mList = getIntent().getStringArrayListExtra("extra_image_url");
        }
        mAdapter = new PublishImagesAdapter(mContext);
        mAdapter.setDataList(mList);
        mAdapter.setIsPublishType(false);
        // Item clicks come back through mOnItemClick rather than a GridView item listener.
        mAdapter.setOnItemClick(mOnItemClick);
        m_gvPhotos.setAdapter(mAdapter);
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back);
        m_tvTitlebarTitle.setText("活动相册");
    }

    @OnClick({R.id.iv_titlebar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
        }
    }

    private PublishImagesAdapter.OnItemClick mOnItemClick = new PublishImagesAdapter.OnItemClick() {
        @Override
        public void doDelete(int position) {

        }

        @Override
        public void onItemClick(int position) {
            // Passes the whole list with the tapped index, so tapping the third cell opens the
            // viewer on item 2.
            startActivity(PhotoViewActivity.getStartActIntent(mContext, mList, position,
                    PhotoViewActivity.TYPE_URL));
        }
    };
}
