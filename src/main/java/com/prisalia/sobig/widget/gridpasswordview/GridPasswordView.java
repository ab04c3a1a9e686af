/*
 * An EditText that accepts up to six digits as a numeric password and draws its own box grid in
 * place of text. onDraw does not call the superclass, so neither the text nor a cursor is painted;
 * each entered digit shows as a dot in its box. The selection is held at the end, so typing and
 * deleting happen only at the last position.
 */
package com.prisalia.sobig.widget.gridpasswordview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Six-digit password field drawn as a row of six boxes, a dot in each box filled so far.
 */
public class GridPasswordView extends EditText {

    private static final int LENGTH = 6;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mBoxSize;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 44 dp per box, e.g. 132 px at density 3, which gives a preferred size of 792x132.
        mBoxSize = (int) (44 * getResources().getDisplayMetrics().density);
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.WHITE);
    }

    /** Focuses the field and brings up the soft keyboard. */
    public void forceInputViewGetFocus() {
        // requestFocus fails on a view that is not focusable, so both flags are set first.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }

    public String getPassWord() {
        return getText().toString();
    }

    public void clearPassword() {
        setText("");
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Digits are always typed at the end.
        if (getText() != null && (selStart != length() || selEnd != length())) {
            // setSelection calls back here with both ends at length, and that call passes through
            // to super, so it recurses only once.
            setSelection(length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize honours an exact or at-most limit from the parent; super.onMeasure is
        // skipped, so the text size does not affect the height.
        setMeasuredDimension(resolveSize(mBoxSize * LENGTH, widthMeasureSpec), resolveSize(mBoxSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Boxes divide the actual width, so a wider view stretches them; the loop below draws five
        // inner lines between the six boxes.
        float box = getWidth() / (float) LENGTH;
        float height = getHeight();
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0, 0, getWidth(), height, mPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(box * i, 0, box * i, height, mPaint);
        }
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < length(); i++) {
            // The radius is one eighth of the smaller of box width and height, e.g. 16.5 px for
            // 132 px boxes.
            canvas.drawCircle(box * i + box / 2, height / 2, Math.min(box, height) / 8, mPaint);
        }
    }
}
