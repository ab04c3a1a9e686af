/*
 * Shows the signed-in user's history as two paged lists, one for each history type. The user
 * switches between them with typeImgBtn, and its selected state means the type 2 list is showing.
 * Each type keeps its own page index and last parsed reply, so the two lists are refreshed, paged
 * and revisited independently. getCarouselList fetches one page and, for later pages, merges it
 * after the rows already held before updating the adapter. handler is given to the type 1 adapter,
 * and its HANDLER_RESULT messages fetch a draw result and show it in LotteryResultDialog.
 */
package com.prisalia.sobig.action;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.LotteryRecordingAdapter;
import com.prisalia.sobig.adapter.TigerRecordingAdapter;
import com.prisalia.sobig.bean.LotteryCodeArray;
import com.prisalia.sobig.bean.LotteryInfo;
import com.prisalia.sobig.bean.TigerInfo;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.widget.XListView;
import com.squareup.okhttp.Request;

/**
 * 我的夺宝
 */
public class LotteryRecordingActivity extends BaseActivity {
    /**
     * The what value handled by handler; the message data must carry activity_id and prizeName
     * strings.
     */
    public static final int HANDLER_RESULT = 1;
    @Bind(R.id.iv_titlebar_left)
    ImageView ivTitlebarLeft;
    @Bind(R.id.type_img_btn)
    ImageButton typeImgBtn;
    @Bind(R.id.lottery_ll)
    LinearLayout lotteryLl;
    @Bind(R.id.tiger_ll)
    LinearLayout tigerLl;
    @Bind(R.id.lottery_recording_lv)
    XListView lotteryRecordingLv;
    @Bind(R.id.tiger_recording_lv)
    XListView tigerRecordingLv;
    /**
     * Stays null when no user is stored, and is still passed to every history request.
     */
    private String token;
    /**
     * The last reply parsed for each type; a null value makes the type switch fetch that list's
     * first page.
     */
    private LotteryInfo lotteryInfo;
    private TigerInfo tigerInfo;
    /**
     * Page numbers start at 1; refresh resets the index to 1 and load-more increments it before
     * fetching.
     */
    private int lotteryIndex = 1;
    private int tigerIndex = 1;
    private LotteryRecordingAdapter mLotteryAdapter;
    private TigerRecordingAdapter mTigerAdapter;
    private final int TYPE_LOTTERY = 1;
    private final int TYPE_TIGER = 2;

