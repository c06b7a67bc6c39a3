package com.pelmetor.remote.crypto;

import com.pelmetor.utils.HashUtil;

/**
 * The sign line of one request or reply: a hash of its nonce, time stamp, app key and session
 * token, plus the user's EncryptToken in the keyed form. It is the key of cipher 4.
 */
public class SignatureBuilder {
    private final String nonce;
    private final long timeStamp;
    private final String appKey;
    private final String sessionToken;
    /**
     * Without an extra key, signWithKey still appends "&" before hashing.
     */
    private String extraKey = "";

    public SignatureBuilder(String nonce, long timeStamp, String appKey, String sessionToken) {
        this.nonce = nonce;
        this.timeStamp = timeStamp;
        this.appKey = appKey;
        this.sessionToken = sessionToken;
    }

    public SignatureBuilder(String nonce, long timeStamp, String appKey, String sessionToken, String extraKey) {
        this(nonce, timeStamp, appKey, sessionToken);
        // A null extraKey is hashed as the text "null".
        this.extraKey = extraKey;
    }

    public String sign() {
        // The field order and "&" separators must match the other end. For example, nonce "ab",
        // time 1000, app key "k" and token "s" hash the text "ab&1000&k&s".
        return HashUtil.hash(nonce + "&" + timeStamp + "&" + appKey + "&" + sessionToken);
    }

    public String signWithKey() {
        return HashUtil.hash(sign() + "&" + extraKey);
    }
}
