/*
 * Shows the detail page of one bookable activity. It takes the activity id from the launch intent,
 * requests the details with the current user's token, and fills in the banner, host info, prices,
 * cost lists, itinerary, notices, similar activities and a booking calendar. The request is sent
 * from init and again on every onResume, so the views are refilled each time the screen comes
 * back; the itinerary refresh then scrolls back to the offset read in onResume. Every tappable
 * view goes through onClick. Booking first keeps only the dates that still have seats
 * (getCanOrderList) and passes them to ReserveActivity. Both the calendar decorator and
 * getCanOrderList read mCanOrderList, which is null until a response has been handled.
 */
package com.prisalia.sobig.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.R;
import com.prisalia.sobig.SwipeActivity;
import com.prisalia.sobig.adapter.ActivityDescriptionAdapter;
import com.prisalia.sobig.adapter.SimilarTrivialAdapter;
import com.prisalia.sobig.bean.ActivitiesDetails;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.EventDetails;
import com.prisalia.sobig.bean.SimilarTrivia;
import com.prisalia.sobig.http.HttpUrl;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.map.MapActivity;
import com.prisalia.sobig.user.LoginActivity;
import com.prisalia.sobig.user.UserCenterActivity;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.OneKeyShareUtil;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.CircleImageView;
import com.prisalia.sobig.widget.MultipleTextView;
import com.prisalia.sobig.widget.bannerpager.BannerPager;
import com.prisalia.sobig.widget.bannerpager.listener.OnItemClickListener;
import com.prisalia.sobig.widget.materialcalendarview.CalendarDay;
import com.prisalia.sobig.widget.materialcalendarview.DayViewDecorator;
import com.prisalia.sobig.widget.materialcalendarview.DayViewFacade;
import com.prisalia.sobig.widget.materialcalendarview.MaterialCalendarView;
import com.prisalia.sobig.widget.materialcalendarview.OnDateSelectedListener;
import com.squareup.okhttp.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动详情
 */

public class ActivitiesDetailActivity extends SwipeActivity {
    /**
     * Fields marked with Bind are filled by the view binder by resource id. They must stay
     * non-private for that to work.
     */
    @Bind(R.id.tv_daren_description)
    TextView m_tvDarenDescription;
    @Bind(R.id.tv_order_time)
    TextView m_tvOrderTime;
    @Bind(R.id.tv_project_name)
    TextView m_tvProjectName;
    @Bind(R.id.tv_trivial_time)
    TextView m_tvTrivialTime;
    @Bind(R.id.tv_number_limited)
    TextView m_tvNumberLimited;
    @Bind(R.id.tv_prices_range)
    TextView m_tvPricesRange;
    @Bind(R.id.tv_user_location)
    TextView m_tvUserLocation;
    /**
     * 成功订单的数量
     */
    @Bind(R.id.tv_order_number)
    TextView m_tvSuccessOrderNum;
    @Bind(R.id.cv_order_time)
    MaterialCalendarView mCalendarView;
    @Bind(R.id.tv_costs_contain)
    TextView m_tvCostsContain;
    @Bind(R.id.tv_costs_notContain)
    TextView m_tvCostsNotContain;
    @Bind(R.id.mtv_costs_contain)
    MultipleTextView m_mtvCostsContain;
    @Bind(R.id.mtv_costs_notContain)
    MultipleTextView m_mtvCostsNotContain;
    @Bind(R.id.ll_activities_content)
    LinearLayout ll_activities_content;
    @Bind(R.id.btn_activities_reserve)
    Button m_btnActivitiesReserve;
    @Bind(R.id.tv_contact_call)
    TextView m_tvContactCall;
    @Bind(R.id.tv_act_attention)
    MultipleTextView m_mTvAttention;
    @Bind(R.id.scroll_activities_detail)
    ScrollView m_svScroll;
    @Bind(R.id.ll_activities_detail)
    LinearLayout m_llDetail;
    @Bind(R.id.ll_activities_warn)
    LinearLayout m_llWarn;
    @Bind(R.id.ll_activities_cost)
    LinearLayout m_llCost;
    @Bind(R.id.ll_similar_parent)
    LinearLayout m_llSimilarParent;
    /**
     * Gets the itinerary list whenever a response carries content entries.
     */
    private ActivityDescriptionAdapter mAdapter;

