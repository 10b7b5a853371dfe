/*
 * Computes MD5 or SHA-1 digests of text and renders the digest bytes as hex, two characters per
 * byte.
 */
package com.nortevio.tools;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex digests of UTF-8 text, lower case.
 */
public class EncryptUtil {

    public static String md5Hex(String text) {
        return digestHex("MD5", text);
    }

    public static String sha1(String text) {
        return digestHex("SHA-1", text);
    }

    private static String digestHex(String algorithm, String text) {
        try {
            // String.valueOf turns a null text into the four letters "null", which then get
            // hashed; a missing algorithm is rethrown unchecked.
            return toHex(MessageDigest.getInstance(algorithm).digest(String.valueOf(text).getBytes(Charset.forName("UTF-8"))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High nibble first: byte 0xAB gives 'a' then 'b', and forDigit yields lower-case
            // letters.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
