package com.pelmetor.remote.crypto;

/**
 * Hands out a fresh cipher per call: init() keeps state, and requests encrypt on the main thread
 * while replies decrypt on an OkHttp thread.
 */
public class CipherFactory {
    public static final int TYPE_RSA = 3;
    public static final int TYPE_AES = 4;

    /**
     * The factory holds no state; each getCipher call builds a new cipher.
     */
    private static final CipherFactory INSTANCE = new CipherFactory();

    public static CipherFactory getInstance() {
        return INSTANCE;
    }

    public CryptoCipher getCipher(int type) {
        // Any type other than 3 gives AES, including unknown values.
        return type == TYPE_RSA ? new RsaCipher() : new AesCipher();
    }
}
