/*
 * Shows balance statement entries (Budget) grouped by month. SectionIndexer is implemented with
 * the entry's month number as the section, and a row shows the month header only when it is the
 * first row in the list with that month. The amount is signed from getIn_out and printed with two
 * decimals.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.Budget;

/**
 * 会员财务 -- 余额流水 适配器
 *
 */

public class BalanceStatementAdapter extends ListBaseAdapter<Budget> implements SectionIndexer {
    private TextView m_tvDate;
    private TextView m_tvMoney;
    private TextView m_tvMonth;
    private TextView m_tvSource;

    public BalanceStatementAdapter(Activity mContext) {
        super(mContext);
    }

    @Override
    public int getRootResource() {
        return R.layout.item_balance_statement;
    }

    @Override
    public View getRootView(int position, View convertView, ViewGroup parent, ListBaseAdapter<Budget>.BaseViewHolder viewHolder) {
        m_tvDate = viewHolder.getView(R.id.tv_statement_date);
        m_tvMoney = viewHolder.getView(R.id.tv_statement_money);
        m_tvMonth = viewHolder.getView(R.id.tv_statement_month);
        m_tvSource = viewHolder.getView(R.id.tv_statement_source);

        Budget statement = mList.get(position);

        if (statement != null) {
            // Example with months [5, 5, 4]: position 0 has section 5, and the first index with
            // month 5 is 0, so it shows "5月". Position 1 gets 0, which is not 1, so its header is
            // hidden. Position 2 has section 4, found at index 2, so it shows "4月".
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                m_tvMonth.setVisibility(View.VISIBLE);
                m_tvMonth.setText(String.format("%s月", statement.getMonth()));
            } else {
                m_tvMonth.setVisibility(View.GONE);
            }

            // The date and the source are set only when present, so otherwise the row keeps its
            // previous text.
            if (!TextUtils.isEmpty(statement.getPubtime())) {
                m_tvDate.setText(statement.getPubtime());
            }

            // A positive in_out gives "+" and anything else gives "-", followed by the money
            // formatted to two decimals, e.g. 12.5 becomes "+12.50".
            if (statement.getIn_out() > 0) {
                m_tvMoney.setText(String.format("+%.2f", statement.getMoney()));
            } else {
                m_tvMoney.setText(String.format("-%.2f", statement.getMoney()));
            }

            if (!TextUtils.isEmpty(statement.getStatementWay()) && !TextUtils.isEmpty(statement.getMoney_remark())) {
                m_tvSource.setText(String.format("%s-%s", statement.getStatementWay(), statement.getMoney_remark()));
            }
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied; only the position and section mappings are used.
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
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
        // Returns 0 for an empty or null list instead of reading an element.
        if (mList != null && mList.size() > 0) {
            return mList.get(position).getMonth();
        }
        return 0;
    }
}
