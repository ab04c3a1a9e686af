/*
 * Shows the logged-in user's bank cards in a swipe-menu list, loaded from the server with the
 * user's token and parsed from JSON with Gson. A card can be unbound in two ways: swiping and
 * tapping the single unbind item goes straight to a pay-password dialog, while a long press first
 * asks for confirmation. Both paths store the row position and card id in shared fields before the
 * password prompt, and unbindBankCard reads them later. A successful unbind removes the row and
 * broadcasts "action_bankcard_change". The receiver registered in init also picks up that
 * broadcast, clears the list and reloads it from the server.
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
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.MD5Util;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.prisalia.sobig.widget.swipemenulistview.SwipeMenu;
import com.prisalia.sobig.widget.swipemenulistview.SwipeMenuCreator;
import com.prisalia.sobig.widget.swipemenulistview.SwipeMenuItem;
import com.prisalia.sobig.widget.swipemenulistview.SwipeMenuListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：银行卡管理页面
 */
public class BankCardManageActivity extends BaseActivity {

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
    @Bind(R.id.lv_bank_card)
    SwipeMenuListView m_lvBankCard;

    private BankCardAdapter mAdapter;
    /**
     * getBankCardList appends to this list rather than replacing it, and mPosition indexes into it
     * when a row is removed.
     */
    private List<BankCard> mList = new ArrayList<>();//存储服务器返回的所有的银行卡列表
    /**
     * Set from the password dialog and used only in hashed form by unbindBankCard.
     */
    private String mPayPassword;
    /**
     * mPosition and mCardId are set by the swipe-menu or long-press handler and read afterwards by
     * unbindBankCard, so they always describe the most recently chosen row.
     */
    private int mPosition;
    private String mCardId;

