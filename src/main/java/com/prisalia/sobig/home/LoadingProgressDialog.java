/*
 * A ProgressDialog that inflates its own layout, with a message text and a spinner sized to a
 * loading drawable. The context passed to either constructor is kept for resource lookups, and
 * setLoadingMsg has an effect only after onCreate has found the text view.
 */
package com.prisalia.sobig.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisalia.sobig.R;

public class LoadingProgressDialog extends ProgressDialog {

    private TextView m_tvTitle;

    private ProgressBar m_pbLoading;

    /** 上下文 */
    private Context mContext;

    public LoadingProgressDialog(Context context) {
        super(context);
        init(context);
    }

    public LoadingProgressDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        m_tvTitle = (TextView) findViewById(R.id.tv_loading);
        m_pbLoading = (ProgressBar) findViewById(R.id.pb_loading);

        // Sizes the spinner to the drawable's intrinsic width and height; any failure is printed,
        // and the layout's own size is kept.
        ViewGroup.LayoutParams layoutParams = m_pbLoading.getLayoutParams();
        if (layoutParams != null) {
            try {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_loading_1);
                layoutParams.width = (null != drawable) ? drawable.getIntrinsicWidth() : 0;
                layoutParams.height = drawable.getIntrinsicHeight();
                m_pbLoading.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setLoadingMsg(String msg) {
        if(m_tvTitle != null){
            // A null or empty message falls back to the loading string resource.
            m_tvTitle.setText(TextUtils.isEmpty(msg) ? mContext.getResources().getString(R.string.loading) : msg);
        }
    }

}
