/*
 * A single-line text input dialog with a title, a parameter label, Cancel and OK buttons and a
 * length limit. Callers set the values with setInPutParams and the callback with
 * setItemClickListener before the dialog is shown, because onCreate reads them when it builds the
 * views. OK passes the edited text to onOKClick and Cancel calls onCancelClick, and both then
 * dismiss the dialog. 200 ms after creation, a posted task refocuses the field and asks for the
 * soft keyboard.
 */
package com.prisalia.sobig.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prisalia.sobig.R;

public class InputDialog extends Dialog {

    private TextView m_tvParams;
    private TextView m_tvTitle;
    private Button m_btnCancel;
    private Button m_btnOk;
    private EditText m_etContent;

    private Handler mhaHandler;
    private String mParams;
    private String mTitle;
    private String mContent;
    private String mHint;
    private String mText;

    private OnItemClickCallBack mItemClickListener;

    /**
     * Maximum character count for the field, applied as a LengthFilter in onCreate; if left at 0,
     * it blocks all typing.
     */
    private int mMaxLength;

    public void setInPutParams(String text, String title, String params, String hint, int length) {
        mTitle = title;
        mParams = params;
        mHint = hint;
        mMaxLength = length;
        mText = text;
    }

    /**
     * Leaves mParams as it was, so the label keeps any value from an earlier call.
     */
    public void setInPutParams(String text, String title, String hint, int length) {
        mTitle = title;
        mHint = hint;
        mMaxLength = length;
        mText = text;
    }

    public void setItemClickListener(OnItemClickCallBack listener) {
        mItemClickListener = listener;
    }

    public InputDialog(Context context) {
        super(context);
    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }

    public InputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        mhaHandler = new Handler();
        m_tvParams = (TextView) findViewById(R.id.tv_input_params);
        m_tvTitle = (TextView) findViewById(R.id.tv_input_title);
        m_btnCancel = (Button) findViewById(R.id.btn_input_cancel);
        m_btnOk = (Button) findViewById(R.id.btn_input_ok);
        m_etContent = (EditText) findViewById(R.id.et_input_content);
        m_tvTitle.setText(mTitle);
        // The label becomes the parameter name followed by a colon and two spaces, so Name shows
        // as "Name:  ".
        m_tvParams.setText(String.format("%s:  ", mParams));

        m_etContent.requestFocus();

        // Prefills only text that has a non-blank character, so "  " is skipped, and places the
        // cursor at the end of the text.
        if (!TextUtils.isEmpty(mText) && !TextUtils.isEmpty(mText.trim())) {
            m_etContent.setText(mText);
            m_etContent.setSelection(mText.length());
        }

        if (!TextUtils.isEmpty(mHint)) {
            // The hint is wrapped in parentheses, so a hint of max 20 shows as (max 20).
            m_etContent.setHint(String.format("(%s)", mHint));
        }

        InputFilter[] filters = { new InputFilter.LengthFilter(mMaxLength) };
        m_etContent.setFilters(filters);

        m_btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramAnonymousView) {
                // The callback runs before dismiss, while the dialog's views still exist.
                if (mItemClickListener != null) {
                    mItemClickListener.onCancelClick();
                    InputMethodManager inputManager = (InputMethodManager) m_etContent.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(m_etContent, InputMethodManager.SHOW_IMPLICIT);
                }
                dismiss();
            }
        });

        m_btnOk.setOnClickListener(new View.OnClickListener() {


            public void onClick(View paramAnonymousView) {
                // The text is passed as typed, with no trimming and no emptiness check.
                mContent = m_etContent.getText().toString();
                if (mItemClickListener != null) {
                    mItemClickListener.onOKClick(mContent);
                }
                dismiss();
            }
        });

        // Refocuses the field and requests the keyboard once, 200 ms after onCreate, through the
        // Handler created above.
        mhaHandler.postDelayed(new Runnable() {

            public void run() {
                if (m_etContent != null) {
                    setRequestFocus();
                }
            }
        }, 200L);

    }

    private void setRequestFocus() {
        m_etContent.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) m_etContent.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(m_etContent, 0);
    }

    /**
     * Callers implement this to receive the button outcome; onOKClick receives the field's text.
     */
    public static abstract interface OnItemClickCallBack {

        public abstract void onCancelClick();

        public abstract void onOKClick(String content);
    }

}
