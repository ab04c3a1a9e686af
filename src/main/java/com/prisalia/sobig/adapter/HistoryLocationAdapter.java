/*
 * Shows each HistoryLocation as one line of text in item_location_history rows; ListBaseAdapter
 * supplies the row view and its holder.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.HistoryLocation;

public class HistoryLocationAdapter extends ListBaseAdapter<HistoryLocation> {
    private TextView m_tvLocation;

    public HistoryLocationAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getRootResource() {
        return R.layout.item_location_history;
    }

    @Override
    public View getRootView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        // Looked up on every bind, so the field only refers to the row being bound.
        m_tvLocation = (TextView) viewHolder.getView(R.id.tv_location_history);
        HistoryLocation item = mList.get(position);
        // A null entry leaves the text that the recycled view showed before.
        if (item != null) {
            m_tvLocation.setText(item.getLocation());
        }
        return convertView;
    }
}
