/*
 * Binds a list of strings, such as time ranges, to selectable filter rows. A row is drawn as
 * selected in one of two ways. In order-filter mode the stored 1-based type is compared with the
 * row position. Otherwise the stored keyword is compared with the row text. The setters only store
 * state, so a refresh is needed before rows reflect the new values.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisalia.sobig.R;

public class DateFilterAdapter extends ListBaseAdapter<String> {

	private TextView m_tvTime;
	//当前订单列表的类型
	private int mCurrentType;
	//当前关键词
	private String mKeyword;

	private boolean mIsFromFilter = false;
	
	 //订单筛选的标识
    private boolean mIsOrderFilter;

	public DateFilterAdapter(Activity mContext) {
		super(mContext);
	}

	public void setIsOrderFilter(boolean isOrderFilter) {
		this.mIsOrderFilter = isOrderFilter;
	}

	public void setCurrentType(int currentType) {
		mCurrentType = currentType;
	}

	public void setCurrentKeyWord(String keyword) {
		mKeyword = keyword;
	}

	public void setIsFromFilter(boolean isFromFilter) {
		this.mIsFromFilter = isFromFilter;
	}

	@Override
	public int getRootResource() {
		return R.layout.item_filter_date;
	}

	@Override
	public View getRootView(int position, View convertView, ViewGroup parent,
			BaseViewHolder viewHolder) {
		
		m_tvTime = (TextView) viewHolder.getView(R.id.tv_filter_time);
		
		String time = mList.get(position);
		
		if (mIsOrderFilter) {
			// The type is 1-based against the 0-based position, so a type of 1 selects the first
			// row and a type of 0 selects none.
			m_tvTime.setSelected(mCurrentType == position + 1);
		}else{
			// The row is selected only when a non-empty keyword equals its text exactly; a null or
			// empty keyword leaves every row unselected.
			m_tvTime.setSelected(TextUtils.isEmpty(mKeyword) || !mKeyword.equals(time) ? false : true);
		}
		
		if (mIsFromFilter) {
			// The gravity is only ever set, never reset, once the from-filter flag is true.
			m_tvTime.setGravity(Gravity.CENTER_VERTICAL);
		}
		
		m_tvTime.setText(time);
		
		return convertView;
	}

}
