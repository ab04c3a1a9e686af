/*
 * Serves as the entry screen and as the target of view links. In setContentViewId, the
 * "is_first_in" preference (default true) chooses the guide layout or the splash layout and stores
 * that choice in mIsNeedGuide, which init reads. init first handles an ACTION_VIEW link whose text
 * has the form key=value. It opens registration, an activity detail or the main screen, then
 * closes. Otherwise it builds the guide pager, or it schedules a jump to the main screen.
 * setUpView always asks the server for keys. When the returned random code matches, it stores the
 * AES key and the token, then refreshes the user's token.
 */
package com.prisalia.sobig.home;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.SoBigApplication;
import com.prisalia.sobig.adapter.SoBigPagerAdapter;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.ChangeKeyInfo;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.user.LoginActivity;
import com.prisalia.sobig.user.RegisterActivity;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.PreferenceHelper;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.utils.Utils;
import com.prisalia.sobig.utils.encrypt.AES;
import com.prisalia.sobig.utils.encrypt.RSA;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideActivity extends BaseActivity {
    private ViewPager mViewPager;
    private SoBigPagerAdapter mAdapter;
    private ImageView m_ivMsg;
    private boolean mIsNeedGuide;
    private List<Fragment> mList = new ArrayList<>();

    private String mRandCode;
    private LinearLayout m_llGuidePoint;

    /**
     * Caption images shown one per guide page, indexed by page position. The pager must not have
     * more pages than this array has entries.
     */
    public static int[] mGuideMsgRes = new int[]
            {
                    R.drawable.ic_guide_msg_1,
                    R.drawable.ic_guide_msg_2,
                    R.drawable.ic_guide_msg_3,
            };

    private Handler mHandler;

    @Override
    protected int setContentViewId() {
        mIsNeedGuide = PreferenceHelper.getBoolean("is_first_in", true);
        return mIsNeedGuide ? R.layout.activity_guide : R.layout.activity_splash;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            String action = getIntent().getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    String query = uri.getSchemeSpecificPart().replace("//", "");
                    LogUtils.d(TAG, "getWebInfo and uri toString is " + query);
                    String[] value = query.split("=");
                    // Text with no "=" gives a single element and goes straight to the main
                    // screen. "a=b=c" gives three elements and only value[1] is used.
                    if (value.length > 1) {
                        switch (value[0]) {
                            case "user_id":
                                startActivity(RegisterActivity.getStartActIntent(mContext, value[1]));
                                finish();
                                return;
                            case "act_id":
                                int actId;
                                try {
                                    actId = Integer.valueOf(value[1]);
                                } catch (NumberFormatException e) {
                                    LogUtils.e(TAG, e.getMessage());
                                    // A non-numeric id such as "act_id=abc" only leaves the
                                    // switch. Control then falls through to open the main screen.
                                    break;
                                }
                                startActivity(ActivitiesDetailActivity.getStartActIntent(mContext, actId));
                                finish();
                                return;
                            default:

                        }
                    }
                    // Any link key other than the two handled above, or a bad act_id, ends up on
                    // the main screen.
                    startActivity(MainActivity.getStartActIntent(mContext));
                    finish();
                    return;
                }
            }
        }
        if (mIsNeedGuide) {
            mAdapter = new SoBigPagerAdapter(getSupportFragmentManager());
            mViewPager = (ViewPager) findViewById(R.id.vp_guide);
            m_ivMsg = (ImageView) findViewById(R.id.iv_msg_guide);
            mViewPager.setAdapter(mAdapter);

            for (int i = 0; i < GuideFragment.mGuideImageRes.length; i++) {

                mList.add(GuideFragment.newInstance(i));
            }
            m_ivMsg.setImageResource(mGuideMsgRes[0]);
            m_llGuidePoint = (LinearLayout) findViewById(R.id.guide_point_layout);
            if (m_llGuidePoint != null && m_llGuidePoint.getChildCount() > 0) {
                m_llGuidePoint.getChildAt(0).setSelected(true);
            }
            // Keeps up to three pages on each side of the current one alive, so the guide
            // fragments are not rebuilt while swiping.
            mViewPager.setOffscreenPageLimit(3);
            mAdapter.setDataList(mList);
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (Utils.getCurrentSDKVersion() > Build.VERSION_CODES.HONEYCOMB) {
                        // The caption fades as the page is dragged. An offset of 0.25 gives an
                        // alpha of 0.75, and the caption is fully transparent just before the next
                        // page settles. Only SDK levels strictly above Honeycomb get the fade.
                        m_ivMsg.setAlpha(1 - positionOffset);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    m_ivMsg.setImageResource(mGuideMsgRes[position]);
                    // With three captions, positions 0 and 1 show the dots and light the matching
                    // one. Position 2, the last page, hides the dot row.
                    if (position < mGuideMsgRes.length - 1) {
                        m_llGuidePoint.setVisibility(View.VISIBLE);
                        lightTheDot(position);
                    } else {
                        m_llGuidePoint.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mAdapter.notifyDataSetChanged();
        } else {
            mHandler = new Handler(mLocalCallBack);
            // Without the guide, the splash layout stays for 1900 milliseconds before
            // mLocalCallBack opens the main screen.
            mHandler.sendEmptyMessageDelayed(1008, 1900);
        }
    }

    @Override
    protected void setUpView() {
        getAllKey();
    }

    /**
     * A failed request is ignored, so the key and token already stored stay in use.
     */
    private void getAllKey() {
        SendRequest.getAllKeys(new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(response);
                String aesResult = getRequestResult(response);
                if (!TextUtils.isEmpty(aesResult)) {
                    String decryptResult = RSA.DecryptByRSA(aesResult, RSA.cPriKey);
                    LogUtils.e("加密前" + aesResult);
                    ChangeKeyInfo upLoadRsaInfo = mGson.fromJson(decryptResult, ChangeKeyInfo.class);
                    // The decrypted reply is accepted only when its random code equals
                    // RSA.randomCode. Otherwise nothing is stored and getToken is not called.
                    if (upLoadRsaInfo.getRandCode().equals(RSA.randomCode)) {
                        AES.aesKey = upLoadRsaInfo.getAes();
                        SoBigApplication.token = upLoadRsaInfo.getToken();
                        if (mUser != null) {
                            mUser.setToken(upLoadRsaInfo.getToken());
                            User.save(mUser);
                        }
                        getToken();
                    } else
                        LogUtils.e("随机数不一致，是否遭到攻击了？？？？");
                }

            }
        });
    }

    private void lightTheDot(int position) {
        try {
            // Any exception while marking the dots, for example a missing child at an index, is
            // logged and not rethrown.
            int length = mViewPager.getChildCount();
            for (int i = 0; i < length; i++) {
                m_llGuidePoint.getChildAt(i).setSelected(i == position);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

    }

    private void getToken() {
        // Returns without a request when no user is stored or the user has no id, so a signed-out
        // first launch stops after getAllKey.
        if (mUser == null || TextUtils.isEmpty(mUser.getId()))
            return;
        SendRequest.getToken(mUser.getId(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.toast(R.string.request_error);
            }

            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    String result = GuideActivity.super.getRequestResult(response);
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // optString returns an empty string when the reply has no "token"
                            // field, and that empty value is then saved.
                            mUser.setToken(object.optString("token"));
                            User.save(mUser);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtils.toast(R.string.request_error);
                }
            }
        });
    }

    private Handler.Callback mLocalCallBack = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1008:
                    startActivity(MainActivity.getStartActIntent(mContext));
                    finish();
                    // The slide animation given after finish is used for the switch to the main
                    // screen.
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                    break;
            }
            return false;
        }
    };

    @Override
    protected String getRequestResult(String responseStr) {
        if (!TextUtils.isEmpty(responseStr)) {
            BaseResult result = BaseResult.getResult(responseStr);
            if (result != null) {
                if (!TextUtils.isEmpty(result.getErrorMsg()) && result.getErrorMsg().contains("请先登录")) {
                    ToastUtils.toast(result.getErrorMsg());
                    User.logout();
                    sendBroadcast(new Intent("action_login_state_change"));
                    startActivity(LoginActivity.getStartActIntent(mContext));
                }
                if (result.isSuccess()) {
                    return result.getResult();
                } else {
                    dismissProgressDialog();
                    ToastUtils.toast(result.getErrorMsg());
                }
            }
        } else {
            ToastUtils.toast(R.string.request_error);
        }
        return "";
    }
}
