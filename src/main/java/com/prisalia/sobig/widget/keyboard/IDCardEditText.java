/*
 * Limits input to at most 18 characters made of digits and X. The key listener accepts digits and
 * x in either case. The first filter upper-cases the input and drops anything else, such as pasted
 * text, and the length filter then caps what was kept.
 */
package com.prisalia.sobig.widget.keyboard;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Field for an 18-character ID card number: keeps only digits and X (a typed x becomes X).
 */
public class IDCardEditText extends EditText {

    public IDCardEditText(Context context) {
        this(context, null);
    }

    public IDCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(DigitsKeyListener.getInstance("0123456789Xx"));
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = Character.toUpperCase(source.charAt(i));
                    if ((c >= '0' && c <= '9') || c == 'X') {
                        kept.append(c);
                    }
                }
                // Returning null keeps the source unchanged; otherwise the cleaned text replaces
                // it, e.g. pasting "12x-4" inserts "12X4".
                return kept.toString().contentEquals(source.subSequence(start, end)) ? null : kept;
            }
        }, new InputFilter.LengthFilter(18)});
    }
}
