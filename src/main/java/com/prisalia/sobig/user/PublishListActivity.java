/*
 * Shows the signed-in user's published activities for one status at a time, fetched ten per
 * request into an XListView. init reads the starting status from the launch intent, starts the
 * first fetch and hooks up the adapter and the pull listeners. getPublishList fills mList page by
 * page and runs again on refresh, on load-more, on a tap on the empty view and on a status change
 * from the filter popup. mType, mPageIndex and mList are shared by all these paths, so a status
 * change clears the list and resets the page before fetching. A row's operation button opens a
 * confirmation dialog whose text and request both depend on mType, and a successful reply removes
 * that row, held in mData, from mList.
 */
package com.prisalia.sobig.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.PublishListAdapter;
import com.prisalia.sobig.bean.ActivitiesData;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.ListResult;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.XListView;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class PublishListActivity extends BaseActivity {


    /**
     * A new popup is built each time the filter label is tapped, and the filter listener dismisses
     * the latest one.
     */
    private PopupWindow          mFilterPop;
    @Bind(R.id.tv_titlebar_left)
    TextView m_tvTitlebarLeft;
    @Bind(R.id.iv_titlebar_left)
    ImageView  m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView     m_tvTitlebarTitle;
    @Bind(R.id.iv_titlebar_right)
    ImageView    m_ivTitlebarRight;
    @Bind(R.id.it_titlebar_right)
    TextView     m_tvTitleDrawableRight;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.lv_collect)
    XListView    m_lvCollect;
    private PublishListAdapter mAdapter;
    /**
     * Status sent with each list request and used to choose the dialog text and action; it is
     * ON_LINE (1) unless the intent carries another value.
     */
    private int                mType     = 1;
    /**
     * Starts at 0, which matches no status, so the first pick in the popup always reloads, even
     * when it equals mType.
     */
    private int                mLastType;
    /**
     * Status codes stored in mType. Any value outside 1 to 5 shows the online label and gives rows
     * no action.
     */
    public static final int ON_LINE = 1;
    public static final int OFF_LINE = 2;
    public static final int CHECK_PENDING = 3;
    public static final int CHECK_FAIL = 4;
    public static final int HAVE_EXPIRED = 5;

    /**
     * Row whose operation was last tapped; a successful result removes this exact object from
     * mList.
     */
    private ActivitiesData     mData;
    /**
     * Holds every loaded page in order: page 1 replaces the contents and later pages are appended.
     */
    private List<ActivitiesData> mList     = new ArrayList<>();

    /**
     * Starts the screen with the ON_LINE default, since no status extra is added.
     */
    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, PublishListActivity.class);
        return intent;
    }
    /**
     * type should be one of the status constants; init reads it back under the same key.
     */
    public static Intent getStartActIntent(Activity from, int type) {
        Intent intent = new Intent(from, PublishListActivity.class);
        intent.putExtra("extra_publish_type", type);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_collect_list;
    }

    @Override
    protected void init() {

        if (getIntent() != null) {
            // getIntExtra falls back to 1 (ON_LINE) when the extra is absent.
            mType = getIntent().getIntExtra("extra_publish_type", 1);
        }

        showProgressDialog();

        // The request goes out before mAdapter is created, and its callbacks use mAdapter, which
        // is assigned just below.
        getPublishList();
        mAdapter = new PublishListAdapter(mContext);
        // showType calls into mAdapter, so it must come after the adapter is built.
        showType();
        // The tapped row is kept in mData, and the prompt follows mType. CHECK_FAIL and
        // HAVE_EXPIRED share one delete prompt, and the pending-review and delete prompts have no
        // message.
        mAdapter.setOpeationClickListener(new PublishListAdapter.OpeationClickListener() {
            @Override
            public void onOpeationClick(ActivitiesData bean) {
                mData = bean;
                switch (mType) {
                    case ON_LINE:
                        showDialog("确定下线？", "下线后旅客们将不能再继续预订您的旅程", bean.getId());
                        break;
                    case OFF_LINE:
                        showDialog("确定上线？", "上线后旅客们将可以继续预订您的旅程", bean.getId());
                        break;
                    case CHECK_PENDING:
                        showDialog("确定取消审核？", "", bean.getId());
                        break;
                    case CHECK_FAIL:
                    case HAVE_EXPIRED:
                        showDialog("确定删除？", "", bean.getId());
                        break;
                }
            }
        });
        m_lvCollect.setAdapter(mAdapter);
        m_lvCollect.setXListViewListener(mIxListViewListener);
    }

    @Override
    protected void setUpView() {
        // The filter label starts with the online text and is made visible; showType sets its text
        // from mType.
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
        m_tvTitleDrawableRight.setTextColor(getResources().getColor(R.color.color_F4C11E));
        m_tvTitlebarTitle.setText(R.string.my_publish);
        m_tvTitleDrawableRight.setVisibility(View.VISIBLE);
        m_tvTitleDrawableRight.setText(R.string.online);
        initNullDataBgView();
        // Tapping the empty-state view retries the fetch with the current page and status. The
        // button callback does nothing.
        setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {
            @Override
            public void onClickButton() {

            }

            @Override
            public void onClickView() {
                getPublishList();
            }
        });
    }

    /** Shows the status filter mType in the rows' operations and in the title bar's label. */
    private void showType() {
        mAdapter.setCheckState(mType);
        // Every value other than 2 to 5, ON_LINE included, falls to the default online label.
        switch (mType) {
            case OFF_LINE:
                m_tvTitleDrawableRight.setText(R.string.offline);
                break;
            case CHECK_PENDING:
                m_tvTitleDrawableRight.setText(R.string.wait_check);
                break;
            case CHECK_FAIL:
                m_tvTitleDrawableRight.setText(R.string.check_fail);
                break;
            case HAVE_EXPIRED:
                m_tvTitleDrawableRight.setText(R.string.overdue);
                break;
            default:
                m_tvTitleDrawableRight.setText(R.string.online);
                break;
        }
    }

    /**
     * Receives the clicks forwarded by the ViewBinder listeners: the back icon closes the screen
     * and the filter label opens the status popup.
     */
    @OnClick({R.id.iv_titlebar_left, R.id.it_titlebar_right})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.it_titlebar_right:
                onFilter();
                break;
        }
    }

    private XListView.IXListViewListener mIxListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // A refresh always restarts from page 1, so the reply clears mList before adding rows.
            mPageIndex = 1;
            getPublishList();
        }

        @Override
        public void onLoadMore() {
            // The page is advanced before the request and is rolled back if the request fails.
            mPageIndex++;
            getPublishList();
        }
    };

    /**
     * 获取我的发布列表
     */
    private void getPublishList() {
        // With no network the progress dialog is closed and nothing is fetched.
        if (!isNetWorkAvailable()) {
            dismissProgressDialog();
            return;
        }
        // No request is made unless there is a signed-in user whose id is non-empty.
        if (mUser == null || TextUtils.isEmpty(mUser.getId()))
            return;
        // Requests page mPageIndex, with a page size of 10, for status mType.
        SendRequest.talentPublishList(mUser.getUser_id(),
                mPageIndex, 10, mType, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Page 1 is never decremented, so a failed refresh keeps the index at 1.
                        // For example, a failed load of page 3 returns the index to 2.
                        if (mPageIndex > 1) mPageIndex--;
                        m_lvCollect.stopRefresh();
                        m_lvCollect.stopLoadMore();
                        // Passing true shows the empty-state view, here with the load-failure
                        // image.
                        showNullDataView(true, m_lvCollect, R.drawable.icon_loading_fail);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(TAG,response);
                        ListResult result = ListResult.getListResult(getRequestResult(response));
                        // Load-more stays on only while pages remain: it is on at page 2 of 3 and
                        // off at page 3 of 3.
                        m_lvCollect.setPullLoadEnable(mPageIndex < result.getTotalPage());
                        // When the reply has no list data, mList and the adapter stay as they
                        // were.
                        if (!TextUtils.isEmpty(result.getListData())) {
                            List<ActivitiesData> temp = mGson.fromJson(result.getListData(), new TypeToken<List<ActivitiesData>>() {}.getType());
                            if (temp != null) {
                                // Page 1 replaces the rows, so a refresh or a filter change does
                                // not keep old entries.
                                if (mPageIndex == 1)
                                    mList.clear();
                                mList.addAll(temp);
                            }
                            // The adapter receives mList, which holds every loaded page.
                            mAdapter.setDataList(mList);
                            mAdapter.notifyDataSetChanged();
                        }
                        m_lvCollect.stopRefresh();
                        m_lvCollect.stopLoadMore();
                        // The empty-state view appears only when mList holds no rows.
                        showNullDataView(mList.size() > 0 ? false : true, m_lvCollect, R.drawable.icon_trivial_null);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 显示筛选窗口
     */
    public void onFilter() {
        LinearLayout layoutSearchClass = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_filter, null);
        TextView tvOnline = (TextView) layoutSearchClass.findViewById(R.id.tv_filter_online);
        TextView tvOffline = (TextView) layoutSearchClass.findViewById(R.id.tv_filter_offline);
        TextView tvWaiting = (TextView) layoutSearchClass.findViewById(R.id.tv_filter_waiting);
        TextView tvFail = (TextView) layoutSearchClass.findViewById(R.id.tv_filter_fail);
        TextView tvOverdue = (TextView) layoutSearchClass.findViewById(R.id.tv_filter_overdue);

        // The final true makes the popup focusable, so it takes input while it is open.
        mFilterPop = new PopupWindow(layoutSearchClass, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // 需要设置一下此参数，点击外边可消失
        mFilterPop.setBackgroundDrawable(new BitmapDrawable());
        // The popup is anchored just below the filter label.
        mFilterPop.showAsDropDown(m_tvTitleDrawableRight);
        mFilterPop.update();

        // All five entries share one listener that maps the clicked id to a status.
        tvOnline.setOnClickListener(onFilterListener);
        tvOffline.setOnClickListener(onFilterListener);
        tvWaiting.setOnClickListener(onFilterListener);
        tvFail.setOnClickListener(onFilterListener);
        tvOverdue.setOnClickListener(onFilterListener);
    }

    private View.OnClickListener onFilterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_filter_online:
                    mType = ON_LINE;
                    break;
                case R.id.tv_filter_offline:
                    mType = OFF_LINE;
                    break;
                case R.id.tv_filter_waiting:
                    mType = CHECK_PENDING;
                    break;
                case R.id.tv_filter_fail:
                    mType = CHECK_FAIL;
                    break;
                case R.id.tv_filter_overdue:
                    mType = HAVE_EXPIRED;
                    break;
            }
            // The label and the adapter state are updated even when the same status is picked
            // again.
            showType();
            // Only a change of status clears the rows and restarts at page 1. For example, picking
            // OFF_LINE while on ON_LINE clears the list and fetches page 1 of status 2.
            if (mType != mLastType) {
                mList.clear();
                mPageIndex = 1;
                getPublishList();
            }
            mLastType = mType;
            // Closes the popup built by the latest onFilter call.
            mFilterPop.dismiss();
        }
    };

    /**
     * Shared by the offline, online, cancel-review and delete requests. A success from any of them
     * removes the row in mData from the list.
     */
    private OkHttpClientManager.ResultCallback mResultCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        public void onResponse(String response) {
            LogUtils.d(TAG,response);
            if (!TextUtils.isEmpty(response)) {
                // A null analysis result leaves the list untouched and shows no message.
                BaseResult result = BaseResult.doAnalysis(response);
                if (result != null) {
                    if (result.isSuccess()) {
                        mList.remove(mData);
                        // The adapter is reset to mList, which contains every loaded page, as on
                        // load.
                        mAdapter.setDataList(mList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A failed operation keeps the row and shows the server's error text.
                        ToastUtils.toast(result.getErrorMsg());
                    }
                }
            } else {
                ToastUtils.toast(R.string.request_error);
            }
            // Runs on every response, so removing the last row brings up the empty-state view.
            showNullDataView(mList.size() > 0 ? false : true, m_lvCollect, R.drawable.icon_trivial_null);
        }
    };

    /**
     * The title and message are set only when non-empty, so a prompt with an empty message shows a
     * title alone. id is the tapped row's id from onOpeationClick.
     */
    private void showDialog(String title, String message, final String id) {
        AlertDialog dialog = new AlertDialog(mContext).builder();
        if (!TextUtils.isEmpty(title))
            dialog.setTitle(title);
        if (!TextUtils.isEmpty(message))
            dialog.setMsg(message);
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The action uses the same switch on mType as the prompt. ON_LINE rows are taken offline,
        // OFF_LINE rows are put online, CHECK_PENDING rows have their review cancelled, and
        // CHECK_FAIL and HAVE_EXPIRED rows are deleted, each with the user's token.
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a user, confirming sends no request.
                if (mUser != null) {
                    switch (mType) {
                        case ON_LINE:
                            SendRequest.offlineActivity(mUser.getToken(), id, mResultCallback);
                            break;
                        case OFF_LINE:
                            SendRequest.onlineActivity(mUser.getToken(), id, mResultCallback);
                            break;
                        case CHECK_PENDING:
                        SendRequest.cancelCheck(mUser.getToken(), id, mResultCallback);
                            break;
                        case CHECK_FAIL:
                        case HAVE_EXPIRED:
                            SendRequest.deleteActivities(mUser.getToken(), id, mResultCallback);
                            break;
                    }
                }
            }
        });
        dialog.show();
    }

}
