/*
 * Final step of publishing an activity, titled 4/4. init gathers the values passed in from earlier
 * steps plus an image path, and each tap on a section row opens an editor through
 * startActivityForResult under its own request code. onActivityResult stores the returned text in
 * one of five section fields and shows 已编辑 or 未编辑 beside it. On submit, publishActivity parses the
 * JSON list strings, disables the button and sends everything through SendRequest.publishActivity.
 * The callback restores the button, and on success broadcasts action_activity_finish and shows a
 * confirmation dialog whose button finishes the screen.
 */
package com.prisalia.sobig.home.publish;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.FConfigUtil;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 *
 * Description：填写4/4
 */
public class PublishContentEditActivity extends BaseActivity {
    /**
     * Labels shown beside each section: HAS_EDIT when the editor returned non-empty text, NOT_EDIT
     * otherwise, including null.
     */
    private static final String HAS_EDIT = "已编辑";
    private static final String NOT_EDIT = "未编辑";
    /**
     * Filled from launch extras in init and sent unchanged on submit; reserve_time must hold a
     * JSON array of strings, since publishActivity parses it as one.
     */
    private String act_id;
    private String sub_id;
    private String area_id;
    private String destination;
    private String x;
    private String y;
    private String title;
    private String capita_money;
    private String reserve_time;
    private String duration;
    private int max_per;

