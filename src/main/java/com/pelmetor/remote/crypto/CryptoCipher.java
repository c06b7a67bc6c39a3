/*
 * Common shape of the two envelope ciphers, so a caller gets one from CipherFactory by type and
 * uses either the same way.
 */
package com.pelmetor.remote.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * One cipher of the request envelope: 3 carries the "t" token line, 4 the "d" payload.
 */
public interface CryptoCipher {

    /**
     * Gives the cipher per-message input before encrypt or decrypt; the RSA cipher ignores it, the
     * AES cipher derives its IV from it.
     */
    void init(String content);

    /**
     * Both directions take and return text, with the binary side in Base64.
     */
    String encrypt(String plain, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    String decrypt(String cipherText, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
