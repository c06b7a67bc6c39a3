/*
 * Holds just a user name from the "userName" key, which defaults to an empty string when the key
 * is absent.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

public class RegDao
{

    @SerializedName("userName")
    private String  userName    = "";

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString()
    {
        return "RegDao{"
                +", userName='"+userName+'\''
                +'}';
    }
}
