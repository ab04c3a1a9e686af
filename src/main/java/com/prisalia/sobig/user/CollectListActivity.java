/*
 * Shows the signed-in user's collected activities as a paged, pull-to-refresh list and lets the
 * user remove entries in an edit mode. init builds the adapter and starts the first load.
 * getCollectList fetches one page of ten for the current page index and merges it into mList,
 * which the adapter displays. Refresh resets the page to 1, load-more advances it, and a failed
 * request steps it back. Deleting goes through a confirmation dialog and a server request, then
 * removes the row from mList and updates the empty view, the edit state and the right title
 * button.
 */
package com.prisalia.sobig.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.ActivitiesListAdapter;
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

public class CollectListActivity extends BaseActivity {
    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    @Bind(R.id.tv_titlebar_right)
    TextView m_tvTitlebarRight;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.lv_collect)
    XListView m_lvCollect;

    private ActivitiesListAdapter mAdapter;
    /**
     * Edit state, flipped only by onEditClick and pushed to the adapter; the right title text
     * shows cancel while true and edit while false.
     */
    private boolean mIsEdit = false;
    /**
     * Rows of every page loaded so far, handed to the adapter after each non-empty response; a
     * page-1 response with items replaces its contents.
     */
    private List<ActivitiesData> mList = new ArrayList<>();

    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, CollectListActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_collect_list;
    }

    @Override
    protected void init() {
        // The listener and adapter are attached before the first load so the list can report
        // refresh and load-more and render the results.
        mAdapter = new ActivitiesListAdapter(mContext, true);
        m_lvCollect.setXListViewListener(mIxListViewListener);
        m_lvCollect.setAdapter(mAdapter);

        mAdapter.setItemCallback(new ActivitiesListAdapter.ItemCallback() {
            @Override
            public void onCollect(ActivitiesData activitiesData) {
            }

            @Override
            public void onDeleteCollect(ActivitiesData activitiesData) {
                // Deleting needs a signed-in user; without one the login screen opens instead, and
                // entries with an empty id are ignored.
                if(mUser != null) {
                    if (activitiesData != null && !TextUtils.isEmpty(activitiesData.getId())) {
                        showConfirmDialog(activitiesData);
                    }
                } else {
                    startActivity(LoginActivity.getStartActIntent(mContext));
                }
            }
        });

        // getCollectList dismisses this progress dialog on every path: no network, request error,
        // and both response branches.
        showProgressDialog();
        getCollectList();
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.my_collection);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
        m_tvTitlebarRight.setText(R.string.edit);
        m_tvTitlebarRight.setTextColor(getResources().getColor(R.color.color_F4C11E));
        initNullDataBgView();
        // Tapping the empty-data view requests the current page index again without resetting it
        // to 1.
        setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {
            @Override
            public void onClickView() {
                //点击刷新布局
                getCollectList();
            }

            @Override
            public void onClickButton() {

            }
        });
    }

    private void showConfirmDialog(final ActivitiesData activitiesData) {
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setTitle("确定删除收藏？");
        // Only the positive button triggers the server delete; the negative one has no action of
        // its own.
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteCollect(activitiesData);
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialog.show();
    }

    @OnClick({R.id.iv_titlebar_left, R.id.tv_titlebar_right})
    protected void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.tv_titlebar_right:
                onEditClick();
                break;
            default:
                break;
        }
    }

    private XListView.IXListViewListener mIxListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Resetting to 1 makes onResponse clear mList before adding, so a refresh replaces the
            // rows rather than appending to them.
            mPageIndex = 1;
            getCollectList();
        }

        @Override
        public void onLoadMore() {
            // The page index is bumped before the request and rolled back in onError, so a failed
            // load-more retries that page on the next attempt.
            mPageIndex++;
            getCollectList();
        }
    };

    private void getCollectList() {
        if (!isNetWorkAvailable()) {
            dismissProgressDialog();
        } else {
            // Requests a fixed page size of 10 for the current page index.
            SendRequest.getCollectList(mUser.getUser_id(), String.valueOf(mPageIndex), String.valueOf(10), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // Steps back the page that onLoadMore advanced, never going below 1, and shows
                    // the failure image over the list.
                    if (mPageIndex > 1) mPageIndex--;
                    m_lvCollect.stopRefresh();
                    m_lvCollect.stopLoadMore();
                    showNullDataView(true, m_lvCollect, R.drawable.icon_loading_fail);
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    ListResult listResult = ListResult.getListResult(getRequestResult(response));
                    if (listResult != null) {
                        // Load-more stays enabled only while pages remain: at page 2 of 3 it is
                        // on, at page 3 of 3 it turns off.
                        m_lvCollect.setPullLoadEnable(mPageIndex < listResult.getTotalPage());
                        if (!TextUtils.isEmpty(listResult.getListData())) {
                            List<ActivitiesData> tempList = mGson.fromJson(listResult.getListData(), new TypeToken<List<ActivitiesData>>() {
                            }.getType());
                            if (tempList != null && tempList.size() > 0) {
                                for(ActivitiesData activitiesData : tempList) {
                                    // Each row of the page is marked collected before merging,
                                    // whatever flag the response carried.
                                    activitiesData.setIs_collect(true);
                                }
                                // The list is cleared on page 1 only when that page has items; an
                                // empty page leaves mList as it was.
                                if (mPageIndex == 1)
                                    mList.clear();
                                mList.addAll(tempList);
                            }
                            mAdapter.setDataList(mList);
                            mAdapter.notifyDataSetChanged();
                        }
                        m_lvCollect.stopRefresh();
                        m_lvCollect.stopLoadMore();
                        // The empty-state view and the edit button follow mList's size: with 0
                        // rows the placeholder shows and edit is hidden.
                        showNullDataView(mList.size() > 0 ? false : true, m_lvCollect, R.drawable.icon_collect_null);
                        m_tvTitlebarRight.setVisibility(mList.size() <= 0 ? View.GONE : View.VISIBLE);
                        // When listResult is null, the branch below still ends the refresh and
                        // load-more indicators and the progress dialog.
                        dismissProgressDialog();
                    } else {
                        m_lvCollect.stopRefresh();
                        m_lvCollect.stopLoadMore();
                        dismissProgressDialog();
                    }
                }
            });
        }
    }

    private void deleteCollect(final ActivitiesData activitiesData) {
        if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
            // The delete is sent only with a signed-in user and a non-empty token; otherwise
            // nothing happens after the dialog closes.
            SendRequest.deleteCollectActivity(mUser.getToken(), activitiesData.getId(), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(TAG, response);
                    if (!TextUtils.isEmpty(response)) {
                        BaseResult baseResult = BaseResult.doAnalysis(response);
                        if (baseResult != null) {
                            if (baseResult.isSuccess()) {
                                // List.remove drops the first element equal to the row from the
                                // adapter callback, then the adapter is told to redraw.
                                mList.remove(activitiesData);
                                mAdapter.notifyDataSetChanged();
                            }
                            // The server message is shown whether or not the delete succeeded.
                            ToastUtils.toast(baseResult.getErrorMsg());
                        }
                    } else {
                        ToastUtils.toast(R.string.request_error);
                    }

                    // When the last row is gone, onEditClick flips the edit state once, so a
                    // delete made in edit mode ends edit mode.
                    if (mList.size() == 0) {
                        onEditClick();
                    }
                    m_tvTitlebarRight.setVisibility(mList.size() > 0 ? View.VISIBLE : View.GONE);
                    showNullDataView(mList.size() > 0 ? false : true, m_lvCollect, R.drawable.icon_collect_null);
                }
            });
        }
    }

    private void onEditClick() {
        // The label is set to the action the next tap will take, then the state flips and the
        // adapter is told.
        if (!mIsEdit) {
            m_tvTitlebarRight.setText(R.string.cancel);
        } else {
            m_tvTitlebarRight.setText(R.string.edit);
        }
        mIsEdit = !mIsEdit;
        mAdapter.setIsEdit(mIsEdit);
    }
}
