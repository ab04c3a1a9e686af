/*
 * Runs checkout for one order. It fetches the order's payment details, lets the user combine
 * points or a coupon with the wallet balance and one outside channel, keeps the amount still due
 * up to date and then submits the payment. init reads the order id and calls getPayInfo, whose
 * response fills the price, balance and points fields and calls refreshData. From then on each tap
 * in onClick changes the selection flags and calls refreshStillPayText to recompute mStillPay.
 * Pressing pay either goes straight to orderPay or, with the wallet ticked, first through
 * getPayPassStatus and showPasswordDialog. A chosen coupon returns through onActivityResult.
 */
package com.prisalia.sobig.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.account.BindingMobileActivity;
import com.prisalia.sobig.account.ChooseCouponsActivity;
import com.prisalia.sobig.account.PasswordDialog;
import com.prisalia.sobig.account.SetPayPasswordActivity;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.Coupons;
import com.prisalia.sobig.bean.PayInfo;
import com.prisalia.sobig.bean.PayParams;
import com.prisalia.sobig.constant.AppConstants;
import com.prisalia.sobig.constant.MessageEvent;
import com.prisalia.sobig.home.SuccessInfoActivity;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.pay.BasePayUtils;
import com.prisalia.sobig.pay.alipay.AliPayUtil;
import com.prisalia.sobig.pay.weixinpay.WxPayUtils;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.MD5Util;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.CircleImageView;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.squareup.okhttp.Request;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayActivity extends BaseActivity {

	// Controls
	@Bind(R.id.iv_activities_Img)
	CircleImageView m_ivActivitiesImg;
	@Bind(R.id.tv_activities_title)
	TextView m_tvActivitiesTitle;
	@Bind(R.id.tv_activities_price)
	TextView m_tvActivitiesPrice;
	@Bind(R.id.rl_activities_top)
	RelativeLayout m_rlActivitiesTop;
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
	@Bind(R.id.tv_integral_available)
	TextView m_tvIntegralAvailable;
	@Bind(R.id.tv_integral_all)
	TextView m_tvIntegralAll;
	/**
	 * Bound as a TextView, so its on/off state lives in setSelected/isSelected;
	 * refreshStillPayText and the coupon branch read that selection, not a checked flag.
	 */
	@Bind(R.id.cb_integral_available)
	TextView m_cbIntegralAvailable;
	@Bind(R.id.cb_pay_balance)
	CheckBox m_cbPayBalance;
	@Bind(R.id.rl_pay_alipay)
	RelativeLayout m_rlPayAlipay;
	@Bind(R.id.rl_pay_bankcard)
	RelativeLayout m_rlPayBankcard;
	@Bind(R.id.rl_pay_wechat)
	RelativeLayout m_rlPayWechat;
	@Bind(R.id.tv_pay_balance)
	TextView m_tvPayBalance;
	@Bind(R.id.tv_pay_real)
	TextView m_tvPayReal;
	@Bind(R.id.cb_pay_wechat)
	CheckBox m_cbWeChat;
	@Bind(R.id.cb_pay_alipay)
	CheckBox m_cbAliPay;
	@Bind(R.id.cb_pay_bankcard)
	CheckBox m_cbBankcard;
	@Bind(R.id.rl_pay_credit)
	RelativeLayout m_rlCredit;
	@Bind(R.id.rl_pay_account)
	RelativeLayout m_rlAccount;
	@Bind(R.id.btn_order_pay)
	Button m_btnPay;
	@Bind(R.id.ll_pay_third)
	LinearLayout m_llThird;
	@Bind(R.id.rl_pay_coupon)
	RelativeLayout m_rlCoupon;
	@Bind(R.id.tv_pay_coupon)
	TextView m_tvCoupon;

	// Variables
	private int mOrderId;// 订单id
	/**
	 * Sent to the server as 0 or 1; only the points branch of onClick sets it to 1, and opening
	 * the coupon row sets it back to 0.
	 */
	private int mIsCredit;// 积分是否选中
	/**
	 * 0 or 1, and the source of truth for the wallet checkbox: the account branch sets the box
	 * from this flag rather than reading the box.
	 */
	private int mIsAccount;// 账户余额是否选中
	/**
	 * 1 Alipay, 2 WeChat, 3 bank card, 4 wallet, as assigned in onClick; it stays 0 until one of
	 * those is chosen.
	 */
	private int mPayType;// 支付类型
	private float mBalance = 0.0f;// 余额
	/**
	 * Recomputed by refreshStillPayText and clamped at 0 only in its wallet branch; onClick uses
	 * it to show or hide the outside-channel block.
	 */
	private float mStillPay = 0.0f;// 剩余支付金额
	private float mPrice = 0.0f;// 合计金额（订单金额）
	private int mIntegral;// 积分总额
	private int mExchangeCredit;// 抵现积分
	/**
	 * A whole amount taken from the server; 0 makes the points branch refuse redemption.
	 */
	private int mExchangeMoney;// 抵现金额
	private String mTitle;// 活动圈标题
	private String mImgUrl;// 活动圈图片路径
	private float mCoupon = 0.0f;// 优惠券额度
	/**
	 * 0 means no coupon; sent with the payment request.
	 */
	private int mCouponId = 0;// 优惠券id
	private SpannableString realPay;// 实付金额显示字符串
	/**
	 * MD5 hash of the entered password, null until the dialog accepts a non-empty entry, and kept
	 * for later orderPay calls.
	 */
	private String mPassword;// 支付密码
	/**
	 * Null until the Alipay or WeChat choice builds one; the bank-card choice leaves it as it was.
	 */
	private BasePayUtils mPayUtils;//支付工具类

	/**
	 * The extra key must match the one init reads; if the extra is absent, init leaves the order
	 * id at 0.
	 */
	public static Intent getStartActIntent(Activity from, int orderId) {
		Intent intent = new Intent(from, OrderPayActivity.class);
		intent.putExtra("extra_order_id", orderId);
		return intent;
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_order_pay;
	}

	@Override
	protected void init() {
		if (getIntent() != null) {
			mOrderId = getIntent().getIntExtra("extra_order_id", 0);
		}
		// getPayInfo's callbacks dismiss this dialog.
		showProgressDialog();
		getPayInfo();
	}

	@Override
	protected void setUpView() {
		m_rlBaseTitlebar.setBackgroundResource(R.color.trans);
		m_ivTitlebarLeft.setImageResource(R.drawable.icon_back);
		m_tvTitlebarTitle.setText(R.string.pay);
		m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.white));
		// The WeChat row is hidden whenever the constant is false.
		m_rlPayWechat.setVisibility(AppConstants.NEED_WECHAT_PAY ? View.VISIBLE : View.GONE);
	}

	/**
	 * 刷新数据
	 */
	private void refreshData() {
		// This balance text may be replaced at once by refreshStillPayText, which shows the
		// wallet's share instead while mIsAccount is 1.
		m_tvPayBalance.setText(String.format(
				getResources().getString(R.string.balance_of_account), mBalance));
		refreshStillPayText();

		//设置订单金额
		SpannableString price = new SpannableString(String.format("订单金额:\b%.2f元", mPrice));
		// Index 5 is the length of the label before the \b, so bold, size and colour cover the \b,
		// the amount and the trailing unit; the spans end at price.length(), so the amount's width
		// does not matter.
		price.setSpan(new StyleSpan(Typeface.BOLD), 5, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		price.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.px_32), false),5, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		price.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.color_FFC100)), 5, price.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		m_tvActivitiesPrice.setText(price);

		//设置积分
		m_tvIntegralAvailable.setText(String.format("%d积分抵%d元", mExchangeCredit,
				mExchangeMoney));
		m_tvIntegralAll.setText(String.format("现有%d积分", mIntegral));

		ImageLoaderUtils.getInstance().getImage(m_ivActivitiesImg, mImgUrl);
		m_tvActivitiesTitle.setText(mTitle);

		// The coupon row shows only when the server preselected a coupon; its amount text is set
		// even while the row is hidden.
		m_rlCoupon.setVisibility(mCoupon>0?View.VISIBLE:View.GONE);
		m_tvCoupon.setText(String.format("￥%.2f", mCoupon));
	}

	@OnClick({ R.id.iv_titlebar_left, R.id.btn_order_pay, R.id.rl_pay_credit,
			R.id.cb_integral_available, R.id.rl_pay_account, R.id.rl_pay_alipay,
			R.id.rl_pay_wechat, R.id.rl_pay_bankcard, R.id.cb_pay_wechat,
			R.id.cb_pay_alipay, R.id.cb_pay_bankcard,R.id.cb_pay_balance,R.id.rl_pay_coupon })
	protected void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_titlebar_left:
				finish();
				break;
			case R.id.btn_order_pay:
				// With the wallet ticked, payment waits for the lock check and password entry;
				// otherwise orderPay runs at once with whatever mPassword already holds.
				if (m_cbPayBalance.isChecked()) {//选中账户余额支付
					if (mUser != null && !TextUtils.isEmpty(mUser.getPay_password())) {//判断是否设置过支付密码
						getPayPassStatus();//确认支付密码账户状态
					} else {
						showSettingDialog();
					}
				} else {//未选中账户余额支付
					orderPay();
				}
				break;
			case R.id.rl_pay_credit:
			case R.id.cb_integral_available://积分抵现
				// Points and coupon are used one at a time. Choosing points drops the coupon
				// amount and its id.
				if (mCoupon > 0) {
					mCoupon = 0;
					mCouponId = 0;
					m_tvCoupon.setText(String.format("￥%.2f", mCoupon));
				}
				// Not a toggle: each tap with redeemable points selects it again, so mIsCredit
				// becomes 1 and stays 1 until the coupon row clears it.
				if (mExchangeMoney > 0) {//积分是否可以抵现
					m_cbIntegralAvailable.setSelected(true);
					mIsCredit = m_cbIntegralAvailable.isSelected() ? 1 : 0;
					refreshStillPayText();
					m_llThird.setVisibility(mStillPay > 0 ? View.VISIBLE : View.GONE);
				} else {
					m_cbIntegralAvailable.setSelected(false);
					ToastUtils.toast("此订单暂不支持积分抵现");
				}
				break;
			case R.id.rl_pay_coupon:
				// Opening the chooser drops the points selection first; the amount due is
				// recomputed only when a coupon result arrives.
				if (m_cbIntegralAvailable.isSelected()) {
					m_cbIntegralAvailable.setSelected(false);
					mIsCredit = 0;
				}
				// The pick comes back through onActivityResult.
				ChooseCouponsActivity.start(mContext, mPrice);
				break;
			case R.id.rl_pay_account:
			case R.id.cb_pay_balance:
				// Set from the flag, not from the box: a tap on the checkbox has already toggled
				// it, so this resets it to the state the flag implies. Example: with mIsAccount 0
				// the box ends up checked and the flag becomes 1.
				m_cbPayBalance.setChecked(mIsAccount == 0);
				mIsAccount = m_cbPayBalance.isChecked() ? 1 : 0;
				// Pay type 4 is set for the wallet. Unchecking it restores the type of the ticked
				// channel.
				if (mIsAccount == 1) {
					mPayType = 4;
				} else if (m_cbAliPay.isChecked()) {
					mPayType = 1;
				} else if (m_cbWeChat.isChecked()) {
					mPayType = 2;
				} else if (m_cbBankcard.isChecked()) {
					// If no channel box is ticked, mPayType stays 4 after the wallet is turned
					// off.
					mPayType = 3;
				}
				refreshStillPayText();
				// When the wallet covers everything, mStillPay is 0 and the outside-channel block
				// is hidden.
				m_llThird.setVisibility(mStillPay > 0 ? View.VISIBLE : View.GONE);
				break;
			case R.id.rl_pay_alipay:
			case R.id.cb_pay_alipay:
				// A new helper is built on every tap, and its type 1 matches mPayType.
				mPayUtils = new AliPayUtil(mContext);
				mPayUtils.setPayType(1);
				m_cbAliPay.setChecked(true);
				m_cbBankcard.setChecked(false);
				m_cbWeChat.setChecked(false);
				mPayType = 1;
				break;
			// Only the type and the boxes change here; mPayUtils keeps whatever an earlier Alipay
			// or WeChat choice built, or null.
			case R.id.rl_pay_bankcard:
			case R.id.cb_pay_bankcard:
				m_cbAliPay.setChecked(false);
				m_cbBankcard.setChecked(true);
				m_cbWeChat.setChecked(false);
				mPayType = 3;
				break;
			case R.id.rl_pay_wechat:
			case R.id.cb_pay_wechat:
				mPayUtils = new WxPayUtils(mContext);
				m_cbAliPay.setChecked(false);
				m_cbBankcard.setChecked(false);
				m_cbWeChat.setChecked(true);
				mPayType = 2;
				break;
		}
	}

	/**
	 * The title and the target screen use the same test: without a bound mobile the user is sent
	 * to bind one, otherwise to set a pay password.
	 */
	private void showSettingDialog() {
		AlertDialog ad = new AlertDialog(this).builder();
		if (mUser != null && !TextUtils.isEmpty(mUser.getMobile())) {
			ad.setTitle(getString(R.string.set_pay_psd));
		} else {
			ad.setTitle(getString(R.string.binding_mobile_phone));
		}
		ad.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mUser != null && !TextUtils.isEmpty(mUser.getMobile())) {
					startActivity(SetPayPasswordActivity.getStartActIntent(mContext));
				} else {
					startActivity(BindingMobileActivity.getStartActIntent(mContext));
				}
			}
		});

		// The cancel listener is empty, so nothing on this screen changes.
		ad.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		ad.show();

	}

	/**
	 * 获取剩余支付金额
	 */
	private void refreshStillPayText() {
		// walletPay is the part the wallet covers, the price minus any discount, at most the
		// balance. It stays 0 when the wallet is off.
		float walletPay = 0;//使用余额支付金额
		if (m_cbPayBalance.isChecked()) {//账户余额支付
			if (m_cbIntegralAvailable.isSelected()) {//积分抵现
				// Worked example: price 100, points worth 10, balance 30 gives 100 - 10 - 30 = 60
				// still due. A balance larger than the remainder is clamped below, so nothing
				// negative is shown.
				mStillPay = mPrice - mExchangeMoney - mBalance;
				walletPay = mPrice - mExchangeMoney;
			} else if (mCoupon > 0) {//优惠券
				mStillPay = mPrice - mCoupon - mBalance;
				walletPay = mPrice - mCoupon;
			} else {
				mStillPay = mPrice - mBalance;
				walletPay = mPrice;
			}
			// The unclamped remainder is subtracted to get the wallet's share. Example: price 100,
			// points worth 10, balance 120 gives mStillPay -30, so walletPay is 90 - 0 = 90 and
			// mStillPay is then clamped to 0.
			walletPay = walletPay - Math.max(mStillPay, 0f);
			mStillPay = Math.max(mStillPay, 0f);
		} else {//不使用账户余额支付
			// Without the wallet, points take precedence over a coupon when both are set, and the
			// result is not clamped.
			if (m_cbIntegralAvailable.isSelected()) {
				mStillPay = mPrice - mExchangeMoney;
			} else if (mCoupon > 0) {
				mStillPay = mPrice - mCoupon;
			} else {
				mStillPay = mPrice;
			}
		}
		//设置实付金额显示
		realPay = new SpannableString(String.format(getResources().getString(R.string.still_need_pay), mStillPay));
		// Bold and colour run from index 5 to one before the end, leaving the last character
		// plain; the still_need_pay text must format to at least six characters, or setSpan
		// throws.
		realPay.setSpan(new StyleSpan(Typeface.BOLD), 5, realPay.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		realPay.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFC100)), 5, realPay.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		m_tvPayReal.setText(realPay);

		// The balance line shows the balance while the wallet is off and the wallet's share while
		// it is on.
		if (mIsAccount == 0) {
			m_tvPayBalance.setText(String.format(getResources().getString(R.string.balance_of_account), mBalance));
		} else {
			m_tvPayBalance.setText(String.format(Locale.getDefault(), "钱包支付金额%.2f", walletPay));
		}

	}

	/**
	 * 获取支付密码状态
	 */
	private void getPayPassStatus() {
		SendRequest.getPaypassStatus(new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				dismissProgressDialog();
			}

			@Override
			public void onResponse(String response) {
				dismissProgressDialog();
				// An empty payload does nothing at all, so no dialog or message appears.
				String result = getRequestResult(response);
				LogUtils.d(TAG, "pay password status " + result);
				if (!TextUtils.isEmpty(result)) {
					try {
						JSONObject json = new JSONObject(result);
						// A missing is_lock reads as false, so the password dialog is shown.
						boolean isLock = json.optBoolean("is_lock");
						if (!isLock) {//支付密码未锁定
							showPasswordDialog();
						} else {
							ToastUtils.toast("验证支付密码失败!您已连续输错三次支付密码，支付密码已被锁定3小时，请稍后再试!");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 密码输入框
	 */
	private void showPasswordDialog() {
		PasswordDialog dialog = new PasswordDialog(mContext, getString(R.string.input_pay_password), R.style.AlertDialogStyle);
		dialog.setItemListener(new PasswordDialog.ItemClickListener() {
			@Override
			public void onOKClick(String password) {
				// An empty entry does nothing; the hash, not the raw text, is kept and sent.
				if (!TextUtils.isEmpty(password)) {
					mPassword = MD5Util.strToMd5(password);
					orderPay();
				}
			}

			@Override
			public void onCancelClick() {

			}
		});
		dialog.show();

	}

	/**
	 * 订单支付
	 */
	private void orderPay() {
		showProgressDialog();
		// With no logged-in user no request is sent.
		if (mUser != null) {
			SendRequest.orderPay(mUser.getToken(), mOrderId, mIsCredit, mIsAccount, mCouponId, mPayType, mPassword, new OkHttpClientManager.ResultCallback<String>() {

				@Override
				public void onError(Request request, Exception e) {
					dismissProgressDialog();
				}

				@Override
				public void onResponse(String response) {
					LogUtils.e(TAG, response);
					dismissProgressDialog();
					if (!TextUtils.isEmpty(response)) {
						BaseResult result = BaseResult.doAnalysis(response);
						if (result != null) {
							if (result.isSuccess()) {
								// Any result other than empty, "true" or "false" is parsed as
								// parameters for the outside payment step; true or false skips
								// that step.
								if (!TextUtils.isEmpty(result.getResult()) && !"true".equalsIgnoreCase(result.getResult())
										&& !"false".equalsIgnoreCase(result.getResult())) {//支付工具发起支付
									PayParams params = mGson.fromJson(result.getResult(), PayParams.class);
									// The outside payment needs parsed params, a helper from the
									// Alipay or WeChat choice, and checkSupportPay returning true.
									if (params != null && mPayUtils!=null&&mPayUtils.checkSupportPay()) {
										mPayUtils.pay(params);
									}
								}
								// The success screen opens only for wallet payments; every
								// successful response posts the event and closes this screen, even
								// right after handing off to the payment helper.
								if (m_cbPayBalance.isChecked()) {
									startActivity(SuccessInfoActivity.getStartActIntent(mContext, 0));
								}
								EventBus.getDefault().post(new MessageEvent(1));
								finish();
							}else {
								ToastUtils.toast(result.getErrorMsg());
							}
						}
					} else {
						ToastUtils.toast(R.string.request_error);
					}
				}
			});
		}
	}

	/**
	 * 获取支付信息
	 */
	private void getPayInfo() {
		if (mUser != null) {
			SendRequest.getPayInfo(mUser.getToken(), mOrderId, new OkHttpClientManager.ResultCallback<String>() {
				@Override
				public void onError(Request request, Exception e) {
					dismissProgressDialog();
				}

				@Override
				public void onResponse(String response) {
					LogUtils.e(TAG, response);
					if (!TextUtils.isEmpty(response)) {
						String result = getRequestResult(response);
						if (!TextUtils.isEmpty(result)) {
							// mStillPay and mPrice both start from the order total; refreshData
							// then recomputes the amount due, counting any server-chosen coupon.
							PayInfo item = mGson.fromJson(result, PayInfo.class);
							if (item != null) {
								mBalance = item.getTotal_money();
								mStillPay = item.getTotal();
								mIntegral = item.getTotal_credit();
								mExchangeCredit = item.getExchange_credit();
								mExchangeMoney = item.getExchange_money();
								mImgUrl = item.getPicpath();
								mTitle = item.getTitle();
								mPrice = item.getTotal();
								mCoupon = item.getCoupon_money();
								mCouponId = item.getCoupon_id();
								refreshData();
							}
						}
					}
					// Dismissed after every response, even when nothing could be parsed.
					dismissProgressDialog();
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 19 with RESULT_OK is handled; any other outcome leaves the coupon as
		// it was.
		if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				Coupons bean = mGson.fromJson(data.getStringExtra("extra_choose_coupon"), Coupons.class);
				if (bean != null) {
					mCoupon = bean.getCoupon();
					mCouponId = bean.getId();
					m_tvCoupon.setText(String.format("￥%.2f", mCoupon));
					refreshStillPayText();
				}
			} else {
				mCoupon = 0;
				mCouponId = 0;
				m_tvCoupon.setText(String.format("￥%.2f", mCoupon));
				refreshStillPayText();
			}
		}
	}
}
