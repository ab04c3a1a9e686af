/*
 * Callbacks for taps on a prize cell (index 0 to 7) or the center button.
 */
package com.prisalia.sobig.widget.tiger_view;

public interface OnItemClickListener {
	void onGoodsClick(int index);

	void onCenterClick();
}
