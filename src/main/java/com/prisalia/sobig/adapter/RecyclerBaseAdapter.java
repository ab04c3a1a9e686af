package com.prisalia.sobig.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the RecyclerView adapters: holds the items, inflates getRootResource() for each holder,
 * lets subclasses bind an item in getView and reports taps on an item to the OnItemClickListener.
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<RecyclerBaseAdapter.BaseViewHolder> {

    protected Context mContext;
    protected List<T> mList = new ArrayList<T>();
    private OnItemClickListener mOnItemClickListener;

    public RecyclerBaseAdapter(Context context) {
        mContext = context;
    }

    /** Uses the given list itself as the items; call notifyDataSetChanged afterwards. */
    public void setDataList(List<T> list) {
        // A null list is allowed and shows zero items.
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Layout of one item. */
    public abstract int getRootResource();

    /** Binds item (at position) into the holder's views. */
    public abstract void getView(BaseViewHolder viewHolder, T item, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here; the RecyclerView adds the item view itself.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(getRootResource(), parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        getView(holder, mList.get(position), position);
        // Replaced on every bind. It reads the position at tap time, because items may have moved
        // since binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                // NO_POSITION while the item is being removed or a data change awaits layout; such
                // taps are dropped.
                if (mOnItemClickListener != null && current != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /** Receives the position of a tapped item. */
    public interface OnItemClickListener {
        /**
         * position is the adapter position at the time of the tap.
         */
        void onItemClick(int position);
    }

    /** Keeps an item's views, so each id is looked up only once per holder. */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<View>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = mViews.get(id);
            // A missing id caches null, so it is looked up again on every call.
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }
    }
}
