package com.prisalia.sobig.utils.encrypt;

import android.util.Base64;

import com.prisalia.sobig.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The key exchange. The client sends {"randCode", "clientPubKey"} encrypted with the server's
 * public key sPubKey; the server answers {"aes", "token", "randCode"} encrypted with the client's
 * public key cPubKey, which the client opens with cPriKey and accepts only if randCode is its own.
 * <p>
 * Formats: keys are base64 (no line breaks) of their standard encodings, X.509
 * SubjectPublicKeyInfo for public keys and PKCS#8 for private keys. Text is UTF-8, cut into blocks
 * of (key bytes - 11), each encrypted with RSA/ECB/PKCS1Padding; the cipher blocks (key bytes
 * each) are joined and base64-encoded without line breaks.
 */
public class RSA {

    private static final String TAG = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /** PKCS#1 v1.5 padding takes 11 bytes of each block. */
    private static final int PADDING_BYTES = 11;
    /** The client pair is made afresh on every start, on the main thread, so it is kept at 1024 bits. */
    private static final int CLIENT_KEY_BITS = 1024;

    /** The server's public key (2048 bits); the stand-in server holds the matching private key. */
    public static final String sPubKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA5Gh8S7RX6bvyGLuVxccluhutiV88q0MURzWYZlAIHbroMab9nPTkknblS/w2o1RexQP/3RQksEXPe2SLinryLRWNgI/p0shUV3X5SFVQvehgLJB+yHMR/0GQR983wVFZjSJTEToRo32IQXCoN/pQuWFPVZbfDNz8mXxQ0RaiVm0I/Oq0kSibiIlTn0R26PgOmOh8Uo/lo/cL6u2uvFSDgyDAwYY52zSv12W/ENMsCGW2BX8EsOVTZipXIOzS6eGCtJdifXo4evMORpU/EpEw3ayi0/aJqOg2wtpoCNwjtNlNFRwUdnNmyBJSO3y1yyHTNpgisV2gbnlWCHyIW4VeCQIDAQAB";

    /** The client's public key, sent to the server in the key exchange. */
    public static String cPubKey;
    /** The client's private key, which opens the server's answer. */
    public static String cPriKey;
    /** The random code sent with cPubKey; the server's answer must carry it back. */
    public static String randomCode;

    /** Makes a fresh client key pair and random code. */
    public static void getKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            // The key has 128-byte blocks, so text encrypted to it is cut into 117-byte pieces.
            generator.initialize(CLIENT_KEY_BITS);
            KeyPair pair = generator.generateKeyPair();
            // getEncoded gives X.509 for the public key and PKCS#8 for the private key, the forms
            // encryptByRSA and DecryptByRSA parse.
            cPubKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
            cPriKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
            // 64 random bits in hex without leading zeros, so 1 to 16 characters. Each call
            // replaces it, and the answer must carry the latest one.
            randomCode = new BigInteger(64, new SecureRandom()).toString(16);
        } catch (GeneralSecurityException e) {
            // This is unchecked, so a missing RSA provider stops the caller instead of leaving the
            // keys null.
            throw new IllegalStateException(e);
        }
    }

    /** data encrypted with the base64 X.509 public key; throws if the key is unusable. */
    public static String encryptByRSA(String data, String publicKey) {
        try {
            Key key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            // For the 2048-bit sPubKey, blocks are 256 bytes with 245 bytes of text each. 300
            // UTF-8 bytes make 2 blocks, 512 bytes out. Empty data gives "".
            byte[] out = crypt(Cipher.ENCRYPT_MODE, key, data.getBytes(UTF_8), blockBytes(key) - PADDING_BYTES);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** data decrypted with the base64 PKCS#8 private key; null when it cannot be decrypted. */
    public static String DecryptByRSA(String data, String privateKey) {
        try {
            Key key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            // The input is cut at whole cipher blocks, so it must be a multiple of the key's byte
            // length. Plain blocks are joined before UTF-8 decoding, so a character split across
            // blocks comes out whole.
            return new String(crypt(Cipher.DECRYPT_MODE, key, Base64.decode(data, Base64.DEFAULT), blockBytes(key)), UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogUtils.e(TAG, e.toString());
            return null;
        }
    }

    private static int blockBytes(Key key) {
        // Modulus bytes rounded up: 2048 bits give 256, 1024 give 128.
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }

    /** Runs the cipher over input in blocks of blockSize bytes and joins the results. */
    private static byte[] crypt(int mode, Key key, byte[] input, int blockSize) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Each doFinal is one independent RSA block, and the cipher is reset after it, so one
        // instance serves every block.
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += blockSize) {
            // The last block may be shorter than blockSize. Empty input runs no block and gives an
            // empty result.
            byte[] block = cipher.doFinal(input, offset, Math.min(blockSize, input.length - offset));
            out.write(block, 0, block.length);
        }
        return out.toByteArray();
    }
}
