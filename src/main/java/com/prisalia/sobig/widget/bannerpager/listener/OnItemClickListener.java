package com.prisalia.sobig.widget.bannerpager.listener;

/**
 * @Description Item Click Listener
 */
public interface OnItemClickListener {
    /**
     * Called with the position of the clicked page.
     */
    void onItemClick(int position);
}
