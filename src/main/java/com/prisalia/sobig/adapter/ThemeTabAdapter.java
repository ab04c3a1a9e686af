/*
 * Shows theme entries as item_activities_theme tabs with an icon and a name. The second
 * constructor holds the caller's list object itself, not a copy, so later changes to that list
 * show up here.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.ThemeType;
import com.prisalia.sobig.utils.ImageLoaderUtils;

import java.util.List;

public class ThemeTabAdapter extends ListBaseAdapter<ThemeType> {

    private TextView m_tvName;
    private ImageView m_ivImg;
    private int mPosition;

    public ThemeTabAdapter(Activity context) {
        super(context);
    }

    public ThemeTabAdapter(Activity context, List<ThemeType> onelist) {
        super(context);
        this.mList = onelist;
    }

    public void setCurrentPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public int getRootResource() {
        return R.layout.item_activities_theme;
    }

    @Override
    public View getRootView(final int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {

        // Entries are read without a null check, so mList must not hold null items.
        ThemeType item = mList.get(position);

        m_tvName = (TextView) viewHolder.getView(R.id.tv_theme_name);
        m_ivImg = (ImageView) viewHolder.getView(R.id.iv_theme_img);

        // An empty or null picture path skips the loader call and leaves the image view as it was.
        if (!TextUtils.isEmpty(item.getSmallpic())) {
            ImageLoaderUtils.getInstance().getImage(m_ivImg, item.getSmallpic());
        }

        m_tvName.setText(item.getActname());
        return convertView;
    }
}
