/*
 * Hashes a string's bytes with MD5 into lowercase hex; doubleMD5Encrypt runs that hex through MD5
 * again and keeps a 16-character slice of the second result.
 */
package com.prisalia.sobig.utils.encrypt;

import java.security.MessageDigest;

/**
 * 
 * 标题：MD5加密方式
 * <p>
 *
 */
public class MD5Encrypt {

    // 二次MD5加密：先使用MD5加密，取5-20位hex，然后再MD5加密，取4-19位hex
    public static String doubleMD5Encrypt(String contnet){
        String firstMD5 = getMD5Str(contnet);
        // Both slices expect the full 32-character hex; indexes 5..20 and then 4..19 each take 16
        // characters, so the result is always 16 hex characters.
        return getMD5Str(firstMD5.substring(5,21)).substring(4,20);
    }

    public static String getMD5Str(String str){
        MessageDigest messageDigest = null;

        try{
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes());
        }catch(Exception e){
            e.printStackTrace();
        }

        byte[] byteArray = messageDigest != null ? messageDigest.digest() : new byte[0];
        StringBuilder md5StrBuff = new StringBuilder();

        for(byte aByteArray :byteArray){
            // Masking with 0xFF maps the signed byte to 0..255, and single-digit values get a
            // leading zero (0x0A gives "a", stored as "0a"), so each byte adds two characters and
            // a 16-byte digest yields 32.
            if(Integer.toHexString(0xFF & aByteArray).length() == 1){
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & aByteArray));
            }else{
                md5StrBuff.append(Integer.toHexString(0xFF & aByteArray));
            }
        }

        return md5StrBuff.toString();
    }

}
