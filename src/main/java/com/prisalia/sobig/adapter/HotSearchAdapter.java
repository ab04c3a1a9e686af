/*
 * Shows the keywords of each HotDistrict as one text line in item_hot_search rows, using the row
 * view and holder that ListBaseAdapter supplies.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.HotDistrict;

public class HotSearchAdapter extends ListBaseAdapter<HotDistrict> {
    /**
     * Reassigned on every bind, so it only refers to the row being bound.
     */
    private TextView m_tvKeyWord;
    public HotSearchAdapter(Activity context) {
            super(context);
        }

        @Override
        public int getRootResource() {
            return R.layout.item_hot_search;
        }

        @Override
        public View getRootView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
            HotDistrict item = mList.get(position);
            m_tvKeyWord=(TextView) viewHolder.getView(R.id.tv_hot_keyword);
            // A null entry keeps the text the recycled view showed before.
            if (item != null) {
                m_tvKeyWord.setText(item.getKeywords());
            }
            return convertView;
        }
    }
