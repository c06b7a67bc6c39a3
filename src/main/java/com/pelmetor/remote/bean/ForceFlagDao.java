/*
 * Wraps one boolean read from the "isforce" key, which stays false when the key is absent.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

public class ForceFlagDao {

    @SerializedName("isforce")
    private boolean force = false;

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }
}
