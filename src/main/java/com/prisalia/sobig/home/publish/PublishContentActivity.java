/*
 * Collects the fields of an item being published (main images, title, price, bookable times,
 * duration and head-count) and hands them to PublishContentEditActivity. Identifiers and location
 * arrive as intent extras read in init. Images and calendar times come back through
 * onActivityResult into mPicPath and mTimes, while the text fields are read only when submit is
 * pressed. Submit validates in a fixed order and starts the next screen only if every check
 * passes. A broadcast with action action_activity_finish, registered in init and unregistered in
 * onDestroy, closes this screen.
 */
package com.prisalia.sobig.home.publish;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.constant.AppConstants;
import com.prisalia.sobig.home.CalendarActivity;
import com.prisalia.sobig.utils.FConfigUtil;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.SDCardUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.WrapHeightImageView;
import com.prisalia.sobig.widget.bannerpager.BannerPager;
import com.prisalia.sobig.widget.bannerpager.listener.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @类: PublishContentActivity
 * @描述: 发布活动内容页面
 */
public class PublishContentActivity extends BaseActivity {


    @Bind(R.id.rl_publish_root)
    RelativeLayout m_rlRootView;
    @Bind(R.id.iv_publish_img)
    WrapHeightImageView m_ivPublishImage;
    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;

    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.tv_publish_photo)
    TextView m_tvPublishPhoto;
    @Bind(R.id.btn_publish_submit)
    Button m_btnPublishSubmit;

    @Bind(R.id.et_publish_title)
    EditText m_etPublishTitle;
    @Bind(R.id.et_publish_price)
    EditText m_etPublishPrice;

    @Bind(R.id.btn_add_person)
    Button m_btnAddPerson;
    @Bind(R.id.tv_limit_person)
    EditText m_tvLimitPerson;
    @Bind(R.id.btn_reduce_person)
    Button m_btnReducePerson;
    @Bind(R.id.tv_publish_calendar)
    TextView m_tvPublishCalendar;
    @Bind(R.id.rl_publish_calendar)
    RelativeLayout m_rlCalendar;
    @Bind(R.id.vp_publish_image)
    BannerPager m_vpPublishImg;
    @Bind(R.id.et_publish_duration)
    EditText m_etpublishDuration;
    @Bind(R.id.tv_biaoti)
    TextView tvBiaoti;
    @Bind(R.id.tv_shijian)
    TextView tvShijian;
    @Bind(R.id.tv_huodong)
    TextView tvHuodong;
    @Bind(R.id.tv_renshu)
    TextView tvRenshu;
    @Bind(R.id.tv_feiyong)
    TextView tvFeiyong;

    /**
     * These are pass-through values read from the launch intent in init and forwarded unchanged on
     * submit. Any of them may be null if the three-argument factory was used.
     */
    private String mActId;
    private String mSubId;
    /**
     * The empty default is overwritten in init by getStringExtra, which yields null when the extra
     * is missing.
     */
    private String mAreaId = "";
    private String mDestination;
    private String mLatitude;
    private String mLongitude;
    /**
     * This is not a file path. After request 14 it holds the JSON list of image strings loaded
     * from FConfigUtil. Submit checks only that it is non-empty.
     */
    private String mPicPath;
    private String mTitle;
    private String mPrice;
    private String mDuration;
    /**
     * Filled only from the calendar result (request 5); the empty initial list counts as not
     * edited.
     */
    private List<String> mTimes = new ArrayList<>();
    /**
     * The minus button keeps this at 1 or more. Submit re-parses it from the text field, which can
     * yield 0 or less and then fails validation.
     */
    private int mLimitPerson = 1;
    private File mPhoto;

    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, PublishContentActivity.class);
        return intent;
    }

    /**
     * The extra keys written here must match those read in init.
     */
    public static Intent getStartActIntent(Activity from,String actId,String areaId,String subId,String destination,String latitude,String longitude) {

        Intent intent = getStartActIntent(from);
        intent.putExtra("extra_activity_id", actId);
        intent.putExtra("extra_sub_id", subId);
        intent.putExtra("extra_destination", destination);
        intent.putExtra("extra_latitude",latitude);
        intent.putExtra("extra_longitude",longitude);
        intent.putExtra("extra_area_id",areaId);
        return intent;
    }
    public static Intent getStartActIntent(Activity from,String actId,String subId) {

        Intent intent = getStartActIntent(from);
        intent.putExtra("extra_activity_id", actId);
        intent.putExtra("extra_sub_id", subId);
        return intent;
    }
    @Override
    protected int setContentViewId() {
        return R.layout.activity_publish_content2;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            mActId = getIntent().getStringExtra("extra_activity_id");
            mSubId = getIntent().getStringExtra("extra_sub_id");
            mAreaId = getIntent().getStringExtra("extra_area_id");
            mDestination = getIntent().getStringExtra("extra_destination");
            mLatitude = getIntent().getStringExtra("extra_latitude");
            mLongitude = getIntent().getStringExtra("extra_longitude");
        }
        // Each required-field label keeps its layout text as the %s and gains a colored "* "
        // prefix, so a label "X" becomes "* X".
        String htmlFormat ="<font color = \"#ff6161\">* </font>%s";
        tvBiaoti.setText(Html.fromHtml(String.format(htmlFormat, tvBiaoti.getText().toString())));
        tvShijian.setText(Html.fromHtml(String.format(htmlFormat, tvShijian.getText().toString())));
        tvHuodong.setText(Html.fromHtml(String.format(htmlFormat, tvHuodong.getText().toString())));
        tvRenshu.setText(Html.fromHtml(String.format(htmlFormat, tvRenshu.getText().toString())));
        tvFeiyong.setText(Html.fromHtml(String.format(htmlFormat, tvFeiyong.getText().toString())));

        m_vpPublishImg.setPageIndicator(new int[]{R.drawable.ic_page_indicator,
                R.drawable.ic_page_indicator_focused});
        m_vpPublishImg.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Saves the current image list under the key that the request-14 branch of
                // onActivityResult reloads from.
                FConfigUtil.save("save_publish_image", mPicPath);
                PublishImageActivity.startForResult(mContext);
            }
        });

        // mTimes is still the empty initial list at this point, so the label starts as not edited.
        m_tvPublishCalendar.setText(mTimes != null && mTimes.size() > 0 ? "已编辑" : "未编辑");
        registerReceiver(publishFinishReceiver,new IntentFilter("action_activity_finish"));
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.color.trans);
        m_tvTitlebarTitle.setText("3/4");
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_808080));
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_black);
        m_rlRootView.setOnTouchListener(mTouchListener);
    }

    @OnClick({R.id.iv_titlebar_left, R.id.tv_publish_photo, R.id.btn_publish_submit, R.id.btn_add_person,
            R.id.btn_reduce_person, R.id.tv_publish_calendar, R.id.iv_publish_img,R.id.rl_publish_calendar})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.tv_publish_photo:
            case R.id.iv_publish_img:
                showPhotoChoose();
                break;

            case R.id.btn_publish_submit:
                mTitle = m_etPublishTitle.getText().toString().trim();
                mPrice = m_etPublishPrice.getText().toString().trim();
                // An empty count falls back to 1; non-empty text is parsed as an int.
                if (!TextUtils.isEmpty(m_tvLimitPerson.getText().toString().trim())) {
                    mLimitPerson = Integer.valueOf(m_tvLimitPerson.getText().toString().trim());
                } else {
                    mLimitPerson = 1;
                }
                mDuration = m_etpublishDuration.getText().toString().trim();

                //这里应该先验证图片，完成之后再跳转

                if (TextUtils.isEmpty(mPicPath)) {
                    // Checks run in this order and only the first failure is toasted: images,
                    // title, price above zero, at least one time, duration, then count above zero.
                    ToastUtils.toast("主图照片不能为空");
                } else if(TextUtils.isEmpty(mTitle)){
                    ToastUtils.toast("标题不能为空");
                }else if(TextUtils.isEmpty(mPrice) || !isPositivePrice(mPrice)){
                    ToastUtils.toast("费用要大于0元");
                }else if (mTimes==null || mTimes.size()<=0){
                    ToastUtils.toast("可预定时间不能为空");
                }else if (TextUtils.isEmpty(mDuration)) {
                    ToastUtils.toast("旅程时长不能为空");
                }else if (mLimitPerson<=0){
                    ToastUtils.toast("人数限制不能为空");
                }else {
                    // The times are sent as a JSON array string and the count as an int.
                    startActivity(PublishContentEditActivity.getStartActIntent
                            (mContext,mActId,mSubId,mAreaId,mDestination,mLatitude,
                                    mLongitude,mTitle,mPrice,mGson.toJson(mTimes), mDuration,mLimitPerson));
                }

                break;
            case R.id.rl_publish_calendar:
            case R.id.tv_publish_calendar:
                // Request code 5 is matched in onActivityResult to read the chosen times.
                startActivityForResult(CalendarActivity.getStartActIntent(mContext, false, false, null),5);
                break;
            case R.id.btn_reduce_person:
                // At 1 the press does nothing, so the count never drops below 1 here.
                if (mLimitPerson > 1) {
                    mLimitPerson--;
                    m_tvLimitPerson.setText(String.valueOf(mLimitPerson));
                }
                break;
            case R.id.btn_add_person:
                mLimitPerson++;
                m_tvLimitPerson.setText(String.valueOf(mLimitPerson));
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 crops the Uri carried by data without checking resultCode. Request 1 instead
        // crops the file named by mImagePathName in the image cache path, and only when the
        // storage card is available.
        if (requestCode == 2 && data != null) {
            Uri uri = data.getData();
            crop(uri);
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (SDCardUtils.isSDCardEnable()) {
                mPhoto = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
                LogUtils.d(TAG, " path" + mPhoto.getPath());
                crop(Uri.fromFile(mPhoto));
            } else {
                ToastUtils.toast("未找到存储卡，无法存储照片！");
            }
        }
        // The file is decoded only to confirm it is a readable image with positive width and
        // height before its path goes to PublishImageActivity.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            mPhoto = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
            Bitmap bitmap = BitmapFactory.decodeFile(mPhoto.getPath());
            if (bitmap != null) {
                if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    PublishImageActivity.startForResult(mContext, mPhoto.getPath());
                }
            }
            LogUtils.d(TAG, "size is" + mPhoto.length() / 1024.0);
        }
        // The calendar returns its selection as a JSON string list in extra_week, which replaces
        // mTimes as a whole.
        if (resultCode == RESULT_OK && requestCode == 5) {
            if (data != null) {
                String week = data.getStringExtra("extra_week");
                mTimes = mGson.fromJson(week, new TypeToken<List<String>>() {
                }.getType());
                LogUtils.d(TAG, week);
                LogUtils.d(TAG, mTimes.toString());
                m_tvPublishCalendar.setText(mTimes != null && mTimes.size() > 0 ? "已编辑" : "未编辑");
            }

        }
        // mPicPath is reloaded from FConfigUtil and parsed into the list the banner shows. The
        // banner replaces the single placeholder image only when the stored value is non-empty.
        if (resultCode == RESULT_OK && requestCode == 14) {
            mPicPath = FConfigUtil.load("save_publish_image");
            if (!TextUtils.isEmpty(mPicPath)) {
                List<String> list = mGson.fromJson(mPicPath, new TypeToken<List<String>>() {
                }.getType());
                m_vpPublishImg.setBase64List(list);
                m_vpPublishImg.setVisibility(View.VISIBLE);
                m_ivPublishImage.setVisibility(View.GONE);
            }
            LogUtils.d(TAG, mPicPath);
        }

    }

    /**
     * 触摸外部,让获取焦点的EditText失去焦点
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        // Making the root focusable and requesting focus takes focus away from any EditText before
        // closeSoftInput runs. Returning false leaves the touch event for other handlers.
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            m_rlRootView.setFocusable(true);
            m_rlRootView.setFocusableInTouchMode(true);
            m_rlRootView.requestFocus();
            closeSoftInput();
            return false;
        }
    };

    /**
     * Parsing as a float accepts decimals: "0.5" passes, while "0" and "-3" fail. Text that does
     * not parse, such as "abc", returns false instead of throwing.
     */
    private static boolean isPositivePrice(String price) {
        try {
            return Float.valueOf(price) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in init.
        if (publishFinishReceiver != null) {
            unregisterReceiver(publishFinishReceiver);
        }
    }


    /**
     * Any broadcast with the action registered in init closes this screen.
     */
    BroadcastReceiver publishFinishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };


}
