/*
 * One floating-ball menu entry read by Gson: an icon address from "iconurl", an action string from
 * "action" stored in url, and a red-dot flag from "redPoint" that stays false when that key is
 * absent.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FloatData implements Serializable {
    public FloatData(){}
    @SerializedName("iconurl")
    String icon;

    @SerializedName("action")
    String url;

    @SerializedName("redPoint")
    boolean redPiont = false; //红点

    public String getIcon() {
        return this.icon;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isRedPiont() {
        return this.redPiont;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setRedPiont(boolean redPiont) {
        this.redPiont = redPiont;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String toString() {
        return "FloatData{icon='" + this.icon + '\'' + ", url='" + this.url + '\'' + ", redPiont=" + this.redPiont + '}';
    }
}
