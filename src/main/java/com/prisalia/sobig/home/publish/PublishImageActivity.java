/*
 * Lets the user build a list of up to six images, held as Base64 strings, and shows it in a grid.
 * The list starts from the image file named in the launch extra or, without one, from the draft
 * saved under "save_publish_image". Adding goes through showPhotoChoose and then onActivityResult:
 * codes 2 and 1 pass a Uri to crop, and code 3 decodes the cached file and appends it. Back or
 * confirm with a non-empty list saves the list as JSON under the same key and finishes with
 * RESULT_OK.
 */
package com.prisalia.sobig.home.publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.PublishImagesAdapter;
import com.prisalia.sobig.constant.AppConstants;
import com.prisalia.sobig.home.PhotoViewActivity;
import com.prisalia.sobig.utils.BitmapUtils;
import com.prisalia.sobig.utils.FConfigUtil;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.SDCardUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishImageActivity extends BaseActivity {

    /**
     * Checked only when the add button is pressed, before showPhotoChoose runs.
     */
    private static final int MAX_IMAGE_NUMBER = 6;

    @Bind(R.id.gv_publish_image)
    GridView m_gvGridView;
    @Bind(R.id.iv_titlebar_left)
    protected ImageView m_ivTitleBarLeft;
    @Bind(R.id.rl_base_titleBar)
    protected RelativeLayout m_rlTitleBar;
    @Bind(R.id.tv_titlebar_title)
    protected TextView m_tvTitleBarTitle;

    //image path in sd
    private File mPhoto;
    private PublishImagesAdapter mAdapter;
    /**
     * One list shared by the grid adapter, the photo viewer and the saved draft; every add or
     * remove is followed by setDataList and notifyDataSetChanged so the grid redraws.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Created in init and used only to post the first decode.
     */
    private Handler mHandler;


    public static void start(Activity context, String imagePath) {
        Intent starter = new Intent(context, PublishImageActivity.class);
        starter.putExtra("extra_image_path", imagePath);
        context.startActivity(starter);
    }

    /**
     * Request code 14 comes back to the caller; the result intent holds no images, which are
     * stored in the "save_publish_image" preference by onClick.
     */
    public static void startForResult(Activity context, String imagePath) {
        Intent starter = new Intent(context, PublishImageActivity.class);
        starter.putExtra("extra_image_path", imagePath);
        context.startActivityForResult(starter, 14);
    }

    /**
     * With no extra, init loads the saved draft instead.
     */
    public static void startForResult(Activity context) {
        Intent starter = new Intent(context, PublishImageActivity.class);
        context.startActivityForResult(starter, 14);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_publish_image;
    }

    @Override
    protected void init() {
        mHandler = new Handler();
        //1、通过相机或相册选择图片的逻辑
        //2、从草稿箱中弹起图片
        if (getIntent() != null) {
            // An absent or empty path both take the draft branch.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("extra_image_path"))) {
                // The decode runs in a posted task, so it happens after init() has bound the
                // adapter; the new entry is pushed to the adapter as soon as it is added.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String base64Data = BitmapUtils.bitmapToBase64(BitmapFactory.decodeFile(getIntent().getStringExtra("extra_image_path")));

                        mList.add(base64Data);
                        mAdapter.setDataList(mList);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                //草稿加载
                String dataJson = FConfigUtil.load("save_publish_image");
                // The draft is cleared as soon as it is read, so it loads once; it is written
                // again only when the user confirms.
                FConfigUtil.clear("save_publish_image");
                if (!TextUtils.isEmpty(dataJson)) {
                    // Gson rebuilds the string list from the JSON array, e.g. ["a","b"] gives two
                    // entries.
                    List<String> list = mGson.fromJson(dataJson, new TypeToken<List<String>>() {
                    }.getType());
                    mList.clear();
                    mList.addAll(list);
                }
            }
        }

        // The draft path has already filled mList here, so binding below shows those images at
        // once.
        mAdapter = new PublishImagesAdapter(mContext);
        mAdapter.setOnItemClick(new PublishImagesAdapter.OnItemClick() {
            @Override
            public void onItemClick(final int position) {

                //进入到详情查看
                LogUtils.d(TAG, "onItemClick PhotoViewActivity should start");
                // Opens the viewer with the whole list and the tapped index; the 1 is passed
                // through as is.
                startActivity(PhotoViewActivity.getStartActIntent(mContext, mList, position, 1));
            }

            @Override
            public void doDelete(final int position) {
                // Removal waits for the positive button; the negative button's listener does
                // nothing.
                new AlertDialog(mContext).builder()
                        .setMsg("确认删除该图片?")
                        .setNegativeButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Skips a position that is no longer in the list, e.g. 3 after it
                                // shrank to three entries, where remove would throw
                                // IndexOutOfBoundsException.
                                if (null != mList && mList.size() > position && null != mList.get(position)) {
                                    mList.remove(position);

                                    mAdapter.setDataList(mList);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        })
                        .show();
            }
        });

        m_gvGridView.setAdapter(mAdapter);
        mAdapter.setDataList(mList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setUpView() {
        //bar
        m_rlTitleBar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_tvTitleBarTitle.setText(R.string.upload_activity_photo);
        m_ivTitleBarLeft.setImageResource(R.drawable.icon_back);
    }

    @OnClick({R.id.iv_titlebar_left, R.id.btn_add_picture, R.id.btn_picture_ok})
    protected void onClick(View view) {
        switch (view.getId()) {
            // Back and confirm share this branch, so both refuse to leave with an empty list and
            // show a toast instead.
            case R.id.iv_titlebar_left:
            case R.id.btn_picture_ok:
                if (null == mList || mList.size() <= 0) {
                    ToastUtils.toast("活动主图不能为空");
                } else {

                    Intent intent=new Intent();
                    // The JSON array is saved under the key init reads, so the next launch without
                    // an extra restores these images.
                    String data=mGson.toJson(mList);
                    //save to spf
                    FConfigUtil.save("save_publish_image",data);

                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
            case R.id.btn_add_picture:
                // With five images the chooser opens; at six the toast names the limit.
                if (null != mList && mList.size() < MAX_IMAGE_NUMBER) {
                    showPhotoChoose();
                } else {
                    ToastUtils.toast("最多只能选择" + MAX_IMAGE_NUMBER + "张图片");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 needs data for its Uri, while code 1 ignores data and builds the path from
        // mImagePathName.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            crop(uri);
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //设置文件保存路径
            if (SDCardUtils.isSDCardEnable()) {
                mPhoto = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
                LogUtils.d(TAG, " path" + mPhoto.getPath());
                crop(Uri.fromFile(mPhoto));
            } else {
                ToastUtils.toast("未找到存储卡，无法存储照片！");
            }
        }
        if (requestCode == 3 && resultCode == RESULT_OK) {
            // Code 3 decodes the file at the same cache path and name used for code 1.
            mPhoto = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
            Bitmap bitmap = BitmapFactory.decodeFile(mPhoto.getPath());
            // A null or zero-size bitmap, as from a missing or unreadable file, adds nothing.
            if (null != bitmap && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                mList.add(BitmapUtils.bitmapToBase64(bitmap));

                mAdapter.setDataList(mList);
                mAdapter.notifyDataSetChanged();
            }

            // Bytes divided by 1024.000 give kilobytes as a double, e.g. 2048 bytes logs 2.0; the
            // value is only logged.
            double size = mPhoto.length() / 1024.000;
            LogUtils.d(TAG, "size is" + size);
        }
    }
}
