/*
 * Fills each bank card row with the card's icon resource, its bank name, and "尾号" followed by its
 * last four digits. A null card leaves the recycled row's views as they were.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.BankCard;
import com.prisalia.sobig.widget.CircleImageView;

/**
 * 会员财务 -- 银行卡列表 适配器
 *
 */

public class BankCardAdapter extends ListBaseAdapter<BankCard> {
    private CircleImageView m_ivBankIcon;
    private TextView m_tvBankName;
    private TextView m_tvBankNumber;

    public BankCardAdapter(Activity mContext) {
        super(mContext);
    }

    @Override
    public int getRootResource() {
        return R.layout.item_bank_card;
    }

    @Override
    public View getRootView(int position, View convertView, ViewGroup parent, ListBaseAdapter<BankCard>.BaseViewHolder viewHolder) {
        BankCard bankCard = mList.get(position);

        m_ivBankIcon = viewHolder.getView(R.id.iv_bank_icon);
        m_tvBankName = viewHolder.getView(R.id.tv_bank_name);
        m_tvBankNumber = viewHolder.getView(R.id.tv_bank_cardNumber);

        if (bankCard != null) {
            // The icon comes from a drawable resource id that BankCard supplies, not from a loaded
            // image.
            m_ivBankIcon.setImageResource(bankCard.getBankImageResource());
            m_tvBankName.setText(bankCard.getBank_name());
            // For example, a last_four of "1234" is shown as "尾号1234".
            m_tvBankNumber.setText(String.format("尾号%s", bankCard.getLast_four()));
        }
        return convertView;
    }
}
