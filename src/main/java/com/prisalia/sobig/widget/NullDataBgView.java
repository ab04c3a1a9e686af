/*
 * Shows an empty-state panel (image, two text lines and a button) inflated from a layout and added
 * as this view's only child. XML attributes choose the type and texts; the type decides which of
 * image and button are visible. A click on the button shows a loading dialog that is dismissed
 * after one second, then calls the listener's onClickButton; a click elsewhere on the panel calls
 * onClickView. Neither click does anything until setBackgroundViewOnclickCallback has set a
 * listener.
 */
package com.prisalia.sobig.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.home.LoadingProgressDialog;

/**
  * @Description: ound_data该页面，又提示语，又button
  *                             或者仅图片也可
 */

public class NullDataBgView extends RelativeLayout{

    /**
     * Type values read from styleable index 4 by initAttr; a missing attribute defaults to
     * TYPE_NO_BUTTON.
     */
    public static final int TYPE_NO_IMAGE = 1;
    public static final int TYPE_NO_BUTTON = 2;
    public static final int TYPE_ONLY_TEXT = 3;

    // 上下文Context
    private Context mContext;
    // view自身
    private View mParent;
    //进度条弹窗
    private LoadingProgressDialog mProgressDialog;
    // 图片控件
    private ImageView m_ivImg;
    // 主要文字
    private TextView m_tvTextPrimary;
    // 次要文字
    private TextView m_tvTextMinor;
    // 按钮控件
    private Button m_btnButton;

    private Handler mHandler;

    private NullDataClickListener mClickListener;

    public NullDataBgView(Context context) {
        super(context);
        this.mContext = context;
        init(null);
    }

