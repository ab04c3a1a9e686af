/*
 * Binds each lottery-record entry to a row showing the prize name, the lucky number and a status
 * image chosen from the entry's lottery status. Tapping the status image posts a Message with
 * what=1 to the Handler given in the constructor, carrying the entry's activity_id and prizeName,
 * and the owning screen decides what to show. Tapping anywhere else on the row opens the activity
 * detail screen for the entry's prize id. The view fields are overwritten on each getRootView call
 * and only refer to the row bound last.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.LotteryInfo;
import com.prisalia.sobig.home.ActivitiesDetailActivity;

/***
 * 抽奖记录
 */
public class LotteryRecordingAdapter extends ListBaseAdapter<LotteryInfo.ListEntity> {

    private TextView nameTv;

    private TextView luckCodeTv;

    private ImageView queryResultBtn;

    /**
     * Receives status-image taps. It stays null with the one-argument constructor, and then taps
     * on the image do nothing.
     */
    private Handler mHandler;

// ------------------------------------------------------------------------------------------
// 构造器
// ------------------------------------------------------------------------------------------


    public LotteryRecordingAdapter(Activity context) {
        super(context);
    }

    public LotteryRecordingAdapter(Activity context, Handler handler) {
        super(context);
        this.mHandler = handler;
    }
// ------------------------------------------------------------------------------------------
// 继承
// ------------------------------------------------------------------------------------------

    @Override
    public int getRootResource() {
        return R.layout.item_lottery_recording;
    }

    @Override
    public View getRootView(final int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {

        nameTv = viewHolder.getView(R.id.name_tv);
        luckCodeTv = viewHolder.getView(R.id.luck_code_tv);
        queryResultBtn = viewHolder.getView(R.id.query_result_img);

        // Captured final so the row click below opens the prize of the entry this row was bound
        // with.
        final LotteryInfo.ListEntity info = mList.get(position);

        // 奖品名称
        nameTv.setText(info.getPrize_name());

        // 中奖号码
        luckCodeTv.setText(info.getLucky_number());

        // 查询结果按钮图片
        // 1=未中奖 2=中奖 其他=未开奖
        switch (info.getLottery_status()) {
            case "1":  // 未中奖
                queryResultBtn.setImageResource(R.drawable.no_winning_selector);
                break;
            case "2": // 中奖
                queryResultBtn.setImageResource(R.drawable.winning_selector);
                break;
            // Any status other than "1" or "2" lands here, so the not-yet-drawn image shows.
            default:  // 未开奖
                queryResultBtn.setImageResource(R.drawable.no_lottery);
                break;
        }

        queryResultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read again from mList by position at click time, so the Bundle
                // reflects the list contents when the tap happens, not when the row was bound.
                LotteryInfo.ListEntity temp = mList.get(position);
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("activity_id", temp.getActivity_id());
                bundle.putString("prizeName", temp.getPrize_name());
                msg.setData(bundle);
                if (mHandler != null) {
                    mHandler.sendMessage(msg);
                }

            }
        });

        // 跳转到 商品详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prize_id is held as a string and converted to an Integer here for the detail
                // screen's start intent.
                mContext.startActivity(ActivitiesDetailActivity.getStartActIntent(mContext, Integer.valueOf(info.getPrize_id())));
            }
        });

        return convertView;
    }
}
