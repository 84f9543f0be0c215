package com.norvino.dictionary.cipher;

import org.apache.commons.codec.BinaryDecoder;
import org.apache.commons.codec.BinaryEncoder;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Cipher for AES (with 128-bit key)
 */
public class AESCipher extends CodecCipher {
    /**
     * Constructor - sets algorithm to AES/CBC/PKCS5Padding
     */
    public AESCipher() {
        super("AES/CBC/PKCS5Padding");
    }

    /**
     * Constructor
     *
     * @param algorithm algorithm
     */
    public AESCipher(String algorithm) {
        super(algorithm);
    }

    /**
     * Constructor - sets algorithm to AES/CBC/PKCS5Padding
     *
     * @param encoderDecoder encoder/decoder
     * @param <TCoder>       encoder/decoder type
     */
    public <TCoder extends BinaryEncoder & BinaryDecoder> AESCipher(TCoder encoderDecoder) {
        super("AES/CBC/PKCS5Padding", encoderDecoder);
    }

    /**
     * Constructor - sets algorithm to AES/CBC/PKCS5Padding
     *
     * @param encoder encoder
     * @param decoder decoder
     */
    public AESCipher(BinaryEncoder encoder, BinaryDecoder decoder) {
        super("AES/CBC/PKCS5Padding", encoder, decoder);
    }

    /**
     * Constructor
     *
     * @param algorithm      algorithm
     * @param encoderDecoder encoder/decoder
     * @param <TCoder>       encoder/decoder type
     */
    public <TCoder extends BinaryEncoder & BinaryDecoder> AESCipher(String algorithm, TCoder encoderDecoder) {
        super(algorithm, encoderDecoder);
    }

    /**
     * Constructor
     *
     * @param algorithm algorithm
     * @param encoder   encoder
     * @param decoder   decoder
     */
    public AESCipher(String algorithm, BinaryEncoder encoder, BinaryDecoder decoder) {
        super(algorithm, encoder, decoder);
    }

    /**
     * Sets symmetric (AES) secret key & initialisation vector: 128-bit (16 bytes)
     *
     * @param keyBytes key bytes (up to 16) (can be 'null')
     * @param ivBytes  initialisation vector bytes (can be 'null')
     * @return this {@link AESCipher} instance
     */
    public AESCipher setKey(final byte[] keyBytes, final byte[] ivBytes) {
        final SecretKey key = CipherUtils.toKeySpec(keyBytes, getAlgorithm(), 16);
        final IvParameterSpec iv = ((ivBytes != null) ? CipherUtils.toIvSpec(ivBytes, 16) : null);
        return setKey(key, iv);
    }

    /**
     * Sets symmetric (AES) secrey key & initialisation vector: 128-bit (16 bytes)
     *
     * @param keyBytes key bytes as string (can be 'null')
     * @param ivBytes  initialisation vector bytes (can be 'null')
     * @return this {@link AESCipher} instance
     */
    public AESCipher setKey(final String keyBytes, final byte[] ivBytes) {
        return setKey(CipherUtils.toUtf8Bytes(keyBytes), ivBytes);
    }

    /**
     * Sets symmetric (AES) secrey key & initialisation vector: 128-bit (16 bytes)
     *
     * @param key symmetric (secret) key (can be 'null')
     * @param iv  initialisation vecto (can be 'null')
     * @return this {@link AESCipher} instance
     */
    public AESCipher setKey(final SecretKey key, final IvParameterSpec iv) {
        return (AESCipher) setInit(key, iv);
    }

    /**
     * Sets symmetric (AES) secrey key & initialisation vector: 128-bit (16 bytes)
     *
     * @param keyBytes key bytes (can be 'null')
     * @param ivBytes  initialisation vector bytes as string (can be 'null')
     * @return this {@link AESCipher} instance
     */
    public AESCipher setKey(final byte[] keyBytes, final String ivBytes) {
        return setKey(keyBytes, CipherUtils.toUtf8Bytes(ivBytes));
    }

    /**
     * Sets symmetric (AES) secrey key & initialisation vector: 128-bit (16 bytes)
     *
     * @param keyBytes key bytes (up to 16) (can be 'null')
     * @return this {@link AESCipher} instance
     */
    public AESCipher setKey(final byte[] keyBytes) {
        return setKey(keyBytes, (byte[]) null);
    }

    /**
     * Sets symmetric (AES) secrey key & initialisation vector: 128-bit (16 bytes)
     *
     * @param keyBytes key bytes as string (can be 'null')
     * @param ivBytes  initialisation vector bytes as string (can be 'null')
     * @return this {@link AESCipher} instance
     */
    public AESCipher setKey(final String keyBytes, final String ivBytes) {
        return setKey(CipherUtils.toUtf8Bytes(keyBytes), CipherUtils.toUtf8Bytes(ivBytes));
    }

    /**
     * Sets symmetric (AES) secrey key & initialisation vector: 128-bit (16 bytes)
     *
     * @param keyBytes key bytes as string (can be 'null')
     * @return this {@link AESCipher} instance
     */
    public AESCipher setKey(final String keyBytes) {
        return setKey(keyBytes, "");
    }
}
