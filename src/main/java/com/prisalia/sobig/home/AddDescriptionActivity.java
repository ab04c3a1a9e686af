/*
 * Lets the user build an event description as an ordered list of text and image entries, then
 * hands it back as JSON. init reads any stored description and sets up adapter callbacks that
 * insert, replace or delete entries. Every change follows the same order: edit mList, push it into
 * the adapter, rebuild the on-screen rows with refreshChild, then toggle the empty-state guide
 * with isNeedShowInsert. Images arrive through onActivityResult and are written into mEditItem,
 * and the complete button saves the list through FConfigUtil before finishing with RESULT_OK.
 */
package com.prisalia.sobig.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.AddDescriptionAdapter;
import com.prisalia.sobig.bean.EventDetails;
import com.prisalia.sobig.constant.AppConstants;
import com.prisalia.sobig.utils.BitmapUtils;
import com.prisalia.sobig.utils.FConfigUtil;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.SDCardUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建活动
 */
public class AddDescriptionActivity extends BaseActivity{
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
    @Bind(R.id.tv_description_addPic)
    TextView m_tvDescriptionAddPic;
    @Bind(R.id.tv_description_addText)
    TextView m_tvDescriptionAddText;
    @Bind(R.id.ll_description_insert)
    LinearLayout m_llDescriptionInsert;
    @Bind(R.id.ll_add_description)
    LinearLayout m_llAddDescription;
    @Bind(R.id.btn_description_complete)
    Button m_btnDescriptionComplete;
    @Bind(R.id.rl_root_view)
    RelativeLayout m_rlRootView;

