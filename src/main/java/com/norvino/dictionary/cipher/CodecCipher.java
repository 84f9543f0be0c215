/*
 * Decrypts text that was encrypted and then binary-to-text encoded: decrypt turns the text into
 * UTF-8 bytes, decodes them with the decoder, runs a Cipher for the algorithm with the key and IV
 * from setInit, and reads the result as UTF-8. The coder comes from a constructor or setCoder and
 * the key from setInit; both are needed before decrypt.
 */
package com.norvino.dictionary.cipher;

import org.apache.commons.codec.BinaryDecoder;
import org.apache.commons.codec.BinaryEncoder;
import org.apache.commons.codec.DecoderException;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Cipher whose encrypted text is kept in a text form given by an encoder/decoder (e.g. hex)
 */
public class CodecCipher {
    private final String algorithm;
    private BinaryEncoder encoder;
    private BinaryDecoder decoder;
    private SecretKey key;
    private IvParameterSpec iv;

    /**
     * Constructor
     *
     * @param algorithm algorithm
     */
    public CodecCipher(String algorithm) {
        // Encoder and decoder stay null here, so setCoder is needed before decrypt.
        this.algorithm = algorithm;
    }

    /**
     * Constructor
     *
     * @param algorithm      algorithm
     * @param encoderDecoder encoder/decoder
     * @param <TCoder>       encoder/decoder type
     */
    public <TCoder extends BinaryEncoder & BinaryDecoder> CodecCipher(String algorithm, TCoder encoderDecoder) {
        this(algorithm, encoderDecoder, encoderDecoder);
    }

    /**
     * Constructor
     *
     * @param algorithm algorithm
     * @param encoder   encoder
     * @param decoder   decoder
     */
    public CodecCipher(String algorithm, BinaryEncoder encoder, BinaryDecoder decoder) {
        this.algorithm = algorithm;
        this.encoder = encoder;
        this.decoder = decoder;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * Sets secret key & initialisation vector
     *
     * @param key secret key
     * @param iv  initialisation vector (can be 'null')
     * @return this instance
     */
    public CodecCipher setInit(SecretKey key, IvParameterSpec iv) {
        this.key = key;
        this.iv = iv;
        // Returning this lets setup chain, as in new CodecCipher(algorithm, coder).setInit(key,
        // iv).decrypt(text).
        return this;
    }

    /**
     * Sets one object as both encoder and decoder
     *
     * @param encoderDecoder encoder/decoder
     * @param <TCoder>       encoder/decoder type
     */
    public <TCoder extends BinaryEncoder & BinaryDecoder> void setCoder(TCoder encoderDecoder) {
        this.encoder = encoderDecoder;
        this.decoder = encoderDecoder;
    }

    /**
     * Decodes the text, decrypts it with the key & initialisation vector set, and reads it as UTF-8
     *
     * @param text encoded encrypted text
     * @return decrypted string or 'null' in case of error (wrong key, broken text)
     */
    public String decrypt(String text) {
        try {
            // A new Cipher per call means no cipher state carries from one decrypt to the next.
            final Cipher cipher = Cipher.getInstance(algorithm);
            // When the algorithm needs an IV and iv is null, init throws a
            // GeneralSecurityException, which is caught, so decrypt returns null.
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            // With no decoder set this throws NullPointerException, which the catch does not
            // cover.
            return CipherUtils.fromUtf8Bytes(cipher.doFinal(decoder.decode(CipherUtils.toUtf8Bytes(text))));
        } catch (GeneralSecurityException | DecoderException ex) {
            // failed to decrypt
        }
        return null;
    }
}
