/*
 * Receives Retrofit's raw result on the network side and turns it into ApiCallback calls posted
 * through the owner's executor. Bodies must be EncodedPayload. A true result with a 2xx status is
 * decrypted through ApiCallImpl, parsed by Gson into the callback's type, and dispatched. A false
 * result goes straight to onSuccess, carrying only the message and error code. Every non-null
 * response ends with a posted onComplete.
 */
package com.pelmetor.remote.retrofit;

import android.text.TextUtils;

import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.remote.retrofit.bean.EncodedPayload;
import com.pelmetor.utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback {
    final ApiCallImpl owner;
    final ApiCallback callback;

    ResponseCallback(ApiCallImpl owner, ApiCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // With no callback nothing is posted, not even onComplete.
        if(callback != null){
            owner.callbackExecutor.execute(new FailureRunnable(this,t));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if(callback != null && response != null){
            Object data = response.body();
            if (data != null) {
                if(data instanceof EncodedPayload){
                    EncodedPayload payload = (EncodedPayload)data;
                    BaseData baseData = new BaseData();
                    baseData.setMsg(payload.getMessage());
                    baseData.setResult(payload.isResult());
                    baseData.setErrorCode(payload.code);
                    // A true result with a non-2xx status posts nothing here, only the final
                    // onComplete.
                    if(payload.isResult()){
                        int code = response.code();
                        if (code >= 200 && code < 300) {
                            String json = null;
                            Object datas = null;
                            try {
                                json = owner.decryptResponse(payload,callback.getAppId(),callback.getAppSecret());
                                // datas keeps the raw text, so a decrypted JSON empty string (two
                                // quote characters) is passed on without going through Gson.
                                datas = json;
                            } catch (Exception e) {
                                Logger.logError(e);
                            }
                            if(!TextUtils.isEmpty(json)){
                                if(!"\"\"".equals(datas)){
                                    datas = owner.gson.fromJson(json, callback.getResponseType());
                                }
                                baseData.setData(datas);
                                owner.callbackExecutor.execute(new ResponseDispatchRunnable(this,code,baseData,response));
                            }else{
                                // Only onError is posted here; onComplete still comes from the
                                // last post in this method.
                                owner.notifyFailure(new RuntimeException("Unexpected response " + response),callback);
                            }
                        }
                    }else{
                        owner.callbackExecutor.execute(new DataSuccessRunnable(this,baseData));
                    }
                }else{
                    owner.notifyFailure(new Exception("cant cast data as entity"),callback);
                }
            } else {
                // With no body, both the status-code handler and a generic onError are posted, so
                // the callback sees two error calls and then onComplete.
                owner.callbackExecutor.execute(new HttpErrorRunnable(this,response));
                owner.notifyFailure(new RuntimeException("Unexpected response " + response),callback);
            }

            // Posted last, so on a serial executor such as the main looper it runs after every
            // result runnable posted above.
            owner.callbackExecutor.execute(new CompleteRunnable(this));
        }
    }
}
