/*
 * Checks that AESCipher turns hex of AES/CBC/PKCS5Padding ciphertext, in lower or upper case, back
 * into the text, and that it gives null for a wrong key or for input that is not hex. The encrypt
 * helper builds that ciphertext from the key and a zero IV, so each test is a round trip through
 * it.
 */
package com.norvino.dictionary.cipher;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.apache.commons.codec.binary.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Under Robolectric, whose provider takes the whole transformation as the key's algorithm.
 */
@RunWith(RobolectricTestRunner.class)
public class AESCipherTest {

    private static final String KEY = "EN_KEY_PLACEHOLDER_15";
    /**
     * The ʻ takes two bytes in UTF-8, so the round trip also covers multi-byte text on both sides.
     */
    private static final String TEXT = "translate=oʻqimoq";

    private static String encrypt(String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Arrays.copyOf cuts the key's UTF-8 bytes to 16 or pads them with zeros, so any key gives
        // a 16-byte AES key; with an all-zero IV, the same key and text always give the same hex.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(UTF_8), 16), "AES"),
                new IvParameterSpec(new byte[16]));
        return Hex.encodeHexString(cipher.doFinal(text.getBytes(UTF_8)));
    }

    @Test
    public void decryptsHexOfAesWithTheKeysFirst16BytesAndAZeroIv() throws Exception {
        String hex = encrypt(KEY, TEXT);
        assertEquals(TEXT, new AESCipher(new Hex()).setKey(KEY).decrypt(hex));

        // As WordView sets it up: the coder after construction, a new key per word.
        AESCipher cipher = new AESCipher();
        cipher.setCoder(new Hex());
        // This key matches KEY in its first 16 bytes, so it yields the same AES key; the
        // upper-cased hex shows that decrypt reads both letter cases.
        assertEquals(TEXT, cipher.setKey("EN_KEY_PLACEHOLDER_22").decrypt(hex.toUpperCase()));
    }

    @Test
    public void wrongKeyOrBrokenHexGivesNull() throws Exception {
        AESCipher cipher = new AESCipher(new Hex()).setKey("UZ_KEY_PLACEHOLDER_0");
        // A key that differs within its first 16 bytes makes decryption fail, and decrypt reports
        // that failure as null instead of throwing.
        assertNull(cipher.decrypt(encrypt(KEY, TEXT)));
        // "not hex" has letters outside 0-9 and a-f and an odd length, so decoding fails before
        // any decryption runs.
        assertNull(cipher.decrypt("not hex"));
    }
}
