/*
 * Lists the activities a user has published. Each row shows the title, the per-person price, the
 * first picture and one operation button. The button label depends on a single state set for the
 * whole list through setCheckState, not on each item: online gives OPEATION_OFFLINE, offline gives
 * OPEATION_ONLINE, pending review gives OPEATION_CANCEL_CHECK, and failed or expired give
 * OPEATION_DELETE. A button tap hands the row's ActivitiesData to the OpeationClickListener, and a
 * row tap opens the activity detail screen by the parsed id. When the first picture loads, its
 * width and height go to the WrapHeightImageView through setDefaultWH.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.ActivitiesData;
import com.prisalia.sobig.home.ActivitiesDetailActivity;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.widget.WrapHeightImageView;

/***
 * 发布列表
 */
public class PublishListAdapter extends ListBaseAdapter<ActivitiesData> {

    /**
     * 等待审核
     */
    public final static int CHECK_PENDING = 3;

    /**
     * 审核失败
     */
    public final static int CHECK_FAIL = 4;

    /**
     * 线上
     */
    public final static int ON_LINE = 1;

    /**
     * 线下
     */
    public final static int OFF_LINE = 2;

    /**
     * 超时
     */
    public final static int HAVE_EXPIRED = 5;

    /**
     * The four labels the operation button can show; getRootView chooses among them from mState.
     */
    public final static String OPEATION_OFFLINE = "下线";

    public final static String OPEATION_ONLINE = "上线";

    public final static String OPEATION_CANCEL_CHECK = "取消审核";

    public final static String OPEATION_DELETE = "删除";

    /**
     * 操作
     */
    private String mOpeation;

    /**
     * 状态
     */
    private int mState = ON_LINE;

    private TextView m_tvPrice;
    private TextView m_tvTitle;
    private RatingBar m_rbGrade;
    private Button m_btnOperation;
    private WrapHeightImageView m_ivImg;

    /**
     * 监听
     */
    private OpeationClickListener mOpeationClickListener;

// ------------------------------------------------------------------------------------------
// 构造器
// ------------------------------------------------------------------------------------------

    public PublishListAdapter(Activity context) {
        super(context);
    }

    /**
     * 设置审核状态
     *
     * @param state 状态value
     */
    public void setCheckState(int state) {
        // Applies to every row on the next bind. A value outside the five state constants leaves
        // mOpeation unchanged.
        this.mState = state;
    }

    public void setOpeationClickListener(OpeationClickListener listener) {
        mOpeationClickListener = listener;
    }

// ------------------------------------------------------------------------------------------
// 继承
// ------------------------------------------------------------------------------------------

    @Override
    public int getRootResource() {
        return R.layout.item_publish;
    }

    @Override
    public View getRootView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        final ActivitiesData item = mList.get(position);

        m_btnOperation = viewHolder.getView(R.id.btn_activities_operation);
        m_tvPrice = viewHolder.getView(R.id.tv_activities_price);
        m_tvTitle = viewHolder.getView(R.id.tv_activities_title);
        m_rbGrade = viewHolder.getView(R.id.rb_activities_grade);
        m_ivImg = viewHolder.getView(R.id.iv_activities_img);

        // mOpeation is a field, so an unmatched state keeps the label from the previous bind. For
        // example, binding with state 1 and then calling setCheckState(9) still shows
        // OPEATION_OFFLINE.
        switch (mState) {
            case ON_LINE:
                mOpeation = OPEATION_OFFLINE;
                break;
            case OFF_LINE:
                mOpeation = OPEATION_ONLINE;
                break;
            case CHECK_PENDING:
                mOpeation = OPEATION_CANCEL_CHECK;
                break;
            // CHECK_FAIL falls through, so failed and expired both show OPEATION_DELETE.
            case CHECK_FAIL:
            case HAVE_EXPIRED:
                mOpeation = OPEATION_DELETE;
                break;
        }

        m_btnOperation.setText(mOpeation);

        if (item != null) {
            m_tvTitle.setText(item.getTitle());
            m_tvPrice.setText(String.format("¥%.2f", item.getCapita_money()));

            // The view is copied into a final local because the field may point to another row by
            // the time loading completes. This way the size goes to the view the load was started
            // for.
            final WrapHeightImageView ivImg = m_ivImg;
            ImageLoaderUtils.getInstance().getImageWithListener(m_ivImg, item.getPicpath().get(0), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    // A null or zero-sized bitmap is skipped, so setDefaultWH only receives
                    // positive dimensions.
                    if (null != loadedImage && loadedImage.getWidth() > 0 && loadedImage.getHeight() > 0) {
                        ivImg.setDefaultWH(loadedImage.getWidth(), loadedImage.getHeight());
                    }
                }
            });
        }

        // 跳转到 商品详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != item) {
                    // Here getId is a string parsed with Integer.parseInt; a null item makes the
                    // row tap do nothing.
                    mContext.startActivity(ActivitiesDetailActivity.getStartActIntent(mContext, Integer.parseInt(item.getId())));
                }
            }
        });

        m_btnOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOpeationClickListener != null) {
                    // The listener receives the bound item, which is null for a null entry. The
                    // label is not passed, so the listener decides the action itself.
                    mOpeationClickListener.onOpeationClick(item);
                }
            }
        });

        return convertView;
    }

// ------------------------------------------------------------------------------------------
// 内部类
// ------------------------------------------------------------------------------------------

    /**
     * 操作按钮点击监听
     */
    public interface OpeationClickListener {

        /**
         * 操作按钮点击
         *
         * @param data ActivitiesData
         */
        void onOpeationClick(ActivitiesData data);
    }
}
