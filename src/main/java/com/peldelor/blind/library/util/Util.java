/*
 * Hashes a string with MessageDigest and formats the digest as lowercase hex, two characters per
 * byte. md5 and sha1 only choose the algorithm name for the shared digest method.
 */
package com.peldelor.blind.library.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Util {

    /**
     * MD5 of the string's bytes as 32 lowercase hex characters.
     */
    public static String md5(String content) {
        return digest("MD5", content);
    }

    /**
     * SHA-1 of the string's bytes as 40 lowercase hex characters.
     */
    public static String sha1(String content) {
        return digest("SHA-1", content);
    }

    private static String digest(String algorithm, String content) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        byte[] hash;
        try {
            // getBytes() uses the platform default charset, so the result for non-ASCII text
            // depends on that charset.
            hash = MessageDigest.getInstance(algorithm).digest(content.getBytes());
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and SHA-1, so this exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
        char[] str = new char[hash.length * 2];
        int k = 0;
        for (byte b : hash) {
            // Byte 0xAB becomes "ab". The mask drops the sign extension left by the shift and
            // keeps the high nibble 0xA, then the low nibble 0xB follows.
            str[k++] = hexDigits[b >>> 4 & 0xf];
            str[k++] = hexDigits[b & 0xf];
        }
        return new String(str);
    }
}
