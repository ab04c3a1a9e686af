/*
 * Binds ThemeType entries to filter rows and marks as selected each row whose act_id equals the
 * stored value.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.ThemeType;

public class FilterTypeAdapter extends ListBaseAdapter<ThemeType> {

	private TextView m_tvTypeName;
	/**
	 * The stored value is compared with each ThemeType's getAct_id(), not with its index in the
	 * list.
	 */
	private int mPosition;

	/**
	 * The data-set notification makes the visible rows rebind, so the selection highlight moves at
	 * once.
	 */
	public void setCurrentPosition(int position) {
		this.mPosition = position;
		notifyDataSetChanged();
	}

	public int getCurrentPosition() {
		return mPosition;
	}

	public FilterTypeAdapter(Activity mContext) {
		super(mContext);
	}

	@Override
	public int getRootResource() {
		return R.layout.item_activities_type;
	}

	@Override
	public View getRootView(int position, View convertView, ViewGroup parent,
			BaseViewHolder viewHolder) {
		
		m_tvTypeName = (TextView) viewHolder.getView(R.id.tv_filter_type);
		
		ThemeType type = mList.get(position);
		// Rows whose ThemeType is null get neither text nor a selected state.
		if (type != null) {
			m_tvTypeName.setSelected(mPosition == type.getAct_id());
			m_tvTypeName.setText(type.getActname());
		}

		return convertView;
	}

}
