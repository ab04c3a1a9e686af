package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the rows in mList, inflates getRootResource() once per
 * recycled view with a {@link BaseViewHolder} in its tag, and lets subclasses bind a row in
 * getRootView.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected String TAG = getClass().getSimpleName();
    protected Activity mContext;
    protected List<T> mList = new ArrayList<T>();

    public ListBaseAdapter(Activity context) {
        mContext = context;
    }

    /** Uses the given list itself as the rows, so later changes to it show after notifyDataSetChanged. */
    public void setDataList(List<T> list) {
        mList = list;
    }

    /** Layout of one row. */
    public abstract int getRootResource();

    /** Binds row position into convertView (already inflated) and returns the view to show. */
    public abstract View getRootView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder);

    @Override
    public int getCount() {
        // setDataList may be given null; the list then shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever rows are added above or removed.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            // Passing parent with false gives the row its layout params, and the list adds the row
            // itself.
            convertView = LayoutInflater.from(mContext).inflate(getRootResource(), parent, false);
            holder = new BaseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Only views inflated above come back as convertView, so the tag is always their
            // holder.
            holder = (BaseViewHolder) convertView.getTag();
        }
        return getRootView(position, convertView, parent, holder);
    }

    /**
     * Puts watcher on a row's field in place of the one an earlier bind of the recycled row put
     * there, so that an edit writes only into the item bound now.
     */
    protected static void replaceTextWatcher(EditText field, TextWatcher watcher) {
        // The field's tag belongs to this watcher, so callers must not use that tag for anything
        // else.
        if (field.getTag() instanceof TextWatcher) {
            field.removeTextChangedListener((TextWatcher) field.getTag());
        }
        field.addTextChangedListener(watcher);
        // Kept in the tag so the next bind of this recycled row can remove it.
        field.setTag(watcher);
    }

    /** Finds the views of one row and keeps them, so each id is looked up only once per view. */
    public class BaseViewHolder {
        private final View mRoot;
        private final SparseArray<View> mViews = new SparseArray<View>();

        public BaseViewHolder(View root) {
            mRoot = root;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            // An id that is not in the row stores null, so it is looked up again on every call.
            View view = mViews.get(id);
            if (view == null) {
                view = mRoot.findViewById(id);
                mViews.put(id, view);
            }
            // Unchecked: asking for the wrong view type fails with ClassCastException at the
            // caller.
            return (V) view;
        }
    }
}
