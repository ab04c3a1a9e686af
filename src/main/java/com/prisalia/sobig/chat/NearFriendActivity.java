/*
 * Shows users near the device's last known position and lets the signed-in user send them contact
 * requests. init reads the coordinates from MainActivity, sets up the adapter and a background
 * HandlerThread, and fetches the list when both coordinates are present. getNearUser sends the
 * coordinates with the user's token and fills the adapter from the JSON reply; pull-to-refresh and
 * a tap on the empty-data background fetch again. Confirming the add dialog posts message 1005 to
 * the background handler, whose callback calls Easemob's addContact and reports the outcome on the
 * UI thread. onDestroy stops that thread.
 */
package com.prisalia.sobig.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.NearFriendAdapter;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.home.MainActivity;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.XListView;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.squareup.okhttp.Request;

import java.util.List;

public class NearFriendActivity extends BaseActivity {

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
    @Bind(R.id.lv_near_friend)
    XListView m_lvNearFriend;

    /**
     * Both coordinates are copied once in init from MainActivity's static fields, so later changes
     * there are not seen. Both must be non-empty before init or the empty-view tap will fetch.
     */
    private String mLatitude;
    private String mLongitude;
    private NearFriendAdapter mAdapter;
    private Handler mHandler;
    /**
     * Owns the looper that mHandler runs on; it is started in init and quit in onDestroy.
     */
    private HandlerThread mContactThread;

    /**
     * Builds a plain explicit intent with no extras, because the coordinates are read from
     * MainActivity rather than passed in.
     */
    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, NearFriendActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_near_friend;
    }

    @Override
    protected void init() {
        // The handler wraps mCallback, so the contact request runs in handleMessage rather than
        // inside the dialog click, on a thread of its own, as addContact blocks.
        mContactThread = new HandlerThread(TAG);
        mContactThread.start();
        // start() must come before getLooper(), which returns null for a thread that has not been
        // started.
        mHandler = new Handler(mContactThread.getLooper(), mCallback);

        mLatitude = MainActivity.mLatitude;
        mLongitude = MainActivity.mLongitude;
        mAdapter = new NearFriendAdapter(mContext);
        mAdapter.setAddFriendCallback(new NearFriendAdapter.OnAddFriendClickListener() {
            @Override
            public void addFriend(final User user) {
                // A new confirmation dialog is built for each tap on a row's add button. The
                // negative listener is empty, so cancelling changes nothing.
                AlertDialog dialog = new AlertDialog(mContext).builder();
                dialog.setMsg("确认添加好友?");
                dialog.setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 1005: send an add-contact request for this user
                        Message msg = mHandler.obtainMessage();
                        // The same User object the adapter displays is passed by reference, so the
                        // failure path in mCallback resets the row that was tapped.
                        msg.obj = user;
                        msg.what = 1005;
                        mHandler.sendMessage(msg);

                        closeSoftInput();
                        // The row is marked as requested straight away, before the request is sent
                        // or known to succeed; a failed addContact marks it back.
                        user.setHas_request(true);
                        mAdapter.notifyDataSetChanged();
                    }
                });
                dialog.show();
            }
        });
        m_lvNearFriend.setAdapter(mAdapter);
        // Only pull-to-refresh is used, since loading more is disabled and onLoadMore is empty.
        m_lvNearFriend.setPullLoadEnable(false);
        m_lvNearFriend.setXListViewListener(mListener);

        // With either coordinate empty, no request is made and no progress dialog is shown.
        if (!TextUtils.isEmpty(mLatitude) && !TextUtils.isEmpty(mLongitude)) {
            showProgressDialog();
            getNearUser();
        }
    }

    private void getNearUser() {
        // Without a signed-in mUser, the method returns without sending a request, so none of the
        // callbacks below run.
        if (mUser != null) {
            SendRequest.getNearHxUser(mUser.getToken(), mLatitude, mLongitude, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // Both list indicators are stopped and the empty-data background is shown on
                    // any network error.
                    m_lvNearFriend.stopLoadMore();
                    m_lvNearFriend.stopRefresh();
                    dismissProgressDialog();
                    showNullDataView(true, m_lvNearFriend, R.drawable.icon_data_null);
                }

                @Override
                public void onResponse(String response) {
                    // When the result string is empty, the adapter keeps whatever list it held
                    // before, but userLists stays null. The empty-data view is therefore shown
                    // over it.
                    String result = getRequestResult(response);
                    List<User> userLists = null;
                    if (!TextUtils.isEmpty(result)) {
                        userLists = mGson.fromJson(result, new TypeToken<List<User>>() {
                        }.getType());

                        mAdapter.setDataList(userLists);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Example: a reply holding "[]" parses to a list of size 0, which clears the
                    // adapter and shows the empty-data background.
                    showNullDataView(userLists == null || userLists.size() == 0, m_lvNearFriend, R.drawable.icon_data_null);
                    m_lvNearFriend.stopLoadMore();
                    m_lvNearFriend.stopRefresh();
                    dismissProgressDialog();
                }
            });
        }
    }


    @Override
    protected void setUpView() {

        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.near_friend);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
        initNullDataBgView();
        // Only tapping the background retries the fetch, under the same coordinate check as init;
        // the button callback does nothing.
        setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {
            @Override
            public void onClickButton() {

            }

            @Override
            public void onClickView() {
                if (!TextUtils.isEmpty(mLatitude) && !TextUtils.isEmpty(mLongitude)) {
                    showProgressDialog();
                    getNearUser();
                }
            }
        });
    }


    @OnClick(R.id.iv_titlebar_left)
    protected void initClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left: {
                finish();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Refresh calls getNearUser directly, without the coordinate check that init and the
     * empty-view tap apply.
     */
    private XListView.IXListViewListener mListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            getNearUser();
        }

        @Override
        public void onLoadMore() {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting the looper after super.onDestroy drops any 1005 messages still queued, so their
        // requests are never sent.
        mContactThread.quit();
    }

    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning false lets the Handler's own handleMessage run afterwards as well.
            switch (msg.what) {
                case 1005: {
                    // obj holds the target user set by the dialog's positive button.
                    final User friend = (User) msg.obj;

                    // With no signed-in user the message is ignored, and the row keeps the
                    // requested mark set by the dialog.
                    if (mUser != null) {
                        // The request text carries the sender's id, avatar and nickname,
                        // serialized to JSON by getReasonJson.
                        User.AddContactReason reason = new User.AddContactReason();
                        reason.setUserId(mUser.getId());
                        reason.setHeadImage(mUser.getUser_pic());
                        reason.setNickName(mUser.getUsername());

                        String reasonJson = User.AddContactReason.getReasonJson(reason);

                        try {
                            // addContact blocks on the thread that owns mHandler.
                            EMContactManager.getInstance().addContact(friend.getHx_username(), reasonJson);
                            // Toasts and adapter updates are posted to the UI thread because this
                            // code runs on mContactThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.toast("发送申请成功");
                                }
                            });
                            LogUtils.d(TAG, reasonJson);
                        } catch (EaseMobException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.toast("发送申请失败");
                                    // Clears the mark set optimistically in the dialog, on the UI
                                    // thread where the adapter is refreshed.
                                    friend.setHas_request(false);
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
                break;
                default:
                    break;
            }
            return false;
        }
    };
}
