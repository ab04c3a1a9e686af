/*
 * Shows the user's wallet summary (balance, points and coupon count) and links to the balance,
 * points, coupon, bank card and payment-password screens. init shows a progress dialog, requests
 * wallet data with the user's token, checks the payment password and registers two broadcast
 * receivers; a recharge-success or bank-card-change broadcast repeats the request. The response is
 * parsed into AccountInfo, cached in four fields that later clicks read, copied into the stored
 * User and displayed. Card and password screens are gated behind a dialog that leads to setting a
 * payment password or, without a mobile number, to binding one first.
 */
package com.prisalia.sobig.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.AccountInfo;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.squareup.okhttp.Request;

/**
 * @Function: 我的账户
 */
public class UserAccountActivity extends BaseActivity {

	@Bind(R.id.tv_titlebar_left)
	TextView m_tvTitlebarLeft;
	@Bind(R.id.iv_titlebar_left)
	ImageView m_ivTitlebarLeft;
	@Bind(R.id.tv_titlebar_title)
	TextView m_tvTitlebarTitle;
	@Bind(R.id.iv_titlebar_right)
	ImageView m_ivTitlebarRight;
	@Bind(R.id.tv_titlebar_right)
	TextView m_tvTitlebarRight;
	@Bind(R.id.rl_base_titleBar)
	RelativeLayout m_rlBaseTitlebar;
	@Bind(R.id.tv_account_balance)
	TextView m_tvAccountBalance;
	@Bind(R.id.tv_value_balance)
	TextView m_tvValueBalance;
	@Bind(R.id.rl_account_balance)
	RelativeLayout m_rlAccountBalance;
	@Bind(R.id.tv_account_integral)
	TextView m_tvAccountIntegral;
	@Bind(R.id.tv_value_integral)
	TextView m_tvValueIntegral;
	@Bind(R.id.rl_account_integral)
	RelativeLayout m_rlAccountIntegral;
	@Bind(R.id.tv_account_card)
	TextView m_tvAccountCard;
	@Bind(R.id.rl_account_card)
	RelativeLayout m_rlAccountCard;
	@Bind(R.id.tv_account_password)
	TextView m_tvAccountPassword;
	@Bind(R.id.rl_account_password)
	RelativeLayout m_rlAccountPassword;
	@Bind(R.id.tv_password_state)
	TextView m_tvPasswordState;
	@Bind(R.id.rl_account_coupon)
	RelativeLayout m_rlAccountCoupon;
	@Bind(R.id.tv_value_coupon)
	TextView m_tvValueCoupon;

	/**
	 * These hold values from the last wallet response. Until one arrives they keep Java defaults
	 * (0, false, 0, 0), and the balance screen is opened with those values.
	 */
	private float mBalance;
	private boolean mHasBackCard;
	private int mIntegral;
	private int mCouponNum;

	/**
	 * Builds an explicit intent with no extras; the screen takes everything it shows from the
	 * stored user and the wallet request.
	 */
	public static Intent getStartActIntent(Activity from) {
		Intent intent = new Intent(from, UserAccountActivity.class);
		return intent;
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_mine_account;
	}

	@Override
	protected void init() {
		// The progress dialog is dismissed only inside the request callbacks in getAccountInfo.
		showProgressDialog();
		getAccountInfo();//获取账户信息
		refreshPasswordInfo();
		// Both receivers trigger the same reload. Each is registered once here and unregistered in
		// onDestroy.
		registerReceiver(refreshAccount, new IntentFilter("action_recharge_success"));
		registerReceiver(mBankCardChange, new IntentFilter("action_bankcard_change"));
	}

	@Override
	protected void setUpView() {
		m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
		m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
		m_tvTitlebarTitle.setText(R.string.my_account);
		m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
	}