    /**
     * Section texts start null and are set only by onActivityResult; mCostContain, mCostNotContain
     * and mWarmPrompt are parsed as JSON string arrays on submit.
     */
    private String mFeature;
    private String mCostContain;
    private String mCostNotContain;
    private String mWarmPrompt;
    private String mDetail;
    @Bind(R.id.rl_base_titleBar)
    RelativeLayout rlBaseTitleBar;
    @Bind(R.id.iv_titlebar_left)
    ImageView m_ivTitleBarLeft;
    @Bind(R.id.btn_publish_submit)
    Button m_btnPublishSubmit;
    @Bind(R.id.rl_feiyong)
    RelativeLayout rlFeiyong;
    @Bind(R.id.tv_cost_contain)
    TextView m_tvCostContain;
    @Bind(R.id.rl_feiyongno)
    RelativeLayout rlFeiyongno;
    @Bind(R.id.tv_cost_notContain)
    TextView m_tvCostNoContain;
    @Bind(R.id.rl_xiangqing)
    RelativeLayout rlXiangqing;
    @Bind(R.id.tv_act_detail)
    TextView m_tvActDetail;
    @Bind(R.id.rl_wenxintishi)
    RelativeLayout rlWenxintishi;
    @Bind(R.id.tv_warm_prompt)
    TextView m_tvWarmPrompt;
    @Bind(R.id.rl_tese)
    RelativeLayout rlTese;
    @Bind(R.id.tv_destination_feature)
    TextView m_tvDestinationFeature;
    @Bind(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    /**
     * Image path sent with the submission, set in init either from the launch intent or from the
     * saved config entry.
     */
    private String picpath;

    /**
     * Starts the screen with no extras, so init leaves every passed-in field null and max_per at
     * its default of 1.
     */
    public static Intent getStartActIntent(Activity from) {
        return new Intent(from, PublishContentEditActivity.class);
    }

    public static Intent getStartActIntent(Activity from, String act_id, String sub_id, String area_id,
                                           String destination, String x, String y, String title, String capita_money,
                                           String reserve_time, String duration, int max_per) {
        Intent intent = new Intent(from, PublishContentEditActivity.class);
        intent.putExtra("extra_activity_id", act_id);
        intent.putExtra("extra_sub_id", sub_id);
        intent.putExtra("extra_area_id", area_id);
        intent.putExtra("extra_destination", destination);
        intent.putExtra("extra_latitude", x);
        intent.putExtra("extra_longitude", y);
        intent.putExtra("extra_activity_title", title);
        intent.putExtra("extra_activity_price", capita_money);
        intent.putExtra("extra_activity_ordertime", reserve_time);
        // duration goes under extra_reserve_time while reserve_time goes under
        // extra_activity_ordertime; init reads them back under the same keys, so both sides must
        // change together.
        intent.putExtra("extra_reserve_time", duration);
        intent.putExtra("extra_max_person", max_per);

        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_publish_content_edit;
    }

    @Override
    protected void init() {
        // The image path is read once and then cleared, so a later launch does not reuse it. The
        // path is kept in this activity's intent so that a recreated screen still has it.
        Intent launchIntent = getIntent();
        // A key that is present but holds null still takes this branch, so picpath becomes null
        // without the saved entry being consulted.
        if (launchIntent != null && launchIntent.hasExtra("extra_publish_image")) {
            picpath = launchIntent.getStringExtra("extra_publish_image");
        } else {
            picpath = FConfigUtil.load("save_publish_image");
            FConfigUtil.clear("save_publish_image");
            if (launchIntent != null) {
                launchIntent.putExtra("extra_publish_image", picpath);
            }
        }
        if (getIntent() != null) {
            Intent intent = getIntent();
            act_id = intent.getStringExtra("extra_activity_id");
            sub_id = intent.getStringExtra("extra_sub_id");
            area_id = intent.getStringExtra("extra_area_id");
            destination = intent.getStringExtra("extra_destination");
            x = intent.getStringExtra("extra_latitude");
            y = intent.getStringExtra("extra_longitude");
            title = intent.getStringExtra("extra_activity_title");
            capita_money = intent.getStringExtra("extra_activity_price");
            reserve_time = intent.getStringExtra("extra_activity_ordertime");
            duration = intent.getStringExtra("extra_reserve_time");
            // Falls back to 1 when the caller gave no max_per, as with the one-argument
            // getStartActIntent.
            max_per = intent.getIntExtra("extra_max_person", 1);
        }
    }

    @Override
    protected void setUpView() {
        // Adjusts the shared title bar for this step: transparent background, grey 4/4 title and a
        // black back arrow.
        rlBaseTitleBar.setBackgroundResource(R.color.trans);
        tvTitlebarTitle.setText("4/4");
        tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_808080));
        m_ivTitleBarLeft.setImageResource(R.drawable.icon_back_black);
    }

    @OnClick({R.id.iv_titlebar_left,R.id.btn_publish_submit,
    R.id.rl_feiyong,R.id.rl_feiyongno,R.id.rl_xiangqing,R.id.rl_wenxintishi,R.id.rl_tese})
    public void onClick(View v) {
        // Each editor is opened with the current section text so it can show earlier input; the
        // request codes used here, 20 to 24, must match those checked in onActivityResult.
        switch (v.getId()) {
            case R.id.iv_titlebar_left: //返回
                finish();
                break;
            case R.id.btn_publish_submit: //提交
                publishActivity();
                break;
            case R.id.rl_tese: //目的地特色
                startActivityForResult(DestinationFeaturesActivity.getStartActIntent(mContext, mFeature), 20);
                break;
            case R.id.rl_feiyong: //费用包含
                // CostEditActivity serves three sections, told apart by the mode argument 0, 1 or
                // 2 here and by request codes 22, 23 and 24 on return.
                startActivityForResult(CostEditActivity.getStartActIntent(mContext, mCostContain, 0), 22);
                break;
            case R.id.rl_feiyongno: //费用不包含
                startActivityForResult(CostEditActivity.getStartActIntent(mContext, mCostNotContain, 1), 23);
                break;
            case R.id.rl_xiangqing: //活动详情
                startActivityForResult(DetailActivity.getStartActIntent(mContext, mDetail), 21);
                break;
            case R.id.rl_wenxintishi: //温馨提示
                startActivityForResult(CostEditActivity.getStartActIntent(mContext, mWarmPrompt, 2), 24);
                break;
            default:
                break;
        }
    }

    private void publishActivity() {
        // Nothing is sent and no message is shown when mUser is null.
        if (mUser != null) {
            // Gson returns null for a null string, so an unedited section is passed as a null
            // list, and malformed JSON throws before the dialog or button change; for example, a
            // mCostContain of ["a","b"] becomes a two-item list.
            List<String> time = mGson.fromJson(reserve_time,new TypeToken<List<String>>(){}.getType());
            List<String> money_yes = mGson.fromJson(mCostContain,new TypeToken<List<String>>(){}.getType());
            List<String> money_no = mGson.fromJson(mCostNotContain,new TypeToken<List<String>>(){}.getType());
            List<String> attention = mGson.fromJson(mWarmPrompt,new TypeToken<List<String>>(){}.getType());
            showProgressDialog();
            // Disabling the button until a callback runs keeps a second tap from sending a
            // duplicate request.
            m_btnPublishSubmit.setEnabled(false);
            m_btnPublishSubmit.setBackgroundResource(R.color.color_F2F2F2);
            SendRequest.publishActivity(mUser.getToken(), act_id, sub_id, area_id, destination, x, y, picpath,
                    title, capita_money, time, duration, max_per, mFeature, money_yes, money_no, attention, mDetail,
                    new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // On a network failure the button is restored so the user can retry.
                            dismissProgressDialog();
                            ToastUtils.toast(R.string.request_error);
                            m_btnPublishSubmit.setEnabled(true);
                            m_btnPublishSubmit.setText("提交");
                            m_btnPublishSubmit.setBackgroundResource(R.drawable.selector_bg_match);
                        }
                        @Override
                        public void onResponse(String response) {
                            dismissProgressDialog();
                            m_btnPublishSubmit.setEnabled(true);
                            m_btnPublishSubmit.setText("提交");
                            m_btnPublishSubmit.setBackgroundResource(R.drawable.selector_bg_match);
                            // The button is re-enabled before the body is checked; an empty body
                            // gets the generic error toast, and a body that BaseResult cannot
                            // parse shows nothing.
                            if (!TextUtils.isEmpty(response)) {
                                BaseResult result = BaseResult.doAnalysis(response);
                                if (result != null) {
                                    if (result.isSuccess()) {
                                        // The finish broadcast is sent and the dialog shown only
                                        // on success; the server's message is toasted either way.
                                        sendBroadcast(new Intent("action_activity_finish"));
                                        showCheckDialog();
                                    }
                                    ToastUtils.toast(result.getErrorMsg());
                                }
                            } else {
                                ToastUtils.toast(R.string.request_error);
                            }
                        }
                    });
        }
    }

    private void showCheckDialog() {
        AlertDialog ad = new AlertDialog(this).builder();
        // Not cancelable, so the screen closes only through the confirm button, which finishes it.
        ad.setCancelable(false);
        ad.setMsg("提交成功，3个工作日内，我们通宵达旦为您审核完毕！");
        ad.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ad.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored when the editor returns no data intent or a result other than
        // RESULT_OK, leaving the previous text and label in place.
        if (data != null) {
            if (requestCode == 20 && resultCode == RESULT_OK) {
                mFeature = data.getStringExtra("extra_destination_feature");
                LogUtils.d(TAG, mFeature);
                m_tvDestinationFeature.setText(TextUtils.isEmpty(mFeature)?NOT_EDIT:HAS_EDIT);
            }
            if (requestCode == 22 && resultCode == RESULT_OK) {
                // All three cost-editor sections read extra_cost_result; only the request code
                // decides which field the value lands in.
                mCostContain = data.getStringExtra("extra_cost_result");
                LogUtils.d(TAG, mCostContain);
                m_tvCostContain.setText(TextUtils.isEmpty(mCostContain)?NOT_EDIT:HAS_EDIT);
            }
            if (requestCode == 23 && resultCode == RESULT_OK) {
                mCostNotContain = data.getStringExtra("extra_cost_result");
                LogUtils.d(TAG, mCostNotContain);
                m_tvCostNoContain.setText(TextUtils.isEmpty(mCostNotContain) ? NOT_EDIT : HAS_EDIT);
            }
            if (requestCode == 24 && resultCode == RESULT_OK) {
                mWarmPrompt = data.getStringExtra("extra_cost_result");
                LogUtils.d(TAG, mWarmPrompt);
                m_tvWarmPrompt.setText(TextUtils.isEmpty(mWarmPrompt) ? NOT_EDIT : HAS_EDIT);
            }
            // A returned empty string still replaces mDetail and is sent on submit, while the
            // label shows NOT_EDIT.
            if (requestCode == 21 && resultCode == RESULT_OK) {
                mDetail = data.getStringExtra("extra_activity_content");
                LogUtils.d(TAG, mDetail);
                m_tvActDetail.setText(TextUtils.isEmpty(mDetail) ? NOT_EDIT : HAS_EDIT);
            }
        }
    }

}
