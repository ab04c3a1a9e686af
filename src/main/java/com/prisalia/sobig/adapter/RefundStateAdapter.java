/*
 * Renders each refund-progress step in item_refund_state: title, time, optional tips, amount,
 * reason, supplementary note, refund route and up to three proof thumbnails. On each bind every
 * optional part is explicitly shown or hidden, and its text is cleared when hidden, because
 * convertView is reused and would otherwise keep the previous step's state. Tapping a thumbnail
 * opens PhotoViewActivity with the whole proof list and that thumbnail's index.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.RefundItemState;
import com.prisalia.sobig.home.PhotoViewActivity;
import com.prisalia.sobig.utils.ImageLoaderUtils;

import java.util.List;

public class RefundStateAdapter extends ListBaseAdapter<RefundItemState> {

    /**
     * Row widgets are fetched again from the viewHolder on every getRootView call, so these fields
     * only ever point at the row bound last.
     */
    private TextView m_tvTitle;
    private TextView m_tvTime;
    private TextView m_tvAmount;
    private TextView m_tvSupplementary;
    private TextView m_tvReason;
    private TextView m_tvProof;

    private LinearLayout m_llTips;
    private LinearLayout m_llProof;

    private ImageView m_ivProof1;
    private ImageView m_ivProof2;
    private ImageView m_ivProof3;
    private TextView m_tvRoute;
    private RelativeLayout m_rlInfo;
    private TextView m_tvTips;

    public RefundStateAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getRootResource() {
        return R.layout.item_refund_state;
    }

    @Override
    public View getRootView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        m_tvAmount = (TextView) viewHolder.getView(R.id.tv_process_amount);
        m_tvProof = (TextView) viewHolder.getView(R.id.tv_process_proof);
        m_tvReason = (TextView) viewHolder.getView(R.id.tv_process_reason);
        m_tvRoute = (TextView) viewHolder.getView(R.id.tv_process_route);
        m_tvSupplementary = (TextView) viewHolder.getView(R.id.tv_process_extra);
        m_tvTips = (TextView) viewHolder.getView(R.id.tv_process_tips);
        m_tvTime = (TextView) viewHolder.getView(R.id.tv_process_time);
        m_tvTitle = (TextView) viewHolder.getView(R.id.tv_process_title);

        m_ivProof1 = (ImageView) viewHolder.getView(R.id.iv_process_proof1);
        m_ivProof2 = (ImageView) viewHolder.getView(R.id.iv_process_proof2);
        m_ivProof3 = (ImageView) viewHolder.getView(R.id.iv_process_proof3);

        m_rlInfo = (RelativeLayout) viewHolder.getView(R.id.rl_process_info);
        m_llTips = (LinearLayout) viewHolder.getView(R.id.ll_process_tips);
        m_llProof = (LinearLayout) viewHolder.getView(R.id.ll_process_proof);

        // A null entry skips every setter below, leaving the row as it was last bound.
        final RefundItemState item = mList.get(position);
        if (item != null) {
            m_tvTitle.setText(item.getTitle());
            m_tvTime.setText(item.getTime());
            // Tips and the info block are each hidden when their text is empty or null, since
            // TextUtils.isEmpty treats both as empty.
            m_llTips.setVisibility((TextUtils.isEmpty(item.getTips())) ? View.GONE : View.VISIBLE);
            m_tvTips.setText(item.getTips());
            m_rlInfo.setVisibility((TextUtils.isEmpty(item.getSupplementary())) ? View.GONE : View.VISIBLE);

            // An amount of -1 marks a step with no refund amount. That hides the amount line and
            // switches the proof label from refund proof to refund-refusal proof. Any other amount
            // is shown with two decimals, e.g. 12.5 becomes 12.50.
            if (item.getAmount() != -1) {
                m_tvAmount.setVisibility(View.VISIBLE);
                m_tvAmount.setText(String.format("退款金额:\b%.2f元", item.getAmount()));
                m_tvProof.setText("退款凭证");
            } else {
                m_tvAmount.setText("");
                m_tvAmount.setVisibility(View.GONE);
                m_tvProof.setText("拒绝退款凭证");
            }

            if (!TextUtils.isEmpty(item.getReason())) {
                m_tvReason.setVisibility(View.VISIBLE);
                m_tvReason.setText(String.format("退款原因:\b%s", item.getReason()));
            } else {
                m_tvReason.setText("");
                m_tvReason.setVisibility(View.GONE);
            }

            // The same supplementary text controls both m_rlInfo above and this line, and status 3
            // only changes its label prefix.
            if (!TextUtils.isEmpty(item.getSupplementary())) {
                m_tvSupplementary.setVisibility(View.VISIBLE);
                if (item.getStatus() == 3) {//退款失败
                    m_tvSupplementary.setText(String.format("拒绝退款说明:\b%s", item.getSupplementary()));
                } else {
                    m_tvSupplementary.setText(String.format("补充说明:\b%s", item.getSupplementary()));
                }
            } else {
                m_tvSupplementary.setVisibility(View.GONE);
                m_tvSupplementary.setText("");
            }

            // Route 1 reads as returned to wallet balance, and any other value except -1 as
            // returned by the original route. A route of -1 leaves the text empty.
            if (item.getRefundRoute() != -1) {
                m_tvRoute.setText((item.getRefundRoute() == 1) ? "退至钱包余额" : "原路返回");
            } else {
                m_tvRoute.setText("");
            }

            // The proof section is shown only for a non-null, non-empty list, so a list whose
            // paths are all empty still shows the section with no thumbnails.
            m_llProof.setVisibility((item.getProofImgs() != null && item.getProofImgs().size() > 0) ? View.VISIBLE : View.GONE);

            final List<String> proofList = item.getProofImgs();
            // All three slots are hidden first so that a step with fewer images than the
            // previously bound one shows no stale thumbnails. For example, two paths make slots 1
            // and 2 visible and keep slot 3 hidden.
            m_ivProof1.setVisibility(View.GONE);
            m_ivProof2.setVisibility(View.GONE);
            m_ivProof3.setVisibility(View.GONE);
            if (proofList != null && proofList.size() > 0) {
                // At most three proof images are shown; extra entries are ignored, and an empty
                // path leaves that slot hidden.
                if (proofList.size() >= 1 && !TextUtils.isEmpty(proofList.get(0))) {
                    m_ivProof1.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.getInstance().getImage(m_ivProof1, proofList.get(0));
                }
                if (proofList.size() >= 2 && !TextUtils.isEmpty(proofList.get(1))) {
                    m_ivProof2.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.getInstance().getImage(m_ivProof2, proofList.get(1));
                }
                if (proofList.size() >= 3 && !TextUtils.isEmpty(proofList.get(2))) {
                    m_ivProof3.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.getInstance().getImage(m_ivProof3, proofList.get(2));
                }
            }

            // Each listener captures this bind's proofList, so a tap opens the current step's
            // images at index 0, 1 or 2. Slots that are GONE receive no taps.
            m_ivProof1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(PhotoViewActivity.getStartActIntent(mContext, proofList, 0, 0));
                }
            });
            m_ivProof2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(PhotoViewActivity.getStartActIntent(mContext, proofList, 1, 0));
                }
            });
            m_ivProof3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(PhotoViewActivity.getStartActIntent(mContext, proofList, 2, 0));
                }
            });


        }

        return convertView;
    }
}
