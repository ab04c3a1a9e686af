/*
 * Binds User rows into the item_friend_list layout, each with a letter catalog header, an avatar,
 * a name and an optional add button. ListBaseAdapter takes the layout from getRootResource and
 * calls getRootView for each row. getRootView uses getSectionForPosition and
 * getPositionForSection, which both read the first name, to decide whether a row starts a new
 * letter group. Every bind reads mIsNeedBtn and the two listener fields, so set them before the
 * list is bound. Tapping a row opens UserCenterActivity for that user.
 */
package com.prisalia.sobig.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.user.UserCenterActivity;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.widget.CircleImageView;

/**
 * 用法：用于显示联系人列表的适配器，该适配器调用了另一个CircleImageView类来显示头像
 */
public class FriendListAdapter extends ListBaseAdapter<User> implements SectionIndexer {

    /**
     * When true, each bound row shows its add button and gets the button's click handler; every
     * bind reads this value.
     */
    private boolean mIsNeedBtn;
    /**
     * Looked up again on every bind and kept only until the next one, so these always point at the
     * row bound last.
     */
    private CircleImageView m_ivAvatar;
    private TextView m_tvUserName;
    private TextView m_tvCatalog;
    private Button m_btnFriendAdd;
    private OnDeleteFriendClickListener mDeleteFriendListener;
    private OnAddFriendClickListener mAddFriendListener;

    public FriendListAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getRootResource() {
        return R.layout.item_friend_list;
    }

    public void setIsNeedBtn(boolean isNeedBtn) {
        mIsNeedBtn = isNeedBtn;
    }

    public void setDeleteFriendListener(
            OnDeleteFriendClickListener deleteFriendListener) {
        mDeleteFriendListener = deleteFriendListener;
    }

    public void setAddFriendListener(OnAddFriendClickListener addFriendListener) {
        mAddFriendListener = addFriendListener;
    }

    @Override
    public View getRootView(final int position, View convertView,
                            ViewGroup parent, BaseViewHolder viewHolder) {
        // Captured as final by the handlers below, so each handler acts on the user shown when the
        // row was bound.
        final User user = mList.get(position);
        m_ivAvatar = (CircleImageView) viewHolder.getView(R.id.iv_friend_avatar);
        m_tvUserName = (TextView) viewHolder.getView(R.id.tv_friend_name);
        m_tvCatalog = (TextView) viewHolder.getView(R.id.tv_friend_catalog);
        m_btnFriendAdd = (Button) viewHolder.getView(R.id.btn_friend_add);
        if (user != null) {
            // Only the first row of a letter group shows the header: with rows "Li", "Liu",
            // "Wang", rows 0 and 2 show it and row 1 hides it.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                m_tvCatalog.setVisibility(View.VISIBLE);
                m_tvCatalog.setText(user.getFirstName());
            } else {
                m_tvCatalog.setVisibility(View.GONE);
            }
            ImageLoaderUtils.getInstance().getAvatar(m_ivAvatar, user.getUser_pic());
            m_tvUserName.setText(user.getUsername());
            // Listeners are set again on each bind because a recycled row view would otherwise
            // keep the handler for the user it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(UserCenterActivity.getStartActIntent(mContext, user.getUser_id()));
                }
            });
            convertView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    LogUtils.d(TAG, "onLongClick");
                    if (mDeleteFriendListener != null) {
                        mDeleteFriendListener.deleteFriend(position, user.getHx_username());
                    }
                    // Returning true consumes the long press, so the normal click does not fire
                    // after it.
                    return true;
                }
            });
            m_btnFriendAdd.setVisibility(mIsNeedBtn ? View.VISIBLE : View.GONE);
            if (user.is_friend()) {
                m_btnFriendAdd.setBackgroundResource(R.drawable.shape_bg_cbcbcb);
                m_btnFriendAdd.setText(R.string.added);
            } else {
                m_btnFriendAdd.setBackgroundResource(R.drawable.selector_bg_login);
                m_btnFriendAdd.setText(R.string.add);
            }
            if (mIsNeedBtn) {
                m_btnFriendAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAddFriendListener != null) {
                            // Taps for a user who is already a friend are ignored, so the add
                            // listener only hears about users not yet added.
                            if (!user.is_friend()) {
                                mAddFriendListener.addFriend(user.getHx_username());
                            }
                        }
                    }
                });
            }
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // No section objects are offered; getRootView uses only the mapping between positions and
        // sections.
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top and returns the first row whose upper-cased first letter equals
        // section as a char code, so section 76 ('L') matches a name starting with "l" or "L".
        // Rows with an empty first name are skipped, and -1 means no row matched.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).getFirstName();
            if (TextUtils.isEmpty(sortStr)) {
                continue;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first name's first character, taken without case
        // change: "Wang" gives 87. An empty list gives 0.
        int section = 0;
        if (mList != null && mList.size() > 0) {
            // A null or empty first name leaves section 0, as getPositionForSection skips
            // those rows.
            String firstName = mList.get(position).getFirstName();
            if (!TextUtils.isEmpty(firstName)) {
                section = firstName.charAt(0);
            }
        }
        return section;
    }

    public interface OnDeleteFriendClickListener {
        void deleteFriend(int position, String hxUsername);
    }

    public interface OnAddFriendClickListener {
        void addFriend(String hxUsername);
    }
}
