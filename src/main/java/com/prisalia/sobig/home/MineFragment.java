/*
 * Shows the "mine" tab, whose content depends on whether a user is logged in and, for expert
 * users, on which mode is chosen. refreshUserStatus picks between the logged-in and logged-out
 * layouts. In the logged-in case switchModule applies the expert or ordinary mode and then
 * getOrderNumber asynchronously fills three order badges. Every click arrives in onClick, which
 * sends each row to its screen, and most routes first pass through isUserLogin, which opens the
 * login screen when no user is set. Login-state changes and event code 1 both rerun
 * refreshUserStatus. The badges must be created by setUpView before any path reaches resetBadge or
 * a badge update.
 */
package com.prisalia.sobig.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseFragment;
import com.prisalia.sobig.R;
import com.prisalia.sobig.account.UserAccountActivity;
import com.prisalia.sobig.bean.OrderCount;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.chat.FriendListActivity;
import com.prisalia.sobig.constant.MessageEvent;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.order.OrderActivity;
import com.prisalia.sobig.user.BillListActivity;
import com.prisalia.sobig.user.CollectListActivity;
import com.prisalia.sobig.user.LoginActivity;
import com.prisalia.sobig.user.PublishListActivity;
import com.prisalia.sobig.user.RegisterActivity;
import com.prisalia.sobig.user.SettingActivity;
import com.prisalia.sobig.user.UserCenterActivity;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.widget.BadgeView;
import com.prisalia.sobig.widget.CircleImageView;
import com.squareup.okhttp.Request;

public class MineFragment extends BaseFragment {
    @Bind(R.id.iv_mine_avatar) CircleImageView m_ivTalentAvatar;
    @Bind(R.id.tv_mine_userName) TextView m_tvTalentUserName;
    @Bind(R.id.rl_mine_header) RelativeLayout m_rlMineHeader;
    @Bind(R.id.tv_mine_account) TextView m_tvMineAccount;
    @Bind(R.id.tv_mine_collection) TextView m_tvMineCollection;
    @Bind(R.id.tv_mine_publish) TextView m_tvMinePublish;
    @Bind(R.id.tv_mine_bill) TextView m_tvMineBill;
    @Bind(R.id.tv_mine_friend)  TextView m_tvMineFriend;
    @Bind(R.id.tv_system_setting) TextView m_tvSystemSetting;
    @Bind(R.id.tv_help_center) TextView m_tvHelpCenter;
    @Bind(R.id.btn_mine_login)
    Button m_btnMineLogin;
    @Bind(R.id.btn_mine_register)
    Button m_btnMineRegister;
    @Bind(R.id.btn_switch_module)
    Button m_btnSwitchModule;
    @Bind(R.id.rl_mine_login) RelativeLayout m_rlMineLogin;
    @Bind(R.id.iv_mine_mark) ImageView m_ivMark;
    @Bind(R.id.line_bill) View m_vBillLine;
    @Bind(R.id.line_publish) View m_vPublishLine;
    @Bind(R.id.tv_wait_pay) TextView m_tvWaitPay;
    @Bind(R.id.tv_wait_confirm) TextView m_tvWaitConfirm;
    @Bind(R.id.tv_wait_comment) TextView m_tvWaitComment;
    /**
     * Badge overlays are attached to the order tabs and the friend row. They are created in
     * setUpView, not by view binding.
     */
    private BadgeView mWaitPayBadge, mWaitConfirmBadge, mWaitCommentBadge;
    private BadgeView mNewFriendBadge;

    /**
     * This flag is true when the user has chosen the expert mode. It starts false for each new
     * instance and is not read back from mUser here. It only takes effect when the user's
     * is_expert value is nonzero.
     */
    private boolean mExpertModule = false;

    /**
     * Because the instance is static, the shared fragment and its mode flag last as long as the
     * class stays loaded.
     */
    private static MineFragment mInstance;

    /**
     * This method is synchronized so that two callers cannot each create an instance on first
     * access.
     */
    public static synchronized MineFragment getInstance() {
        if (mInstance == null) {
            mInstance = new MineFragment();
        }
        return mInstance;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        // Refreshing the layout here reads bound views. In the logged-out branch it also reads the
        // badges, so setUpView must already have run.
        refreshUserStatus();
    }

