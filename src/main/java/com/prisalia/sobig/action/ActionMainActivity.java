/*
 * Runs a lottery event screen with a countdown to the draw, a row per prize, an auto-scrolling
 * rank list and a slot-style TigerView. init shows a progress dialog and calls getActionMainInfo.
 * Its response fills actionMainInfo, rebuilds the prize rows, starts the countdown, configures the
 * TigerView and chains getCarouselList, which loads the rank list and starts autoScroll. A
 * reported share leads back to a full reload, either through commitShareSuccess or through the
 * sharedSuccess broadcast. actionMainInfo, mTimer and index are shared by these callbacks and the
 * click handlers.
 */
package com.prisalia.sobig.action;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.LotteryRankAdapter;
import com.prisalia.sobig.bean.ActionMainInfo;
import com.prisalia.sobig.bean.ListResult;
import com.prisalia.sobig.bean.LotteryCodeArray;
import com.prisalia.sobig.bean.LotteryRank;
import com.prisalia.sobig.bean.TigerResult;
import com.prisalia.sobig.home.ActivitiesDetailActivity;
import com.prisalia.sobig.http.HttpUrl;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.user.LoginActivity;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.OneKeyShareUtil;
import com.prisalia.sobig.widget.countdownview.CountdownView;
import com.prisalia.sobig.widget.tiger_view.AnimationChangeListener;
import com.prisalia.sobig.widget.tiger_view.OnItemClickListener;
import com.prisalia.sobig.widget.tiger_view.TigerView;
import com.squareup.okhttp.Request;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import onekeyshare.OnekeyShare;

public class ActionMainActivity extends BaseActivity {


    @Bind(R.id.cv_countdownViewTest1)
    CountdownView cvCountdownView;
    @Bind(R.id.ll_luckdraw_content)
    LinearLayout llLuckdrawContent;
    @Bind(R.id.onTimeLotteryImg)
    ImageView onTimeLotteryImg;
    @Bind(R.id.winning_record_btn)
    ImageView winningRecordBtn;
    @Bind(R.id.tiger_view)
    TigerView tigerView;
    @Bind(R.id.lv_lottery_rank)
    ListView m_lvLotteryRank;
    @Bind(R.id.sv_action_layout)
    ScrollView m_svScrollView;


