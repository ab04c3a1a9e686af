/*
 * Fills each bill row with its title, payment time, people count, per-person amount and total.
 * Both amounts are formatted with two decimals, and a null bill leaves the row unchanged.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.Bill;

/**
 * 会员财务  --我负责的活动 -- 账单列表 适配器
 *
 */
public class BillAdapter extends ListBaseAdapter<Bill> {
    private TextView m_tvNumber;
    private TextView m_tvPrice;
    private TextView m_tvTime;
    private TextView m_tvTitle;
    private TextView m_tvTotal;

    public BillAdapter(Activity mContext) {
        super(mContext);
    }

    @Override
    public int getRootResource() {
        return R.layout.item_bill;
    }

    @Override
    public View getRootView(int position, View convertView, ViewGroup parent, ListBaseAdapter<Bill>.BaseViewHolder viewHolder) {
        Bill bill = mList.get(position);

        m_tvNumber = viewHolder.getView(R.id.tv_bill_number);
        m_tvPrice = viewHolder.getView(R.id.tv_bill_price);
        m_tvTime = viewHolder.getView(R.id.tv_bill_time);
        m_tvTitle = viewHolder.getView(R.id.tv_bill_title);
        m_tvTotal = viewHolder.getView(R.id.tv_bill_totalPrice);

        if (bill != null) {
            // %.2f rounds to two decimals, e.g. 150 becomes "150.00" and 99.995 becomes "100.00".
            m_tvTotal.setText(String.format("%.2f", bill.getTotal()));
            m_tvTitle.setText(bill.getTitle());
            m_tvTime.setText(bill.getSure_pay_time());
            m_tvPrice.setText(String.format("%.2f",  bill.getCapita_money()));
            // The count is converted with String.valueOf because TextView.setText(int) would treat
            // a bare number as a string resource id.
            m_tvNumber.setText(String.valueOf(bill.getPeople_num()));
        }
        return convertView;
    }
}
