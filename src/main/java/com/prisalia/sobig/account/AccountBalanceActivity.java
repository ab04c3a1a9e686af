/*
 * Shows the user's wallet balance and links to the statement, withdraw and top-up screens. A
 * caller builds the start intent with a balance and a has-bank-card flag, and init reads both,
 * shows the balance with two decimals and registers two broadcast receivers. Either broadcast
 * calls getAccountInfo, which fetches wallet data with the user's token and rewrites the balance
 * text and mHasBankCard. Withdraw uses that flag: with a card it opens WithdrawActivity, and
 * without one it offers AddBankCardActivity in a dialog. onDestroy unregisters the receivers that
 * init registered.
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
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.squareup.okhttp.Request;

public class AccountBalanceActivity extends BaseActivity {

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
    @Bind(R.id.tv_balance_count)
    TextView m_tvBalanceCount;
    @Bind(R.id.tv_balance_statement)
    TextView m_tvBalanceStatement;
    @Bind(R.id.rl_balance_statement)
    RelativeLayout m_rlBalanceStatement;
    @Bind(R.id.tv_balance_withdraw)
    TextView m_tvBalanceWithdraw;
    @Bind(R.id.rl_balance_withdraw)
    RelativeLayout m_rlBalanceWithdraw;
    @Bind(R.id.tv_balance_topUp)
    TextView m_tvBalanceTopUp;
    @Bind(R.id.rl_balance_topUp)
    RelativeLayout m_rlBalanceTopUp;
    /**
     * Set only from the intent; later refreshes write the text view directly and leave this value
     * at the start amount.
     */
    private float mBalance;
    /**
     * Decides what the withdraw row does. It starts from the intent and changes after each
     * successful wallet refresh.
     */
    private boolean mHasBankCard;

    /**
     * Without extras, init falls back to a balance of 0 and no bank card.
     */
    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, AccountBalanceActivity.class);
        return intent;
    }

    /**
     * The extra keys must match the ones read in init, or the defaults are used silently.
     */
    public static Intent getStartActIntent(Activity from, float balance, boolean hasBankCard) {
        Intent intent = new Intent(from, AccountBalanceActivity.class);
        intent.putExtra("extra_activity_content", balance);
        intent.putExtra("extra_has_bankcard", hasBankCard);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_account_balance;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            mBalance = getIntent().getFloatExtra("extra_activity_content", 0);
            mHasBankCard = getIntent().getBooleanExtra("extra_has_bankcard", false);
        }
        // The balance is rounded to two decimals in the default locale, so 12.5f shows as "12.50".
        m_tvBalanceCount.setText(String.format("%.2f", mBalance));
        // Both registrations are paired with unregisterReceiver in onDestroy. The action strings
        // must match whatever the recharge and bank-card screens broadcast.
        registerReceiver(refreshAccount, new IntentFilter("action_recharge_success"));
        registerReceiver(mBankCardChange, new IntentFilter("action_bankcard_change"));
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.account_balance);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    /**
     * Refetches the balance after a recharge so the shown amount follows the server, not the
     * intent.
     */
    private BroadcastReceiver refreshAccount = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getAccountInfo();
        }
    };

    /**
     * Refetches for the same reason after a bank-card change, which is what updates mHasBankCard
     * after the user adds a card from the dialog.
     */
    private BroadcastReceiver mBankCardChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getAccountInfo();
        }
    };

    @OnClick({R.id.rl_balance_statement, R.id.rl_balance_withdraw, R.id.rl_balance_topUp, R.id.iv_titlebar_left})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_balance_statement:
                startActivity(BalanceStatementActivity.getStartActIntent(mContext));
                break;
            case R.id.rl_balance_withdraw:
                // The flag may come from the intent until a refresh finishes, so a card added
                // elsewhere only counts once the broadcast has arrived.
                if (mHasBankCard) {
                    startActivity(WithdrawActivity.getStartActIntent(mContext));
                } else {
                    showDialog();
                }
                break;
            case R.id.rl_balance_topUp:
                startActivity(RechargeActivity.getStartActIntent(mContext));
                break;
            case R.id.iv_titlebar_left:
                finish();
                break;
        }
    }

    private void getAccountInfo() {
        // With no user or an empty token nothing is requested, and the old balance and flag stay.
        if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
            SendRequest.getWalletInfo(mUser.getToken(), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // The progress dialog is dismissed on error and on response alike; on error
                    // the shown values are left as they were.
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(TAG, response);
                    String result = getRequestResult(response);
                    // An empty result or a null parse leaves both the text and the flag unchanged.
                    if (!TextUtils.isEmpty(result)) {
                        AccountInfo info = mGson.fromJson(result, AccountInfo.class);
                        if (info != null) {
                            // Formatted the same way as in init, so 100f shows as "100.00".
                            m_tvBalanceCount.setText(String.format("%.2f", info.getTotal_money()));
                            mHasBankCard = info.is_bankcard();
                        }
                    }
                    dismissProgressDialog();
                }
            });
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

    /**
     * The negative button's listener does nothing itself. The positive one opens
     * AddBankCardActivity while this screen stays open underneath.
     */
    private void showDialog() {
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setMsg("你还未绑定银行卡,请先绑定银行卡!");
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddBankCardActivity.getStartActIntent(mContext));
            }
        });
        dialog.show();
    }
}
