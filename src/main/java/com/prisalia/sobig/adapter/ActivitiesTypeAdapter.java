/*
 * Binds theme types into rows that show each name, with an image in normal mode and a selection
 * highlight in filter mode.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.SecondThemeType;

public class ActivitiesTypeAdapter extends ListBaseAdapter<SecondThemeType> {
    private TextView m_tvThemeName;
    private ImageView m_ivThemeImg;

    private boolean mIsFilter = false;
    /**
     * Holds an act id, not a list index: it is compared with each item's getAct_id.
     */
    private int mCurrentPosition;

    public ActivitiesTypeAdapter(Activity mContext) {
        super(mContext);
    }

    /**
     * Neither setter refreshes the list, so callers must call notifyDataSetChanged afterwards for
     * visible rows to change.
     */
    public void setCurrentType(int pos) {
        mCurrentPosition = pos;
    }

    public void setIsFilter(boolean isFilter) {
        mIsFilter = isFilter;
    }

    @Override public int getRootResource() {
        return R.layout.item_theme_type;
    }

    @Override public View getRootView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        m_tvThemeName = viewHolder.getView(R.id.tv_theme_name);
        m_ivThemeImg = viewHolder.getView(R.id.iv_theme_img);
        m_ivThemeImg.setVisibility(mIsFilter ? View.GONE : View.VISIBLE);
        SecondThemeType item = mList.get(position);
        if (item == null || TextUtils.isEmpty(item.getActname())) return convertView;
        m_tvThemeName.setText(item.getActname());
        // A row is selected only in filter mode and only when its act id equals mCurrentPosition;
        // e.g. setCurrentType(5) highlights the item with act id 5.
        m_tvThemeName.setSelected(mIsFilter && mCurrentPosition == item.getAct_id());
        return convertView;
    }
}
