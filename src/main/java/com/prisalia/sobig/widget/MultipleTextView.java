/*
 * Shows a list of strings as a vertical stack of rows, one inflated from layout_dot_text per
 * string. setDataList stores the list, hands it to the adapter, then removes all children and adds
 * one row per position. The inner adapter fills each row from the outer mList field, so the list
 * that is passed in drives both the count and the text.
 */
package com.prisalia.sobig.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.ListBaseAdapter;

import java.util.List;

public class MultipleTextView extends LinearLayout {

    private Context mContext;

    private TextViewAdapter mAdapter;

    /**
     * Read directly by TextViewAdapter.getRootView, so rows always reflect the most recent list
     * given to setDataList.
     */
    private List<String> mList;

    /**
     * 设置内容
     */
    public void setDataList(List<String> list) {
        mList = list;
        // A null list is stored but leaves the rows already shown in place.
        if (mList != null && mAdapter != null) {
            mAdapter.setDataList(mList);
            mAdapter.notifyDataSetChanged();
            // Clearing first keeps old rows from piling up when the list is replaced.
            removeAllViews();
            for (int i = 0; i < mList.size(); i++) {
                addView(mAdapter.getView(i, null, MultipleTextView.this));
            }
        }
    }

    public MultipleTextView(Context context) {
        super(context);
        init(context);
    }

    public MultipleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultipleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The context is cast to Activity for the adapter, so this view can only be built with an
        // Activity context.
        mAdapter = new TextViewAdapter((Activity) mContext);
        setOrientation(VERTICAL);
    }

    private class TextViewAdapter extends ListBaseAdapter<String> {

        private LinearLayout m_llParent;
        private TextView m_tvText;

        public TextViewAdapter(Activity mContext) {
            super(mContext);
        }

        @Override
        public int getRootResource() {
            return R.layout.layout_dot_text;
        }

        @Override
        public View getRootView(int position, View convertView,
                                ViewGroup parent,
                                BaseViewHolder viewHolder) {
            m_tvText = (TextView) viewHolder.getView(R.id.tv_text_content);
            m_llParent = (LinearLayout) viewHolder.getView(R.id.ll_dot_text);

            String item = mList.get(position);
            m_tvText.setText(item);
            // An empty or null string hides the whole row container rather than showing a blank
            // row.
            m_llParent.setVisibility(TextUtils.isEmpty(item) ? View.GONE : View.VISIBLE);
            return convertView;
        }

    }

}
