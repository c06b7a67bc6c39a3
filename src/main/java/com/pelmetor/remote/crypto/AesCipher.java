/*
 * Encrypts and decrypts Base64 text with AES, hashing the given key string into the AES key and
 * taking the IV from whatever init last received. Call init before encrypt or decrypt; the IV
 * lives in the instance, so one instance serves one message's content at a time.
 */
package com.pelmetor.remote.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Cipher 4: AES/CBC/PKCS5 on the payload. init(content) gives the IV (AesCryptoUtils.sha256Hex of
 * it); the key is the SHA-256 of the sign line, so both ends derive the same key on any platform.
 */
class AesCipher implements CryptoCipher {
    /**
     * Stays null until init runs; encrypt and decrypt pass it straight to AesCryptoUtils.
     */
    private String iv;

    @Override
    public void init(String content) {
        try {
            iv = AesCryptoUtils.sha256Hex(content.getBytes("UTF-8"));
        } catch (Exception e) {
            // Wraps any encoding or hashing failure as unchecked, since init declares no checked
            // exceptions.
            throw new IllegalStateException(e);
        }
    }

    private static byte[] key(String signLine) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // A SHA-256 digest is always 32 bytes, so a sign line of any length becomes a 256-bit key.
        return MessageDigest.getInstance("SHA-256").digest(signLine.getBytes("UTF-8"));
    }

    @Override
    public String encrypt(String plain, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] data = AesCryptoUtils.aesEncrypt(key(key), plain.getBytes("UTF-8"), iv);
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    @Override
    public String decrypt(String cipherText, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] data = AesCryptoUtils.aesDecrypt(key(key), Base64.decode(cipherText, Base64.NO_WRAP), iv);
        return new String(data, "UTF-8");
    }
}
