package com.prisalia.sobig.utils.encrypt;

import android.text.TextUtils;
import android.util.Base64;

import com.prisalia.sobig.utils.LogUtils;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The session cipher of the request payloads and answers. Format: AES/CBC/PKCS5Padding with the
 * UTF-8 bytes of the key string as the key (16, 24 or 32 characters, as the server hands it out
 * in the key exchange), a random 16-byte IV written before the ciphertext, and the whole
 * (IV + ciphertext) in base64 without line breaks; the plain text is UTF-8.
 */
public class AES {

    private static final String TAG = "AES";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int IV_LENGTH = 16;

    /** The session key from the key exchange; empty until the exchange has answered. */
    public static String aesKey = "";

    /** The content encrypted under key; "" when the key is empty or unusable. */
    public static String AESEncrypt(String content, String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            // A fresh IV on each call gives the same content and key a different ciphertext each
            // time. The receiver reads the IV from the first 16 bytes.
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key length picks AES-128, 192 or 256. A key whose UTF-8 bytes are not 16, 24 or
            // 32 long fails in init and gives "".
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(content.getBytes(UTF_8));
            // The output is 16 IV bytes plus the padded ciphertext, a multiple of 16. For example,
            // 20 bytes of content give 16 + 32 = 48 bytes, which is 64 base64 characters.
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            LogUtils.e(TAG, e.toString());
            return "";
        }
    }

    /**
     * The content decrypted under key. With no key yet there is nothing to decrypt with, and the
     * content is returned as it came (the key-exchange answer is RSA-encrypted, not AES). Content
     * that is not a ciphertext of this key (bad base64, padding or UTF-8) gives "", which callers
     * read as no result.
     */
    public static String AESDecrypt(String content, String key) {
        if (TextUtils.isEmpty(key)) {
            return content;
        }
        try {
            // DEFAULT also accepts line breaks, so wrapped and NO_WRAP input both decode. Bad
            // base64 throws IllegalArgumentException, which is caught below.
            byte[] data = Base64.decode(content, Base64.DEFAULT);
            // At 16 bytes or fewer there is no ciphertext block after the IV.
            if (data.length <= IV_LENGTH) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"),
                    new IvParameterSpec(data, 0, IV_LENGTH));
            // Only the bytes after the IV go to doFinal.
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            // A strict decoder: a wrong key that happens to pass the padding check still fails here.
            return UTF_8.newDecoder().decode(ByteBuffer.wrap(plain)).toString();
        } catch (GeneralSecurityException | IllegalArgumentException | CharacterCodingException e) {
            LogUtils.e(TAG, e.toString());
            return "";
        }
    }
}
