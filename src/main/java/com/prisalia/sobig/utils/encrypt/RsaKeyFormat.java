/*
 * Converts an RSA public key between the PEM text with BEGIN/END lines and the bare key body, in
 * both directions: parseServerKey strips the wrapper lines, and toSaveFormat re-wraps a body in
 * 64-character lines.
 */
package com.prisalia.sobig.utils.encrypt;

/**
  * @Description: RSA帮助类，用来整理和分割秘钥
 */
public class RsaKeyFormat {

    private static final String START = "-----BEGIN PUBLIC KEY-----";
    private static final String END = "-----END PUBLIC KEY-----";
    private static final int length = 64;

    // 分割字符串秘钥
    public static String parseServerKey(String serverPubKey){
        // The first and last lines are assumed to be the BEGIN/END markers and are skipped; input
        // with fewer than three lines yields an empty string.
        String [] result = serverPubKey.split("\n");

        StringBuilder sb = new StringBuilder();
        for(int i=1;i < result.length-1;i++){
            sb.append(result[i]);
        }
        System.out.println(sb.toString());
        return sb.toString();
    }

    // 格式化长字符串秘钥
    public static String toSaveFormat(final String serverPubKey){
        StringBuilder result = new StringBuilder();
        // The loop runs one chunk more than the number of full 64-character chunks; for a
        // 130-character key max is 3, giving chunks 0..64, 64..128 and 128..130.
        int max = serverPubKey.length() / length + 1;
        // A line break follows START, so the first key line starts on its own line.
        result.append(START).append("\r\n");

        for(int i=0;i < max;i++){
            if(length * i + length < serverPubKey.length()){
                result.append(serverPubKey.substring(length* i, 64 * i + length)).append("\r\n");
            }else{
                // The tail chunk runs to the end of the key; when the length is an exact multiple
                // of 64, this chunk is empty and adds a bare line break before END.
                result.append(serverPubKey.substring(length * i, serverPubKey.length())).append("\r\n");
            }
        }

        result.append(END);
        return result.toString();
    }

}