    @Override
    protected void setUpView() {
        // Each BadgeView is tied to its target view through setTargetView. The targets are bound
        // fields, so this runs only after binding.
        mWaitPayBadge = new BadgeView(mContext);
        mWaitPayBadge.setTargetView(m_tvWaitPay);
        mWaitConfirmBadge = new BadgeView(mContext);
        mWaitConfirmBadge.setTargetView(m_tvWaitConfirm);
        mWaitCommentBadge = new BadgeView(mContext);
        mWaitCommentBadge.setTargetView(m_tvWaitComment);
        mNewFriendBadge = new BadgeView(mContext);
        mNewFriendBadge.setTargetView(m_tvMineFriend);
    }

    /**
     * A non-null mUser means a user is logged in. The logged-in branch shows the name and mark,
     * hides the login area, loads the avatar, and then lets switchModule decide the rest. The
     * logged-out branch zeroes every badge and restores the default avatar.
     */
    private void refreshUserStatus() {
        if (mUser != null) {
            m_tvTalentUserName.setVisibility(View.VISIBLE);
            m_btnSwitchModule.setVisibility(View.VISIBLE);
            m_ivMark.setVisibility(View.VISIBLE);
            m_rlMineLogin.setVisibility(View.GONE);
            ImageLoaderUtils.getInstance().getImage(m_ivTalentAvatar, mUser.getUser_pic());
            m_tvTalentUserName.setText(mUser.getUsername());
            // switchModule runs last because it overrides the visibility just set on the switch
            // button and the mark according to the expert state.
            switchModule();
        } else {
            resetBadge();
            m_rlMineLogin.setVisibility(View.VISIBLE);
            m_ivMark.setVisibility(View.GONE);
            m_btnSwitchModule.setVisibility(View.GONE);
            m_tvTalentUserName.setVisibility(View.GONE);
            m_ivTalentAvatar.setImageResource(R.drawable.icon_avatar_default);
        }
    }

    /**
     * The null guard repeats the caller's check because the switch-button click also calls this
     * method. The method ends by requesting fresh order counts for the mode it just applied.
     */
    private void switchModule() {
        if (mUser != null) {
            // The user is treated as in expert mode only when both values agree. For example,
            // is_expert=1 with mExpertModule=false gives isExpert=false: the switch button stays
            // visible and offers the expert mode, while the bill and publish rows, their dividers
            // and the mark are hidden.
            boolean isExpert = mUser.is_expert() != 0 && mExpertModule;
            // The button is shown to any expert user, whatever the mode, so such a user can always
            // switch back.
            m_btnSwitchModule.setVisibility(mUser.is_expert() == 0 ? View.GONE : View.VISIBLE);
            m_btnSwitchModule.setText(mExpertModule ? getString(R.string.switch_module_trivial) : getString(R.string.switch_module_expert));
            int visible = isExpert ? View.VISIBLE : View.GONE;
            m_tvTalentUserName.setTextColor(isExpert ? getResources().getColor(R.color.color_f7e171) : getResources().getColor(R.color.white));
            m_tvMineBill.setVisibility(visible);
            m_vBillLine.setVisibility(visible);
            m_tvMinePublish.setVisibility(visible);
            m_vPublishLine.setVisibility(visible);
            m_ivMark.setVisibility(visible);
            // The order tab labels change with the mode, and the same three badges then show that
            // mode's counts.
            m_tvWaitPay.setText(isExpert ? getString(R.string.order_not_pay) : getString(R.string.order_wait_pay));
            m_tvWaitComment.setText(isExpert ? getString(R.string.order_wait_refund) : getString(R.string.order_wait_comment));
            getOrderNumber();
        }
    }

    /**
     * Setting each badge count to zero clears it. Calling this before setUpView would dereference
     * null badges.
     */
    private void resetBadge() {
        mWaitPayBadge.setBadgeCount(0);
        mWaitConfirmBadge.setBadgeCount(0);
        mWaitCommentBadge.setBadgeCount(0);
        mNewFriendBadge.setBadgeCount(0);
    }

