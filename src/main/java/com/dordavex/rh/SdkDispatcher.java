/*
 * Sends the init, login and pay requests to the fusion server as OkHttp form POSTs and turns each
 * answer into a call on SdkListener. Each public method builds a form map; post turns each value
 * into text and enqueues the request to the "rhserver" meta-data value plus a path. Both network
 * failures and responses land in deliver, which posts to the main thread, takes success from the
 * JSON "Result" flag and picks the listener method by request type. The listener must be set
 * before any request completes, because deliver calls it without a null check.
 */
package com.dordavex.rh;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.login.LoginResult;
import com.dordavex.rh.utils.RHUtils;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融合服务器客户端：初始化、登录、下单。地址取自 meta-data rhserver，结果在主线程交给 SdkListener
 */
public class SdkDispatcher {
    /**
     * These request types travel through post to deliver; any value other than INIT or LOGIN is
     * handled as a pay result.
     */
    static final int INIT = 1;
    static final int LOGIN = 2;
    static final int PAY = 3;

    /**
     * Set through setListener; called only from the main-looper Handler.
     */
    SdkListener listener;
    OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so OkHttp's background callback threads never call the listener
     * directly.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public void setListener(SdkListener listener) {
        this.listener = listener;
    }

    public void init(Context context, int rhAppId, String agent, String appKey) {
        HashMap<String, Object> form = new HashMap<>();
        form.put("rhappid", rhAppId);
        form.put("agent", agent);
        form.put("appkey", appKey);
        post(context, "/rh/init", form, INIT, null);
    }

    public void login(Context context, int rhAppId, RHUserInfo user, LoginInfo loginInfo) {
        RhSdk rhSdk = RhSdk.getInstance();
        // Starts from a copy of the channel's login map. The fixed keys put next overwrite any
        // channel entries with the same name, and the map returned by applyLoginMap is not
        // changed.
        HashMap<String, Object> form = new HashMap<>(rhSdk.applyLoginMap(rhSdk.params));
        form.put("rhappid", rhAppId);
        form.put("uid", user.getUid());
        form.put("token", user.getToken());
        form.put("agent", loginInfo.getAgent());
        post(context, "/rh/login", form, LOGIN, null);
    }

    public void pay(Activity activity, int rhAppId, SjyxPaymentInfo payInfo) {
        RhSdk rhSdk = RhSdk.getInstance();
        HashMap<String, Object> form = new HashMap<>(rhSdk.applyPayMap(rhSdk.params));
        form.put("rhappid", rhAppId);
        form.put("uid", payInfo.getUid());
        form.put("billno", payInfo.getBillNo());
        form.put("amount", payInfo.getAmount());
        form.put("productname", payInfo.getProductname());
        form.put("productid", payInfo.getProductId());
        form.put("serverid", payInfo.getServerId());
        form.put("roleid", payInfo.getRoleid());
        form.put("extrainfo", payInfo.getExtraInfo());
        // Only pay passes an Activity and the payment info, which deliver hands back in
        // onPaySuccess; init and login pass null.
        post(activity, "/rh/pay", form, PAY, payInfo);
    }

    void post(final Context context, String path, Map<String, Object> form, final int type, final SjyxPaymentInfo payInfo) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : form.entrySet()) {
            // Each value is sent as text: an int rhappid of 12 becomes "12", and a null value
            // becomes the string "null".
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // The endpoint is the meta-data string with the path appended as-is; if the key is absent,
        // the default given here is used.
        Request request = new Request.Builder()
                .url(RHUtils.getMetaData(context, "rhserver", "") + path)
                .post(body.build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // A transport failure is delivered with a null json, which deliver reports with
                // its network-error message.
                deliver(context, type, null, payInfo);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject json = null;
                try {
                    // The body is read once as a string. A reply that is not a JSON object leaves
                    // json null and is reported like a network failure. The HTTP status is not
                    // checked, so only the body decides the outcome.
                    json = new JSONObject(response.body().string());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                deliver(context, type, json, payInfo);
            }
        });
    }

    void deliver(final Context context, final int type, final JSONObject json, final SjyxPaymentInfo payInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Success needs a parsed body and a true "Result"; a missing "Result" counts as
                // false. For example, {"Result":false,"Msg":"x"} on a login request calls
                // onLoginFail("x").
                boolean ok = json != null && json.optBoolean("Result");
                String msg = json == null ? "网络异常" : json.optString("Msg");
                if (type == INIT) {
                    if (ok) listener.onInitSuccess(context, json);
                    else listener.onInitFail(msg);
                } else if (type == LOGIN) {
                    if (ok) listener.onLoginSuccess(context, new LoginResult(json));
                    else listener.onLoginFail(msg);
                } else {
                    // The cast holds because only pay, which takes an Activity, uses the PAY type.
                    if (ok) listener.onPaySuccess((Activity) context, json, payInfo);
                    else listener.onPayFail(msg);
                }
            }
        });
    }
}