    /**
     * Stores the id as an int extra. init reads it back with a default of 0 and turns it into a
     * String, so a missing extra becomes "0".
     */
    public static Intent getStartActIntent(Activity context, int id) {
        Intent intent = new Intent(context, ActivitiesDetailActivity.class);
        intent.putExtra("extra_activity_id", id);
        return intent;
    }

    /**
     * Holds the most recent disabling decorator. A new one is created and added to the calendar on
     * each successful response.
     */
    private PrimeDayDisableDecorator mDayDisableDecorator;
    /**
     * 活动Id
     */
    private String mActId;
    /**
     * Path of the first banner picture, joined to the root URL when sharing. It stays null if no
     * response has had pictures.
     */
    private String mActivitiesImgUrl;
    @Bind(R.id.ll_activities_location)
    LinearLayout m_llLocation;
    /**
     * 活动目的地地址
     */
    private String mAddressName;
    /**
     * Stays the empty string when no user is logged in, and is sent in that form with the detail
     * request.
     */
    private String mToken = "";
    /**
     * 评论数量
     */
    private int mcommentsNum = 0;
    /**
     * 相似旅程
     */
    @Bind(R.id.ll_similar_trivial)
    LinearLayout m_llSimilarTrivial;
    @Bind(R.id.ll_activities_collect)
    LinearLayout m_llCollect;
    @Bind(R.id.tv_titlebar_right)
    TextView m_tvTitlebarRight;
    @Bind(R.id.tv_titlebar_title)
    TextView m_tvTitlebarTitle;
    @Bind(R.id.tv_titlebar_left)
    TextView m_tvTitlebarLeft;
    /**
     * 活动图像列表
     */
    private List<String> mImgList = new ArrayList<>();
    @Bind(R.id.vp_activities_img)
    BannerPager m_vpActivitiesImg;
    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitlebarLeft;
    @Bind(R.id.iv_titlebar_right)
    ImageView m_ivTitlebarRight;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout m_rlBaseTitlebar;
    @Bind(R.id.tv_refund_user)
    MultipleTextView m_tvRefundUser;
    @Bind(R.id.tv_refund_other)
    MultipleTextView m_tvRefundOther;
    /**
     * Price, host avatar, host id and title are copied from the last response, then passed on to
     * ReserveActivity or the user centre.
     */
    private float mPrice;
    private String mUserAvatar;
    private int mUserId;
    private String mActTitle;
    @Bind(R.id.rb_activities_grade)
    RatingBar m_rbActivitiesGrade;
    @Bind(R.id.tv_activities_grade)
    TextView m_tvActivitiesGrade;
    @Bind(R.id.iv_activities_avatar)
    CircleImageView m_ivActivitiesAvatar;
    @Bind(R.id.tv_activities_userName)
    TextView m_tvActivitiesUserName;
    @Bind(R.id.tv_activities_description)
    TextView m_tvActivitiesDescription;
    @Bind(R.id.tv_activities_commentsNum)
    TextView m_tvActivitiesCommentsNum;
    @Bind(R.id.tv_activities_destination)
    TextView m_tvActivitiesDestination;
    @Bind(R.id.iv_activities_collect)
    ImageView m_ivActivitiesCollect;
    @Bind(R.id.tv_activities_title)
    TextView m_tvActivitiesTitle;
    @Bind(R.id.tv_activities_collect)
    TextView m_tvActivitiesCollect;
    @Bind(R.id.tv_activities_price)
    TextView m_tvActivitiesPrice;
    /**
     * Chosen booking day as year-month-day. It is set by a calendar tap or by a result with
     * request code 7, and stays null until one of them happens.
     */
    private String mOrderTime;
    /**
     * 可预订的日期
     */
    private ArrayList<String> mCanOrderList;
    private SimilarTrivialAdapter mSimilarTrivialAdapter;
    private List<SimilarTrivia> mTriviaList = new ArrayList<>();
    /**
     * 默认预订人数
     */
    private int mPersonNum = 1;
    /**
     * 最大购买人数
     */
    private int mMaxPersonNum = 1;
    /**
     * Remaining seats per bookable date, matched to mCanOrderList by index. getCanOrderList
     * depends on that pairing.
     */
    private ArrayList<Integer> mLastPeopleList;
    /**
     * Vertical scroll offset taken in onResume and restored after the itinerary list refreshes.
     */
    private int mTop = 0;
    /**
     * Reused list of itinerary entries. It is cleared and refilled on each response that has
     * content.
     */
    private List<EventDetails> mList = new ArrayList<>();

