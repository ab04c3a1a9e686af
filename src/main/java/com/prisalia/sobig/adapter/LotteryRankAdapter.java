/*
 * Shows each LotteryRank as one HTML-styled line naming the user and the prize, in
 * item_lottery_rank rows supplied by ListBaseAdapter.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.LotteryRank;

public class LotteryRankAdapter extends ListBaseAdapter<LotteryRank> {
    private TextView m_tvText;
    public LotteryRankAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getRootResource() {
        return R.layout.item_lottery_rank;
    }

    @Override
    public View getRootView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        m_tvText = (TextView) viewHolder.getView(R.id.tv_lottery_rank);
        LotteryRank item = mList.get(position);
        if (item != null) {
            // The username and the prize are wrapped in font tags with colour #f6203c so they
            // stand out from the fixed text around them. A null entry keeps the recycled view's
            // text.
            m_tvText.setText(Html.fromHtml(String.format("<font color=\"#f6203c\">%s</font>上一段时间中了" +
                    "<font color=\"#f6203c\">%s</font>", item.getUsername(), item.getPrize())));
        }
        return convertView;
    }
}
