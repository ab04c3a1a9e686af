/*
 * Binds activity entries to rows showing the title, the per-person price to two decimals and the
 * first picture. Tapping a row opens the activity detail screen by the entry's id. The view fields
 * are reassigned on each bind and only refer to the row drawn last.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.ActivitiesData;
import com.prisalia.sobig.home.ActivitiesDetailActivity;
import com.prisalia.sobig.utils.ImageLoaderUtils;

/***
 * 选择拼客分类 adapter
 */

public class PartnerAdapter extends ListBaseAdapter<ActivitiesData> {

    private TextView m_tvPrice;
    private TextView m_tvTitle;
    private ImageView m_ivImg;

// ------------------------------------------------------------------------------------------
// 构造器
// ------------------------------------------------------------------------------------------

    public PartnerAdapter(Activity context) {
        super(context);
    }

// ------------------------------------------------------------------------------------------
// 继承
// ------------------------------------------------------------------------------------------

    @Override
    public int getRootResource() {
        return R.layout.item_partner;
    }

    @Override
    public View getRootView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        // Final so the row click handler below uses the entry bound here.
        final ActivitiesData item = mList.get(position);

        m_tvPrice = viewHolder.getView(R.id.tv_activities_price);
        m_tvTitle = viewHolder.getView(R.id.tv_activities_title);
        m_ivImg = viewHolder.getView(R.id.iv_activities_img);

        if (item != null) {
            m_tvTitle.setText(item.getTitle());
            // A per-person money value of 88.5 shows as "¥88.50".
            m_tvPrice.setText(String.format("¥%.2f", item.getCapita_money()));
            // Only the first picture path is loaded, so a non-null entry needs at least one
            // element in its picture list.
            ImageLoaderUtils.getInstance().getImage(m_ivImg, item.getPicpath().get(0));
        }

        // 跳转到 商品详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id string is converted to an Integer for the detail screen's start intent.
                mContext.startActivity(ActivitiesDetailActivity.getStartActIntent(mContext, Integer.valueOf(item != null ? item.getId() : null)));
            }
        });

        return convertView;
    }
}