	/**
	 * 展示支付密码
	 */
	private void refreshPasswordInfo() {
		// A null user takes the else branch: the label is hidden and no dialog appears.
		if (mUser != null && TextUtils.isEmpty(mUser.getPay_password())) {
			showSettingDialog();
			m_tvPasswordState.setVisibility(View.VISIBLE);
		} else {
			m_tvPasswordState.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新账户数据
	 */
	private void refreshAccountInfo(AccountInfo info) {
		if (info != null) {
			mCouponNum = info.getCoupon_num();//优惠券数量
			mBalance = info.getTotal_money();//余额
			mHasBackCard = info.is_bankcard();//是否绑定银行卡
			mIntegral = info.getCredit();//积分

			// The server's pay password and total money are written back to the stored user, so a
			// later User.getLocationUser in onResume sees them. Total money is stored as text,
			// e.g. 12.5 becomes "12.5".
			if (mUser != null) {
				mUser.setPay_password(info.getPay_password());
				mUser.setTotal_money(String.valueOf(info.getTotal_money()));
				User.save(mUser);
			}

			// Example: a total of 12.5 shows as "12.50元", and a coupon count of 3 shows as "3张".
			m_tvValueBalance.setText(String.format("%.2f元", mBalance));
			m_tvValueIntegral.setText(String.valueOf(mIntegral));
			m_tvValueCoupon.setText(String.format("%d张", mCouponNum));
		}
	}

	private void showSettingDialog() {
		AlertDialog ad = new AlertDialog(this)
				.builder();
		// Whether a mobile number is set decides both the title here and which screen the positive
		// button opens.
		if (mUser != null && !TextUtils.isEmpty(mUser.getMobile())) {
			ad.setTitle(getString(R.string.set_pay_psd));
		} else {
			ad.setTitle(getString(R.string.binding_mobile_phone));
		}
		ad.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is checked again when the button is tapped, using mUser as it is at that
				// moment, which onResume may have replaced.
				if (mUser != null && !TextUtils.isEmpty(mUser.getMobile())) {
					startActivity(SetPayPasswordActivity.getStartActIntent(mContext));
				} else {
					startActivity(BindingMobileActivity.getStartActIntent(mContext));
				}
			}
		});
		ad.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		ad.show();
	}

	@OnClick({R.id.iv_titlebar_left, R.id.rl_account_balance,
			R.id.rl_account_integral, R.id.rl_account_coupon, R.id.rl_account_card, R.id.rl_account_password})
	protected void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_titlebar_left:
				finish();
				break;
			case R.id.rl_account_balance:
				// Passes the cached balance and bank-card flag, not freshly requested values.
				startActivity(AccountBalanceActivity.getStartActIntent(mContext, mBalance, mHasBackCard));
				break;
			case R.id.rl_account_integral:
				startActivity(IntegralMangeActivity.getStartActIntent(mContext));
				break;
			case R.id.rl_account_coupon:
				CouponsActivity.start(mContext);
				break;
			case R.id.rl_account_card:
				// Card and password management both require a payment password; without one, the
				// same setup dialog shown on launch appears.
				if (mUser != null &&
						!TextUtils.isEmpty(mUser.getPay_password())) {
					startActivity(BankCardManageActivity.getStartActIntent(mContext));
				} else {
					showSettingDialog();
				}
				break;
			case R.id.rl_account_password:
				if (mUser != null
						&& !TextUtils.isEmpty(mUser.getPay_password())) {
					startActivity(PayPasswordManageActivity.getStartActIntent(mContext));
				} else {
					showSettingDialog();
				}
				break;
			default:
				break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the user from storage each time the screen returns, e.g. after a payment
		// password was set elsewhere, so the label can hide. If storage returns null, mUser
		// becomes null and the label keeps its current state.
		mUser = User.getLocationUser();
		if (mUser != null) {
			m_tvPasswordState.setVisibility(
					TextUtils.isEmpty(mUser.getPay_password()) ? View.VISIBLE
							: View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (refreshAccount != null) {
			unregisterReceiver(refreshAccount);
		}
		if (mBankCardChange != null) {
			unregisterReceiver(mBankCardChange);
		}
	}

	private BroadcastReceiver refreshAccount = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			getAccountInfo();
		}
	};
	private BroadcastReceiver mBankCardChange = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			getAccountInfo();
		}
	};

	private void getAccountInfo() {
		// Without a user or a token no request is sent, so neither callback runs.
		if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
			SendRequest.getWalletInfo(mUser.getToken(),
					new OkHttpClientManager.ResultCallback<String>() {
						@Override
						public void onError(Request request, Exception e) {
							// On failure only the dialog is dismissed; the cached fields and shown
							// values stay as they were.
							dismissProgressDialog();
						}

						@Override
						public void onResponse(String response) {
							LogUtils.d(TAG, response);
							dismissProgressDialog();
							String result = getRequestResult(response);
							// An empty extracted result leaves the cached fields and labels
							// unchanged.
							if (!TextUtils.isEmpty(result)) {
								AccountInfo info = mGson.fromJson(result, AccountInfo.class);
								//刷新数据
								if (info != null) {
									refreshAccountInfo(info);
								}
							}
						}
					});
		}
	}
}
