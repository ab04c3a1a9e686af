package com.prisalia.sobig.widget.wheelview;

/**
 * Wheel scrolled listener interface.
 * <p>It can be used for getting notifications while wheel is scrolling.
 * Also it may be used for locking or unlocking other views
 * for example if there are two wheels (hours and minutes) and you need to lock them during scrolling.
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelView wheel);
}
