/*
 * Holds a notice link and its title from the keys "url" and "urlTitle". Both default to "", so a
 * missing key gives an empty string instead of null.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

public class NoticeDao
{
    @SerializedName("url")
    String url = "";
    @SerializedName("urlTitle")
    String urlTitle = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public void setUrlTitle(String urlTitle) {
        this.urlTitle = urlTitle;
    }

    @Override
    public String toString() {
        return "Notice{" +
                "url='" + url + '\'' +
                ", urlTitle='" + urlTitle + '\'' +
                '}';
    }
}
