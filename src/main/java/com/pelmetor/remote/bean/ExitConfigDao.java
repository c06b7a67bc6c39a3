/*
 * Holds an exit image and an exit URL from the JSON keys "exitImg" and "exitUrl". Both stay null
 * until they are set or deserialized.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

public class ExitConfigDao {
    @SerializedName("exitImg")
    String exitImg = null;
    @SerializedName("exitUrl")
    String exitUrl = null;

    public String getExitUrl() {
        return exitUrl;
    }

    public void setExitUrl(String exitUrl) {
        this.exitUrl = exitUrl;
    }

    public String getExitImg() {
        return exitImg;
    }

    public void setExitImg(String exitImg) {
        this.exitImg = exitImg;
    }
}
