package com.prisalia.sobig.chat.utils;

import android.content.Context;
import android.text.Spannable;

/**
 * Prepares message text for display with its emoticons. The app ships no emoticon images and its
 * chat screen has no emoticon input, so no code is known and the text comes back unchanged, as a
 * Spannable that image spans could later be set on.
 */
public class SmileUtils {

    /**
     * Gives a new Spannable each call, so spans one caller sets stay off other callers' text.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return Spannable.Factory.getInstance().newSpannable(text);
    }
}
