/*
 * Binds orders to rows showing the user name, title, a price line, state text, an avatar, the
 * activity image and up to two action buttons. The button labels come from the order's
 * operation-state list. A button tap goes to the OperationButtonClick listener with the button
 * label, row position and order id, and the caller performs the action. Tapping the row opens the
 * order detail screen with the mIsDaren flag given at construction. Tapping the avatar opens the
 * profile for the order's daren id. The view fields are reassigned on every bind and only refer to
 * the row drawn last.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.Order;
import com.prisalia.sobig.order.OrderDetailActivity;
import com.prisalia.sobig.user.UserCenterActivity;
import com.prisalia.sobig.utils.ImageLoaderUtils;

import java.util.List;
import java.util.Locale;

/***
 * 订单列表 adapter
 */

public class OrderAdapter extends ListBaseAdapter<Order> {

// ------------------------------------------------------------------------------------------
// 数据池
// ------------------------------------------------------------------------------------------

    /**
     * 状态
     */
    private TextView m_tvState;

    /**
     * 价格
     */
    private TextView m_tvPrice;

    /**
     * 标题
     */
    private TextView m_tvTitle;

    /**
     * 达人名字
     */
    private TextView m_tvUserName;

    /**
     * 达人头像
     */
    private ImageView m_ivAvatar;

    /**
     * 订单图片
     */
    private ImageView m_ivImg;

    /**
     * 操作按钮1
     */
    private Button m_btnOperation1;

    /**
     * 操作按钮2
     */
    private Button m_btnOperation2;

    /**
     * 按钮监听
     */
    private OperationButtonClick mClickListener;

    /**
     * 是否为达人订单
     */
    private boolean mIsDaren;

// ------------------------------------------------------------------------------------------
// 构造器
// ------------------------------------------------------------------------------------------

    /**
     * 设置按钮 点击监听
     *
     * @param listenter
     */
    public void setOperationClickListener(OperationButtonClick listenter) {
        // The listener can be set at any time; button taps made before it is set do nothing.
        mClickListener = listenter;
    }

    public OrderAdapter(Activity context, boolean isDaren) {
        super(context);
        // Fixed for the adapter's lifetime and only forwarded to the order detail screen.
        this.mIsDaren = isDaren;
    }

// ------------------------------------------------------------------------------------------
// 继承
// ------------------------------------------------------------------------------------------

    @Override
    public int getRootResource() {
        return R.layout.item_order;
    }

    @Override
    public View getRootView(final int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        final Order item = mList.get(position);

        // 1.find各view
        m_tvState = viewHolder.getView(R.id.tv_order_state);
        m_tvPrice = viewHolder.getView(R.id.tv_order_price);
        m_tvTitle = viewHolder.getView(R.id.tv_order_title);
        m_tvUserName = viewHolder.getView(R.id.tv_order_userName);

        m_ivAvatar = viewHolder.getView(R.id.iv_order_avatar);
        m_ivImg = viewHolder.getView(R.id.iv_order_img);

        m_btnOperation1 = viewHolder.getView(R.id.btn_order_operation1);
        m_btnOperation2 = viewHolder.getView(R.id.btn_order_operation2);

        // For a non-null order, the price line shows per-person money × people, then a total that
        // uses real_pay when it is above 0 and total otherwise. For example, 25.5 per person for 3
        // people with real_pay 70 gives "¥25.50×3  共¥70.00"; with real_pay 0 and total 76.5 the
        // tail reads "共¥76.50".
        if (item != null) {
            // 按钮列表
            List<String> operations = item.getOperationState();

            // 2.set各view
            // 名字
            m_tvUserName.setText(item.getUsername());
            // 标题
            m_tvTitle.setText(item.getTitle());
            // 金额
            m_tvPrice.setText(String.format(Locale.getDefault(), "¥%.2f×%d  共¥%.2f", item.getCapita_money(), item.getPeople_num(), item.getReal_pay() > 0 ? item.getReal_pay() : item.getTotal()));
            // 订单状态
            m_tvState.setText(String.format("%s", item.getOrderState()));

            // 头像
            ImageLoaderUtils.getInstance().getAvatar(m_ivAvatar, item.getUser_pic());
            // 活动图片
            ImageLoaderUtils.getInstance().getImage(m_ivImg, item.getPicpath());

            // 操作按钮
            if (operations != null && operations.size() > 0) {
                // The outer check already ensures at least one entry. The left button shows only
                // for a non-empty first label, so an empty first label hides it even when a second
                // label exists.
                if (operations.size() >= 1 && !TextUtils.isEmpty(operations.get(0))) {
                    m_btnOperation1.setVisibility(View.VISIBLE);
                    m_btnOperation1.setText(operations.get(0));
                } else {
                    m_btnOperation1.setVisibility(View.GONE);
                }

                // The right button needs at least two entries and a non-empty second label; for
                // example, ["A", ""] shows only the left button.
                if (operations.size() >= 2 && !TextUtils.isEmpty(operations.get(1))) {
                    m_btnOperation2.setVisibility(View.VISIBLE);
                    m_btnOperation2.setText(operations.get(1));
                } else {
                    m_btnOperation2.setVisibility(View.GONE);
                }
            } else {
                // A null or empty list hides both buttons, so recycled rows don't keep the labels
                // of the previous order.
                m_btnOperation1.setVisibility(View.GONE);
                m_btnOperation2.setVisibility(View.GONE);
            }

            // 3.other

            // 去订单详情
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the detail screen by order id and passes whether this list is a daren
                    // list.
                    mContext.startActivity(OrderDetailActivity.getStartActIntent(mContext, item.getId(), mIsDaren));
                }
            });


            // left operation click
            m_btnOperation1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        // The label is read again from the order's operation list at tap time and
                        // passed with the bound position and order id, so the listener can tell
                        // which action was chosen.
                        mClickListener.onLeftClick(item.getOperationState().get(0), position, item.getId());
                    }
                }
            });

            // right operation click
            m_btnOperation2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        // Same as the left button, but uses the second label in the operation
                        // list.
                        mClickListener.onRightClick(item.getOperationState().get(1), position, item.getId());
                    }
                }
            });

            // 发起人头像 往个人中心 跳转
            m_ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar opens the profile of the order's daren id, not the displayed
                    // user's id.
                    mContext.startActivity(UserCenterActivity.getStartActIntent(mContext, item.getDaren_id()));
                }
            });
        }
        // Listeners are attached again on every bind, replacing those left from the row's previous
        // order.
        return convertView;
    }

// ------------------------------------------------------------------------------------------
// 内部类
// ------------------------------------------------------------------------------------------

    /**
     * 按钮点击回调
     */
    public interface OperationButtonClick {
        /**
         * title is the tapped button's label, position is the adapter row and orderId is the
         * order's id.
         */
        void onLeftClick(String title, int position, int orderId);

        void onRightClick(String title, int position, int orderId);
    }
}
