/*
 * Binds similar-activity entries to item_similar_trivial rows with picture, title, start-end time,
 * destination and per-person price, and makes each row open that activity's detail screen. When
 * the adapter's host is itself a detail screen, that screen is finished before the new one starts,
 * so detail screens replace each other instead of stacking.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.SimilarTrivia;
import com.prisalia.sobig.home.ActivitiesDetailActivity;
import com.prisalia.sobig.home.MainActivity;
import com.prisalia.sobig.utils.ImageLoaderUtils;

public class SimilarTrivialAdapter extends ListBaseAdapter<SimilarTrivia> {

    private TextView m_tvAddress;
    private TextView m_tvTime;
    private TextView m_tvTitle;
    private ImageView m_ivImage;
    private TextView m_tvPrice;

    public SimilarTrivialAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getRootResource() {
        return R.layout.item_similar_trivial;
    }

    @Override
    public View getRootView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        m_tvAddress = (TextView) viewHolder.getView(R.id.tv_trivial_address);
        m_tvTime = (TextView) viewHolder.getView(R.id.tv_trivial_time);
        m_tvTitle = (TextView) viewHolder.getView(R.id.tv_trivial_name);
        m_ivImage = (ImageView) viewHolder.getView(R.id.iv_trivial_img);
        m_tvPrice = (TextView) viewHolder.getView(R.id.tv_trivial_price);

        final SimilarTrivia item = mList.get(position);
        if (item != null) {
            ImageLoaderUtils.getInstance().getImage(m_ivImage, item.getPicpath());
            m_tvTitle.setText(item.getTitle());
            // Start and end are joined with a hyphen exactly as given, e.g. 10:00 and 12:00 become
            // 10:00-12:00.
            m_tvTime.setText(String.format("%s-%s", item.getStart_time(), item.getEnd_time()));
            m_tvAddress.setText(item.getDestination());
            // The value is printed as a string after the yuan sign, without number formatting.
            m_tvPrice.setText(String.format("￥%s", item.getCapita_money()));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An id of 0 counts as no target, and the tap does nothing.
                    if (item.getId() != 0) {
                        if(mContext instanceof ActivitiesDetailActivity) {
                            mContext.finish();
                        }
                        // The intent is built from MainActivity.instance, while mContext, possibly
                        // already finishing, still starts it.
                        mContext.startActivity(ActivitiesDetailActivity.getStartActIntent(MainActivity.instance,
                                item.getId()));
                    }
                }
            });
        }

        return convertView;
    }
}