    /**
     * The returned intent carries no extras; the screen loads everything itself from the stored
     * user.
     */
    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, BankCardManageActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_bank_manage;
    }

    @Override
    protected void init() {

        mAdapter = new BankCardAdapter(mContext);

        // The creator adds exactly one menu item per row, which is why the click listener only
        // handles index 0.
        m_lvBankCard.setMenuCreator(mSwipeMenuCreator);
        m_lvBankCard.setOnMenuItemClickListener(mMenuClickListener);
        m_lvBankCard.setOnItemLongClickListener(mItemLongClickListener);
        m_lvBankCard.setAdapter(mAdapter);

        // Both the error and the response callback dismiss this dialog once a request has been
        // sent.
        showProgressDialog();
        getBankCardList();
        //注册广播
        registerReceiver(mBankCardChange, new IntentFilter("action_bankcard_change"));
    }//init method end

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.bank_card_manage);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
        m_tvTitlebarRight.setText(R.string.newly_increased);
        m_tvTitlebarRight.setVisibility(View.VISIBLE);
        m_ivTitlebarRight.setVisibility(View.GONE);
        m_tvTitlebarRight.setTextColor(getResources().getColor(R.color.color_F4C11E));
        // Tapping the empty or failure background calls getBankCardList again, retrying the load.
        initNullDataBgView();
        setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {
            @Override
            public void onClickButton() {

            }

            @Override
            public void onClickView() {
                getBankCardList();
            }
        });
    }


    /**
     * Ids match the two listeners the view binder attaches: back closes the screen, and the right
     * text opens the add-card screen.
     */
    @OnClick({R.id.iv_titlebar_left, R.id.tv_titlebar_right})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.tv_titlebar_right:
                startActivity(AddBankCardActivity.getStartActIntent(mContext));
                break;
            default:
                break;
        }
    }
    /**
     * 获取银行卡列表
     */
    private void getBankCardList() {

        // Without a user or token, no request is sent and the list is left as it is.
        if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {

            SendRequest.getBankCardList(mUser.getToken(), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissProgressDialog();
                    showNullDataView(true, m_lvBankCard, R.drawable.icon_loading_fail);
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(TAG, response);

                    // The raw body is passed through getRequestResult before ListResult parses it;
                    // the list data is itself a JSON string, which Gson turns into a
                    // List<BankCard> through a TypeToken.
                    ListResult result = ListResult.getListResult(getRequestResult(response));
                    if (result != null && !TextUtils.isEmpty(result.getListData())) {

                        List<BankCard> tempList = mGson.fromJson(result.getListData(), new TypeToken<List<BankCard>>() {
                        }.getType());
                        // Cards are appended, so a caller that wants a fresh list must clear mList
                        // first, as the broadcast receiver does.
                        mList.addAll(tempList);

                        mAdapter.setDataList(mList);
                        mAdapter.notifyDataSetChanged();
                    }

                    // The empty-state view is shown whenever the list is still empty, whether the
                    // parse failed or the server returned no cards.
                    showNullDataView(mList.size() == 0, m_lvBankCard, R.drawable.icon_data_null);
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * 创建侧滑菜单
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem openItem = new SwipeMenuItem(mContext);
            openItem.setBackground(R.color.color_f3c11d);
            // The width comes from a dimension resource, while the title size is a fixed 16.
            openItem.setWidth((int) getResources().getDimension(R.dimen.px_152));
            openItem.setTitle(R.string.unbind);
            openItem.setTitleSize(16);
            openItem.setTitleColor(getResources().getColor(R.color.white));
            menu.addMenuItem(openItem);
        }
    };

    /**
     * Click listener for menu item.
     */
    private SwipeMenuListView.OnMenuItemClickListener mMenuClickListener = new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

            // The row is only recorded when the list has items; for example, position 2 stores
            // mList.get(2)'s id for the later unbind.
            if (mList != null && mList.size() > 0) {
                mPosition = position;
                mCardId = mList.get(mPosition).getId();
            }

            switch (index) {
                case 0:
                    inputPayPassword();
                    break;
                default:
                    break;
            }
            return false;
        }
    };
    /**
     * 长按弹出解绑提示
     */
    private AdapterView.OnItemLongClickListener mItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            // A long press asks for confirmation before the password prompt, whereas the swipe
            // path opens the prompt directly.
            LogUtils.d(TAG, "this item is :===>" + position);
            if (mList != null && mList.size() > 0) {
                mPosition = position;
                mCardId = mList.get(mPosition).getId();
                showUnbindDialog();
            }
            // Returning false leaves the long click unconsumed.
            return false;
        }
    };

    /**
     * 输入密码弹窗
     */
    private void inputPayPassword() {

        PasswordDialog dialog = new PasswordDialog(mContext, getString(R.string.remind_unbind_pay_password),
                R.style.AlertDialogStyle);
        // The dialog cannot be dismissed with the back key, so it closes through OK or Cancel.
        dialog.setCancelable(false);
        dialog.setItemListener(new PasswordDialog.ItemClickListener() {
            @Override
            public void onOKClick(String password) {
                mPayPassword = password;
                // An empty password sends no request.
                if (!TextUtils.isEmpty(mPayPassword)) {
                    unbindBankCard();
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.show();
    }

    /**
     * 解绑银行卡
     */
    private void unbindBankCard() {

        if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {

            // The password is sent as an MD5 hash, and the card id is the one captured by the last
            // swipe or long press.
            SendRequest.unBindCard(mUser.getToken(), mCardId, MD5Util.strToMd5(mPayPassword), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(String response) {

                    LogUtils.d(TAG, response);

                    if (!TextUtils.isEmpty(response)) {
                        BaseResult result = BaseResult.doAnalysis(response);
                        if (result != null) {

                            // Removal goes by the stored index, then the broadcast makes this
                            // activity clear and re-fetch the list from the server.
                            if (result.isSuccess()) {//成功的话删除列表中对应的对象
                                mList.remove(mPosition);
                                mAdapter.setDataList(mList);
                                mAdapter.notifyDataSetChanged();
                                sendBroadcast(new Intent("action_bankcard_change"));//发送广播通知更新数据
                            }
                            // The server's message is shown for both success and failure.
                            ToastUtils.toast(result.getErrorMsg());
                        }
                    } else {
                        ToastUtils.toast(R.string.request_error);
                    }
                    // The empty-state check runs again, so removing the last card shows the empty
                    // view.
                    showNullDataView(mList.size() == 0, m_lvBankCard, R.drawable.icon_data_null);
                }
            });
        }
    }

    /**
     * 显示提示解绑对话框
     */
    private void showUnbindDialog() {
        AlertDialog ad = new AlertDialog(this).builder();
        ad.setTitle(getString(R.string.tips_unbind));
        // The button labels are literal strings rather than resources; confirming leads on to the
        // password dialog.
        ad.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPayPassword();
            }
        });
        ad.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
            }
        });
        ad.show();
    }

    private BroadcastReceiver mBankCardChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The list is cleared first because getBankCardList appends to it; otherwise the
            // reload would duplicate every card.
            mList.clear();
            getBankCardList();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver was registered in init and is released here together with the activity.
        if (mBankCardChange != null) {
            unregisterReceiver(mBankCardChange);
        }
    }

}//class end
