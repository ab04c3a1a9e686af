/*
 * Shows the comments for one activity id and user id with a rating summary, and lets a signed-in
 * user who is not the shown user post a comment with pictures. init reads both ids from the launch
 * intent and loads page one; pull-to-refresh and load-more change the inherited mPageIndex before
 * reloading. Picked or captured images are held twice: as file paths in mPathList for the preview
 * row, and as strings from BitmapUtils.fileToBase64 in mImageList, built by ImageTask. Publishing
 * runs CommentTask, whose network callbacks post message 1014; handlerCallback then restores
 * mUserId, clears the images and, on success, reloads from page one.
 */
package com.prisalia.sobig.home;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.CommentAdapter;
import com.prisalia.sobig.adapter.CommentPreviewAdapter;
import com.prisalia.sobig.adapter.RecyclerBaseAdapter;
import com.prisalia.sobig.bean.CommentInfo;
import com.prisalia.sobig.bean.ListResult;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.constant.AppConstants;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.user.LoginActivity;
import com.prisalia.sobig.utils.BitmapUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.widget.NullDataBgView;
import com.prisalia.sobig.widget.XListView;
import com.prisalia.sobig.widget.multiImageSelector.MultiImageSelectorActivity;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 描述：全部评论页面Activity
 */
public class AllCommentActivity extends BaseActivity {
    /**
     * The limit passed to the image picker and used as the second number in the selected-count
     * label.
     */
    public static final int MAX_IMAGE_COUNT = 6;
    @Bind(R.id.tv_comment_grade)
    TextView m_tvCommentGrade;
    @Bind(R.id.rb_comment_grade)
    RatingBar m_rbCommentGrade;
    @Bind(R.id.tv_comment_number)
    TextView m_tvCommentNumber;
    @Bind(R.id.rl_comment_top)
    RelativeLayout m_rlCommentTop;
    @Bind(R.id.lv_comment)
    XListView m_lvComment;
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
    @Bind(R.id.et_comment_content)
    EditText m_etCommentContent;
    @Bind(R.id.btn_publish_comment)
    Button m_btnPublishComment;
    @Bind(R.id.rl_publish_comment)
    RelativeLayout m_rlPublishComment;
    @Bind(R.id.iv_comment_camera)
    ImageView m_ivCommentCamera;
    @Bind(R.id.iv_comment_gallery)
    ImageView m_ivCommentGallery;
    @Bind(R.id.tv_image_count)
    TextView m_tvImageCount;
    @Bind(R.id.rv_comment_preview)
    RecyclerView m_rvCommentPreview;
    /**
     * Activity id sent with every list and publish request; it is null if the launch intent lacks
     * the extra.
     */
    private String mActId;
    /**
     * User id sent with the list and publish requests, first read from the launch intent in init.
     */
    private String mUserId;
    /**
     * Trimmed text saved when publish is tapped; CommentTask reads it on its worker thread.
     */
    private String mContent;
    private CommentAdapter mAdapter;
    /**
     * Comments from all loaded pages; the adapter is handed this same list after each response.
     */
    private List<CommentInfo> mList = new ArrayList<>();

    private CommentTask mCommentTask;
    private ImageTask mImageTask;

    /**
     * One encoded string per selected image, in the same order as mPathList, serialized to JSON as
     * the picture payload.
     */
    private List<String> mImageList = new ArrayList<>();
    private CommentPreviewAdapter mPreviewAdapter;
    /**
     * File paths of the selected images; they feed the preview row and are passed to the picker
     * together with MAX_IMAGE_COUNT.
     */
    private ArrayList<String> mPathList = new ArrayList<>();


