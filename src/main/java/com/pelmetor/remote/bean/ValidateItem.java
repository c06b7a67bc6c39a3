/*
 * Holds two flags, isForce and isOpen, read from same-named keys. Both are false unless the JSON
 * sets them.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValidateItem implements Serializable{
    @SerializedName("isForce")
    public boolean isForce;

    @SerializedName("isOpen")
    public boolean isOpen;


    @Override
    public String toString() {
        return "ValidateItem{" +
                "isOpen=" + isOpen +
                ", isForce=" + isForce +
                '}';
    }
}
