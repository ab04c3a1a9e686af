/*
 * Lists the user's bank cards and withdraws the entered amount to the card the user taps. init
 * loads the card list. Tapping a card records the amount and the card id. If the user has a pay
 * password, it then checks whether that password is locked; otherwise it offers a dialog to set
 * one or to bind a mobile number. An unlocked status opens the password dialog, and its OK starts
 * the withdraw request with the MD5 of the password. Cards are reloaded on pull-to-refresh and
 * whenever an action_bankcard_change broadcast arrives. A successful withdraw broadcasts
 * action_recharge_success and closes the screen.
 */
package com.prisalia.sobig.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.BankCardAdapter;
import com.prisalia.sobig.bean.BankCard;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.ListResult;
import com.prisalia.sobig.home.SuccessInfoActivity;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.MD5Util;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.XListView;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity {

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
    @Bind(R.id.tv_withdraw_amount)
    TextView m_tvWithdrawAmount;
    @Bind(R.id.et_withdraw_amount)
    EditText m_etWithdrawAmount;
    @Bind(R.id.lv_withdraw)
    XListView m_lvWithdraw;
    private BankCardAdapter mAdapter;
    private List<BankCard> mList = new ArrayList<>();
    /**
     * Only refresh is handled; init disables load-more, so onLoadMore stays empty.
     */
    private XListView.IXListViewListener mIxListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Resetting the page to 1 makes the response handler clear mList before adding, so a
            // refresh replaces the list rather than appending to it.
            mPageIndex = 1;
            getBankCardList();
        }

        @Override
        public void onLoadMore() {

        }
    };
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long 	id) {
            LogUtils.d(TAG, "this item is : ==>" + position);
            // The amount is read when a card is tapped, not when OK is pressed, so edits made
            // while the password dialog is open are not sent.
            mMoney = m_etWithdrawAmount.getText().toString().trim();
            if(mList != null && mList.size() > 0) {
                // Positions are taken as one past the card index, so position 1 selects
                // mList.get(0).
                BankCard bankCard = mList.get(position - 1);
                mCardId = bankCard.getId();
                // A user with no pay password is sent to set one first instead of being asked for
                // it.
                if(mUser != null && !TextUtils.isEmpty(mUser.getPay_password())) {
                    getPayPassStatus();
                } else {
                    showSettingDialog();
                }
            }

        }
    };
    /**
     * mMoney, mCardId and mPayPassword carry the withdraw inputs across the asynchronous steps:
     * the tap sets the first two, the dialog sets the third, and withDraw reads all three.
     */
    private String mMoney;
    private String mCardId;
    private String mPayPassword;

    private BroadcastReceiver mBankCardChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clearing first means the list is rebuilt from the server whatever value mPageIndex
            // holds.
            mList.clear();
            getBankCardList();
        }
    };

    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, WithdrawActivity.class);

        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void init() {
        mAdapter = new BankCardAdapter(mContext);
        m_lvWithdraw.setAdapter(mAdapter);
        m_lvWithdraw.setPullLoadEnable(false);
        m_lvWithdraw.setXListViewListener(mIxListViewListener);
        m_lvWithdraw.setOnItemClickListener(mItemClickListener);
        // The progress dialog opened here is dismissed by getBankCardList's callbacks.
        showProgressDialog();
        getBankCardList();
        // This receiver is unregistered in onDestroy; any broadcast with this action string
        // triggers a reload of the cards.
        registerReceiver(mBankCardChange, new IntentFilter("action_bankcard_change"));
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.withdraw_deposit);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    private void getPayPassStatus() {
        SendRequest.getPaypassStatus(new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                String result = getRequestResult(response);
                LogUtils.d(TAG, "pay password status " + result);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optBoolean yields false when is_lock is absent, so a reply without the
                        // key is treated as unlocked and opens the password dialog.
                        boolean is_lock = jsonObject.optBoolean("is_lock");
                        if (!is_lock) {
                            showPasswordDialog();
                        } else {
                            // A locked pay password stops the flow with a toast, and no dialog
                            // opens.
                            ToastUtils.toast("验证支付密码失败!您已连续输错三次支付密码，支付密码已被锁定3小时，请稍后再试!");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    private void showPasswordDialog() {
        final PasswordDialog dialog = new PasswordDialog(mContext, getString(R.string.input_pay_password), R.style.AlertDialogStyle);
        dialog.setCancelable(false);
        dialog.setItemListener(new PasswordDialog.ItemClickListener() {
            @Override
            public void onOKClick(String password) {
                mPayPassword = password;
                // All three inputs must be non-empty; if the password, amount or card id is empty,
                // OK has no effect and no request is sent.
                if (!TextUtils.isEmpty(mPayPassword) && !TextUtils.isEmpty(mCardId) && !TextUtils.isEmpty(mMoney)) {
                    showProgressDialog();
                    withDraw();
                }
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialog.show();
    }

    private void getBankCardList() {
        // Without a logged-in user and token, no request is sent and the list keeps its current
        // contents.
        if(mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
            SendRequest.getBankCardList(mUser.getToken(), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    m_lvWithdraw.stopRefresh();
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(TAG, response);
                    // stopRefresh runs here and in onError, so the pull-to-refresh header is reset
                    // whether the request succeeds or fails.
                    m_lvWithdraw.stopRefresh();
                    ListResult result = ListResult.getListResult(getRequestResult(response));
                    // A null result or empty list data skips the update and leaves mList as it
                    // was.
                    if(result != null && !TextUtils.isEmpty(result.getListData())) {
                        List<BankCard> tempList = mGson.fromJson(result.getListData(), new TypeToken<List<BankCard>>(){}.getType());
                        // Only the first page replaces the list; later pages would append to it.
                        if(mPageIndex == 1) {
                            mList.clear();
                        }
                        mList.addAll(tempList);
                        mAdapter.setDataList(mList);
                        mAdapter.notifyDataSetChanged();
                    }
                    // An empty list after the response, including after an empty reply, prompts
                    // the user to bind a card first.
                    if(mList != null && mList.size() == 0) {
                        showDialog();
                    }
                    dismissProgressDialog();
                }
            });
        }
    }

    private void showDialog() {

        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setMsg("你还未绑定银行卡,请先绑定银行卡!");
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming opens the add-card screen.
                startActivity(AddBankCardActivity.getStartActIntent(mContext));
            }
        });
        dialog.show();

    }

    @OnClick({R.id.iv_titlebar_left})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
        }
    }

    private void showSettingDialog() {
        AlertDialog ad = new AlertDialog(this).builder();
        // Both the title and the positive button's target depend on whether a mobile number is on
        // file. With one, the user is sent to set a pay password; without one, the user is sent to
        // bind a mobile number first.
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
        ad.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ad.show();
    }

    private void withDraw() {
        if(mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
            // The pay password is sent as MD5Util.strToMd5 of the typed text, never in plain form.
            SendRequest.withDraw(mUser.getToken(), mMoney, mCardId, MD5Util.strToMd5(mPayPassword), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.toast(R.string.request_error);
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(TAG, response);
                    if(!TextUtils.isEmpty(response)) {
                        BaseResult result = BaseResult.doAnalysis(response);
                        if(result != null) {
                            // On success, the success screen opens with code 3,
                            // action_recharge_success is broadcast, and this screen finishes.
                            if(result.isSuccess()) {
                                startActivity(SuccessInfoActivity.getStartActIntent(mContext, 3));
                                sendBroadcast(new Intent("action_recharge_success"));
                                finish();

                            }
                            ToastUtils.toast(result.getErrorMsg());
                        }
                    } else {
                        ToastUtils.toast(R.string.request_error);
                    }
                    // The progress dialog shown before withDraw is dismissed on every reply path,
                    // including when the result cannot be parsed.
                    dismissProgressDialog();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver field is assigned where it is declared and never reassigned, so this check
        // always passes and the receiver registered in init is released.
        if(mBankCardChange != null) {
            unregisterReceiver(mBankCardChange);
        }
    }
}
