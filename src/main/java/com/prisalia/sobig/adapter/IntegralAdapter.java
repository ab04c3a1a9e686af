/*
 * Lists credit records in item_balance_statement rows grouped by month, with a month header on the
 * first row of each month. getRootView gets the row's month from getSectionForPosition and the
 * first row with that month from getPositionForSection. It then fills in the date, the signed
 * amount and the source text.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.Integral;

public class IntegralAdapter extends ListBaseAdapter<Integral> implements SectionIndexer {
    private TextView m_tvDate;
    private TextView m_tvIntegral;
    private TextView m_tvMonth;
    private TextView m_tvSource;

    public IntegralAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getRootResource() {
        return R.layout.item_balance_statement;
    }

    @Override
    public View getRootView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        m_tvDate = (TextView) viewHolder.getView(R.id.tv_statement_date);
        m_tvIntegral = (TextView) viewHolder.getView(R.id.tv_statement_money);
        m_tvMonth = (TextView) viewHolder.getView(R.id.tv_statement_month);
        m_tvSource = (TextView) viewHolder.getView(R.id.tv_statement_source);
        Integral integral = mList.get(position);
        if (integral != null) {
            int creditSource = integral.getCredit_source();
            int section = getSectionForPosition(position);
            // With rows in months 5, 5 and 4, row 0 shows "5月", row 1 shows no header and row 2
            // shows "4月". A month that appears again further down gets no second header.
            if (position == getPositionForSection(section)) {
                m_tvMonth.setVisibility(View.VISIBLE);
                m_tvMonth.setText(String.format("%s月", integral.getMonth()));
            } else {
                m_tvMonth.setVisibility(View.GONE);
            }
            // An empty pubtime leaves the date that the recycled view showed before.
            if (!TextUtils.isEmpty(integral.getPubtime())) {
                m_tvDate.setText(integral.getPubtime());
            }
            // A credit_type above 0 counts as a gain and anything else as a loss, so credit 20
            // shows "+20" or "-20".
            if (integral.getCredit_type() > 0) {
                m_tvIntegral.setText(String.format("+%d", integral.getCredit()));
            } else {
                m_tvIntegral.setText(String.format("-%d", integral.getCredit()));
            }
            // Both the way and the remark must be non-empty, or the source text is left untouched.
            // Sources 5 and 6 show only the way; the others join way and remark with a dash, as in
            // "way-remark".
            if (!TextUtils.isEmpty(integral.getIntegralWay()) && !TextUtils.isEmpty(integral.getCredit_remark())) {
                if (creditSource == 5 || creditSource == 6) {
                    m_tvSource.setText(String.format("%s", integral.getIntegralWay()));
                } else {
                    m_tvSource.setText(String.format("%s-%s", integral.getIntegralWay(),
                            integral.getCredit_remark()));
                }

            }
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan on every call, so each bind can cost a full pass over the list; -1 means
        // no row has that month.
        for (int i = 0; i < getCount(); i++) {
            int month = mList.get(i).getMonth();
            if (month == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        // An empty or null list gives section 0.
        if (mList != null && mList.size() > 0) {
            section = mList.get(position).getMonth();
        }
        return section;
    }
}
