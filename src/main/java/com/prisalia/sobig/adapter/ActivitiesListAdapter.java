/*
 * Binds activity entries into list rows. Each row has an image pager, an organiser avatar, title,
 * dates, price, address, rating and a collect toggle. Each getRootView call looks up the row's
 * views through the holder supplied by ListBaseAdapter, fills them from the entry at that position
 * and wires its clicks. Collect and delete taps go to the ItemCallback set by the owner, while
 * avatar, pager and row taps open the user centre or the activity detail screen. Edit mode and
 * collect mode change which controls are shown.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.ActivitiesData;
import com.prisalia.sobig.home.ActivitiesDetailActivity;
import com.prisalia.sobig.user.UserCenterActivity;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.widget.CircleImageView;
import com.prisalia.sobig.widget.bannerpager.BannerPager;
import com.prisalia.sobig.widget.bannerpager.listener.OnItemClickListener;

import java.util.Locale;

public class ActivitiesListAdapter extends ListBaseAdapter<ActivitiesData> {
    /**
     * Receives collect and delete taps; when it is null those taps do nothing.
     */
    private ItemCallback mItemCallback;

    /**
     * Edit mode shows the delete icon and pads the row; collect mode hides the collect toggle.
     */
    private boolean mIsEdit;
    private boolean mIsCollect;

    /**
     * These view fields are overwritten on every getRootView call, so between calls they point at
     * the last row bound; the click listeners use the captured item instead.
     */
    private BannerPager m_vpImg;
    private CircleImageView m_ivAvatar;
    private ImageView m_ivCollect;
    private ImageView m_ivDelete;
    private LinearLayout m_llCollect;
    private RatingBar m_rbGrade;
    private RelativeLayout m_rlParent;
    private TextView m_tvAddress;
    private TextView m_tvCollocation;
    private TextView m_tvPrice;
    private TextView m_tvTitle;
    private TextView m_tvUserName;
    private TextView m_tvTime;

    public void setItemCallback(ItemCallback mItemCallback) {
        this.mItemCallback = mItemCallback;
    }

    public ActivitiesListAdapter(Activity act, boolean isCollect) {
        super(act);
        this.mIsCollect = isCollect;
    }

    /**
     * notifyDataSetChanged makes every visible row bind again, so the delete icon and the padding
     * follow the new mode at once.
     */
    public void setIsEdit(boolean isEdit) {
        mIsEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override public int getRootResource() {
        return R.layout.item_activities;
    }

    @Override public View getRootView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        final ActivitiesData item = mList.get(position);
        m_tvUserName = viewHolder.getView(R.id.tv_activities_userName);
        m_tvTitle = viewHolder.getView(R.id.tv_activities_title);
        m_tvPrice = viewHolder.getView(R.id.tv_activities_price);
        m_tvCollocation = viewHolder.getView(R.id.tv_activities_collect);
        m_ivAvatar = viewHolder.getView(R.id.iv_activities_avatar);
        m_vpImg = viewHolder.getView(R.id.vp_activities_img);
        m_rbGrade = viewHolder.getView(R.id.rb_activities_grade);
        m_tvAddress = viewHolder.getView(R.id.tv_activities_address);
        m_ivCollect = viewHolder.getView(R.id.iv_activities_collect);
        m_ivDelete = viewHolder.getView(R.id.iv_activities_delete);
        m_llCollect = viewHolder.getView(R.id.ll_activities_collect);
        m_rlParent = viewHolder.getView(R.id.rl_activities_parent);
        m_tvTime = viewHolder.getView(R.id.tv_activities_time);

        // The delete icon and padding are set before the null check, so even a null entry's row
        // reflects the current mode.
        m_ivDelete.setVisibility(mIsEdit ? View.VISIBLE : View.GONE);

        m_vpImg.setPageIndicator();

        if (mIsEdit) {
            // Padding is in pixels: 10 on the left and right in edit mode, 0 otherwise. It is set
            // on every bind because the row view may be recycled from the other mode.
            convertView.setPadding(10, 0, 10, 0);
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }
        if (item == null) return convertView;

        // With no pictures the pager is hidden so a recycled row's images don't show. Looping is
        // only turned on for two or more pictures.
        if (item.getPicpath() != null && item.getPicpath().size() > 0) {
            m_vpImg.setVisibility(View.VISIBLE);
            m_vpImg.setDataUrlList(item.getPicpath());
            m_vpImg.setCanLoop(item.getPicpath().size() > 1);
            m_vpImg.notifyDataSetChanged();
        } else {
            m_vpImg.setVisibility(View.INVISIBLE);
        }
        // Clearing the bitmap when there is no avatar keeps a recycled row from showing the
        // previous user's picture.
        if (!TextUtils.isEmpty(item.getUser_pic())) {
            ImageLoaderUtils.getInstance().getAvatar(m_ivAvatar, item.getUser_pic());
        } else {
            m_ivAvatar.setImageBitmap(null);
        }
        m_tvTime.setText(String.format(Locale.getDefault(), "%s 至 %s", item.getStart_time(), item.getEnd_time()));
        m_tvCollocation.setText(item.getCollect_num());
        // The per-capita money is shown with two decimals after a small yen sign, e.g. 12.5
        // becomes ¥12.50.
        m_tvPrice.setText(Html.fromHtml(String.format(Locale.getDefault(), "<small>¥</small>%.2f", Float.valueOf(item.getCapita_money()))));
        m_tvAddress.setText(item.getDestination());
        m_tvTitle.setText(item.getTitle());
        m_tvUserName.setText(item.getUsername());
        m_rbGrade.setRating(item.getAct_starnum());
        m_ivCollect.setSelected(item.getIs_collect());

        // In collect mode the toggle is hidden, and removal there goes through the delete icon
        // instead.
        m_llCollect.setVisibility(mIsCollect ? View.GONE : View.VISIBLE);
        m_llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemCallback != null) {
                    mItemCallback.onCollect(item);
                }
            }
        });
        m_ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemCallback != null) {
                    mItemCallback.onDeleteCollect(item);
                }
            }
        });
        m_ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(UserCenterActivity.getStartActIntent(mContext, item.getUser_id()));
            }
        });
        m_vpImg.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Pager taps and row taps both open the detail screen; act_id must be a decimal
                // integer string or Integer.parseInt throws.
                mContext.startActivity(ActivitiesDetailActivity.getStartActIntent(mContext, Integer.parseInt(item.getAct_id())));
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(ActivitiesDetailActivity.getStartActIntent(mContext, Integer.parseInt(item.getAct_id())));
            }
        });
        return convertView;
    }

    public interface ItemCallback {
        void onCollect(ActivitiesData item);
        void onDeleteCollect(ActivitiesData item);
    }
}