    /**
     * Builds the launch intent; the two extra keys must match the ones init and handlerCallback
     * read back.
     */
    public static Intent getStartActIntent(Activity from, String userId, String actId) {
        Intent intent = new Intent(from, AllCommentActivity.class);
        intent.putExtra("extra_user_id", userId);
        intent.putExtra("extra_activity_id", actId);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void init() {
        // With a null intent both ids stay null and the list request is still sent with them.
        if (getIntent() != null) {
            mActId = getIntent().getStringExtra("extra_activity_id");
            mUserId = getIntent().getStringExtra("extra_user_id");
        }
        // 判断用户登录状态
        if (mUser == null) {
            m_rlPublishComment.setVisibility(View.GONE);
        } else {
            // When User.isCurrentUser accepts mUserId the publish panel stays hidden; any other
            // target shows it.
            if (User.isCurrentUser(mUserId)) {
                m_rlPublishComment.setVisibility(View.GONE);
            } else {
                m_rlPublishComment.setVisibility(View.VISIBLE);
            }
        }


        mAdapter = new CommentAdapter(mContext);
        m_lvComment.setAdapter(mAdapter);
        m_lvComment.setXListViewListener(mIxListViewListener);
        // getAllCommentList closes this dialog on every path, including the offline early return.
        showProgressDialog();
        getAllCommentList();

        mPreviewAdapter = new CommentPreviewAdapter(mContext);
        mPreviewAdapter.setOnItemClickListener(mItemClickListener);
        // A horizontal, non-reversed layout puts the thumbnails in one scrolling row.
        m_rvCommentPreview.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        m_rvCommentPreview.setAdapter(mPreviewAdapter);
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.color.trans);
        m_tvTitlebarTitle.setText(R.string.all_comment);
        // The count label starts at 0 and 6; ImageTask, resetImageList and thumbnail removal later
        // rewrite it with the size of mImageList.
        m_tvImageCount.setText(String.format(Locale.getDefault(),"已选%d/%d张",0,MAX_IMAGE_COUNT));

        initNullDataBgView();
        /**
         * 设置空状态监听
         */
        setBackgroundViewOnclickListener(new NullDataBgView.NullDataClickListener() {
            @Override
            public void onClickView() {
                // Tapping the empty-state view retries the load at the current mPageIndex.
                getAllCommentList();
            }

            @Override
            public void onClickButton() {
            }
        });
    }

    @OnClick({R.id.iv_titlebar_left, R.id.btn_publish_comment, R.id.iv_comment_camera, R.id.iv_comment_gallery})
    protected void onClick(View v) {
        // The generated binder sends these four ids here, and the switch tells them apart.
        switch (v.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
            case R.id.btn_publish_comment://发布评论
                // Trimming makes input of only spaces count as empty, so it is rejected with a
                // toast.
                mContent = m_etCommentContent.getText().toString().trim();
                if (TextUtils.isEmpty(mContent)) {
                    ToastUtils.toast("评论内容不能为空!");
                } else {
                    closeSoftInput();
                    publishComment();
                }
                break;
            case R.id.iv_comment_camera:
                camera();
                break;
            case R.id.iv_comment_gallery:
                // The current paths and the limit go to the picker; its answer returns under
                // request code 25 in onActivityResult.
                Intent intent = MultiImageSelectorActivity.getStartActIntent(mContext, true, MAX_IMAGE_COUNT, mPathList);
                startActivityForResult(intent, 25);
                break;
        }

    }

    /**
     * 获取全部评论列表
     */
    private void getAllCommentList() {
        // When offline, a load-more that already advanced the page index is rolled back, so 3 goes
        // back to 2 and the next load-more asks for page 3 again; page 1 is never decremented.
        if (!isNetWorkAvailable()) {
            if (mPageIndex > 1) {
                mPageIndex--;
            }
            dismissProgressDialog();
            m_lvComment.stopLoadMore();
            m_lvComment.stopRefresh();
            return;
        }
        // Asks for page mPageIndex with a page size of 10; both callbacks end by stopping the
        // refresh and load-more indicators and closing the dialog.
        SendRequest.getCommentList(mActId, mUserId, mPageIndex, 10, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                // The failure image appears only when nothing has loaded yet; any items already
                // loaded stay as they were.
                showNullDataView(mList.size() == 0, m_lvComment, R.drawable.icon_loading_fail);
                dismissProgressDialog();
                m_lvComment.stopLoadMore();
                m_lvComment.stopRefresh();
            }

            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    // The raw response goes through getRequestResult before parsing; a null result
                    // skips every UI update except the final empty-state check.
                    ListResult result = ListResult.getCommentResult(getRequestResult(response));
                    LogUtils.d(TAG, getRequestResult(response));
                    if (result != null) {
                        // Every page response refreshes the summary fields, not only page 1.
                        m_tvCommentGrade.setText(String.format("%.1f", result.getPer_number()));
                        m_rbCommentGrade.setRating(result.getPer_starnum());
                        m_tvCommentNumber.setText(String.format("%d次评论", result.getComment_num()));
                        // Load-more stays on while pages remain: page 2 of 3 enables it, and page
                        // 3 of 3 disables it.
                        m_lvComment.setPullLoadEnable(mPageIndex < result.getTotalPage());
                        if (!TextUtils.isEmpty(result.getListData())) {
                            List<CommentInfo> temp = CommentInfo.json2CommentList(result.getListData());
                            if (temp != null && temp.size() > 0) {
                                // mList is cleared only for page 1, and only when that page has
                                // items, so a refresh that returns an empty page keeps the old
                                // items; later pages append.
                                if (mPageIndex == 1) {
                                    mList.clear();
                                }
                                mList.addAll(temp);
                            }
                            mAdapter.setDataList(mList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // After each response the empty-state view is shown whenever mList is empty, with
                // the no-comment image rather than the failure one.
                showNullDataView(mList.size() > 0 ? false : true, m_lvComment, R.drawable.icon_comment_null);
                m_lvComment.stopLoadMore();
                m_lvComment.stopRefresh();
                dismissProgressDialog();
            }
        });

    }

