package com.prisalia.sobig.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests, as the passwords are sent and stored.
 */
public class MD5Util {

    /** The MD5 digest of the UTF-8 bytes of text, as 32 lowercase hex digits. */
    public static String strToMd5(String text) {
        try {
            // text must not be null. UTF-8 makes the digest the same on every device whatever its
            // default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xF undoes sign extension of negative bytes. Every byte yields two
                // digits, so leading zeros stay; for example, 0x0a gives "0a".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected.
            throw new IllegalStateException(e);
        }
    }
}
