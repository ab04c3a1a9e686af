/*
 * Shows weekday choices as checkboxes and keeps each position's checked state in a map, which
 * setDataList fills with true. Binding reads each box's state from the map, and user toggles write
 * back to both the map and the WeekSelection item exposed by getDateList.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.WeekSelection;

import java.util.HashMap;
import java.util.List;

public class WeekSelectionAdapter extends ListBaseAdapter<WeekSelection>{
    private CheckBox m_cbChecked;
    private HashMap<Integer,Boolean> state=new HashMap<>();

    public WeekSelectionAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getRootResource() {
        return R.layout.item_week_selection;
    }

    public List<WeekSelection> getDateList(){
        return  mList;
    }

    @Override
    public void setDataList(List<WeekSelection> list) {
        super.setDataList(list);
        // Every row starts checked, e.g. seven days give keys 0 to 6, all true.
        for (int i = 0; i < list.size(); i++) {
            state.put(i, true);
        }
    }

    @Override
    public View getRootView(final int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        final WeekSelection item = mList.get(position);

        m_cbChecked = (CheckBox) viewHolder.getView(R.id.cb_week_available);
        m_cbChecked.setText(item.getName());

        // The listener is replaced before setChecked so that, when the call below changes the box,
        // this position's listener runs and writes the same value back, rather than a recycled
        // view's old listener updating another position.
        m_cbChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                item.setIsChecked(isChecked);
                /**
                 按钮状态的改变要存储起来，否则会错乱
                 */
                state.put(position,isChecked);
            }
        });

        m_cbChecked.setChecked(state.get(position));
        return convertView;
    }

}
