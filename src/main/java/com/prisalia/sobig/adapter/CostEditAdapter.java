/*
 * Binds a list of strings to rows that each hold an EditText and a delete icon, for entering cost
 * descriptions or travel notes. As the user types, the text is written back into mList at the
 * row's position, so the list holds the current contents. Tapping the delete icon hands the row's
 * string to the registered OnItemClickListener, and setType chooses which hint the fields show.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.prisalia.sobig.R;

public class CostEditAdapter extends ListBaseAdapter<String> {

	public CostEditAdapter(Activity mContext) {
		super(mContext);
	}

	private OnItemClickListener mItemClickListener;
	private EditText m_etDescription;
	private ImageView m_ivDelete;
	/**
	 * A value of 2 selects the notes hint; 0, the default, and every other value select the
	 * cost-description hint.
	 */
	private int mType = 0;

	public void setItemClickListener(OnItemClickListener listener) {
		this.mItemClickListener = listener;
	}

	public void setType(int type) {
		this.mType = type;
	}

	public interface OnItemClickListener {
		void onDelete(String data);
	}

	@Override
	public int getRootResource() {
		return R.layout.layout_cost_description;
	}

	@Override
	public View getRootView(final int position, View convertView,
			ViewGroup parent, BaseViewHolder viewHolder) {

		final String item = mList.get(position);

		m_etDescription = (EditText) viewHolder
				.getView(R.id.et_cost_description);
		m_ivDelete = (ImageView) viewHolder.getView(R.id.iv_cost_delete);

		// 类型2为注意事项，其他为费用说明
		if (mType != 2) {
			m_etDescription.setHint("对旅程费用进行详细的说明，标明费用包含哪些支出。");
		} else {
			m_etDescription.setHint("提示旅程的注意事项或分享其他信息");
		}

		// The watcher replaces the one of an earlier bind, so a reused EditText only writes to its
		// current position.
		TextWatcher watcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The watcher is installed before the text is set below. The setText call
				// therefore also fires it, and it writes the same value back to this position.
				mList.set(position, String.valueOf(s));
			}
		};
		replaceTextWatcher(m_etDescription, watcher);

		m_ivDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					// The listener receives the string itself rather than its position in the
					// list.
					mItemClickListener.onDelete(item);
				}
			}
		});

		// An empty item clears whatever text the reused view already had.
		if (!TextUtils.isEmpty(item)) {
			m_etDescription.setText(item);
		} else {
			m_etDescription.setText("");
		}

		// Focus is requested on every bind, so the row bound last ends up holding focus.
		m_etDescription.requestFocus();

		return convertView;
	}
}
