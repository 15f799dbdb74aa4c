/*
 * Encrypts one string with the constant key and IV below and returns the ciphertext as single-line
 * Base64. Any cryptographic failure is rethrown as an unchecked IllegalStateException, so callers
 * get no checked exception.
 */
package cn.evravex.app.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Triple-DES (CBC, PKCS5 padding, Base64 text) for the request values that the trade endpoints
 * take encrypted.
 */
public class Des3Util {

    private static final String SECRET_KEY = "evravex-trade-request-key";
    private static final String IV = "01234567";

    public static String encode(String plainText) {
        try {
            // DESedeKeySpec uses the first 24 key bytes, and a shorter key would throw here.
            DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(spec),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            // String.valueOf makes a null input encrypt the text "null".
            byte[] encrypted = cipher.doFinal(String.valueOf(plainText).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("3DES unavailable", e);
        }
    }
}
