package com.prisalia.sobig.widget.NineGridLayout;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Supplies the cells of a {@link NineGridlayout}: one view per item of the list.
 */
public abstract class NineGridAdapter<T> {

    protected Context mContext;
    private List<T> mList;

    public NineGridAdapter(Context context) {
        mContext = context;
    }

    /** The items to show; null shows none. */
    public void setList(List<T> list) {
        mList = list;
    }

    public int getCount() {
        // A null list counts as zero items, which hides the grid.
        return mList == null ? 0 : mList.size();
    }

    public T getItem(int position) {
        // Positions run from 0 to getCount() - 1. With no list set this throws.
        return mList.get(position);
    }

    /** Returns the cell for the position; view is the cell shown there before, or null. */
    public abstract View getView(int position, View view);
}
