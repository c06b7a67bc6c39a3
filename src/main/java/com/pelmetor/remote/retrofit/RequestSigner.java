/*
 * Contract for turning a request's parameter map into an encrypted map to send. Each method takes
 * the caller's uid, appId, appSecret and raw params. Each may throw the encoding and JCE
 * exceptions raised by the ciphers underneath. GET and POST each come in two overloads, one with a
 * sessionId and one without. AppRequestSigner implements it, and
 * RequestParamsBuilder.createInstance can build a signer from its class.
 */
package com.pelmetor.remote.retrofit;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface RequestSigner {

    public Map<String, String> encryptGet(String uid, String sessionId, String appId, String appSecret, Map<String, Object> params) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    public Map<String, String> encryptGet(String uid, String appId, String appSecret, Map<String, Object> params) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * The POST forms take the same inputs as GET. An implementation can mark the difference in the
     * map, as AppRequestSigner does with its mode value.
     */
    public Map<String, String> encryptPost(String uid, String sessionId, String appId, String appSecret, Map<String, Object> params) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;


    public Map<String, String> encryptPost(String uid, String appId, String appSecret, Map<String, Object> params) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;


}
