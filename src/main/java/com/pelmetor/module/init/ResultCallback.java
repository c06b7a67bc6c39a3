package com.pelmetor.module.init;

/**
 * Final result of the update/notice step of init.
 */
public interface ResultCallback {
    /**
     * result is "success" when the notice closes with reportSuccess set.
     */
    void onResult(String result);
}