    @OnClick({ R.id.iv_mine_avatar, R.id.tv_mine_userName, R.id.tv_mine_account, R.id.tv_mine_collection, R.id.tv_mine_bill, R.id.tv_mine_friend, R.id.tv_mine_publish,
            R.id.tv_system_setting, R.id.btn_mine_login, R.id.btn_mine_register, R.id.tv_help_center, R.id.btn_switch_module, R.id.tv_wait_pay, R.id.tv_wait_confirm,
            R.id.tv_wait_comment, R.id.ll_mine_friend, R.id.tv_order_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_avatar :
            case R.id.tv_mine_userName :
                if (isUserLogin()) {
                    startActivity(UserCenterActivity.getStartActIntent(mContext));
                }
                break;
            case R.id.btn_mine_login :
                jumpToLogin();
                break;
            case R.id.btn_mine_register :
                startActivity(RegisterActivity.getStartActIntent(mContext));
                break;
            case R.id.tv_mine_account :
                if (isUserLogin())
                    startActivity(UserAccountActivity.getStartActIntent(mContext));
                break;
            case R.id.tv_mine_friend :
            case R.id.ll_mine_friend :
                if (isUserLogin())
                    startActivity(FriendListActivity.getStartActIntent(mContext));
                break;
            case R.id.tv_mine_collection :
                if (isUserLogin())
                    startActivity(CollectListActivity.getStartActIntent(mContext));
                break;
            case R.id.tv_system_setting :
                if (isUserLogin()) {
                    startActivity(SettingActivity.getStartActIntent(mContext));
                }
                break;
            case R.id.tv_help_center :
                HelpCenterActivity.start(mContext);
                break;
            case R.id.btn_switch_module :
                // mUser is dereferenced without a check because the switch button is GONE whenever
                // no user is set. The new mode is stored on the user and saved before the layout
                // is redrawn.
                mExpertModule = !mExpertModule;
                mUser.setIsExpertModule(mExpertModule);
                User.save(mUser);
                switchModule();
                break;
            case R.id.tv_wait_pay :
                // Tab positions passed to OrderActivity: 0 wait pay, 1 wait confirm, 2 wait
                // comment, 3 all orders.
                jumpToOrder(0);
                break;
            case R.id.tv_wait_confirm :
                jumpToOrder(1);
                break;
            case R.id.tv_wait_comment :
                jumpToOrder(2);
                break;
            case R.id.tv_order_all :
                jumpToOrder(3);
                break;
            case R.id.tv_mine_publish :
                if (isUserLogin()) {
                    startActivity(PublishListActivity.getStartActIntent(mContext));
                }
                break;
            case R.id.tv_mine_bill :
                if (isUserLogin()) {
                    startActivity(BillListActivity.getStartActIntent(mContext));
                }
                break;
        }
    }

    /**
     * The effective expert flag is passed along with the tab, so the order screen opens in the
     * same mode this tab shows.
     */
    private void jumpToOrder(int position) {
        if (isUserLogin())
            startActivity(OrderActivity.getStartActIntent(mContext, mUser.is_expert() != 0 && mExpertModule, position));
    }

    /**
     * This check has a side effect: when no user is set it opens the login screen, so callers
     * simply skip their own action on false.
     */
    private boolean isUserLogin() {
        if (mUser != null) {
            return true;
        } else {
            jumpToLogin();
            return false;
        }
    }

    private void jumpToLogin() {
        startActivity(LoginActivity.getStartActIntent(mContext));
    }

    @Override
    protected void onLoginStateChange() {
        super.onLoginStateChange();
        refreshUserStatus();
    }

    /**
     * This method runs asynchronously, so the badges change when the response arrives, not when
     * switchModule returns.
     */
    private void getOrderNumber() {
        if (mUser != null) {
            SendRequest.getOrderNumber(mUser.is_expert() != 0 && mExpertModule, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    String result = getRequestResult(response);
                    LogUtils.d(TAG, result);
                    // getRequestResult (from the base class) extracts the payload before Gson maps
                    // it. count2, count3 and count4 fill the wait-pay, wait-confirm and
                    // wait-comment badges. A null parse result leaves the badges unchanged.
                    OrderCount orderCount = mGson.fromJson(result, OrderCount.class);
                    if (orderCount != null) {
                        mWaitPayBadge.setBadgeCount(orderCount.getCount2());
                        mWaitConfirmBadge.setBadgeCount(orderCount.getCount3());
                        mWaitCommentBadge.setBadgeCount(orderCount.getCount4());
                    }
                }
            });
        }
    }

    /**
     * This method is public and may be called before setUpView has created the badge, so it guards
     * against null. Any running animation on the badge is cleared before the new count is set.
     */
    public void refreshNewFriend(int count) {
        if (mNewFriendBadge != null) {
            mNewFriendBadge.clearAnimation();
            mNewFriendBadge.setBadgeCount(count);
        }
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Only event code 1 triggers a refresh here; other codes get just the base-class handling.
        switch (event.what) {
            case 1 :
                refreshUserStatus();
                break;
        }
    }
}
