/*
 * Shows the destinations the user used before and returns one chosen location to the calling
 * activity. init reads the caller's current location, attaches a swipe-delete menu and click
 * listeners to the list, then fetches the user's history from the server, drops case-insensitive
 * duplicates and shows it. Tapping a row, tapping the current-location text, pressing the bottom
 * button or picking a place in MapSearchActivity all end in setResult, which finishes the screen.
 * Deleting runs from the swipe menu to a confirmation dialog to a server call. Only a success
 * reply removes the row at the remembered position.
 */
package com.prisalia.sobig.map;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.HistoryLocationAdapter;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.HistoryLocation;
import com.prisalia.sobig.bean.ListResult;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.prisalia.sobig.widget.swipemenulistview.SwipeMenu;
import com.prisalia.sobig.widget.swipemenulistview.SwipeMenuCreator;
import com.prisalia.sobig.widget.swipemenulistview.SwipeMenuItem;
import com.prisalia.sobig.widget.swipemenulistview.SwipeMenuListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地选择界面
 */
public class MapHistoryActivity extends BaseActivity {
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
    @Bind(R.id.tv_location_search)
    TextView m_tvLocationSearch;
    @Bind(R.id.tv_location_current)
    TextView m_tvLocationCurrent;
    @Bind(R.id.lv_location_history)
    SwipeMenuListView m_lvLocationHistory;
    @Bind(R.id.btn_location_current)
    Button m_btnLocation;

    private HistoryLocationAdapter mAdapter;
    private String mLocation;
    /**
     * mPosition and mLocationId hold the row chosen in the swipe menu until the delete request
     * returns. They are written in onMenuItemClick and read in deleteHistory and its callback.
     */
    private String mLocationId;
    private int mPosition;

    /**
     * Backing list shared with the adapter. It starts empty and is filled by getLocationHistory,
     * so positions from the list view index straight into it.
     */
    private List<HistoryLocation> mList = new ArrayList<>();
    /**
     * Builds one menu item per row, at index 0, which is the only index onMenuItemClick acts on.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // create "open" item
            SwipeMenuItem openItem = new SwipeMenuItem(mContext);
            // set item background
            openItem.setBackground(R.color.color_f3c11d);
            // set item width
            openItem.setWidth((int) getResources().getDimension(R.dimen.px_152));
            // set item title
            openItem.setTitle("删除\n记录");
            // set item title fontsize
            openItem.setTitleSize(16);
            // set item title font color
            openItem.setTitleColor(getResources().getColor(R.color.white));
            // add to menu
            menu.addMenuItem(openItem);
        }
    };
    private SwipeMenuListView.OnMenuItemClickListener mMenuClickListener = new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            // The row's position and id are saved before the dialog opens because the dialog's
            // confirm handler does not receive the position.
            if (mList != null && mList.size() > 0) {
                mPosition = position;
                mLocationId = String.valueOf(mList.get(mPosition).getId());
            }
            switch (index) {
                case 0:
                    // delete
                    showAlertDialog();
                    break;
            }
            return false;
        }
    };
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The size check keeps an empty list from being indexed. The row's location text
            // becomes the result.
            if (mList != null && mList.size() > 0) {
                String location = mList.get(position).getLocation();
                setResult(location);
            }
        }
    };

    /**
     * The location passed here is shown as the current location and returned unchanged if that
     * text is tapped. The result uses the same key, "extra_location".
     */
    public static Intent getStartIntent(Activity from, String location) {
        Intent intent = new Intent(from, MapHistoryActivity.class);
        intent.putExtra("extra_location", location);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_map_history;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            mLocation = getIntent().getStringExtra("extra_location");
        }

        mAdapter = new HistoryLocationAdapter(mContext);
        m_lvLocationHistory.setMenuCreator(mSwipeMenuCreator);
        m_lvLocationHistory.setOnMenuItemClickListener(mMenuClickListener);
        m_lvLocationHistory.setOnItemClickListener(mItemClickListener);
        m_lvLocationHistory.setAdapter(mAdapter);

