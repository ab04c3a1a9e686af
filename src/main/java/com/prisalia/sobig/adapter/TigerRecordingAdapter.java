/*
 * Lists win records from TigerInfo entries in item_tiger_recording rows showing prize name and
 * winning time. The entry's type string sets the row's behaviour: type 1 opens CouponsActivity on
 * tap; type 3 hides the query-result button and ignores taps; other types show the button and
 * ignore taps.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.account.CouponsActivity;
import com.prisalia.sobig.bean.TigerInfo;

public class TigerRecordingAdapter extends ListBaseAdapter<TigerInfo.ListEntity> {

    private TextView nameTv;
    private TextView time_tv;
    private ImageButton queryResultBtn;

    public TigerRecordingAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getRootResource() {
        return R.layout.item_tiger_recording;
    }

    @Override
    public View getRootView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        nameTv = (TextView) viewHolder.getView(R.id.name_tv);
        time_tv = (TextView) viewHolder.getView(R.id.time_tv);
        queryResultBtn = (ImageButton) viewHolder.getView(R.id.query_result_img);

        // getType() must be non-null, because it is compared with equals and used in a string
        // switch.
        final TigerInfo.ListEntity info = mList.get(position);

        nameTv.setText(info.getPrize_name());
        time_tv.setText(info.getWinning_time());
        // Type "3" hides the result button; other types show it again, since rows are recycled.
        if(queryResultBtn != null && info.getType().equals("3")){
            queryResultBtn.setVisibility(View.GONE);
        } else if (queryResultBtn != null) {
            queryResultBtn.setVisibility(View.VISIBLE);
        }

        // A new listener replaces the one from the row's previous binding, so a tap always acts on
        // this position's entry.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (info.getType()){
                    case "1":
                        CouponsActivity.start(mContext);
                        break;
                    case "3":
                    default:
                        break;
                }
            }
        });

        return convertView;
    }
}
