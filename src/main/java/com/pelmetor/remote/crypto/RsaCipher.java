/*
 * Encrypts a string with an RSA public key and decrypts with a private key, both given as Base64
 * text and rebuilt on every call through RsaUtils. It keeps no state between calls, so one
 * instance can be reused.
 */
package com.pelmetor.remote.crypto;

import android.util.Base64;

import com.pelmetor.remote.rsa.RsaUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Cipher 3: RSA/ECB/PKCS1 on the token line. Encrypts with a Base64 X509 public key, decrypts with
 * a Base64 PKCS8 private key.
 */
class RsaCipher implements CryptoCipher {

    /**
     * Nothing to prepare: this cipher needs no per-message value, unlike the AES one.
     */
    @Override
    public void init(String content) {
    }

    @Override
    public String encrypt(String plain, String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The plain text is taken as UTF-8 bytes; the result is Base64 with NO_WRAP, so it has no
        // line breaks.
        byte[] data = RsaUtils.rsaEncrypt(plain.getBytes("UTF-8"),
                RsaUtils.createPublicKeyFromX509(Base64.decode(key, Base64.NO_WRAP)));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    @Override
    public String decrypt(String cipherText, String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] data = RsaUtils.rsaDecrypt(Base64.decode(cipherText, Base64.NO_WRAP),
                RsaUtils.createPrivateKeyFromPkcs8(Base64.decode(key, Base64.NO_WRAP)));
        return new String(data, "UTF-8");
    }
}
