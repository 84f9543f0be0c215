package com.norvino.dictionary.cipher;

import java.io.UnsupportedEncodingException;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher utilities
 */
abstract class CipherUtils {

    /**
     * Builds {@link IvParameterSpec} from initialisation vector bytes
     *
     * @param ivBytes   initialisation vector bytes (can be 'null')
     * @param keyLength initialisation vector length (bytes)
     * @return {@link IvParameterSpec}
     */
    public static IvParameterSpec toIvSpec(final byte[] ivBytes, final int keyLength) {
        byte[] bytes = padKey(ivBytes, keyLength);
        return new IvParameterSpec(bytes, 0, keyLength);
    }

    /**
     * Builds {@link SecretKeySpec} from key bytes
     *
     * @param keyBytes  key bytes (can be 'null')
     * @param algorithm algorithm
     * @param keyLength key length (bytes)
     * @return {@link SecretKeySpec}
     */
    public static SecretKeySpec toKeySpec(final byte[] keyBytes, final String algorithm, final int keyLength) {
        byte[] bytes = padKey(keyBytes, keyLength);
        return new SecretKeySpec(bytes, 0, keyLength, algorithm);
    }

    /**
     * Pads key bytes with zeros up to the given length
     *
     * @param keyBytes  key bytes (can be 'null')
     * @param keyLength minimum key length (bytes)
     * @return padded bytes
     */
    public static byte[] padKey(final byte[] keyBytes, final int keyLength) {
        if (keyBytes == null) {
            return new byte[keyLength];
        }
        if (keyLength <= keyBytes.length) {
            // already long enough
            return keyBytes;
        }
        final byte[] paddedBytes = new byte[keyLength];
        System.arraycopy(keyBytes, 0, paddedBytes, 0, keyBytes.length);
        return paddedBytes;
    }

    /**
     * Converts string to bytes using UTF-8 encoding
     *
     * @param string string (can be 'null')
     * @return UTF-8 bytes or 'null' in case of error
     */
    public static byte[] toUtf8Bytes(final String string) {
        if (string == null) {
            return null;
        }
        try {
            return string.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            // failed to get bytes
        }
        return null;
    }

    /**
     * Converts bytes to string using UTF-8 encoding
     *
     * @param bytes bytes (can be 'null')
     * @return UTF-8 string or 'null' in case of error
     */
    public static String fromUtf8Bytes(final byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            // failed to get string
        }
        return null;
    }
}