        // mLocation is null if the caller sent no extra. The text then shows empty, and tapping it
        // returns nothing.
        m_tvLocationCurrent.setText(mLocation);

        // Both callbacks of getLocationHistory dismiss this dialog, including when the response is
        // empty or does not parse.
        showProgressDialog();
        getLocationHistory();
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.map);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    private void getLocationHistory() {
        // With no logged-in user, the request is sent with an empty user id.
        String userId = "";
        if (mUser != null) {
            userId = mUser.getUser_id();
        }
        SendRequest.getHistoryLocation(userId, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                ListResult result = ListResult.getListResult(getRequestResult(response));
                if (result != null) {
                    if (!TextUtils.isEmpty(result.getListData())) {
                        List<HistoryLocation> temp = mGson.fromJson(result.getListData(), new TypeToken<List<HistoryLocation>>() {
                        }.getType());
                        // Removes later entries whose location equals an earlier one ignoring
                        // case, keeping the first. j walks down from the end, so removing at j
                        // never shifts indexes still to be checked. An entry with an empty
                        // location is never used to remove others. Example: [A, b, a, B] becomes
                        // [A, b, B] at i=0 and [A, b] at i=1.
                        for (int i = 0; i < temp.size(); i++) {
                            for (int j = temp.size() - 1; j > i; j--) {
                                if (!TextUtils.isEmpty(temp.get(i).getLocation())) {
                                    if (temp.get(i).getLocation().equalsIgnoreCase(temp.get(j).getLocation())) {
                                        temp.remove(j);
                                    }
                                }
                            }
                        }
                        // getLocationHistory is only called from init, so appending to the list,
                        // which starts empty, yields just this response.
                        mList.addAll(temp);
                        mAdapter.setDataList(mList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                dismissProgressDialog();
            }
        });
    }

    private void showAlertDialog() {
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setTitle("确认删除记录?");
        dialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        dialog.setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //删除记录
                deleteHistory();
            }
        });
        dialog.show();
    }

    //删除记录
    private void deleteHistory() {
        // Sends the user's token, empty when no user is logged in, with the id saved by the swipe
        // menu.
        String toekn = "";
        if (mUser != null) {
            toekn = mUser.getToken();
        }
        SendRequest.delHistoryLocation(toekn, mLocationId, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, response);
                // An empty reply shows a generic request error. Otherwise the server's message is
                // shown whether or not the delete succeeded.
                if (!TextUtils.isEmpty(response)) {
                    BaseResult result = BaseResult.doAnalysis(response);
                    if (result != null) {
                        if (result.isSuccess()) {//删除成功
                            // Removes by the position saved in onMenuItemClick, which matches
                            // mLocationId because both were read from the same row.
                            mList.remove(mPosition);
                            mAdapter.setDataList(mList);
                            mAdapter.notifyDataSetChanged();
                        }
                        ToastUtils.toast(result.getErrorMsg());
                    }
                } else {
                    ToastUtils.toast(R.string.request_error);
                }
            }
        });
    }

    @OnClick({R.id.iv_titlebar_left, R.id.tv_location_search, R.id.tv_location_current, R.id.btn_location_current})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.tv_location_search:
                // Request code 10 is the one onActivityResult checks before accepting a location
                // picked in MapSearchActivity.
                startActivityForResult(MapSearchActivity.getStartActIntent(mContext), 10);
                break;
            case R.id.tv_location_current:
                if (!TextUtils.isEmpty(mLocation)) {
                    setResult(mLocation);
                }
                break;
            case R.id.btn_location_current:
                // The bottom button returns an empty string as the location, unlike the other
                // paths, which return a place name.
                setResult("");
                break;
        }
    }

    /**
     * Overloads Activity.setResult: it stores the location under the key the caller used for
     * input, reports RESULT_OK and finishes, so every path that calls it closes this screen.
     */
    private void setResult(String location) {
        Intent intent = new Intent();
        intent.putExtra("extra_location", location);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or missing data leaves this screen open. A picked location is passed
        // straight through to the caller.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            String location = data.getStringExtra("extra_location");
            setResult(location);
        }
    }
}
