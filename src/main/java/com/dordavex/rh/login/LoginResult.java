/*
 * Wraps the parsed login reply; uid and userName are read from top-level keys on each call, and an
 * absent key gives an empty string.
 */
package com.dordavex.rh.login;

import org.json.JSONObject;

/**
 * 融合服务器的登录结果
 */
public class LoginResult {
    private JSONObject json;

    public LoginResult(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    public String getUid() {
        return json.optString("uid");
    }

    public String getUserName() {
        return json.optString("userName");
    }
}
