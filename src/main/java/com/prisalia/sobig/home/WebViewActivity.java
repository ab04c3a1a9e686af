/*
 * Hosts a web page inside the app. getStartActIntent puts the URL in an extra; init reads it,
 * shows a loading dialog, configures the WebView and its two clients, then loads the URL if it is
 * not empty. The clients share state with the activity: page titles replace the title-bar text, a
 * finished page dismisses the dialog, and every followed link is loaded into the same view. The
 * hardware back key walks the page history before leaving, while the title-bar arrow closes the
 * screen at once.
 */
package com.prisalia.sobig.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;

@SuppressLint("NewApi")
public class WebViewActivity extends BaseActivity {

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
    @Bind(R.id.web_view)
    WebView mWebView;

    // 数据
    private String mUrl;

    public static Intent getStartActIntent(Activity from, String url) {
        Intent intent = new Intent(from, WebViewActivity.class);
        intent.putExtra("extra_web_url", url);
        return intent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init() {

        if(getIntent() != null) {
            mUrl = getIntent().getStringExtra("extra_web_url");
        }

        // The dialog stays up until mWebViewClient.onPageFinished dismisses it.
        showProgressDialog(getString(R.string.loading));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setBackgroundColor(Color.parseColor("#000000"));

        // 允许js自动打开窗口
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowFileAccess(true);//设置可以访问文件
        // File access is on for the view itself, but scripts running from file URLs may not read
        // other file URLs or other origins.
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);

        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setSupportZoom(true);//支持缩放
        mWebView.getSettings().setBuiltInZoomControls(true);//启用内置缩放

        // Together with overview mode this lays the page out at its wide viewport and then zooms
        // out to fit the screen width.
        mWebView.getSettings().setUseWideViewPort(true);// 将图片调整到适合webView的大小
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
        mWebView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        // This later call overrides the black set above, leaving the background transparent, since
        // 0 is a fully transparent ARGB value.
        mWebView.setBackgroundColor(0);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.requestFocus();
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Both client fields are assigned by field initializers, which run during construction, so
        // they are non-null by the time init uses them.
        mWebView.setWebChromeClient(mChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    protected void setUpView() {
        m_rlBaseTitlebar.setBackgroundResource(R.drawable.bg_titlebar_top);
        m_ivTitlebarLeft.setImageResource(R.drawable.icon_back_yellow);
        m_tvTitlebarTitle.setText(R.string.app_name);
        m_tvTitlebarTitle.setTextColor(getResources().getColor(R.color.color_F4C11E));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; only when no earlier page exists does it fall
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    WebChromeClient mChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's own title replaces the app name set in setUpView.
            m_tvTitlebarTitle.setText(title);
        }
    };

    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissProgressDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true marks the link as handled here, after it has been loaded with loadUrl
            // into this same WebView.
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    @OnClick({R.id.iv_titlebar_left})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                finish();
                break;
        }
    }
}
