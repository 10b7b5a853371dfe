package com.nortevio.data;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Phone numbers and passwords travel as AES/ECB/PKCS5Padding with the key below, Base64 encoded
 * without line breaks. The servers use the same key.
 */
public class AESUtil {

    private static final String KEY = "nortevio@2019key";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Null or empty text is returned as is.
     */
    public static String encrypt(String text) {
        if (TextUtils.isEmpty(text)) return text;
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return text;
        }
    }

    /**
     * Null or empty text gives "". Text that is not a cipher of this key also gives "".
     */
    public static String decrypt(String text) {
        if (TextUtils.isEmpty(text)) return "";
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), UTF8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(UTF8), "AES"));
        return cipher;
    }
}
