/*
 * Carries a channel login outcome from an adapter to LoginRunnable. The fusion-server login goes
 * ahead only when result is true, and uid and token then become that request's form fields.
 */
package com.dordavex.rh.entity;

/**
 * 渠道登录结果：uid 为渠道用户id，token 为渠道登录凭证
 */
public class RHUserInfo {
    private boolean result;
    private String message;
    private String token;
    private String uid;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
