/*
 * Turns request parameters into the encrypted short-key map that is sent with a request. Each
 * method first joins the params through SignUtil. It then makes a fresh timestamp and nonce and
 * signs them. Next it AES-encrypts the joined string with that signature, after initialising the
 * cipher from the concatenated inputs. Last it RSA-encrypts an underscore-joined token line with
 * deviceKey. The four overloads differ in three ways: whether AppConfig.EncryptToken joins the
 * signature and init string, whether uid appears in the token line, and the mode value. The two
 * encryptGet methods pass "0" and the two encryptPost methods pass "1".
 */
package com.pelmetor.remote.retrofit;

import com.pelmetor.config.AppConfig;
import com.pelmetor.remote.crypto.CipherFactory;
import com.pelmetor.remote.crypto.CryptoCipher;
import com.pelmetor.remote.crypto.SignatureBuilder;
import com.pelmetor.remote.crypto.UserSession;
import com.pelmetor.remote.util.RandomUtil;
import com.pelmetor.remote.retrofit.signing.SignUtil;
import com.pelmetor.utils.HashUtil;
import com.pelmetor.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class AppRequestSigner implements RequestSigner {
    /**
     * These letters become the parameter names in buildParams, so renaming one changes what is
     * sent.
     */
    String appIdKey = "a";
    String payloadKey = "d";
    String platformKey = "p";
    String tokenKey = "t";
    String sdkVersionKey = "v";
    String versionCodeKey = "g";
    String hashKey = "n";
    String sourceKey = "e";
    String modeKey = "y";
    String seedKey = "s";
    String versionKey = "i";

    /**
     * Captured when the signer is built, so a later session change needs a new signer.
     */
    private String sessionToken = UserSession.getInstance().getSessionToken();
    private CryptoCipher payloadCipher;
    private CryptoCipher tokenCipher;
    /**
     * Set from AppConfig in the constructor and used only in the token lines. The appSecret
     * parameters shadow it everywhere else.
     */
    private String appSecret = null;
    private String deviceKey = UserSession.getInstance().getDeviceKey();

    public AppRequestSigner(){
        appSecret = AppConfig.zeroBalanceCode;
        payloadCipher = CipherFactory.getInstance().getCipher(CipherFactory.TYPE_AES);
        tokenCipher = CipherFactory.getInstance().getCipher(CipherFactory.TYPE_RSA);
    }

    /**
     * Puts ten entries: the caller's appId, payload, token and mode, plus fixed literals and two
     * values from AppConfig. loginType is made text by concatenation, and sessionId is hashed
     * before it is stored.
     */
    Map<String, String> buildParams(String payload, String mode, String token, String appId) {
        Map params = new HashMap();
        params.put(this.appIdKey, appId);
        params.put(this.payloadKey, payload);
        params.put(this.platformKey, "jw2");
        params.put(this.tokenKey, token);
        params.put(this.sdkVersionKey, "51");
        params.put(this.versionCodeKey, AppConfig.loginType + "");
        params.put(this.hashKey, HashUtil.hash(AppConfig.sessionId));
        params.put(this.sourceKey, "2");
        params.put(this.versionKey, "8.1");
        params.put(this.modeKey, mode);
        return params;
    }
    @Override
    public Map<String, String> encryptGet(String uid, String sessionId, String appId, String appSecret, Map<String, Object> params) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String data = SignUtil.buildSignString(params,appSecret);
        Logger.logError(data);
        // A new timestamp and nonce are made for each request. They feed the signature and init
        // string and are also carried in the token line, just as ApiCallImpl reads them back from
        // a response token.
        long timeStamp = System.currentTimeMillis();
        String nonce = RandomUtil.randomString();
        SignatureBuilder builder = new SignatureBuilder(nonce,timeStamp,appSecret,sessionToken, com.pelmetor.config.AppConfig.EncryptToken);
        String signLine = builder.signWithKey();
        StringBuilder stringBuilder = new StringBuilder();
        // Init order is nonce, timestamp, sessionToken, appSecret, then EncryptToken. For example,
        // nonce "k9" at time 1000 starts "k91000". Reordering changes the cipher setup.
        stringBuilder.append(nonce).append(timeStamp).append(sessionToken).append(appSecret).append(com.pelmetor.config.AppConfig.EncryptToken);
        payloadCipher.init(stringBuilder.toString());
        String payload = payloadCipher.encrypt(data, signLine);
        // The line with uid reads timeStamp_uid_nonce_secret, e.g. "1000_u1_k9_" followed by the
        // field appSecret. The appSecret parameter is not used here.
        String line = timeStamp + "_" + uid + "_" + nonce + "_" + this.appSecret;
        String token = tokenCipher.encrypt(line,deviceKey);
        // encryptGet passes mode "0" into buildParams, and encryptPost passes "1".
        return buildParams (payload,"0",token,appId);
    }

    @Override
    public Map<String, String> encryptGet(String uid, String appId, String appSecret, Map<String, Object> params) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String data = SignUtil.buildSignString(params,appSecret);
        Logger.logError(data);
        long timeStamp = System.currentTimeMillis();
        String nonce = RandomUtil.randomString();
        // This variant has no EncryptToken, so it uses the plain sign() and a four-part init
        // string.
        SignatureBuilder builder = new SignatureBuilder(nonce,timeStamp,appSecret,sessionToken);
        String signLine = builder.sign();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(nonce).append(timeStamp).append(sessionToken).append(appSecret);
        payloadCipher.init(stringBuilder.toString());
        String payload = payloadCipher.encrypt(data, signLine);
        // Without uid the line reads timeStamp_nonce_secret, so the nonce sits at index 1 instead
        // of index 2.
        String line = timeStamp + "_" + nonce + "_" + this.appSecret;
        String token = tokenCipher.encrypt(line,deviceKey);
        return buildParams (payload,"0",token,appId);
    }

    @Override
    public Map<String, String> encryptPost(String uid, String sessionId, String appId, String appSecret, Map<String, Object> params) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String data = SignUtil.buildSignString(params,appSecret);
        Logger.logError(data);
        long timeStamp = System.currentTimeMillis();
        String nonce = RandomUtil.randomString();
        // Same steps as the uid-and-session encryptGet; only the mode in the final map differs.
        SignatureBuilder builder = new SignatureBuilder(nonce,timeStamp,appSecret,sessionToken, com.pelmetor.config.AppConfig.EncryptToken);
        String signLine = builder.signWithKey();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(nonce).append(timeStamp).append(sessionToken).append(appSecret).append(com.pelmetor.config.AppConfig.EncryptToken);
        payloadCipher.init(stringBuilder.toString());
        String payload = payloadCipher.encrypt(data, signLine);
        String line = timeStamp + "_" + uid + "_" + nonce + "_" + this.appSecret;
        String token = tokenCipher.encrypt(line,deviceKey);
        return buildParams (payload,"1",token,appId);
    }

    @Override
    public Map<String, String> encryptPost(String uid, String appId, String appSecret, Map<String, Object> params) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String data = SignUtil.buildSignString(params,appSecret);
        Logger.logError(data);
        long timeStamp = System.currentTimeMillis();
        String nonce = RandomUtil.randomString();
        SignatureBuilder builder = new SignatureBuilder(nonce,timeStamp,appSecret,sessionToken);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(nonce).append(timeStamp).append(sessionToken).append(appSecret);
        payloadCipher.init(stringBuilder.toString());
        // The signature is computed inline here, still after the cipher has been initialised.
        String payload = payloadCipher.encrypt(data, builder.sign());
        String line = timeStamp + "_" + nonce + "_" + this.appSecret;
        String token = tokenCipher.encrypt(line,deviceKey);
        return buildParams (payload,"1",token,appId);
    }


}
