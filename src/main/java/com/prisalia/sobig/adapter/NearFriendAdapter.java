/*
 * Lists nearby users, each row with an avatar, a name and an add-friend button whose look comes
 * from the user's friend and pending-request flags. Button taps go to the listener registered
 * through setAddFriendCallback, which performs the actual add. A tap on the row opens that user's
 * profile screen by user id. A null user skips all binding and attaches no listeners, and the view
 * fields only refer to the row bound last.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.user.UserCenterActivity;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.CircleImageView;

/***
 * 附近的人 adapter
 */

public class NearFriendAdapter extends ListBaseAdapter<User> {

    /**
     * 头像
     */
    private CircleImageView m_ivAvatar;

    /**
     * 用户名
     */
    private TextView m_tvUserName;

    /**
     * 添加好友按钮
     */
    private Button m_btnAdd;

    /**
     * 添加好友 callback
     */
    private OnAddFriendClickListener mAddFriendListener;

// ------------------------------------------------------------------------------------------
// 构造方法
// ------------------------------------------------------------------------------------------

    public NearFriendAdapter(Activity context) {
        super(context);
    }

    /**
     * Registers the add-friend handler. Until it is set, button taps are ignored entirely,
     * including the pending-request toast.
     */
    public void setAddFriendCallback(OnAddFriendClickListener listener) {
        mAddFriendListener = listener;
    }

// ------------------------------------------------------------------------------------------
// 继承
// ------------------------------------------------------------------------------------------

    @Override
    public int getRootResource() {
        return R.layout.item_near_friend;
    }

    @Override
    public View getRootView(final int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        final User user = mList.get(position);

        // 头像
        m_ivAvatar = viewHolder.getView(R.id.iv_near_avatar);
        // 用户名
        m_tvUserName = viewHolder.getView(R.id.tv_near_userName);
        // 添加好友按钮
        m_btnAdd = viewHolder.getView(R.id.btn_near_add);

        // For a null entry nothing below runs, so a recycled row keeps the previous user's content
        // and click listeners.
        if (user != null) {

            // 设置头像
            if (!TextUtils.isEmpty(user.getUser_pic())) {
                // An empty picture path or name skips that setter, and the view keeps whatever it
                // already showed.
                ImageLoaderUtils.getInstance().getAvatar(m_ivAvatar, user.getUser_pic());
            }

            // 设置用户名
            if (!TextUtils.isEmpty(user.getUsername())) {
                m_tvUserName.setText(user.getUsername());
            }

            // 根据是否是好友、是否已经提交好友申请 设置 添加按钮状态
            if (user.is_friend()) {
                // 已经是好友
                m_btnAdd.setBackgroundResource(R.drawable.shape_bg_cbcbcb);
                // is_friend is checked first, so a user flagged both as a friend and as having a
                // request shows the added state.
                m_btnAdd.setText(R.string.added);
            } else if (user.isHas_request()) {
                // 已经提交
                m_btnAdd.setBackgroundResource(R.drawable.shape_bg_cbcbcb);
                m_btnAdd.setText(R.string.has_request);
            } else {
                // 未提交
                m_btnAdd.setBackgroundResource(R.drawable.selector_bg_login);
                m_btnAdd.setText(R.string.add);
            }

            // 设置添加好友事件
            m_btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flags are read from the same User object at tap time, so if the caller
                    // updates that object and rebinds, the next tap follows the new state.
                    if (mAddFriendListener != null) {
                        // 如果已经是好友 则啥都不干
                        if (user.is_friend()) {
                            return;
                        }
                        if (user.isHas_request()) {
                            ToastUtils.toast("您已提交好友申请，请耐心等待对方回应");
                        } else {
                            // Only users who are neither friends nor already requested reach the
                            // callback.
                            mAddFriendListener.addFriend(user);
                        }
                    }
                }
            });

            // 跳转个人中心
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the profile screen for this row's user id.
                    mContext.startActivity(UserCenterActivity.getStartActIntent(mContext, user.getUser_id()));
                }
            });

        }
        return convertView;
    }

// ------------------------------------------------------------------------------------------
// 内部类
// ------------------------------------------------------------------------------------------

    public interface OnAddFriendClickListener {
        /**
         * Receives the tapped User. The adapter itself changes no flags, so the button label only
         * changes after the list is rebound with updated User data.
         */
        void addFriend(User user);
    }
}