    private Handler handler;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_lottery_recording;
    }

    @Override
    protected void setUpView() {
    }

    @Override
    protected void init() {
        mUser = User.getLocationUser();
        // The type 1 list is shown first, matching the unselected type button and the first fetch
        // below.
        tigerRecordingLv.setVisibility(View.GONE);
        initListener();
        if (mUser != null) {
            token = mUser.getToken();
        }
        //handler的处理
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (HANDLER_RESULT == msg.what) {
                    // activity_id must be a decimal integer string, since Integer.parseInt throws
                    // on null or any other text.
                    int activityId = Integer.parseInt(msg.getData().getString("activity_id"));
                    queryLotteryResult(activityId, msg.getData().getString("prizeName"));
                }
            }

            @Override
            public boolean sendMessageAtTime(final Message msg, final long uptimeMillis) {
                return super.sendMessageAtTime(msg, uptimeMillis);
            }
        };
        // Only the first type 1 page is requested at start; type 2 is fetched the first time the
        // user switches to it.
        getCarouselList(token, TYPE_LOTTERY, lotteryIndex);
        mTigerAdapter = new TigerRecordingAdapter(mContext);
        mLotteryAdapter = new LotteryRecordingAdapter(mContext, handler);
        tigerRecordingLv.setAdapter(mTigerAdapter);
        lotteryRecordingLv.setAdapter(mLotteryAdapter);

    }

    public void initListener() {
        tigerRecordingLv.setXListViewListener(mIxListViewListener);
        lotteryRecordingLv.setXListViewListener(mIxListViewListener);
    }

    @OnClick({R.id.iv_titlebar_left, R.id.type_img_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.type_img_btn:
                // Selected means the type 2 list is showing, so tapping a selected button switches
                // back to type 1, and tapping an unselected one switches to type 2.
                boolean isSelected = typeImgBtn.isSelected();
                if (isSelected) {
                    typeImgBtn.setSelected(false);
                    tigerLl.setVisibility(View.GONE);
                    lotteryLl.setVisibility(View.VISIBLE);
                    tigerRecordingLv.setVisibility(View.GONE);
                    lotteryRecordingLv.setVisibility(View.VISIBLE);
                    // Fetches only when no reply for this type has been stored yet; otherwise the
                    // rows already in the adapter are shown as they are.
                    if (lotteryInfo == null) {
                        getCarouselList(token, TYPE_LOTTERY, lotteryIndex);
                    }
                } else {
                    typeImgBtn.setSelected(true);
                    tigerLl.setVisibility(View.VISIBLE);
                    lotteryLl.setVisibility(View.GONE);
                    tigerRecordingLv.setVisibility(View.VISIBLE);
                    lotteryRecordingLv.setVisibility(View.GONE);
                    if (tigerInfo == null) {
                        getCarouselList(token, TYPE_TIGER, tigerIndex);
                    }
                }
                break;
        }
    }

    private XListView.IXListViewListener mIxListViewListener = new XListView.IXListViewListener() {

        @Override
        public void onRefresh() {
            LogUtils.d(TAG, "typeImgBtn.isSelected()  " + typeImgBtn.isSelected() + "  getCarouselList of tigerType");
            // Acts on whichever list is showing, as decided by the button's selected state.
            if (typeImgBtn.isSelected()) {
                tigerIndex = 1;
                getCarouselList(token, TYPE_TIGER, tigerIndex);
            } else {
                lotteryIndex = 1;
                getCarouselList(token, TYPE_LOTTERY, lotteryIndex);
            }
        }

        @Override
        public void onLoadMore() {
            if (typeImgBtn.isSelected()) {
                // For example, after pages 1 and 2 have loaded, tigerIndex becomes 3 and page 3 is
                // requested.
                tigerIndex++;
                getCarouselList(token, TYPE_TIGER, tigerIndex);
            } else {
                lotteryIndex++;
                getCarouselList(token, TYPE_LOTTERY, lotteryIndex);
            }
        }
    };

    /**
     * 获取列表信息
     */
    public void getCarouselList(String token, final int type, final int index) {
        // The callback stores the reply by the type it asked for, whichever list is showing.
        SendRequest.queryMineHistory(token, type, index, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The indicators on both lists are stopped, since the callback does not record
                // which list started the request.
                tigerRecordingLv.stopLoadMore();
                tigerRecordingLv.stopRefresh();
                lotteryRecordingLv.stopRefresh();
                lotteryRecordingLv.stopLoadMore();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, response);
                tigerRecordingLv.stopLoadMore();
                tigerRecordingLv.stopRefresh();
                lotteryRecordingLv.stopRefresh();
                lotteryRecordingLv.stopLoadMore();
                String result = getRequestResult(response);
                LogUtils.e("结果是"+result);
                // An empty result leaves the stored info and both adapters unchanged.
                if (!TextUtils.isEmpty(result)) {
                    if (type == TYPE_TIGER) {
                        TigerInfo previousTiger = tigerInfo;
                        tigerInfo = mGson.fromJson(result, TigerInfo.class);
                        // Compares the field tigerIndex, not the request's index, with total_page:
                        // page 2 of 3 keeps load-more on, and page 3 of 3 turns it off.
                        tigerRecordingLv.setPullLoadEnable(tigerIndex < tigerInfo.getTotal_page() ? true : false);
                        // By this point the stored info has already been replaced, but the adapter
                        // keeps the rows it showed before.
                        if (tigerInfo.getTotal_page() == 0) { //空表
                            return;
                        }
                        // Later pages are added after the rows already loaded before setDataList.
                        if (index > 1 && previousTiger != null && previousTiger.getList() != null) {
                            // For example, 10 rows held plus a page 2 of 8 gives 18 rows, older
                            // rows first. A page 1 reply replaces the list outright, which is how
                            // refresh clears the old rows.
                            tigerInfo.getList().addAll(0, previousTiger.getList());
                        }
                        mTigerAdapter.setDataList(tigerInfo.getList());
                        mTigerAdapter.notifyDataSetChanged();
                    } else {
                        LotteryInfo previousLottery = lotteryInfo;
                        lotteryInfo = mGson.fromJson(result, LotteryInfo.class);
                        // Same rule as the type 2 branch, using lotteryIndex against this reply's
                        // total_page.
                        lotteryRecordingLv.setPullLoadEnable(lotteryIndex < lotteryInfo.getTotal_page() ? true : false);
                        if (lotteryInfo.getTotal_page() == 0) { //空表
                            return;
                        }
                        if (index > 1 && previousLottery != null && previousLottery.getList() != null) {
                            lotteryInfo.getList().addAll(0, previousLottery.getList());
                        }
                        mLotteryAdapter.setDataList(lotteryInfo.getList());
                        mLotteryAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 查询中奖结果
     */
    public void queryLotteryResult(int activityId, final String prizeName) {
        SendRequest.queryLotteryResult(activityId, new OkHttpClientManager.ResultCallback<String>() {
            // A network failure is ignored, so no dialog appears.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(response);
                String result = getRequestResult(response);
                if (!TextUtils.isEmpty(result)) {
                    LotteryCodeArray info = mGson.fromJson(result, LotteryCodeArray.class);
                    // lottery_num is a comma-separated list; for example, "101,205" gives the
                    // dialog two codes.
                    final String[] lotteryCodeString = info.getLottery_num().split(",");
                    LotteryResultDialog dialog = new LotteryResultDialog( LotteryRecordingActivity.this, R.style.ActionDialogStyle,lotteryCodeString,prizeName);
                    dialog.show();
                }
            }
        });
    }
}
