/*
 * Wraps the standard javax.crypto AES cipher in CBC mode with PKCS5 padding as two stateless
 * static helpers, each handling a whole byte array in one doFinal call. The caller supplies the IV
 * and key on every call, and decrypt only recovers the data when given the same IV and key that
 * encrypt used.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * The key length picks the AES variant (16, 24 or 32 bytes) and the IV must be 16 bytes; other
     * sizes make init throw. Padding always rounds the output up to the next multiple of 16, e.g.
     * 20 input bytes give 32 and 16 give 32.
     */
    public static byte[] encrypt(byte[] iv, byte[] aesKey, byte[] data) throws
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        SecretKeySpec encryptionKey = new SecretKeySpec(aesKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, encryptionKey, ivParams);
        byte[] encrypted = cipher.doFinal(data);

        return encrypted;
    }

    /**
     * Input should come from encrypt with the same key and IV; a wrong key or altered data usually
     * surfaces as BadPaddingException, and a length not a multiple of 16 as
     * IllegalBlockSizeException.
     */
    public static byte[] decrypt(byte[] iv, byte[] aesKey, byte[] data) throws
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        SecretKeySpec encryptionKey = new SecretKeySpec(aesKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, encryptionKey, ivParams);
        byte[] encrypted = cipher.doFinal(data);

        return encrypted;
    }
}
