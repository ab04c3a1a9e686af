/*
 * A FrameLayout that inflates a layout into itself and shows three things: a list of related
 * items, a grid of publish channels and a publish image button. Callers feed it data through
 * setRelatedData and setPushChannel. Clicks on the button are routed by the cached user, which a
 * broadcast receiver reloads on each "action_login_state_change" intent. The receiver is
 * registered in init, unregistered on detach and registered again on the next attach, with
 * mReceiverRegistered keeping those calls paired. The constructor context must be an Activity.
 */
package com.prisalia.sobig.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.PushChannelAdapter;
import com.prisalia.sobig.adapter.SimilarTrivialAdapter;
import com.prisalia.sobig.authentication.IdentificationStateActivity;
import com.prisalia.sobig.bean.SimilarTrivia;
import com.prisalia.sobig.bean.ThemeType;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.home.publish.PublishTypeActivity;
import com.prisalia.sobig.user.LoginActivity;
import com.prisalia.sobig.widget.GridViewForScrollView;

import java.util.List;

public class NullActivitiesView extends FrameLayout {

    /**
     * Set by casting the constructor context, so a non-Activity context makes construction throw
     * ClassCastException.
     */
    private Activity mContext;
    private View mRootView;
    private LinearLayout m_llRelatedProducts;
    private GridViewForScrollView m_gvPublishType;
    private ImageView m_ivPublishImg;
    private List<SimilarTrivia> mRelatedList;//相似资讯
    private List<ThemeType> mTypeList;
    private SimilarTrivialAdapter mRelatedAdapter;
    private PushChannelAdapter mTypeAdapter;
    private User mUser;
    /**
     * True while mOnLoginStateChange is registered; the attach and detach handlers check it so the
     * receiver is never registered twice or unregistered when absent.
     */
    private boolean mReceiverRegistered;

    public NullActivitiesView(Context context) {
        super(context);
        init(context);
    }

    public NullActivitiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NullActivitiesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = (Activity) context;
        // Inflated without a parent and attached below as this frame's only child, so every $
        // lookup searches this tree.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_activities_null,
                null);

        // A snapshot of the user; after this only mOnLoginStateChange replaces it.
        mUser = User.getLocationUser();

        m_llRelatedProducts = $(R.id.ll_related_products);

        m_gvPublishType = $(R.id.gv_publish_type);
        m_ivPublishImg = $(R.id.iv_publish_img);

        mRelatedAdapter = new SimilarTrivialAdapter(mContext);
        mTypeAdapter = new PushChannelAdapter(mContext);

        m_gvPublishType.setAdapter(mTypeAdapter);
        m_ivPublishImg.setOnClickListener(mOnClickListener);

        // Registered on the Activity and removed in onDetachedFromWindow; registered again in
        // onAttachedToWindow when the view is re-attached.
        context.registerReceiver(mOnLoginStateChange, new IntentFilter("action_login_state_change"));
        mReceiverRegistered = true;


        // Clears any existing children so the frame holds just the inflated root.
        removeAllViews();
        addView(mRootView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(@IdRes int resId) {
        View v = mRootView.findViewById(resId);
        return (T) v;
    }

    private BroadcastReceiver mOnLoginStateChange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mUser = User.getLocationUser();
        }
    };

    /**
     * A null user opens login, a nonzero is_expert opens publish type selection, and zero opens
     * identification.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_publish_img://发布图片
                    if (mUser == null) {
                        mContext.startActivity(LoginActivity.getStartActIntent(mContext));
                    } else {
                        if (mUser.is_expert() != 0) {
                            mContext.startActivity(PublishTypeActivity.getStartActIntent(mContext));
                        } else {
                            mContext.startActivity(IdentificationStateActivity.getStartActIntent(mContext));
                        }
                    }
                    break;
            }
        }
    };

    /**
     * The related list is drawn without an AdapterView: each call empties the LinearLayout and
     * appends one view per row from getView with no convertView, so 3 items give 3 fresh children.
     */
    public void setRelatedData(List<SimilarTrivia> list) {
        mRelatedList = list;
        if (mRelatedAdapter != null && m_llRelatedProducts != null) {
            mRelatedAdapter.setDataList(mRelatedList);
            mRelatedAdapter.notifyDataSetChanged();

            m_llRelatedProducts.removeAllViews();
            for (int i = 0; i < mRelatedAdapter.getCount(); i++) {
                m_llRelatedProducts.addView(mRelatedAdapter.getView(i, null, null));
            }
        }
    }

    /**
     * The grid already holds mTypeAdapter, so a data change plus notify is enough to redraw it.
     */
    public void setPushChannel(List<ThemeType> list) {
        mTypeList = list;
        if (mTypeAdapter != null) {
            mTypeAdapter.setDataList(mTypeList);
            mTypeAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped on the first attach because init already registered; runs only after a detach
        // has unregistered.
        if (!mReceiverRegistered && mOnLoginStateChange != null && mContext != null) {
            mContext.registerReceiver(mOnLoginStateChange, new IntentFilter("action_login_state_change"));
            mReceiverRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach keeps the receiver from outliving the view; the flag lets a
        // later attach register again.
        if (mReceiverRegistered && mOnLoginStateChange != null && mContext != null) {
            mContext.unregisterReceiver(mOnLoginStateChange);
            mReceiverRegistered = false;
        }
    }
}