    @Override
    protected int setContentViewId() {
        // Layout whose ids the view binder resolves. Every id used in the binder must exist in it.
        return R.layout.activity_activities_detail2;
    }

    @Override
    protected void init() {
        // A missing int extra yields the default 0, so mActId is never null after this when an
        // intent is present.
        if (getIntent() != null) {
            mActId = String.valueOf(getIntent().getIntExtra("extra_activity_id", 0));
        }
        // mUser comes from the base activity. Without it the token stays empty, and the request is
        // still sent.
        if (mUser != null) {
            mToken = mUser.getToken();
        }
        mSimilarTrivialAdapter = new SimilarTrivialAdapter(mContext);
        mAdapter = new ActivityDescriptionAdapter(mContext);
        // Formats the tapped day with the same pattern the decorator uses, so the string matches
        // entries in mCanOrderList. The selected flag is ignored, so any callback overwrites
        // mOrderTime.
        mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                mOrderTime = format.format(date.getDate());
            }
        });
        // The dialog opened here is closed in both the error and the response callbacks of
        // getActivityDetail.
        showProgressDialog();
        getActivityDetail();
        m_vpActivitiesImg.setPageIndicator();
        m_vpActivitiesImg.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpView() {
        // Sets a transparent title bar with black back and share icons and an empty title.
        m_rlBaseTitlebar.setBackgroundResource(R.color.trans);
        m_ivTitlebarRight.setImageResource(R.drawable.icon_share_black);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_black);
        m_tvTitlebarTitle.setText("");
        // Each refund tip resource is split on newline, so every line of the string becomes one
        // entry in the list widget.
        m_tvRefundUser.setDataList(Arrays.asList(getString(R.string.refund_tips_user).split("\n")));
        m_tvRefundOther.setDataList(Arrays.asList(getString(R.string.refund_tips_other).split("\n")));
    }


    /**
     * 获取当前活动详情
     */
    private void getActivityDetail() {
        // Sends the id and token. The response callback fills in the views, and the error callback
        // only logs and closes the dialog, so earlier content stays on screen.
        SendRequest.getActivityDetails(mActId, mToken, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.d(TAG, e.getMessage());
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                // A null parse result skips all view updates, but the dialog is still closed at
                // the end.
                ActivitiesDetails activitiesDetails = ActivitiesDetails.getActivitiesDetails(getRequestResult(response));
                LogUtils.d(TAG, getRequestResult(response));
                if (activitiesDetails != null) {
                    mUserId = activitiesDetails.getUser_id();
                    mUserAvatar = activitiesDetails.getUser_pic();
                    mActTitle = activitiesDetails.getTitle();
                    mPrice = activitiesDetails.getCapita_money();
                    mAddressName = activitiesDetails.getDestination();
                    mImgList.clear();
                    // The banner list is replaced only when the response has pictures. Looping is
                    // enabled only with more than one, so a single picture does not cycle onto
                    // itself.
                    if (activitiesDetails.getPicpath() != null && activitiesDetails.getPicpath().size() > 0) {
                        mActivitiesImgUrl = activitiesDetails.getPicpath().get(0);
                        mImgList.addAll(activitiesDetails.getPicpath());
                        m_vpActivitiesImg.setDataUrlList(mImgList);
                        m_vpActivitiesImg.setCanLoop(mImgList.size() > 1);
                        m_vpActivitiesImg.notifyDataSetChanged();
                    }
                    ImageLoaderUtils.getInstance().getAvatar(m_ivActivitiesAvatar, activitiesDetails.getUser_pic());
                    m_tvActivitiesPrice.setText(String.format("¥ %s", activitiesDetails.getCapita_money()));
                    // The collect icon's selected state shows whether the current user has already
                    // collected this activity.
                    m_ivActivitiesCollect.setSelected(activitiesDetails.is_collect());
                    m_tvActivitiesCollect.setText(String.valueOf(activitiesDetails.getCollect_num()));
                    m_tvActivitiesTitle.setText(activitiesDetails.getTitle());
                    //设置评星的格式
                    SpannableString score = new SpannableString(String.format("%.1f分", activitiesDetails.getAct_starnum()));
                    // The size span covers every character except the last. For a rating of 4.5
                    // the text is "4.5分", length 4, so characters 0 to 3 ("4.5") take the px_22
                    // size and "分" keeps the default size.
                    score.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.px_22), false), 0, score.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    m_tvActivitiesGrade.setText(score);
                    m_rbActivitiesGrade.setRating(activitiesDetails.getAct_starnum());
                    m_tvActivitiesUserName.setText(activitiesDetails.getUsername());
                    m_tvUserLocation.setText(String.format("达人坐标:%s", activitiesDetails.getUser_position()));
                    // The leading spaces indent the first line of the paragraph. The host
                    // description below uses the same trick.
                    m_tvActivitiesDescription.setText(String.format("        %s", activitiesDetails.getDestination_desc()));//设置文案
                    // Hides the location row when the destination description is empty. That same
                    // description is still written into the text view above.
                    m_llLocation.setVisibility(TextUtils.isEmpty(activitiesDetails.getDestination_desc()) ? View.GONE : View.VISIBLE);
                    m_tvDarenDescription.setText(String.format("        %s", activitiesDetails.getDescription()));
                    m_tvActivitiesCommentsNum.setText(String.format("评论%d", activitiesDetails.getComment_num()));
                    // The destination line, which is also the map link, is hidden when the
                    // response has no destination.
                    m_tvActivitiesDestination.setVisibility(TextUtils.isEmpty(activitiesDetails.getDestination()) ? View.GONE : View.VISIBLE);
                    m_tvActivitiesDestination.setText(String.format("目的地: %s", activitiesDetails.getDestination()));

                    m_tvPricesRange.setText(String.format("%.2f元/人", activitiesDetails.getCapita_money()));
                    m_tvNumberLimited.setText(String.format("%d人", activitiesDetails.getMax_per()));
                    // The success-count pattern comes from a string resource and is filled using
                    // the device's default locale.
                    m_tvSuccessOrderNum.setText(String.format(Locale.getDefault(), getString(R.string.order_success_number), activitiesDetails.getSuccess_num()));
                    m_tvProjectName.setText(activitiesDetails.getProjectName());
                    m_tvTrivialTime.setText(activitiesDetails.getDuration());
                    mMaxPersonNum = activitiesDetails.getMax_per();
                    mcommentsNum = activitiesDetails.getComment_num();
                    // The casts require the bean to return ArrayList instances. Any other List
                    // type throws ClassCastException here.
                    mCanOrderList = (ArrayList<String>) activitiesDetails.getReserve_time();
                    // The decorator reads mCanOrderList when it runs, so it has to be added after
                    // the list is assigned above.
                    mDayDisableDecorator = new PrimeDayDisableDecorator();
                    mCalendarView.addDecorator(mDayDisableDecorator);
                    mLastPeopleList = (ArrayList<Integer>) activitiesDetails.getLast_people();
                    // The cost section appears if at least one of the included or excluded lists
                    // is non-empty. Each heading below is shown only for its own list.
                    if ((activitiesDetails.getMoney_yes() != null && activitiesDetails.getMoney_yes().size() > 0) ||
                            (activitiesDetails.getMoney_no() != null && activitiesDetails.getMoney_no().size() > 0)) {
                        m_llCost.setVisibility(View.VISIBLE);
                    } else {
                        m_llCost.setVisibility(View.GONE);
                    }
                    m_tvCostsContain.setVisibility(activitiesDetails.getMoney_yes() != null && activitiesDetails.getMoney_yes().size() > 0 ? View.VISIBLE : View.GONE);
                    m_tvCostsNotContain.setVisibility(activitiesDetails.getMoney_no() != null && activitiesDetails.getMoney_no().size() > 0 ? View.VISIBLE : View.GONE);
                    m_mtvCostsContain.setDataList(activitiesDetails.getMoney_yes());
                    m_mtvCostsNotContain.setDataList(activitiesDetails.getMoney_no());
                    m_btnActivitiesReserve.setText(activitiesDetails.getStatusOperate());
                    // Any status other than 1 disables the reserve button and greys it. Nothing
                    // here re-enables it if a later response returns status 1.
                    if(activitiesDetails.getStatus()!=1){
                        m_btnActivitiesReserve.setEnabled(false);
                        m_btnActivitiesReserve.setBackgroundResource(R.color.color_F2F2F2);
                    }
                    // The range shows the first and last entries as sent, which assumes the server
                    // lists dates in order.
                    if(mCanOrderList!=null&&mCanOrderList.size()>0){
                        m_tvOrderTime.setText(String.format("可预订时间:%s-%s",mCanOrderList.get(0),mCanOrderList.get(mCanOrderList.size()-1)));
                    }

                    //设置历程详情的内容
                    if (activitiesDetails.getContent() != null && activitiesDetails.getContent().size() > 0) {
                        mList.clear();
                        mList.addAll(activitiesDetails.getContent());
                        mAdapter.setDataList(mList);
                        mAdapter.notifyDataSetChanged();
                        // Posting defers the scroll until the queued layout work has run, so
                        // scrollTo acts on the updated content height.
                        m_svScroll.post(new Runnable() {
                            @Override
                            public void run() {
                                m_svScroll.scrollTo(0, mTop);
                            }
                        });
                    }
                    // Removes the old rows before inflating one item_travel row per entry, so
                    // repeated responses from onResume do not pile up duplicates.
                    if (activitiesDetails.getCon() != null && activitiesDetails.getCon().size() > 0) {
                        m_llDetail.setVisibility(View.VISIBLE);
                        ll_activities_content.removeAllViews();
                        for (int i = 0; i < activitiesDetails.getCon().size(); i++) {
                            EventDetails intro = activitiesDetails.getCon().get(i);
                            View view = View.inflate(getApplicationContext(), R.layout.item_travel, null);
                            LinearLayout ll_head = (LinearLayout) view.findViewById(R.id.ll_head);
                            // An entry with an empty type hides its heading row and shows only its
                            // description.
                            ll_head.setVisibility(TextUtils.isEmpty(intro.getType()) ? View.GONE : View.VISIBLE);
                            TextView tv_detail_type = (TextView) view.findViewById(R.id.tv_detail_type);
                            tv_detail_type.setText(intro.getType());
                            TextView tv_detail_desc = (TextView) view.findViewById(R.id.tv_detail_desc);
                            tv_detail_desc.setText(intro.getContext());
                            ll_activities_content.addView(view);
                        }
                    } else {
                        m_llDetail.setVisibility(View.GONE);
                    }
                    if (activitiesDetails.getAttention() != null && activitiesDetails.getAttention().size() > 0) {
                        m_llWarn.setVisibility(View.VISIBLE);
                    } else {
                        m_llWarn.setVisibility(View.GONE);
                    }
                    // The attention list is handed over even when it is null or empty; in that
                    // case the section has already been hidden above.
                    m_mTvAttention.setDataList(activitiesDetails.getAttention());
                    // A null similar-activity list leaves mTriviaList empty, and
                    // refreshSimilarTrivial then hides that section.
                    mTriviaList.clear();
                    if (activitiesDetails.getLike_activity() != null) {
                        mTriviaList.addAll(activitiesDetails.getLike_activity());
                    }
                    refreshSimilarTrivial();
                }
                // Runs whether or not parsing succeeded, so the dialog always closes after a
                // response.
                dismissProgressDialog();
            }
        });
    }

    @OnClick({R.id.ll_activities_collect, R.id.btn_activities_reserve, R.id.tv_contact_call, R.id.iv_titlebar_right, R.id.tv_activities_commentsNum, R.id.tv_activities_destination, R.id.iv_titlebar_left, R.id.ll_activities_location, R.id.iv_activities_avatar})
    protected void onClick(View view) {
        // Dispatches on the id of the tapped view. The nine ids in the annotation are the same
        // ones the binder attaches listeners to.
        switch (view.getId()) {
            case R.id.btn_activities_reserve://预定
                // Users who are not logged in are sent to login instead. A booking attempt needs
                // mUser.
                if (mUser != null) {
                    ArrayList<String> enableTimes = getCanOrderList();
                    // An empty result covers no dates sent, no seats left on any date, or no
                    // response yet, and all of these show the expired toast.
                    if (enableTimes != null && enableTimes.size() > 0) {
                        // Passes the selected day, the default party size of 1, the maximum party
                        // size and only the dates that still have seats.
                        startActivity(ReserveActivity.getStartActIntent(mContext, mActId, mUserAvatar, mActTitle, mPrice, mOrderTime, mPersonNum, mMaxPersonNum,enableTimes));
                    } else {
                        ToastUtils.toast("活动过期");
                    }
                } else {
                    startActivity(LoginActivity.getStartActIntent(mContext));
                }
                break;
            // Tapping the location row does nothing.
            case R.id.ll_activities_location://地址
                break;
            case R.id.iv_titlebar_left://返回
                finish();
                break;
            case R.id.tv_contact_call://联系电话
                // ACTION_DIAL opens the dialer with the number filled in, so no call starts until
                // the user confirms.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:0000-00000000");
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.iv_titlebar_right://分享
                try {
                    // The share link inserts the activity id into SHARE_URL. The image is the root
                    // URL plus the first picture path, so before any pictures it ends with "null".
                    // Any exception is caught and printed.
                    OneKeyShareUtil.showShare(mContext, mActTitle, String.format(HttpUrl.SHARE_URL, mActId), HttpUrl.getRootURL() + mActivitiesImgUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_activities_commentsNum:
                // Opens the full comment list for this activity id, passing an empty string as the
                // first argument.
                startActivity(AllCommentActivity.getStartActIntent(mContext, "",mActId));
                break;
            case R.id.tv_activities_destination:
                startActivity(MapActivity.getStartActIntent(mContext, mAddressName));
                break;
            case R.id.ll_activities_collect:
                if(mUser==null){
                    startActivity(LoginActivity.getStartActIntent(mContext));
                }else{
                    doCollect();
                }
                break;
            case R.id.iv_activities_avatar://头像
                // Opens the host's user centre by id and closes this screen, so going back from
                // there does not return here.
                startActivity(UserCenterActivity.getStartActIntent(mContext,String.valueOf(mUserId)));
                finish();
                break;
        }
    }


    /**
     * 获取可报名的日期（剩余名额大于0）
     *
     */
    public ArrayList<String> getCanOrderList() {
        // Keeps each date whose seat count at the same index is above zero. With dates [A, B, C]
        // and seats [2, 0, 5], the result is [A, C]. It returns an empty list, never null.
        ArrayList<String> enableTimes = new ArrayList<>();
        if (mLastPeopleList != null && mLastPeopleList.size() > 0) {
            for (int i = 0; i < mLastPeopleList.size(); i++) {
                int peopleNum = mLastPeopleList.get(i);
                if (peopleNum > 0) {
                    enableTimes.add(mCanOrderList.get(i));
                }
            }
        }
        return enableTimes;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 7 that carries data updates the chosen booking
        // day. Other results leave it as it was.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK && data != null) {
            mOrderTime = data.getStringExtra("extra_activity_ordertime");
        }
    }

    /**
     * 收藏或取消收藏动作
     */
    private void doCollect() {
        // Sends nothing unless a user with a non-empty token exists. onClick has already routed
        // users who are not logged in to login.
        if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
            SendRequest.doActivityCollect(mUser.getToken(), mActId, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(TAG, response);
                    BaseResult result = BaseResult.doAnalysis(response);
                    if (result != null) {
                        // The server's message is shown as a toast whether the call succeeded or
                        // failed.
                        ToastUtils.toast(result.getErrorMsg());
                        if (result.isSuccess()) {
                            String results = result.getResult();
                            if (!TextUtils.isEmpty(results)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(results);
                                    // Status 1 marks the icon as collected and any other value
                                    // clears it. Both fields are optional in the result JSON.
                                    if (jsonObject.has("status") && jsonObject.get("status") != null) {
                                        int status = jsonObject.getInt("status");
                                        m_ivActivitiesCollect.setSelected(status == 1);
                                    }
                                    if (jsonObject.has("collect_num") && jsonObject.get("collect_num") != null) {
                                        // The count is read as a string, so it is shown in
                                        // whatever form the server sent it.
                                        String collectNum = jsonObject.getString("collect_num");
                                        m_tvActivitiesCollect.setText(String.valueOf(collectNum));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // On failure the progress dialog is closed, although doCollect itself
                            // never opens it.
                            dismissProgressDialog();
                        }
                    }
                }
            });
        }
    }

    /**
     * 刷新相似旅程
     */
    private void refreshSimilarTrivial() {
        // Clears the container first, so each refresh rebuilds the similar-activity rows from
        // scratch instead of adding to the old ones.
        m_llSimilarTrivial.removeAllViews();
        mSimilarTrivialAdapter.setDataList(mTriviaList);
        mSimilarTrivialAdapter.notifyDataSetChanged();
        if (mSimilarTrivialAdapter.getCount() > 0) {
            m_llSimilarParent.setVisibility(View.VISIBLE);
            // Builds every row through the adapter with no recycled view and no parent, and adds
            // it to a plain LinearLayout, so all items are shown at once.
            for (int i = 0; i < mSimilarTrivialAdapter.getCount(); i++) {
                View view = mSimilarTrivialAdapter.getView(i, null, null);
                m_llSimilarTrivial.addView(view);
            }
        } else {
            m_llSimilarParent.setVisibility(View.GONE);
        }

    }

    /**
     * Disables every calendar day that is not in the bookable date list.
     */
    private class PrimeDayDisableDecorator implements DayViewDecorator {

        /**
         * Disables a day when no date list has arrived yet, or when the day's formatted string is
         * not in the list. With a null list, every day is disabled.
         */
        @Override
        public boolean shouldDecorate(CalendarDay day) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getDate());
            return mCanOrderList == null || !mCanOrderList.contains(date);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // Applies to each day that shouldDecorate accepted, so only listed dates remain
            // selectable.
            view.setDaysDisabled(true);
        }
    }

    /**
     * A tap on any banner position opens the photo grid with the full image list. The tapped
     * position is not used.
     */
    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            startActivity(PhotoGridActivity.getStartActIntent(mContext, mImgList));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner's automatic paging as the activity is destroyed. The null check covers
        // a banner that was never bound.
        if (m_vpActivitiesImg != null) {
            m_vpActivitiesImg.stopTurning();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the details again on each resume, so collect state, counts and dates update
        // after returning from other screens.
        getActivityDetail();
        if (m_vpActivitiesImg != null) {
            // Restarts automatic paging every 3000 milliseconds. onDestroy stops it.
            m_vpActivitiesImg.startTurning(3000L);
        }
        // Saves the current scroll offset so the next itinerary refresh can scroll back to it.
        mTop = m_svScroll.getScrollY();
    }
}
