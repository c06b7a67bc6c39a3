/*
 * Holds update information from the keys "url", "type", "updatetip" and "notice". All four are
 * strings that default to empty, so a response missing any key still gives non-null values unless
 * a setter is passed null.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateDao {
    @SerializedName("url")
    private String url = "";
    @SerializedName("type")
    private String type = "";
    /**
     * The JSON key here is the all-lower-case "updatetip".
     */
    @SerializedName("updatetip")
    private String updateTip = "";
    @SerializedName("notice")
    private String notice = "";

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getUpdateTip()
    {
        return updateTip;
    }

    public void setUpdateTip(String updateTip)
    {
        this.updateTip = updateTip;
    }

    public String getNotice()
    {
        return notice;
    }

    public void setNotice(String notice)
    {
        this.notice = notice;
    }
}
