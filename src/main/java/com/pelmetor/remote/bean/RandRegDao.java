/*
 * Holds a uid, a username and a pwd as strings and a cid as a long, mapped from lower-case JSON
 * keys.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

public class RandRegDao {
    @SerializedName("uid")
    private String uid;
    @SerializedName("username")
    private String username;
    @SerializedName("pwd")
    private String pwd;
    /**
     * A long, so values beyond the int range fit. It reads 0 when the key is missing.
     */
    @SerializedName("cid")
    private long cid;

    public String getUid() {
        return uid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public long getCid() {
        return cid;
    }

    /**
     * Prints cid without quotes and the strings with them.
     */
    @Override
    public String toString() {
        return "RandRegDao{" +
                "uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", pwd='" + pwd + '\'' +
                ", cid=" + cid +
                '}';
    }
}
