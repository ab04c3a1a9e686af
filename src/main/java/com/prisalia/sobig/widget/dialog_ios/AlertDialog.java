package com.prisalia.sobig.widget.dialog_ios;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisalia.sobig.R;

/**
 * An iOS-style alert: a title and/or a message over one or two buttons. Build it with
 * {@code new AlertDialog(context).builder()}, set its parts, then {@link #show()}; either button
 * runs its listener and closes the dialog.
 */
public class AlertDialog {

    private final Context mContext;
    private Dialog mDialog;
    private TextView mTvTitle;
    private TextView mTvMsg;
    private TextView mBtnNeg;
    private TextView mBtnPos;

    public AlertDialog(Context context) {
        mContext = context;
    }

    /**
     * This must be called before any setter or show(), because they use the dialog and views
     * created here.
     */
    public AlertDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alert_dialog, null);
        mTvTitle = (TextView) view.findViewById(R.id.tv_alert_title);
        mTvMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
        mBtnNeg = (TextView) view.findViewById(R.id.btn_alert_neg);
        mBtnPos = (TextView) view.findViewById(R.id.btn_alert_pos);
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        mDialog.setContentView(view);
        // 85% of the screen width, e.g. 918 px on a 1080 px screen.
        mDialog.getWindow().setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public AlertDialog setTitle(String title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        mTvMsg.setText(msg);
        mTvMsg.setVisibility(View.VISIBLE);
        return this;
    }

    /** A message aligned to the left, for several lines such as update notes. */
    public AlertDialog setMsgGravityLeft(String msg) {
        setMsg(msg);
        // This replaces the whole gravity from the layout, not just the horizontal part.
        mTvMsg.setGravity(Gravity.LEFT);
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public AlertDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Both buttons dismiss the dialog, so this listener also runs after a button is clicked.
        mDialog.setOnDismissListener(listener);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(mBtnPos, text, listener);
        return this;
    }

    /** The positive button with the default text "确定". */
    public AlertDialog setPositiveButton(View.OnClickListener listener) {
        return setPositiveButton(mContext.getString(R.string.widget_dialog_ok), listener);
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(mBtnNeg, text, listener);
        return this;
    }

    /** The negative button with the default text "取消". */
    public AlertDialog setNegativeButton(View.OnClickListener listener) {
        return setNegativeButton(mContext.getString(R.string.widget_dialog_cancel), listener);
    }

    public void show() {
        mDialog.show();
    }

    /**
     * A button becomes visible only here, so an alert with no button set shows none.
     */
    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must not be null. It runs before the dismiss, so if it throws, the
                // dialog stays open.
                listener.onClick(v);
                mDialog.dismiss();
            }
        });
    }
}
