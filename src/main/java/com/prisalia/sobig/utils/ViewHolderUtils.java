package com.prisalia.sobig.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * View holder for adapters: caches a row's child views in a SparseArray kept as the row's tag.
 */
public class ViewHolderUtils {

    /**
     * The row's tag belongs to this cache. Any other object already set as the tag makes this cast
     * fail.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            convertView.setTag(holder);
        }
        // An id not found in the row is cached as null and looked up again on the next call.
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
