package com.pelmetor.utils.crypto;

import com.pelmetor.remote.crypto.CipherFactory;
import com.pelmetor.remote.crypto.CryptoCipher;

/**
 * Encrypts a signed query with the payload cipher, keyed by the client secret.
 */
public class CryptoUtils {

    public static String encrypt(String plain, String appId, String clientSecret, String packageName) throws Exception {
        // The key material is appId followed by packageName, e.g. "12" and "a.b" give "12a.b".
        CryptoCipher cipher = CipherFactory.getInstance().getCipher(CipherFactory.TYPE_AES);
        cipher.init(appId + packageName);
        return cipher.encrypt(plain, clientSecret);
    }
}
