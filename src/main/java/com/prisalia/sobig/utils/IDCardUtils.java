package com.prisalia.sobig.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Checks of mainland China resident identity card numbers (GB 11643).
 */
public class IDCardUtils {

    /** The province part (first two digits) of the area codes in use. */
    private static final Set<String> PROVINCES = new HashSet<String>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82"));

    /**
     * Weight i is 2^(17 - i) mod 11, as ISO 7064 MOD 11-2 requires. For example, 2^17 mod 11 = 7.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * This is indexed by sum % 11. For example, remainder 0 gives '1' and remainder 2 gives 'X'.
     */
    private static final String CHECK_CODES = "10X98765432";

    /**
     * True for a valid number: 15 digits (old form, birth date yyMMdd in the 1900s) or 17 digits
     * and a check character (digit or X, ISO 7064 MOD 11-2), with a known province code and a real
     * birth date that is not in the future.
     */
    public static boolean IDCardValidate(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing accepts a lowercase x as the check character; trim allows surrounding
        // spaces.
        String id = idCard.trim().toUpperCase();
        String birth;
        if (id.matches("\\d{15}")) {
            // The old 15-digit form has yyMMdd at positions 6 to 11 and always means the 1900s.
            birth = "19" + id.substring(6, 12);
        } else if (id.matches("\\d{17}[\\dX]")) {
            birth = id.substring(6, 14);
        } else {
            return false;
        }
        if (!PROVINCES.contains(id.substring(0, 2)) || !isBirthDate(birth)) {
            return false;
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Only the first 17 characters are summed, so the check character, possibly 'X',
                // never enters the sum.
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            return CHECK_CODES.charAt(sum % 11) == id.charAt(17);
        }
        return true;
    }

    private static boolean isBirthDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects 19990230 instead of rolling it into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
