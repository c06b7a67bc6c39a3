/*
 * Holds a mode_id and template_id pair from JSON, both defaulting to empty strings, and prints
 * them back as a JSON-style object.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ndata implements Serializable {
    @SerializedName("mode_id")
    private String mode_id = "";

    @SerializedName("template_id")
    private String template_id = "";

    @Override
    public String toString() {
        return "{" +
                '"' + "mode_id" + '"' + ":" + '"' + mode_id + '"' +
                ", " + '"' + "template_id" + '"' + ":" + '"' + template_id + '"' +
                '}';
    }
}
