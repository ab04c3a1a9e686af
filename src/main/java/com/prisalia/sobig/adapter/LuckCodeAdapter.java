/*
 * Shows an array of lucky-code strings as a list, one code per row, with a divider under every row
 * except the last. The row count and the last-row check both come from the array length, and a
 * null or empty array gives zero rows.
 */
package com.prisalia.sobig.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.utils.ViewHolderUtils;

/***
 * 抽奖提示框 幸运码列表
 *
 */

public class LuckCodeAdapter extends BaseAdapter {
// ------------------------------------------------------------------------------------------
// 变量
// ------------------------------------------------------------------------------------------

    private final Context context;
    /**
     * Codes shown one per row; each element is set as the row's text.
     */
    private final String[] imgId;

    /**
     * Cached array length that getView uses to find the last row. It stays 0 for a null or empty
     * array.
     */
    private int size = 0;

// ------------------------------------------------------------------------------------------
// 构造器
// ------------------------------------------------------------------------------------------

    public LuckCodeAdapter(Context context, String[] imgId) {
        this.imgId = imgId;
        this.context = context;

        if (imgId != null && imgId.length > 0) {
            size = imgId.length;
        }

    }

    @Override
    public int getCount() {
        return imgId != null && imgId.length > 0 ? imgId.length : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so callers must read codes from the array they passed
        // in.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

// ------------------------------------------------------------------------------------------
// 基本 方法
// ------------------------------------------------------------------------------------------

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is supplied; otherwise the recycled row
            // is bound again.
            convertView = View.inflate(context, R.layout.item_luck_codev, null);
        }

        TextView luck_code_tv = ViewHolderUtils.get(convertView, R.id.luck_code_tv);
        View dividerLine = ViewHolderUtils.get(convertView, R.id.divider_line);

        luck_code_tv.setText(imgId[position]);

        // With a 3-code array, size is 3, so only position 2 hides its divider while positions 0
        // and 1 show it.
        if (size == position + 1) {
            dividerLine.setVisibility(View.GONE);
        } else {
            dividerLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
