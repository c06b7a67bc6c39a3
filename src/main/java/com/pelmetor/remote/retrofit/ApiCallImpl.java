/*
 * Wraps a Retrofit call so that its replies are decrypted and handed to an ApiCallback through a
 * chosen executor. The constructor captures the session token and decode key from UserSession, and
 * it gets RSA and AES ciphers from CipherFactory. ResponseCallback later calls decryptResponse
 * with these values. It then posts every result through callbackExecutor. A clone runs the
 * constructor again, so it reads the session values afresh instead of sharing them.
 */
package com.pelmetor.remote.retrofit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelmetor.remote.crypto.CipherFactory;
import com.pelmetor.remote.crypto.CryptoCipher;
import com.pelmetor.remote.crypto.SignatureBuilder;
import com.pelmetor.remote.crypto.UserSession;
import com.pelmetor.remote.retrofit.bean.EncodedPayload;
import com.pelmetor.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.concurrent.Executor;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit2.Call;

final class ApiCallImpl<T> implements ApiCall<T> {
    private final Call<T> delegate;
    /**
     * Every callback runnable is posted through this executor. The factory takes it from Retrofit,
     * and in the default instance it posts to the main looper.
     */
    final Executor callbackExecutor;
    /**
     * Read by ResponseCallback to turn decrypted JSON into the callback's declared response type.
     */
    Gson gson ;
    ApiCallImpl(Call<T> delegate, Executor callbackExecutor) {
        this.delegate = delegate;
        this.callbackExecutor = callbackExecutor;
        // Captured once per call, so later UserSession changes reach only new or cloned calls, not
        // this one.
        sessionToken = UserSession.getInstance().getSessionToken();
        decodeKey = UserSession.getInstance().getDecodeKey();
        tokenCipher = CipherFactory.getInstance().getCipher(CipherFactory.TYPE_RSA);
        payloadCipher = CipherFactory.getInstance().getCipher(CipherFactory.TYPE_AES);
        gson = new Gson();
    }


    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public <R> void enqueue(final ApiCallback<R> callback) {
        // With a null callback the delegate is never enqueued, so no request is sent at all.
        if(callback != null){
            delegate.enqueue(new ResponseCallback(this,callback));
        }
    }

    @Override
    public ApiCall<T> cloneCall() {
        // A Retrofit call runs only once, so a repeat needs the cloned delegate wrapped anew with
        // the same executor.
        return new ApiCallImpl<>(delegate.clone(),callbackExecutor);
    }

    /**
     * Used for decode and cast failures. It posts only onError; onComplete comes from
     * ResponseCallback's own final post.
     */
    final void notifyFailure(Throwable throwable, ApiCallback callback){
        callbackExecutor.execute(new ErrorRunnable(this,callback,throwable));
    }

    private CryptoCipher tokenCipher = null;
    private CryptoCipher payloadCipher = null;
    private String decodeKey;
    private String sessionToken;
    /**
     * RSA-decrypts the token with decodeKey, splits it on underscores, and takes parts 0 and 1 as
     * timestamp and nonce. These, with sessionToken, appId and any appSecret, give both the AES
     * init string and the signature passed to decrypt. For example, a line "1000_k9" with no
     * secret gives init "k91000" + sessionToken + appId. The method returns null when the
     * timestamp or the nonce is empty.
     */
    String decryptResponse(EncodedPayload payload,String appId,String appSecret) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String result = null;
        String encodedToken = payload.getToken();
        String  decodeLine = tokenCipher.decrypt(encodedToken, decodeKey);
        String[] split = decodeLine.split("_");
        if (split.length > 0) {
            String timeStamp = split[0];
            String nonce = split[1];

            String signLine;
            StringBuilder stringBuilder = new StringBuilder();
            // An empty secret selects the four-argument signature with sign(). Otherwise the
            // secret is added to both the signature (signWithKey) and the init string.
            if(TextUtils.isEmpty(appSecret) && !TextUtils.isEmpty(timeStamp) && !TextUtils.isEmpty(nonce)){
                SignatureBuilder builder = new SignatureBuilder(nonce,Long.parseLong(timeStamp),appId,sessionToken);
                signLine = builder.sign();
                stringBuilder.append(nonce).append(timeStamp).append(sessionToken).append(appId);
            }else if(!TextUtils.isEmpty(timeStamp) && !TextUtils.isEmpty(nonce)){
                SignatureBuilder builder = new SignatureBuilder(nonce,Long.parseLong(timeStamp),appId,sessionToken,appSecret);
                signLine = builder.signWithKey();
                stringBuilder.append(nonce).append(timeStamp).append(sessionToken).append(appId).append(appSecret);
            }else{
                return result;
            }
            String content = stringBuilder.toString();
            String bodyRequestData = payload.getData();
            // The cipher is initialised with the joined string before decrypt, the same order
            // AppRequestSigner uses before encrypt.
            payloadCipher.init(content);
            result = payloadCipher.decrypt(bodyRequestData, signLine);
            Logger.logWarn(result);
        }
        return result;
    }

    @Override
    public Object clone() {
        return cloneCall();
    }
}