    /**
     * 发布评论
     */
    private void publishComment() {
        // A signed-out user is sent to login instead; nothing is published and the typed text
        // stays in the box.
        if (mUser == null) {
            startActivity(LoginActivity.getStartActIntent(mContext));
        } else {
            // An empty target id falls back to the current user's id; handlerCallback restores
            // mUserId from the launch intent after every publish.
            if (TextUtils.isEmpty(mUserId)) {
                mUserId = mUser.getUser_id();
            }
            // A still-running earlier task is cancelled before a new one replaces it in
            // mCommentTask.
            cancelCommentTask();
            mCommentTask = new CommentTask();
            mCommentTask.execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 25 is the picker result: it replaces the whole selection, and an empty or
        // missing list leaves the current selection as it was.
        if (requestCode == 25 && resultCode == RESULT_OK) {

            List<String> paths = data.getStringArrayListExtra("select_result");

            if (paths == null || paths.size() == 0) {
                return;
            }
            // Clearing before addAll replaces the earlier selection rather than adding to it.
            mPathList.clear();
            mPathList.addAll(paths);
            mPreviewAdapter.setDataList(mPathList);
            mPreviewAdapter.notifyDataSetChanged();
            m_rvCommentPreview.setVisibility(View.VISIBLE);
            // Only one ImageTask is tracked; a running one is cancelled before the new one starts.
            cancelImageTask();
            mImageTask = new ImageTask();
            mImageTask.execute(paths.toArray(new String[paths.size()]));
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Request code 1 appends one file, IMAGE_CACHE_PATH plus mImagePathName, to the
            // existing selection instead of replacing it.
            String path = AppConstants.IMAGE_CACHE_PATH + mImagePathName;
            mPathList.add(path);
            mPreviewAdapter.setDataList(mPathList);
            mPreviewAdapter.notifyDataSetChanged();
            m_rvCommentPreview.setVisibility(View.VISIBLE);
            cancelImageTask();
            mImageTask = new ImageTask();
            // ImageTask rebuilds the whole image list, so pass every selected path
            mImageTask.execute(mPathList.toArray(new String[mPathList.size()]));
        }
    }

    /**
     * 下拉刷新，上拉加载监听
     */
    private XListView.IXListViewListener mIxListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Refresh restarts at page 1, which makes a non-empty response clear mList.
            mPageIndex = 1;
            getAllCommentList();
        }

