/*
 * Feeds the home list with two row kinds from one HomeData list: activity rows
 * (item_home_activity) and post rows (item_activities), which have a picture pager, price, rating
 * and collect button. getItemViewType picks the kind from act_type. getView inflates and caches a
 * ViewHolder for that kind, fills its fields, and then wires taps to the single
 * OnItemClickListener. setDataList only stores the list reference, so notifyDataSetChanged is
 * needed before the list shows changes.
 */
package com.prisalia.sobig.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.HomeData;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.widget.CircleImageView;
import com.prisalia.sobig.widget.WrapHeightImageView;
import com.prisalia.sobig.widget.bannerpager.BannerPager;

import java.util.List;

public class HomeDataAdapter extends BaseAdapter {

    /**
     * Must cover both ITEM_TYPE values; ListView uses getItemViewType results from 0 to this count
     * minus 1 as indexes into its recycle pools.
     */
    public static final int VIEW_TYPE_COUNT = 2;
    public static final int ITEM_TYPE_ACT = 0;
    public static final int ITEM_TYPE_SUB = 1;
    private static final String TAG = "HomeDataAdapter";
    /**
     * Stored by reference, not copied; null counts as an empty list.
     */
    private List<HomeData> mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;


    public HomeDataAdapter(Context context) {
        mContext = context;
    }

    public void setDataList(List<HomeData> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return (mList == null || mList.size() <= 0) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the HomeData, so getItem gives no access to row data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item or act_type 0 makes a post row; any other act_type, such as 1, makes an
        // activity row.
        HomeData item = mList.get(position);
        return (item == null || item.getAct_type() == 0) ? ITEM_TYPE_SUB : ITEM_TYPE_ACT;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final HomeData item = mList.get(position);
        int itemType = getItemViewType(position);
        ViewHolder holder = null;
        // A view is inflated only when none is recycled. ListView returns views of the same type,
        // so the tag read in the else branch holds a holder built for this row's kind.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (itemType) {
                case ITEM_TYPE_ACT:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_activity, parent, false);
                    holder.m_tvActName = (TextView) convertView.findViewById(R.id.tv_activity_theme);
                    holder.m_tvDescription = (TextView) convertView.findViewById(R.id.tv_activity_description);
                    holder.m_ivImg = (WrapHeightImageView) convertView.findViewById(R.id.iv_activity_img);
                    convertView.setTag(holder);
                    break;
                case ITEM_TYPE_SUB:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activities, parent, false);
                    holder.m_tvUserName = (TextView)
                            convertView.findViewById(R.id.tv_activities_userName);
                    holder.m_tvTitle = (TextView)
                            convertView.findViewById(R.id.tv_activities_title);
                    holder.m_tvPrice = (TextView)
                            convertView.findViewById(R.id.tv_activities_price);
                    holder.m_tvCollocation = (TextView)
                            convertView.findViewById(R.id.tv_activities_collect);
                    holder.m_ivAvatar = (CircleImageView)
                            convertView.findViewById(R.id.iv_activities_avatar);
                    holder.m_vpImg = (BannerPager)
                            convertView.findViewById(R.id.vp_activities_img);
                    holder.m_rbGrade = (RatingBar)
                            convertView.findViewById(R.id.rb_activities_grade);
                    holder.m_tvAddress = (TextView)
                            convertView.findViewById(R.id.tv_activities_address);
                    holder.m_ivCollect = (ImageView)
                            convertView.findViewById(R.id.iv_activities_collect);
                    holder.m_llCollect = (LinearLayout)
                            convertView.findViewById(R.id.ll_activities_collect);
                    holder.m_tvTime = (TextView)
                            convertView.findViewById(R.id.tv_activities_time);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (item != null) {
            switch (itemType) {
                case ITEM_TYPE_ACT:
                    holder.m_tvActName.setText(item.getActname());
                    holder.m_tvDescription.setText(item.getDescription());
                    // Final copy, so that the load callback, which can run after getView returns,
                    // sizes this row's image view.
                    final ViewHolder itemHolder = holder;
                    ImageLoaderUtils.getInstance().
                            getImageWithListener(holder.m_ivImg, item.getImage(), new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    super.onLoadingComplete(imageUri, view, loadedImage);
                                    // Only a decoded bitmap with positive width and height sets
                                    // the view's size, e.g. 600 by 300 passes 600 and 300; a
                                    // failed load leaves the size unchanged.
                                    if (loadedImage != null && loadedImage.getWidth() > 0 && loadedImage.getHeight() > 0) {
                                        itemHolder.m_ivImg.setDefaultWH(loadedImage.getWidth(), loadedImage.getHeight());
                                    }
                                }
                            });
                    break;
                case ITEM_TYPE_SUB:
                    holder.m_tvUserName.setText(item.getUsername());
                    holder.m_tvAddress.setText(item.getDestination());
                    // Start and end times are joined with "至" between them, giving "start 至 end".
                    holder.m_tvTime.setText(String.format("%s 至 %s", item.getStart_time(), item.getEnd_time()));
                    // The price is rendered as HTML with a small yen sign and two decimals:
                    // capita_money 12.5 shows ¥12.50.
                    holder.m_tvPrice.setText(Html.fromHtml(String.format("<small>¥</small>%.2f", item.getCapita_money())));
                    holder.m_tvCollocation.setText(item.getCollect_num());
                    holder.m_ivCollect.setSelected(item.is_collect());
                    holder.m_tvTitle.setText(item.getTitle());
                    ImageLoaderUtils.getInstance().getAvatar(holder.m_ivAvatar, item.getUser_pic());
                    holder.m_rbGrade.setRating(item.getAct_starnum());
                    holder.m_vpImg.setDataUrlList(item.getPicpath());
                    holder.m_vpImg.setPageIndicator();
                    // The pager loops only with two or more pictures; getPicpath must return a
                    // non-null list here.
                    holder.m_vpImg.setCanLoop(item.getPicpath().size() > 1);
                    break;
            }
        }
        if (convertView != null) {
            // A tap anywhere on the row reports its position. The listener is replaced on every
            // bind, so a recycled view reports its new row.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
        }
        // Only post rows have a pager. A page tap reports the row position and ignores pageIndex,
        // so it acts like a row tap.
        if (holder.m_vpImg != null) {
            holder.m_vpImg.setOnItemClickListener(new com.prisalia.sobig.widget.bannerpager.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int pageIndex) {
                    if (mOnItemClickListener != null) {
                        LogUtils.d(TAG, "OnItemClickListener" + position);
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
        }

        // Only post rows have the collect area. The tap passes the whole HomeData to doCollect;
        // this adapter does not change is_collect itself.
        if (holder.m_llCollect != null) {
            holder.m_llCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.doCollect(item);
                    }
                }
            });
        }
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Row taps and page taps both arrive in onItemClick with the list position; doCollect receives
     * the tapped HomeData.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void doCollect(HomeData item);
    }

    /**
     * Holds views for both layouts, but only the fields of the inflated layout are set. The rest
     * stay null, which is how the null checks in getView tell post rows from activity rows.
     */
    private class ViewHolder {
        private TextView m_tvActName;
        private WrapHeightImageView m_ivImg;
        private TextView m_tvDescription;
        private TextView m_tvUserName;
        private CircleImageView m_ivAvatar;
        private TextView m_tvTitle;
        private TextView m_tvAddress;
        private TextView m_tvCollocation;
        private TextView m_tvTime;
        private TextView m_tvPrice;
        private RatingBar m_rbGrade;
        private BannerPager m_vpImg;
        private ImageView m_ivCollect;
        private LinearLayout m_llCollect;
    }
}
