package com.prisalia.sobig.utils;

/**
 * String checks.
 */
public class StringUtils {

    /** True for null or a zero-length sequence. */
    public static boolean isEmpty(CharSequence text) {
        // Text of spaces only is not empty.
        return text == null || text.length() == 0;
    }
}