    /**
     * Entries in display order; it is serialized whole on completion and replaced whole when a
     * stored description is loaded.
     */
    private List<EventDetails> mList = new ArrayList<>();
    private AddDescriptionAdapter mAdapter;
    private String mContent;
    /**
     * Entry the next image result is written into; set by an image tap and by every insert, so a
     * picked photo fills the placeholder just added.
     */
    private EventDetails mEditItem;
    /**
     * Index of the row whose add button was tapped; new entries go right after it. The toolbar
     * buttons never set it, so for them it keeps its last value, 0 at first.
     */
    private int mPosition;
    private int mItemCount;//统计图文信息 有内容信息的条数 比较是否有添加内容
    private File mPhoto;

    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, AddDescriptionActivity.class);
        return intent;
    }

    /**
     * init uses this extra only to decide on edit mode: a non-empty value makes it load the list
     * from FConfigUtil under the same key.
     */
    public static Intent getStartActIntent(Activity from,String content) {
        Intent intent = new Intent(from, AddDescriptionActivity.class);
        intent.putExtra("save_activity_description",content);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_add_description;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            mContent = getIntent().getStringExtra("save_activity_description");
        }

        mAdapter = new AddDescriptionAdapter(mContext);
        mAdapter.setDescriptionContentListener(new AddDescriptionAdapter.DescriptionContentListener() {
            @Override
            public void onImageClick(EventDetails item) {
                if (item != null){
                    mEditItem = item;
                    showPhotoChoose();
                }
            }

            @Override
            public void onAddPicClick(int position) {
                mPosition = position;
                // The empty placeholder is inserted before the chooser opens, which makes it
                // mEditItem, so the chosen image fills it instead of adding a second entry.
                if (mList != null && mList.size() <= 20){
                    //自动插入图片显示框
                    insertDescriptionImg(null,"");
                    showPhotoChoose();
                }else {
                    ToastUtils.toast("图文内容不超过20条");
                }

            }

            @Override
            public void onAddTextClick(int position) {
                mPosition = position;
                if (mList != null && mList.size() <= 20){
                    insertDescriptionText();
                }else {
                    ToastUtils.toast("图文内容不超过20条");
                }
            }

            @Override
            public void onDeleteClick(EventDetails item) {
                if (item != null){
                    // List.remove takes out the first entry that equals item.
                    mList.remove(item);
                    mAdapter.setDataList(mList);
                    mAdapter.notifyDataSetChanged();
                    refreshChild();
                }
                isNeedShowInsert();
            }
        });

        //编辑操作
        if (!TextUtils.isEmpty(mContent)){
            // The intent value is replaced by the stored JSON, and the stored copy is cleared
            // right after reading.
            mContent = FConfigUtil.load("save_activity_description");
            FConfigUtil.clear("save_activity_description");
            // The TypeToken lets Gson build a List of EventDetails instead of untyped maps.
            mList = mGson.fromJson(mContent,new TypeToken<List<EventDetails>>(){}.getType());
            mAdapter.setDataList(mList);
            mAdapter.notifyDataSetChanged();

            refreshChild();
            //判断展现文字引导图还是展现内容
            isNeedShowInsert();
        }

    }

    /**
     * m_llAddDescription is a plain LinearLayout that does not observe the adapter, so
     * notifyDataSetChanged alone changes nothing on screen; this drops every row and asks the
     * adapter for a new view per position, with no view reuse.
     */
    private  void refreshChild(){
        m_llAddDescription.removeAllViews();
        for (int i = 0;i < mAdapter.getCount();i ++){
            View child = mAdapter.getView(i,null,m_llAddDescription);
            m_llAddDescription.addView(child);
        }
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText("活动详情");
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));

        m_rlRootView.setOnTouchListener(mTouchListener);
    }

    @OnClick({R.id.tv_description_addPic,R.id.tv_description_addText,R.id.btn_description_complete,R.id.iv_titlebar_left})
    protected void onClick(View view){
        switch (view.getId()){
            case R.id.tv_description_addPic:
                insertDescriptionImg(null,"");
                showPhotoChoose();
                break;
            case R.id.tv_description_addText:
                insertDescriptionText();
                break;
            case R.id.btn_description_complete:
                // Only entries with non-empty content count: with three entries of which two are
                // blank, mItemCount rises by 1 and the description is accepted.
                if (mList != null && mList.size() > 0){
                    for (EventDetails item :mList){
                      if (item != null && !TextUtils.isEmpty(item.getContext())){
                          mItemCount ++;
                      }
                    }
                }
                if (mItemCount > 0){
                    String content = mGson.toJson(mList);
                    // The result intent carries no data; the list is passed only through
                    // FConfigUtil under this key.
                    FConfigUtil.save("save_activity_description",content);
                    setResult(RESULT_OK);
                    finish();
                }else {
                    // The activity stays open so the user can keep editing.
                    setResult(RESULT_CANCELED);
                    ToastUtils.toast("活动详情不能为空");
                }

                break;
            case R.id.iv_titlebar_left:
                if (mList != null && mList.size() > 0){
                    showExitDialog();
                }else {
                    finish();
                }
                break;
        }
    }

    private void insertDescriptionText(){
       EventDetails description = new EventDetails();
       description.setType(1);
       // With three entries and mPosition 1 the new entry goes to index 2, just below the tapped
       // row; when mPosition is at or past the end it is appended. From the toolbar with mPosition
       // 0 and entries present, it lands at index 1.
       if (mList.size() > mPosition){
           mList.add(mPosition+1,description);
       }else {
           mList.add(description);
       }
       mAdapter.setDataList(mList);
       mAdapter.notifyDataSetChanged();
       mEditItem = description;
       refreshChild();
       isNeedShowInsert();
   }

    /**
     * With item set, that entry gets base64Data and is put back at its old index; with null, a new
     * empty image entry (type 2, text uses 1) is placed by mPosition. An item no longer in the
     * list gives index -1 and is also placed by mPosition.
     */
    private void insertDescriptionImg(EventDetails item,String base64Data){
        closeSoftInput();
        EventDetails description = null;
        int index = -1;
         if (item != null){
             description = item;
             index = mList.indexOf(item);
             mList.remove(item);
         }else {
             description = new EventDetails();
             description.setType(2);
         }
         description.setContext(base64Data);
        if (index >= 0){
            mList.add(index,description);
        }else if (mList.size() > mPosition){
            mList.add(mPosition+1,description);
        }else {
            mList.add(description);
        }
        mAdapter.setDataList(mList);
        mAdapter.notifyDataSetChanged();
        mEditItem = description;
        refreshChild();
        isNeedShowInsert();
    }

    /**
     * 如果数据中有则不显示插入引导文字
     */
    private void isNeedShowInsert() {
        m_llDescriptionInsert.setVisibility((mList != null && mList.size() > 0)  ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 takes the Uri from data; request 1 ignores data and reads the file named
        // mImagePathName in the image cache folder. Both go on to crop.
        if (requestCode == 2 && data != null) {//相册返回
            crop(data.getData());
        }
        if(requestCode == 1 && resultCode == RESULT_OK){
            //检测sd卡是否存在
            if (SDCardUtils.isSDCardEnable()) {
                mPhoto = new File(AppConstants.IMAGE_CACHE_PATH,mImagePathName);
                LogUtils.d(TAG," path"+mPhoto.getPath());
                crop(Uri.fromFile(mPhoto));
            } else {
                ToastUtils.toast("未找到存储卡，无法存储照片！");
            }
        }
        if(requestCode == 3 && resultCode == RESULT_OK){
            // Request 3 reads that same cache file. A failed decode leaves the list untouched;
            // otherwise the Base64 string, with backslashes stripped, goes into mEditItem, or into
            // a new entry if mEditItem is null.
            mPhoto = new File(AppConstants.IMAGE_CACHE_PATH,mImagePathName);
            Bitmap bitmap = BitmapFactory.decodeFile(mPhoto.getPath());
            if (bitmap != null){
                String base64Data = BitmapUtils.bitmapToBase64(bitmap);
                if (base64Data != null){
                    base64Data = base64Data.replaceAll("\\\\","");
                }else {
                    base64Data = null;
                }
                LogUtils.d(TAG,base64Data);
                insertDescriptionImg(mEditItem,base64Data);
            }
        }
    }

    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //隐藏软键盘
                m_rlRootView.setFocusable(true);
                m_rlRootView.setFocusableInTouchMode(true);
                m_rlRootView.requestFocus();
                closeSoftInput();
            // Returning false leaves the touch unconsumed, so focus moves to the root and the
            // keyboard closes without blocking other touch handling.
            return false;
        }
    };

    @Override
    public void onBackPressed() {
        // Any entry, even a blank one, brings up the confirm dialog instead of leaving at once.
        if (mList != null && mList.size() > 0){
            showExitDialog();
        }else {
            super.onBackPressed();
        }
    }

    private void showExitDialog(){
        //退出活动编辑
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setTitle("确定退出编辑?");
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without saving; FConfigUtil is not written on this path.
                finish();
            }
        });
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

}