    /**
     * Backs m_lvLotteryRank; its data is replaced on each getCarouselList response.
     */
    private LotteryRankAdapter mAdapter;
    /**
     * Any broadcast with this action reloads the event info through MyBroadcastReceiver.
     */
    private final String ACTION_SHARED_SUCCESS = "sharedSuccess";// 分享成功
    private ActionMainInfo actionMainInfo;//活动信息
    /**
     * Drives autoScroll; each autoScroll call cancels the previous timer so that only one runs,
     * and onDestroy cancels the last one.
     */
    private Timer mTimer;
    /**
     * Last rank position scrolled to; it is changed only inside runOnUiThread and wraps to 0 at
     * the list count.
     */
    private int index = 0;
    /**
     * Registered in onResume and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new MyBroadcastReceiver();

    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, ActionMainActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_action_main2;
    }

    @Override
    protected void init() {
        showProgressDialog();
        getActionMainInfo();
        // onFinish reports the end of a spin. Only a normal stop opens the result dialog, and a
        // share made from that dialog is committed to the server.
        tigerView.setOnAnimationChangeListener(new AnimationChangeListener() {
            @Override
            public void onFinish(boolean isNormalStop, String goodsName) {
                if (isNormalStop) {
                    TigerResultDialog dialog = new TigerResultDialog(ActionMainActivity.this, R.style.ActionDialogStyle, goodsName, actionMainInfo.getShareUrl(), actionMainInfo.getShareImg());
                    dialog.setSuccessCallback(new TigerResultDialog.ShareSuccessCallBack() {
                        @Override
                        public void shareSuccess() {
                            commitShareSuccess();
                        }
                    });
                    dialog.show();
                }
            }
        });
        mAdapter = new LotteryRankAdapter(mContext);
        m_lvLotteryRank.setAdapter(mAdapter);
        tigerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onCenterClick() {
                // Taps that come before the event info has loaded are ignored.
                if (actionMainInfo == null)
                    return;
                // When spins are left, a logged-out user is sent to login instead of spinning.
                // When none are left, a dialog built from share_num and the share url and image
                // opens, and a successful share there is committed, which reloads the info.
                if (actionMainInfo.getUnused_num() > 0) {
                    if (mUser == null) {
                        startActivity(LoginActivity.getStartActIntent(mContext));
                    } else {
                        getTigerResult();
                    }
                } else {
                    TigerShareTipsDialog dialog = new TigerShareTipsDialog(ActionMainActivity.this, R.style.ActionDialogStyle, actionMainInfo.getShare_num(), actionMainInfo.getShareUrl(), actionMainInfo.getShareImg());
                    dialog.setSuccessCallback(new TigerShareTipsDialog.ShareSuccessCallBack() {
                        @Override
                        public void shareSuccess() {
                            commitShareSuccess();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onGoodsClick(int position) {

            }
        });
    }

    /**
     * Registers for sharedSuccess, so that broadcast reloads the event info.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SHARED_SUCCESS);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void setUpView() {


    }

    /**
     * Only the winning record requires a login; back, share and tips also work for logged-out
     * users.
     */
    @OnClick({R.id.winning_record_btn, R.id.action_back_img, R.id.action_share_img, R.id.action_tips_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.winning_record_btn:
                if (mUser == null) {
                    startActivity(LoginActivity.getStartActIntent(mContext));
                } else {
                    startActivity(new Intent(this, LotteryRecordingActivity.class));
                }
                break;
            case R.id.action_back_img:
                this.finish();
                break;
            case R.id.action_share_img:
                doShare();
                break;
            case R.id.action_tips_img:
                new ActionTipsDialog(this, R.style.ActionDialogStyle).show();
                break;
            default:
                break;
        }

    }

    /**
     * Shares the fixed event url and image. Success goes to commitShareSuccess, which does nothing
     * when no user is logged in.
     */
    private void doShare() {
        OneKeyShareUtil.showShare(mContext, "神秘APP砸千万元送新春大奖", HttpUrl.SHARE_ACTION_URL, HttpUrl.SHARE_IMAGE_URL, new OnekeyShare.ShareSuccessCallBack() {

            @Override
            public void onShareSuccess() {
                commitShareSuccess();
            }
        });
    }


