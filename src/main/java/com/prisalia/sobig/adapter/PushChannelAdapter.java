/*
 * Binds theme entries to item_push_channel rows that show a small picture and a name. Tapping a
 * row opens ActivitiesListActivity for that theme, with the city from MainActivity.instance, and
 * then finishes the host activity. getCount trims the base count to an even number.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.ThemeType;
import com.prisalia.sobig.home.ActivitiesListActivity;
import com.prisalia.sobig.home.MainActivity;
import com.prisalia.sobig.utils.ImageLoaderUtils;

public class PushChannelAdapter extends ListBaseAdapter<ThemeType> {
    private ImageView m_ivImg;
    private TextView m_tvName;

    public PushChannelAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Odd counts drop the last entry so that rows come in pairs: 5 items report 4, 6 report 6,
        // and 0 reports 0.
        return super.getCount() % 2 == 0 ? super.getCount() : super.getCount() - 1;
    }

    @Override
    public int getRootResource() {
        return R.layout.item_push_channel;
    }

    @Override
    public View getRootView(final int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        m_ivImg = (ImageView) viewHolder.getView(R.id.iv_act_img);
        m_tvName = (TextView) viewHolder.getView(R.id.tv_act_name);
        final ThemeType item = mList.get(position);
        if (item != null) {
            m_tvName.setText(item.getActname());
            ImageLoaderUtils.getInstance().getImage(m_ivImg, item.getSmallpic());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(ActivitiesListActivity.getStartActIntent(mContext, item.getAct_id(),
                            item.getActname(), MainActivity.instance.getCity()));
                    // Finishing right after starting the list screen removes this screen from the
                    // back stack.
                    mContext.finish();
                }
            });
        }
        return convertView;
    }
}
