/*
 * Collects a card holder and card number, checks them, asks the server which bank the number
 * belongs to, then opens AddBankInfoActivity with holder, number and bank name and closes itself.
 * On start, a user without a pay password gets a dialog that leads to setting one, or to binding a
 * mobile number first when none is stored. onClick validates the input and calls getBankName,
 * whose response alone decides whether the flow moves on.
 */
package com.prisalia.sobig.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.Bank;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.squareup.okhttp.Request;

public class AddBankCardActivity extends BaseActivity{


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
    @Bind(R.id.et_card_holder)
    EditText m_etCardHolder;
    @Bind(R.id.et_card_number)
    EditText m_etCardNumber;
    @Bind(R.id.btn_card_next)
    Button m_btnCardNext;
    /**
     * The number and holder are overwritten with the trimmed field text on each tap of the next
     * button.
     */
    private String mCardNumber;
    private String mCardHolder;
    /**
     * Kept across lookups, so a response with no bank name can still move on using an earlier
     * tap's name.
     */
    private String mBankName;

    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, AddBankCardActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void init() {
        // A null user skips the dialog, and so does a user who already has a pay password.
        if (mUser != null && TextUtils.isEmpty(mUser.getPay_password())) {
            showSettingDialog();
        }
    }

    private void showSettingDialog() {
        AlertDialog ad = new AlertDialog(this).builder();
        // The title and the positive action both depend on whether a mobile number is stored, and
        // the click checks again in case mUser changed meanwhile.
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
        // The cancel listener does nothing itself, so the user stays on the card form.
        ad.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ad.show();
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.add_new_bank_card);

        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    @OnClick({R.id.btn_card_next, R.id.iv_titlebar_left})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_card_next:
                // Trimming means input made only of spaces counts as empty and triggers the first
                // toast.
                mCardHolder = m_etCardHolder.getText().toString().trim();
                mCardNumber = m_etCardNumber.getText().toString().trim();
                if (TextUtils.isEmpty(mCardNumber) || TextUtils.isEmpty(mCardHolder)) {
                    ToastUtils.toast("持卡人和银行卡号不能为空!");
                    return;
                }
                // Only the length is checked, 16 to 19 inclusive: a 15-character number is
                // rejected and a 19-character one is accepted.
                if (mCardNumber.length() < 16 || mCardNumber.length() > 19) {
                    ToastUtils.toast("请输入正确的银行卡号!");
                    return;
                }
                getBankName();
                break;
            case R.id.iv_titlebar_left:
                finish();
                break;
        }
    }

    /**
     * No feedback on error or on an empty bank name; the screen simply stays open. The answer goes
     * with the holder and number it was asked for, even when the fields change meanwhile.
     */
    private void getBankName() {
        if (!TextUtils.isEmpty(mCardNumber)) {
            // Copied into finals so the callback sends on the values from this tap, not whatever a
            // later tap writes to the fields.
            final String cardHolder = mCardHolder;
            final String cardNumber = mCardNumber;
            SendRequest.getBankFromCardNum(cardNumber, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(TAG, response);
                    String result = getRequestResult(response);
                    // Once an earlier tap's answer has moved on, a later answer opens nothing.
                    if (!TextUtils.isEmpty(result) && !isFinishing()) {
                        Bank b = mGson.fromJson(result, Bank.class);

                        // mBankName keeps any earlier lookup's value when this response has none.
                        if (b != null && !TextUtils.isEmpty(b.getBank_name())) {
                            mBankName = b.getBank_name();
                        }
                        if (!TextUtils.isEmpty(mBankName)) {
                            // The holder and number captured for this request are passed on
                            // together with the bank name.
                            startActivity(AddBankInfoActivity.getStartActIntent(mContext, cardHolder, cardNumber, mBankName));
                            // Closing this screen means back from the next one skips the card
                            // form.
                            finish();
                        }
                    }
                }
            });
        }
    }
}
