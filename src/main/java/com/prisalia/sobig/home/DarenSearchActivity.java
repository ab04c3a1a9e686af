/*
 * Lets the user type a keyword, sends one search request with it and returns the raw response to
 * the caller as the activity result. A search starts from the keyboard's search action or from a
 * tap on the search label. Both paths store the keyword in mKeyword, show a progress dialog and
 * call getDarenList, which closes the dialog on every outcome. Touching the root layout takes
 * focus off the text field and hides the keyboard.
 */
package com.prisalia.sobig.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.LogUtils;
import com.squareup.okhttp.Request;

public class DarenSearchActivity extends BaseActivity {

    @Bind(R.id.et_search_layout)
    EditText m_etSearchLayout;
    @Bind(R.id.rl_root_view)
    RelativeLayout m_rlRootView;
    @Bind(R.id.tv_search_label)
    TextView m_tvSearch;

    /*
        * 上方搜索栏返回键
        * */
    @Bind(R.id.iv_search_back)
    ImageView m_ivSearchBack;
    /**
     * Keyword of the latest search. It is set just before getDarenList reads it.
     */
    private String mKeyword;

    /**
     * The screen delivers its result through setResult, so the caller receives it only if it
     * starts this intent for a result.
     */
    public static Intent getStartActIntent(Activity activity) {
        Intent intent = new Intent(activity,DarenSearchActivity.class);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_daren_search;
    }

    @Override
    protected void init() {

        m_etSearchLayout.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeSoftInput();
                    // Unlike the search-label path, this text is not trimmed. A blank entry such
                    // as "  " counts as a keyword here but is empty after trim there.
                    mKeyword = v.getText().toString();
                    if (!TextUtils.isEmpty(mKeyword)) {
                        showProgressDialog();
                        getDarenList();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
    }

    @Override
    protected void setUpView() {
        m_rlRootView.setOnTouchListener(mTouchListener);
    }

    @OnClick({R.id.iv_search_back,R.id.tv_search_label})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.tv_search_label:
                closeSoftInput();
                // Trimming means a field holding only spaces sends no request and shows no dialog.
                mKeyword = m_etSearchLayout.getText().toString().trim();
                if (!TextUtils.isEmpty(mKeyword)) {
                    showProgressDialog();
                    getDarenList();
                }
                break;
        }
    }

    private void getDarenList() {
        // Without a network the dialog the caller opened is closed and no request is sent, with
        // nothing shown to the user.
        if (!isNetWorkAvailable()) {
            dismissProgressDialog();
            return;
        }
        // The page size is fixed at 10. mPageIndex is read here but never changed in this class,
        // so repeated searches request the same page.
        SendRequest.getDarenList(mPageIndex, 10, "", mKeyword, -1, false, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(TAG, response);
                dismissProgressDialog();
                // An empty response leaves the screen open; the progress dialog is dismissed either way.
                if (!TextUtils.isEmpty(response)) {
                    Intent resultIntent = new Intent();
                    // The response string is passed back unparsed under "extra_search_result", so
                    // the receiving screen must decode it.
                    resultIntent.putExtra("extra_search_result", response);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }
        });
    }

    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Making the root focusable lets requestFocus pull focus away from the EditText.
            // Returning false lets the touch still reach other handlers.
            m_rlRootView.setFocusable(true);
            m_rlRootView.setFocusableInTouchMode(true);
            m_rlRootView.requestFocus();
            closeSoftInput();
            return false;
        }
    };
}
