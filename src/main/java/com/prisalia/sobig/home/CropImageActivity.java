/*
 * Shows an image passed by URI in a crop layout, lets the user rotate it in 90-degree steps, and
 * on "完成" saves the clipped bitmap to a caller-given path. The launcher builds its intent with
 * getStartActIntent, and init reads the same extras back. onClick handles back, rotate and done.
 * On done, the clipped bitmap goes into mBitmap, and ClipImageTask writes it to mPicPath on a
 * worker thread before finishing with RESULT_OK.
 */
package com.prisalia.sobig.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.utils.BitmapUtils;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.cropimage.CropImageLayout;

public class CropImageActivity extends BaseActivity {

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
    @Bind(R.id.it_titlebar_right)
    TextView m_itTitlebarRight;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.image_cutter_clip)
    CropImageLayout m_ivCutterClip;
    @Bind(R.id.image_cutter_rotate)
    ImageView m_ivCutterRotate;
    @Bind(R.id.cutter_bottom_rotate)
    LinearLayout m_cutterBottomRotate;

    /**
     * Destination file for the clipped image, taken from the launch intent and used by
     * ClipImageTask.
     */
    private String mPicPath;
    /**
     * Holds the clipped bitmap from the UI thread until ClipImageTask saves it in the background.
     */
    private Bitmap mBitmap;
    private ClipImageTask mClipImageTask;
    private float mCropScale = 1.0f;
    /**
     * Cumulative rotation in degrees; it is never wrapped, so after five taps it is 450.
     */
    private int rotate;

    /**
     * The URI becomes the intent data and the two extras use the same keys init reads, so the
     * three must stay in step.
     */
    public static Intent getStartActIntent(Activity from, Uri imageUri, String picPath,float cropScale) {
        Intent intent = new Intent(from, CropImageActivity.class);
        intent.setData(imageUri);
        intent.putExtra("extra_image_path", picPath);
        intent.putExtra("extra_crop_scale", cropScale);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_image_cutter;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    protected void init() {
        // When the URI is null, a failure toast is shown and the method returns before
        // mClipImageTask is created.
        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            mPicPath = getIntent().getStringExtra("extra_image_path");
            // A missing extra falls back to 1f, the same value as the field's default.
            mCropScale = getIntent().getFloatExtra("extra_crop_scale",1f);

            if (uri == null) {
                ToastUtils.toast("裁剪失败");
                return;
            }
            Bitmap bitmap = ImageLoaderUtils.getInstance().getBitmapFromUri(uri.toString());
            // If the bitmap cannot be loaded, the crop layout stays empty and no message is shown.
            if (bitmap != null) {
                m_ivCutterClip.setCropScale(mCropScale);
                m_ivCutterClip.setImageBitmap(bitmap);
            }
        }
        mClipImageTask = new ClipImageTask();
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText("裁剪图片");
        m_tvTitlebarRight.setText("完成");
        m_tvTitlebarRight.setVisibility(View.VISIBLE);
        m_tvTitlebarRight.setTextColor(getResources().getColor(R.color.color_F4C11E));
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    @OnClick({R.id.iv_titlebar_left, R.id.tv_titlebar_right, R.id.cutter_bottom_rotate})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.cutter_bottom_rotate:
                // The running total is passed to the layout, not the 90-degree step: taps give 90,
                // 180, 270, 360 and so on.
                rotate += 90;
                m_ivCutterClip.setRotate(rotate);
                break;
            case R.id.tv_titlebar_right:
                // A null result from clip shows the failure toast and keeps the screen open.
                mBitmap = m_ivCutterClip.clip();
                if (mBitmap != null) {
                    // An AsyncTask instance can run only once; a second execute on this same
                    // instance throws IllegalStateException.
                    mClipImageTask.execute();
                } else {
                    ToastUtils.toast("裁剪失败");
                }
                break;
        }
    }

    /**
     * Inner class that reads the outer activity's mBitmap and mPicPath, so both must be set before
     * execute.
     */
    private class ClipImageTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            showProgressDialog("保存图片中...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            BitmapUtils.saveBitmap(mBitmap, mPicPath);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The result carries no data intent, so the caller finds the image at the path it
            // passed in.
            setResult(RESULT_OK);
            finish();
        }
    }
}