    public NullDataBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs);
    }

    public NullDataBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        // Inflated without a parent, then added to this layout below, so any earlier children are
        // cleared first.
        mParent = LayoutInflater.from(mContext).inflate(R.layout.view_nulldata_bacgroung, null);
        m_ivImg =(ImageView) mParent.findViewById(R.id.iv_img);
        m_tvTextPrimary = (TextView) mParent.findViewById(R.id.tv_text1);
        m_tvTextMinor = (TextView) mParent.findViewById(R.id.tv_text2);
        m_btnButton = (Button) mParent.findViewById(R.id.btn_button);
        m_btnButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mClickListener != null){
                    showProgressDialog();
                    // 1s后消失进度条
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    },1000);

                    mClickListener.onClickButton();
                }
            }
        });
        mParent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mClickListener != null){
                    mClickListener.onClickView();
                }
            }
        });
        // Created during construction, so it is set before any click can reach the button listener
        // that uses it.
        mHandler = new Handler();
        this.removeAllViews();
        this.addView(mParent);
        initAttr(attrs);
    }

    /**
     * 设置view是否显示
     * @param isShow
     */
    public void setParentShow(boolean isShow) {
        mParent.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 初始化属性
     * @param attrs XML标签的属性值
     */
    public void initAttr(AttributeSet attrs) {
        // Values are read by index: 0 image, 1 button text, 2 primary text, 3 minor text, 4 type.
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.ActivityBackgroundView);


        String primaryText = a.getString(2);
        String minorText = a.getString(3);
        String btnText = a.getString(1);
        int imgId = a.getResourceId(0,-1);
        int type = a.getInt(4,TYPE_NO_BUTTON);
        initType(type);
        // This runs after initType, so a non-empty button text shows the button again even when
        // the type hid it.
        setButtonText(btnText);
        setMinorText(minorText);
        setPrimaryText(primaryText);
        // -1 is the default from getResourceId, meaning no image attribute was given, and the
        // layout's own image stays.
        if(imgId != -1){

            setImage(imgId);
        }

    }

    private void initType(int type) {
        // A type outside the three constants leaves visibility as the layout sets it.
        switch (type) {
            case TYPE_NO_IMAGE:{
                hideImageView();
                showButton();
                break;
            }
            case TYPE_NO_BUTTON:{
                hideButton();
                showImageView();
                break;
            }
            case TYPE_ONLY_TEXT:{
                hideButton();
                hideImageView();
                break;
            }
        }
    }

    /**
     * 设置空白界面服图片
     * @param bmp
     */
    public void setImage(Bitmap bmp) {
       if(m_ivImg != null) {
           m_ivImg.setImageBitmap(bmp);
       }
    }

    public void setImage(int resId) {
        if(m_ivImg != null) {

            m_ivImg.setImageBitmap(BitmapFactory.decodeResource(this.mContext.getResources(), resId));
        }
    }

    public void hideImageView() {
        m_ivImg.setVisibility(View.GONE);
    }

    public void showImageView() {
        m_ivImg.setVisibility(View.VISIBLE);
    }

    public void setPrimaryText(String text) {
        // Null or empty text is ignored and the current text stays.
        if(!TextUtils.isEmpty(text)) {
            if(m_tvTextPrimary != null) {
                m_tvTextPrimary.setText(text);
            }
        }
    }

    public void setPrimaryText(int resId) {
        if(m_tvTextPrimary != null) {
            m_tvTextPrimary.setText(resId);
        }
    }

    public void setMinorText(String text) {
        if(!TextUtils.isEmpty(text)) {
            if(m_tvTextMinor != null) {
                m_tvTextMinor.setText(text);
            }
        }
    }

    public void setMinorText(int resId) {
        if(m_tvTextMinor != null) {
            m_tvTextMinor.setText(resId);
        }
    }

    public void showButton() {
        if(m_btnButton != null) {

            m_btnButton.setVisibility(View.VISIBLE);
        }
    }

    public void hideButton() {
        if(m_btnButton != null) {

            m_btnButton.setVisibility(View.GONE);
        }
    }

    public void setButtonText(String text) {
        if(!TextUtils.isEmpty(text)) {
            if(m_btnButton != null) {
                // Only reached with non-empty text, so this always makes the button visible.
                m_btnButton.setVisibility(TextUtils.isEmpty(text)? View.GONE:View.VISIBLE);
                m_btnButton.setText(text);
            }
        }
    }

    public void setButtonText(int resId) {
        if(m_btnButton != null) {
            // A resource id of 0 hides the button; any other id shows it.
            m_btnButton.setVisibility(resId == 0 ? GONE : VISIBLE);
            m_btnButton.setText(resId);
        }
    }

    /**
     * 设置点击事件
     * @param onClickBackgroundView
     */
    public void setBackgroundViewOnclickCallback(NullDataClickListener onClickBackgroundView) {
        mClickListener = onClickBackgroundView;
    }

    public void showProgressDialog(String msg) {
        showLoadingDialog(msg);
    }

    public void showProgressDialog(int resId) {

       // Resolves the string resource to text before passing it to the shared dialog method.
       String msg = this.getResources().getString(resId);
       showLoadingDialog(msg);
    }

    public void showProgressDialog() {

        String msg = this.getResources().getString(R.string.loading);
        showLoadingDialog(msg);
    }

    /**
     * 回调接口
     */
    public interface NullDataClickListener {
        public void onClickButton();
        public void onClickView();
    }

    private void showLoadingDialog(String msg) {

        try {

            // A single dialog is created lazily and reused; if it is already showing, nothing
            // changes, not even the message.
            if ((mProgressDialog == null || !mProgressDialog.isShowing()) && mContext != null) {
                if (mProgressDialog == null) {
                    mProgressDialog = new LoadingProgressDialog(mContext, R.style.AlertDialogStyle);
                    // A touch outside does not close the dialog; only dismissProgressDialog or the
                    // one-second timer after a button click does.
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
                }
                mProgressDialog.setLoadingMsg(msg);
                mProgressDialog.show();
            }
        } catch (Exception e) {
            // Failures while building or showing the dialog are printed and swallowed, so callers
            // see no error.
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        // Checking isShowing lets this run safely from the delayed runnable even if the dialog was
        // already closed or never created.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
