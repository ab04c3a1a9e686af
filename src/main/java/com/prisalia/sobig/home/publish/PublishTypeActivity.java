/*
 * Shows the first publishing step: a cover-flow row of themes fetched from the server, with a list
 * of the selected theme's sub-types below it. The theme reply fills mTabList. Choosing a theme, by
 * tapping it or by scrolling the cover flow to it, goes through refreshTab to refreshType, which
 * copies that theme's sub-types into mList and redraws the list. Tapping a sub-type opens
 * PublishMapActivity with the current theme id and that sub-type's id. A broadcast receiver
 * registered in init closes the screen.
 */
package com.prisalia.sobig.home.publish;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.ActivitiesTypeAdapter;
import com.prisalia.sobig.adapter.ThemeTabAdapter;
import com.prisalia.sobig.bean.SecondThemeType;
import com.prisalia.sobig.bean.ThemeType;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.widget.coverflow.FeatureCoverFlow;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择类型 界面
 */
public class PublishTypeActivity extends BaseActivity {

    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.lv_publish_type)
    ListView m_lvPublishType;
    @Bind(R.id.lv_type_tab)
    FeatureCoverFlow m_lvTab;
    private List<ThemeType> mTabList = new ArrayList<>();
    /**
     * Sub-types of the selected theme. The same list object is handed to mAdapter, so refreshType
     * refills it in place.
     */
    private List<SecondThemeType> mList = new ArrayList<>();
    /**
     * The selected theme's act_id as text, set by refreshType; mSubId is set just before the next
     * screen is opened.
     */
    private String mActId;
    private String mSubId;
    private ActivitiesTypeAdapter mAdapter;
    private Animation mAnimation;
    private LayoutAnimationController mAnimationController;

    public static Intent getStartActIntent(Activity from) {
        Intent intent = new Intent(from, PublishTypeActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_publish_type2;
    }

    @Override
    protected void init() {
        mAdapter = new ActivitiesTypeAdapter(mContext);
        m_lvPublishType.setAdapter(mAdapter);
        m_lvPublishType.setOnItemClickListener(mOnItemClickListener);
        // The dialog stays up until the theme request answers, and both callbacks in getThemeType
        // dismiss it.
        showProgressDialog();

        getThemeType();
        // refreshType applies mAnimationController, so the theme reply must be handled only after
        // these lines have run.
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.list_anim);
        mAnimationController = new LayoutAnimationController(mAnimation);
        mAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // Each row starts its animation half an animation's duration after the previous row, in
        // list order.
        mAnimationController.setDelay(0.5f);
        registerReceiver(publishFinishReceiver, new IntentFilter("action_activity_finish"));
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.color.trans);
        m_tvTitlebarTitle.setText("1/4步");
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
    }

    @OnClick(R.id.iv_titlebar_left)
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            default:
                break;
        }
    }

    // 获取主题列表
    public void getThemeType() {
        SendRequest.getThemType(new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(TAG, response);
                String result = getRequestResult(response);
                // An empty or malformed reply leaves mTabList empty, so no theme is selected and
                // the list below stays unchanged. The cover flow still gets an adapter and
                // listeners.
                List<ThemeType> temp = getListFromJson(result);
                mTabList.clear();

                // The first theme is selected automatically, so the list below shows its sub-types
                // without any user input.
                if (temp != null && temp.size() > 0) {
                    mTabList.addAll(temp);
                    ThemeType item = mTabList.get(0);
                    refreshType(item);
                }
                m_lvTab.setAdapter(new ThemeTabAdapter(mContext, mTabList));
                m_lvTab.setOnItemClickListener(mOnItemClickListener);
                m_lvTab.setOnScrollPositionListener(mScrollPositionListener);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Turns JSON array text into ThemeType objects, copying only the keys present in each element.
     * Returns null for empty text or text that is not an array. A bad element stops the loop but
     * keeps earlier items: for [{"act_id":1},5], getJSONObject(1) throws and the returned list
     * holds one theme.
     */
    private List<ThemeType> getListFromJson(String result) {
        List<ThemeType> list = null;
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONArray array = new JSONArray(result);
                LogUtils.d(TAG, result);
                list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    ThemeType item = new ThemeType();
                    JSONObject obj = array.getJSONObject(i);
                    if (obj != null) {
                        if (obj.has("act_id") && obj.get("act_id") != null) {
                            item.setAct_id(obj.getInt("act_id"));
                        }
                        if (obj.has("actname") && obj.get("actname") != null) {
                            item.setActname(obj.getString("actname"));
                        }
                        if (obj.has("smallpic") && obj.get("smallpic") != null) {
                            item.setSmallpic(obj.getString("smallpic"));
                        }
                        if (obj.has("sub_list") && obj.get("sub_list") != null) {
                            item.setSub_list(obj.getString("sub_list"));
                        }
                    }
                    // An element with none of the keys still adds an empty ThemeType, which keeps
                    // list indexes aligned with the array.
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    private FeatureCoverFlow.OnScrollPositionListener mScrollPositionListener = new FeatureCoverFlow.OnScrollPositionListener() {
        @Override
        public void onScrolledToPosition(int position) {
            // Settling the cover flow on a theme selects it, just as tapping it does.
            refreshTab(position);
        }

        @Override
        public void onScrolling() {

        }
    };


    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // One listener serves both the cover flow and the sub-type list, and the parent view's
            // id tells them apart.
            switch (parent.getId()) {
                case R.id.lv_type_tab:
                    refreshTab(position);
                    m_lvTab.scrollToPosition(position);
                    break;
                case R.id.lv_publish_type:
                    if (mList == null || mList.size() <= 0)
                        return;
                    SecondThemeType item = mList.get(position);
                    if (item != null) {
                        // The sub-type's act_id becomes the sub id; the theme id comes from the
                        // most recent refreshType call.
                        mSubId = item.getAct_id() + "";
                        startActivity(PublishMapActivity.getStartActIntent(mContext, mActId, mSubId));
                    }
                    break;
            }
        }
    };

    private void refreshTab(int position) {
        // Positions outside mTabList are ignored: with three themes, position 3 or -1 returns
        // without changing the selection.
        if (mTabList == null || mTabList.size() <= position || position < 0)
            return;
        ThemeType item = mTabList.get(position);
        refreshType(item);
    }

    private void refreshType(ThemeType item) {
        mActId = item.getAct_id() + "";
        // A theme whose sub_list is null leaves the list empty instead of keeping the previous
        // theme's entries.
        mList.clear();
        if (item.getSub_list() != null)
            mList.addAll(item.getSub_list());
        mAdapter.setDataList(mList);
        // Setting the controller again before notifying the adapter lets the rows animate in for
        // each newly chosen theme.
        m_lvPublishType.setLayoutAnimation(mAnimationController);
        mAdapter.notifyDataSetChanged();
    }

    //    发布成功关闭所有activity
    BroadcastReceiver publishFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes this screen when the action_activity_finish broadcast registered in init
            // arrives.
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (publishFinishReceiver != null)
            unregisterReceiver(publishFinishReceiver);
    }
}
