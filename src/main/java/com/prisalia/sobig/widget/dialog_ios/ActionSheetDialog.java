/*
 * Builds a full-width dialog anchored at the bottom from an inflated layout, and fills its content
 * list with one text row per added item. builder() must run before any setter or show(), because
 * all of them use the dialog and views it creates. Every setter returns this for chaining.
 */
package com.prisalia.sobig.widget.dialog_ios;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalia.sobig.R;

/**
 * An iOS-style action sheet that slides up from the bottom: an optional title, the items in the
 * order added, and a cancel button. Picking an item closes the sheet and calls its listener.
 */
public class ActionSheetDialog {

    private final Context mContext;
    private Dialog mDialog;
    private LinearLayout mLlContent;
    private TextView mTvTitle;
    /**
     * Index the next added item will get; it starts at 0 for each instance.
     */
    private int mItemCount;

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_actionsheet, null);
        mLlContent = (LinearLayout) view.findViewById(R.id.ll_actionsheet_content);
        mTvTitle = (TextView) view.findViewById(R.id.tv_actionsheet_title);
        // Cancel only dismisses the sheet; no item listener is called.
        view.findViewById(R.id.tv_actionsheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        // Bottom gravity together with the MATCH_PARENT width set below places the sheet along the
        // bottom edge.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        // The title is shown only after this call makes it visible.
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Adds an item; its listener gets the item's index in the order added, from 0. */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Copied into a final local so each row's listener keeps its own index; e.g. the third
        // item added reports 2.
        final int which = mItemCount++;
        TextView item = new TextView(mContext);
        item.setText(text);
        item.setTextColor(color.mColor);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the listener runs.
                mDialog.dismiss();
                listener.onClick(which);
            }
        });
        // Fixed 48 dp row height, e.g. 144 px at density 3.
        int height = (int) (48 * mContext.getResources().getDisplayMetrics().density);
        mLlContent.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return this;
    }

    public void show() {
        mDialog.show();
    }

    /** Text colours of the items. */
    public enum SheetItemColor {
        /**
         * An ARGB colour int that addSheetItem passes to setTextColor.
         */
        Blue(0xFF037BFF);

        private final int mColor;

        SheetItemColor(int color) {
            mColor = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
