/*
 * Shows cities grouped by initial letter. SectionIndexer uses the initial's character code as the
 * section, so a row shows its letter header only when it is the first row with that initial.
 * Tapping a row reports the city name to an ItemClickListener.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.CityModel;

public class CityListAdapter extends ListBaseAdapter<CityModel> implements SectionIndexer {
    /**
     * These are reassigned on every bind to the views of the row being bound.
     */
    private TextView m_tvFirst;
    private TextView m_tvName;
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public CityListAdapter(Activity mContext) {
        super(mContext);
    }

    @Override
    public int getRootResource() {
        return R.layout.item_city;
    }

    @Override
    public View getRootView(int position, View convertView, ViewGroup parent, ListBaseAdapter<CityModel>.BaseViewHolder viewHolder) {
        final CityModel item = mList.get(position);
        m_tvFirst = viewHolder.getView(R.id.tv_city_first);
        m_tvName = viewHolder.getView(R.id.tv_city_name);
        if (item != null) {
            int section = getSectionForPosition(position);
            // Rows with an empty initial get section 0, which matches no initial, so -1 is
            // returned and the header stays hidden.
            if (position == getPositionForSection(section)) {
                m_tvFirst.setVisibility(View.VISIBLE);
                m_tvFirst.setText(item.getFirst());
            } else {
                m_tvFirst.setVisibility(View.GONE);
            }
            m_tvName.setText(item.getName());

            // The click listener goes on the whole row and reports the name only when it is
            // non-empty and a listener is set.
            if (convertView != null) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null && !TextUtils.isEmpty(item.getName())) {
                            mItemClickListener.onItemClick(item.getName());
                        }
                    }
                });
            }
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Sections are character codes, e.g. 'B' is 66, and this returns the first row whose
     * upper-cased initial equals that code, or -1 if none does.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).getFirst();
            if (!TextUtils.isEmpty(sortStr)) {
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns 0 for an empty list or a row without an initial.
        if (mList != null && mList.size() > 0 && !TextUtils.isEmpty(mList.get(position).getFirst())) {
            return mList.get(position).getFirst().charAt(0);
        }
        return 0;
    }

    public interface ItemClickListener {
        void onItemClick(String name);
    }
}
