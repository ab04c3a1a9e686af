/*
 * Pages through a list of image strings in a ViewPager. Each string is treated as a URL or as
 * base64 data, depending on the type extra. init reads the list, start position and type from the
 * intent and attaches mPagerAdapter, which builds one zoomable PhotoView per page. The save button
 * takes the current page's bitmap, through the image loader for URLs or by decoding base64, and
 * passes it to mTask. That AsyncTask writes a jpg in the background, then dismisses the progress
 * dialog and toasts. A finished task is swapped for a new one, and onDestroy cancels a running
 * one.
 */
package com.prisalia.sobig.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.utils.BitmapUtils;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends BaseActivity {

    /**
     * Chooses how instantiateItem turns a string into an image; onClick compares mType with the
     * literal 0, which equals TYPE_URL.
     */
    public final static int TYPE_URL = 0;
    public final static int TYPE_BASE64 = 1;

    /**
     * init replaces this with the intent extra, which is null when the extra is absent.
     */
    private List<String> mList = new ArrayList<>();
    private int mPosition = 0;
    private int mType = 0;

    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.vp_photos_view)
    ViewPager m_vpPhotosView;
    @Bind(R.id.btn_save_image)
    Button m_btnSaveImage;

    /**
     * A single AsyncTask instance can run only once; a second execute after it has finished throws
     * IllegalStateException, so a finished task is replaced by a new one before the next save.
     */
    private AsyncTask<Bitmap, Void, Void> mTask = newSaveTask();

    /**
     * Builds a fresh one-shot save task. The background step writes params[0] to a file named by
     * the current millisecond count plus ".jpg".
     */
    private AsyncTask<Bitmap, Void, Void> newSaveTask() {
        return new AsyncTask<Bitmap, Void, Void>() {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Bitmap... params) {
            // With no bitmap nothing is written, but onPostExecute still runs.
            if (params != null && params.length != 0) {
                BitmapUtils.saveBitmap(params[0], System.currentTimeMillis() + ".jpg");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Closes the dialog opened in onLoadingStarted of the URL path.
            dismissProgressDialog();
            ToastUtils.toast("保存成功!");
        }
    };
    }

    /**
     * The raw List is cast to ArrayList<String>, so any other List type throws ClassCastException.
     */
    public static Intent getStartActIntent(Context context, List list, int position, int type) {
        Intent starter = new Intent(context, PhotoViewActivity.class);
        starter.putStringArrayListExtra("extra_image_url", (ArrayList<String>) list);
        starter.putExtra("extra_image_position", position);
        starter.putExtra("extra_image_type", type);
        return starter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            mList = getIntent().getStringArrayListExtra("extra_image_url");
            // Both default to 0, so a missing type means TYPE_URL.
            mPosition = getIntent().getIntExtra("extra_image_position", 0);
            mType = getIntent().getIntExtra("extra_image_type", 0);
        }
        m_vpPhotosView.setAdapter(mPagerAdapter);
        // Must follow setAdapter so the pager has pages to move to.
        m_vpPhotosView.setCurrentItem(mPosition);
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back);
        m_tvTitlebarTitle.setText("");
    }

    @OnClick({R.id.iv_titlebar_left, R.id.btn_save_image})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.btn_save_image:
                // A RUNNING check stops a second save from overlapping one in progress; a task
                // that has already FINISHED is replaced by a new one.
                if (mTask.getStatus() != AsyncTask.Status.RUNNING) {
                    if (mTask.getStatus() == AsyncTask.Status.FINISHED) {
                        mTask = newSaveTask();
                    }
                    // The pager index maps directly into mList because getCount equals the list
                    // size.
                    String url = mList.get(m_vpPhotosView.getCurrentItem());
                    // The URL path loads asynchronously: the dialog opens when loading starts, the
                    // task runs on completion, and failure or cancellation only closes the dialog.
                    // The base64 path decodes right here and runs the task at once without showing
                    // a dialog.
                    if (mType == 0) {
                        ImageLoaderUtils.getInstance().loadImage(url, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                super.onLoadingStarted(imageUri, view);
                                showProgressDialog("保存图片中...");
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                // Runs whichever task mTask holds when loading completes, which is
                                // the one prepared above.
                                mTask.execute(loadedImage);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                super.onLoadingFailed(imageUri, view, failReason);
                                dismissProgressDialog();
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                                super.onLoadingCancelled(imageUri, view);
                                dismissProgressDialog();
                            }
                        });
                    } else {
                        mTask.execute(BitmapUtils.base64ToBitmap(url));
                    }
                }
                break;
        }
    }

    private PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // Returns the list size, or 0 when the list is null or empty, so an absent extra gives
            // an empty pager.
            return mList != null && mList.size() > 0 ? mList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is created on every call with nothing recycled; destroyItem removes
            // it from the container.
            PhotoView view = new PhotoView(mContext);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.enable();
            if (mType == TYPE_URL) {
                ImageLoaderUtils.getInstance().getImage(view, mList.get(position));

            } else if (mType == TYPE_BASE64) {
                view.setImageBitmap(BitmapUtils.base64ToBitmap(mList.get(position)));
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the background write, and after a cancel onPostExecute does
        // not run, so no success toast appears.
        if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
            mTask.cancel(true);
        }
    }

}