    /**
     * Both outcomes dismiss the progress dialog opened in init. An error leaves the previous
     * actionMainInfo and views as they were.
     */
    public void getActionMainInfo() {
        SendRequest.getActionMainInfo(mUser == null ? "" : mUser.getId(), new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                dismissProgressDialog();
                String result = getRequestResult(response);
                LogUtils.e(TAG, result);
                // An empty result skips everything, including the rank list load, which is chained
                // only from a successful response.
                if (!TextUtils.isEmpty(result)) {
                    getCarouselList();
                    actionMainInfo = mGson.fromJson(result, ActionMainInfo.class);
                    // lottery_time is in seconds; multiplying by the long 1000L keeps the product
                    // in long milliseconds, e.g. 1500000000 becomes 1500000000000 without
                    // overflowing an int.
                    setCountDownTips(System.currentTimeMillis(), actionMainInfo.getLottery().getLottery_time() * 1000L);
                    // Rows are rebuilt on every reload, so clearing them first avoids duplicate
                    // rows after a share triggers a refresh.
                    llLuckdrawContent.removeAllViews();
                    for (int i = 0; i < actionMainInfo.getGoodsList().size(); i++) {
                        View view = View.inflate(getApplicationContext(), R.layout.item_luckydraw, null);
                        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
                        ImageView attention_img = (ImageView) view.findViewById(R.id.act_attention_img);
                        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                        ImageLoaderUtils.getInstance().getRoundedImage(iv_pic, actionMainInfo.getGoodsList().get(i).getActivity_pic(), R.drawable.test, 14);
                        tv_desc.setText(actionMainInfo.getGoodsList().get(i).getPrize_name());
                        // Only the last row hides its divider.
                        if (i == actionMainInfo.getGoodsList().size() - 1) {
                            view.findViewById(R.id.view_lineh).setVisibility(View.GONE);
                        }
                        llLuckdrawContent.addView(view);

                        // Held in a final local so that each row's listeners use that row's entry.
                        final ActionMainInfo.GoodsListEntity goodsListEntity = actionMainInfo.getGoodsList().get(i);
                        // The row's image is chosen once, here; it changes only when the info is
                        // reloaded.
                        setLotteryButton(System.currentTimeMillis(), actionMainInfo.getLottery().getLottery_time() * 1000L, attention_img);
                        attention_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mUser == null) {
                                    startActivity(LoginActivity.getStartActIntent(mContext));
                                } else {
                                    long currentTime = System.currentTimeMillis();
                                    long lotteryTime = actionMainInfo.getLottery().getLottery_time() * 1000L;
                                    // Splits time around the draw in milliseconds. With
                                    // lotteryTime 100000, a click at 170000 queries the results, a
                                    // click at 90000 opens the pay dialog, and a click at 130000,
                                    // in the first minute after the draw, does nothing.
                                    if (currentTime > lotteryTime + 60 * 1000) {
                                        queryLotteryResult(Long.parseLong(goodsListEntity.getId()), goodsListEntity.getPrize_name());
                                    } else if (currentTime < lotteryTime) {
                                        new ActionPayDialog(ActionMainActivity.this, R.style.ActionDialogStyle, goodsListEntity).show();
                                    }
                                }
                            }
                        });
                        iv_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A picture tap opens the prize details whether or not a user is
                                // logged in.
                                startActivity(ActivitiesDetailActivity.getStartActIntent(mContext, Integer.valueOf(goodsListEntity.getPrize_id())));
                            }
                        });
                    }
                    // Passes spins left, the share count and the rotary items to the slot view
                    // once the rows are built.
                    tigerView.initContent(actionMainInfo.getUnused_num(), actionMainInfo.getShare_num(), actionMainInfo.getRotaryList());
                }
            }
        });
    }

    /**
     * Uses the same windows as the row click. With lotteryTime 100000, a current time of 170000
     * picks the first image, 130000 the second, and 90000 or exactly 100000 the last.
     */
    private void setLotteryButton(long currentTime, long lotteryTime, ImageView att) {
        if (currentTime > lotteryTime + 60 * 1000) {
            att.setImageResource(R.drawable.luckydraw_yikaijiang);
        } else if (currentTime > lotteryTime) {
            att.setImageResource(R.drawable.luckydraw_kaijingzhong);
        } else {
            att.setImageResource(R.drawable.luckydraw_canyu);
        }
    }

    /**
     * 未到开奖时间时倒计时到开奖，否则倒计时到开奖后一小时
     */
    private void setCountDownTips(long currentTime, long lotteryTime) {
        // The arguments only choose the branch; both durations re-read actionMainInfo and the
        // clock. After the draw the duration is the draw time plus 3600000 ms minus now, so
        // 1800000 ms after the draw it counts down 1800000 ms.
        if (currentTime < lotteryTime) {
            onTimeLotteryImg.setImageResource(R.drawable.luckydraw_lottery);
            cvCountdownView.start(actionMainInfo.getLottery().getLottery_time() * 1000L - System.currentTimeMillis());
        } else {
            onTimeLotteryImg.setImageResource(R.drawable.luckydraw_on_time);
            cvCountdownView.start((actionMainInfo.getLottery().getLottery_time() * 1000L) + (60 * 60 * 1000) - System.currentTimeMillis());
        }
    }

    /**
     * Requests page mPageIndex from the base activity. getRequestResult runs twice on the
     * response, once for ListResult and once for the log.
     */
    public void getCarouselList() {
        SendRequest.getCarouselList(mPageIndex, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                ListResult result = ListResult.getListResult(getRequestResult(response));
                LogUtils.e(TAG, getRequestResult(response));
                if (result != null && !TextUtils.isEmpty(result.getListData())) {

                    // The TypeToken subclass keeps the List<LotteryRank> element type for Gson,
                    // which a plain List.class would lose.
                    List<LotteryRank> list = mGson.fromJson(result.getListData(), new TypeToken<List<LotteryRank>>() {
                    }.getType());
                    mAdapter.setDataList(list);
                    mAdapter.notifyDataSetChanged();
                    // Returns the outer ScrollView to the top after new data, then restarts the
                    // ticker.
                    m_svScrollView.scrollTo(0, 0);
                    autoScroll();
                }
            }
        });
    }

    /**
     * The Timer thread is not the UI thread, so every tick switches to it with runOnUiThread
     * before touching the list. The first tick fires at once, then one every 3000 ms.
     */
    private void autoScroll() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With 5 rows, index runs 1, 2, 3, 4, 0, 1. With an empty list getCount is
                        // 0, so index resets to 0 on every tick.
                        index++;
                        if (index >= m_lvLotteryRank.getCount()) {
                            index = 0;
                        }
                        m_lvLotteryRank.smoothScrollToPosition(index);

                    }
                });
            }
        }, 0, 3000);
    }

    /**
     * lottery_num is a comma-separated list split into the codes shown in LotteryResultDialog; for
     * example, "12,34" gives two codes.
     */
    public void queryLotteryResult(long activity_id, String prizeName) {
        SendRequest.queryLotteryResult(activity_id, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                String result = getRequestResult(response);
                LogUtils.e(result);
                if (!TextUtils.isEmpty(result)) {
                    LotteryCodeArray info = mGson.fromJson(result, LotteryCodeArray.class);
                    String[] lotteryCodeString = info.getLottery_num().split(",");
                    new LotteryResultDialog(ActionMainActivity.this, R.style.ActionDialogStyle, lotteryCodeString, prizeName).show();
                }
            }
        });
    }

    /**
     * Both failure paths stop the spin. On success the view gets the winning id and name, then the
     * new count of spins left.
     */
    public void getTigerResult() {
        if (mUser == null)
            return;
        SendRequest.getTigerResult(mUser.getToken(), new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                tigerView.stop();
            }

            @Override
            public void onResponse(String response) {
                String result = getRequestResult(response);
                LogUtils.e(result);
                if (!TextUtils.isEmpty(result)) {
                    TigerResult info = mGson.fromJson(result, TigerResult.class);
                    tigerView.setResult(info.getId(), info.getPrize_name());
                    tigerView.setUnusedNum(info.getUnused_num());
                } else {
                    tigerView.stop();
                }
            }
        });
    }

    /**
     * Only the sharedSuccess action triggers a reload; other actions are ignored.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(ACTION_SHARED_SUCCESS)) {
                getActionMainInfo();
            }

        }
    }

    /**
     * Shares made while logged out are not reported. After the server replies, the event info is
     * reloaded whatever the reply says, so unused_num and share_num come from that fresh load.
     */
    private void commitShareSuccess() {
        if (mUser == null)
            return;
        SendRequest.commitShareSuccess(mUser.getToken(), new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, getRequestResult(response));
                getActionMainInfo();
            }
        });
    }





    /**
     * Unregisters the receiver, stops any spin and cancels the scroll timer, so no further ticks
     * are scheduled after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        if (tigerView != null)
            tigerView.stop();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
