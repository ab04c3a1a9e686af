package com.prisalia.sobig.utils;

import java.util.regex.Pattern;

/**
 * Input format checks for the account and verification forms.
 */
public class ValidatorUtil {

    /** A mainland China mobile number: 11 digits, "1" then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A login password: 6 to 16 letters or digits. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /**
     * Null gives false rather than an exception. matches() must fit the whole string, so one extra
     * character fails.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * Only ASCII letters and digits count. Symbols, spaces, other scripts and a 17-character
     * password all fail.
     */
    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
