/*
 * Lets a user rate and review one order with two star ratings, a text review and up to six
 * attached photos. Photos are picked through MultiImageSelectorActivity. The chosen paths fill
 * mPathList, which backs the grid, while ImageTask converts the same paths to Base64 strings in
 * mImageList. Submitting runs CommentTask, whose request callback posts message 1014 to mHandler;
 * handlerCallback then parses the reply, broadcasts a MessageEvent and either closes the screen or
 * shows a dialog that closes it. Both tasks are cancelled when the activity is destroyed.
 */
package com.prisalia.sobig.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.OrderCommentAdapter;
import com.prisalia.sobig.bean.CommentResult;
import com.prisalia.sobig.constant.MessageEvent;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.BitmapUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.prisalia.sobig.widget.multiImageSelector.MultiImageSelectorActivity;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class OrderCommentActivity extends BaseActivity {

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
    @Bind(R.id.rb_comment_trip)
    RatingBar m_rbCommentTrip;
    @Bind(R.id.rb_comment_daren)
    RatingBar m_rbCommentDaren;
    @Bind(R.id.et_comment_content)
    EditText m_etContent;
    @Bind(R.id.btn_comment_ok)
    Button m_btnCommentOk;
    @Bind(R.id.gv_comment_images)
    GridView m_gvImageGrid;

    /**
     * Sentinel entry in mPathList that marks the grid cell opening the image selector; it is
     * removed before mPathList is handed to the selector.
     */
    public final static String TYPE_ADD_IMAGE = "ADD_IMAGE";
    private OrderCommentAdapter mAdapter;
    private int mOrderId;
    private float mTripGrade;
    private float mDarenGrade;
    private String mContent;
    private CommentTask mCommentTask;
    private ImageTask mImageTask;
    /**
     * Base64 strings of the selected images in the same order as the paths in mPathList, so one
     * grid position indexes both lists.
     */
    private List<String> mImageList = new ArrayList<>();
    private ArrayList<String> mPathList = new ArrayList<>();

    public static Intent getStartActIntent(Activity act, int orderId) {
        Intent intent = new Intent(act, OrderCommentActivity.class);
        intent.putExtra("extra_order_id", orderId);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_order_comment;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            // A missing extra leaves the order id at 0, and that value is still sent with the
            // comment.
            mOrderId = getIntent().getIntExtra("extra_order_id", 0);
        }
        mAdapter = new OrderCommentAdapter(mContext);
        m_gvImageGrid.setAdapter(mAdapter);
        m_gvImageGrid.setOnItemClickListener(mItemClickListener);
        setPathList();
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.comment);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    @OnClick({R.id.iv_titlebar_left, R.id.btn_comment_ok})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.btn_comment_ok:
                // The text is trimmed before the emptiness check, so whitespace alone counts as
                // empty; the ratings are read as they stand, including 0, and only the text is
                // required.
                mContent = m_etContent.getText().toString().trim();
                mTripGrade = m_rbCommentTrip.getRating();
                mDarenGrade = m_rbCommentDaren.getRating();
                if (!TextUtils.isEmpty(mContent)) {
                    commentOrder();
                } else {
                    ToastUtils.toast("请输入评价内容！");
                }
                break;
            default:
                break;
        }
    }

    private void commentOrder() {
        // A second submit while the previous task is running cancels that task first;
        // cancelCommentTask only acts on a task in RUNNING state.
        cancelCommentTask();
        mCommentTask = new CommentTask();
        mCommentTask.execute();
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mPathList != null && !TextUtils.isEmpty(mPathList.get(position)) && mPathList.size() > position) {
                // Tapping the add cell removes the marker first, so the list handed to the
                // selector as its current selection holds only real paths.
                if (TYPE_ADD_IMAGE.equals(mPathList.get(position))) {
                    if (mPathList.contains(TYPE_ADD_IMAGE)) {
                        mPathList.remove(TYPE_ADD_IMAGE);
                    }
                    // request code 26: image selection, handled in onActivityResult
                    startActivityForResult(MultiImageSelectorActivity.getStartActIntent(mContext, true, 6, mPathList), 26);
                } else {
                    // Tapping a photo removes it from both lists at the same index; setPathList
                    // then re-adds the add cell if the list has dropped below six entries.
                    mImageList.remove(position);
                    mPathList.remove(position);
                    setPathList();
                }
            }
        }
    };

    /**
     * Keeps the add cell at the end of mPathList while fewer than six entries are present, drops
     * it once six or more are, then pushes the list to the grid adapter. For example, two photos
     * give size 2, so the marker is appended and the grid shows three cells. Six returned photos
     * give size 6 with no marker, so neither branch runs and the grid shows six photos and no add
     * cell.
     */
    private void setPathList() {
        if (mPathList != null) {
            if (mPathList.size() < 6 && !mPathList.contains(TYPE_ADD_IMAGE)) {
                mPathList.add(mPathList.size(), TYPE_ADD_IMAGE);
            } else if (mPathList.size() >= 6 && mPathList.contains(TYPE_ADD_IMAGE)) {
                mPathList.remove(TYPE_ADD_IMAGE);
            }
            mAdapter.setDataList(mPathList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 26) {
            // Restores the add-image cell removed before the selector was launched.
            setPathList();
        }
        if (requestCode == 26 && resultCode == RESULT_OK) {
            // data is read only for a successful result; an empty or missing selection returns
            // early, leaving the list as restored above.
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (paths == null || paths.size() == 0) {
                return;
            }
            // The returned selection replaces the whole list rather than adding to it, and
            // ImageTask rebuilds mImageList from the same paths so both lists stay aligned by
            // index.
            mPathList.clear();
            mPathList.addAll(0, paths);
            setPathList();
            cancelImageTask();
            mImageTask = new ImageTask();
            mImageTask.execute(paths.toArray(new String[paths.size()]));
        }
    }

    private void cancelImageTask() {
        // Only a task in RUNNING state is cancelled and its field cleared; cancel(true) also
        // interrupts the background thread.
        if (mImageTask != null && mImageTask.getStatus() == AsyncTask.Status.RUNNING) {
            mImageTask.cancel(true);
            mImageTask = null;
        }
    }

    private void cancelCommentTask() {
        if (mCommentTask != null && mCommentTask.getStatus() == AsyncTask.Status.RUNNING) {
            mCommentTask.cancel(true);
            mCommentTask = null;
        }
    }

    @Override
    protected void handlerCallback(Message msg) {
        super.handlerCallback(msg);
        switch (msg.what) {
            // comment request finished; obj is null when the request failed
            case 1014:
                // When obj is null, no event or dialog appears, but the progress dialog is still
                // dismissed below for both outcomes.
                if (msg.obj != null) {
                    String result = String.valueOf(msg.obj);
                    if (!TextUtils.isEmpty(result)) {
                        LogUtils.d(TAG, result);
                        CommentResult item = mGson.fromJson(result, CommentResult.class);
                        // Every parsed reply broadcasts MessageEvent(1) on the default EventBus,
                        // whatever its credit value, before the screen reacts.
                        EventBus.getDefault().post(new MessageEvent(1));
                        // A credit of -1 closes the screen without a dialog, 0 shows a fixed
                        // message, and any other value, say 5, is formatted into the message
                        // through %d.
                        switch (item.getCredit()) {
                            case -1:
                                finish();
                                break;
                            case 0:
                                showSuccessDialog("真厉害，您今日获得的积分已封顶了哦！");
                                break;
                            default:
                                showSuccessDialog(String.format(Locale.getDefault(), "恭喜您，获得%d积分", item.getCredit()));
                                break;
                        }
                    }
                }
                dismissProgressDialog();
                break;
            default:
                break;
        }
    }

    private void showSuccessDialog(String msg) {
        AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setTitle("评价成功！");
        dialog.setMsg(msg);
        // Both the positive button and dismissal finish the activity, so the screen closes however
        // the dialog is left.
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running image conversion and comment task so neither keeps working for a
        // destroyed activity.
        cancelImageTask();
        cancelCommentTask();
    }

    /**
     * 评价订单
     */
    private class CommentTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The Base64 list is serialized with Gson into one JSON array string, using whatever
            // mImageList holds at this moment.
            String picPath = mGson.toJson(mImageList);
            // doInBackground only issues the request; the result reaches the UI as message 1014 on
            // mHandler, which is also where the progress dialog opened in onPreExecute is
            // dismissed.
            SendRequest.commentOrder(mOrderId, mTripGrade, mDarenGrade, mContent, picPath, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    mHandler.sendEmptyMessage(1014);
                }

                @Override
                public void onResponse(String response) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1014;
                    msg.obj = getRequestResult(response);
                    mHandler.sendMessage(msg);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * 转换图片成string
     */
    private class ImageTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(String... params) {
            if (params != null && params.length != 0) {
                // Rebuilds mImageList from scratch in params order, one Base64 string per path
                // from BitmapUtils.fileToBase64.
                mImageList.clear();
                for (String path : params) {
                    mImageList.add(BitmapUtils.fileToBase64(path));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            dismissProgressDialog();
        }
    }
}