        @Override
        public void onLoadMore() {
            // The index advances before the request, and getAllCommentList rolls it back on
            // failure.
            mPageIndex++;
            getAllCommentList();
        }
    };

    @Override
    protected void handlerCallback(Message msg) {
        super.handlerCallback(msg);
        switch (msg.what) {
            // Both CommentTask callbacks send 1014; after a network error obj is null, so the
            // images are still cleared but the list is not reloaded.
            case 1014:
                dismissProgressDialog();
                // Restoring the launch id keeps the reload and the next publish on the original
                // target.
                mUserId = getIntent().getStringExtra("extra_user_id");
                resetImageList();
                if (msg.obj != null) {
                    String result = String.valueOf(msg.obj);
                    if (!TextUtils.isEmpty(result)) {
                        LogUtils.d(TAG, result);
                        try {
                            JSONObject object = new JSONObject(result);
                            // A missing is_success counts as failure, and only success clears the
                            // input and reloads; a JSON parse error is logged and otherwise
                            // ignored.
                            boolean isSuccess = object.optBoolean("is_success", false);
                            if (isSuccess) {
                                m_etCommentContent.clearFocus();
                                m_etCommentContent.setText("");
                                // The new comment is on the first page.
                                mPageIndex = 1;
                                getAllCommentList();
                            }
                        } catch (Exception e) {
                            LogUtils.e(TAG, e.getMessage());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the comment; the request callbacks return through mHandler with message 1014, so
     * handlerCallback handles the result on the main thread.
     */
    private class CommentTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The pictures are sent as a JSON array of the strings in mImageList; with no images
            // the payload is [].
            String picPath = mGson.toJson(mImageList);
            SendRequest.publishComment(mActId, mUserId, mContent, picPath, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // An error sends 1014 without obj, which handlerCallback treats as not
                    // successful.
                    mHandler.sendEmptyMessage(1014);
                }

                @Override
                public void onResponse(String response) {
                    String result = AllCommentActivity.this.getRequestResult(response);
                    // obtainMessage takes a pooled Message already bound to mHandler.
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1014;
                    msg.obj = result;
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
     * Turns each given path into a string with BitmapUtils.fileToBase64 on a worker thread, then
     * updates the count label on the main thread.
     */
    private class ImageTask extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(String... params) {
            // With no paths, mImageList is left untouched.
            if (params == null || params.length == 0) return null;
            // The list is rebuilt from scratch, so three paths leave exactly three entries in the
            // same order.
            mImageList.clear();
            for (String path : params) {
                mImageList.add(BitmapUtils.fileToBase64(path));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            super.onPostExecute(s);
            dismissProgressDialog();
            // The label shows the number of encoded images, for example 3 and 6 after three are
            // picked.
            m_tvImageCount.setText(String.format(Locale.getDefault(),"已选%d/%d张",mImageList.size(),MAX_IMAGE_COUNT));

        }
    }


    /**
     * Tapping a thumbnail removes that image from both lists at the same index, keeping paths and
     * encoded strings in step.
     */
    private RecyclerBaseAdapter.OnItemClickListener mItemClickListener = new RecyclerBaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // An empty list or an out-of-range position removes nothing.
            if (mPathList == null || mPathList.size() == 0 || position >= mPathList.size()) {
                m_rvCommentPreview.setVisibility(View.VISIBLE);
            } else {
                mPathList.remove(position);
                mImageList.remove(position);
                mPreviewAdapter.setDataList(mPathList);
                mPreviewAdapter.notifyDataSetChanged();
                if(mPathList.size() == 0){
                    m_rvCommentPreview.setVisibility(View.VISIBLE);
                }
                m_tvImageCount.setText(String.format(Locale.getDefault(),"已选%d/%d张",mImageList.size(),MAX_IMAGE_COUNT));
            }

        }
    };

    /**
     * 取消图片异步任务
     */
    private void cancelImageTask() {
        // Only a running task is cancelled and dropped; a finished or pending task stays
        // referenced.
        if (mImageTask != null && mImageTask.getStatus() == AsyncTask.Status.RUNNING) {
            mImageTask.cancel(true);
            mImageTask = null;
        }
    }

    /**
     * 取消评论异步任务
     */
    private void cancelCommentTask() {
        if (mCommentTask != null && mCommentTask.getStatus() == AsyncTask.Status.RUNNING) {
            mCommentTask.cancel(true);
            mCommentTask = null;
        }
    }

    /**
     * Empties both image lists, hides the preview row and sets the count back to 0.
     */
    private void resetImageList() {
        mImageList.clear();
        mPathList.clear();
        mPreviewAdapter.setDataList(mPathList);
        mPreviewAdapter.notifyDataSetChanged();
        m_rvCommentPreview.setVisibility(View.GONE);
        m_tvImageCount.setText(String.format(Locale.getDefault(),"已选%d/%d张",mImageList.size(),MAX_IMAGE_COUNT));
    }

    @Override
    protected void onDestroy() {
        // Running tasks are cancelled, so their onPostExecute is not called after the activity is
        // destroyed.
        super.onDestroy();
        cancelImageTask();
        cancelCommentTask();
    }
}
