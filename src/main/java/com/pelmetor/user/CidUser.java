package com.pelmetor.user;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 用户Class
 */
public class CidUser {
    @SerializedName("cid")
    public String cid;
    public String uid;
    @SerializedName("appId")
    public String appId;
    @SerializedName("cidToken")
    public String cidToken;
    @SerializedName("rhAppId")
    public String rhAppId;

    @Override
    public boolean equals(Object o) {
        // Only objects whose cid and appId are non-empty on both sides can be equal. An object
        // with either empty equals nothing but itself.
        if (o == null) {//null
            return false;
        } else if (this == o) {//address equality
            return true;
        } else if (o instanceof CidUser) {
            CidUser cidUser = (CidUser) o;
            if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(cidUser.cid)){
                if (!TextUtils.isEmpty(appId)&& !TextUtils.isEmpty(cidUser.appId)){
                    return (cid.equals(cidUser.cid))&& (appId.equals(cidUser.appId));
                }
            }
            return false;
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // The hash uses the same two fields that equals compares.
        return Objects.hash(cid, appId);
    }
}
