package com.pelmetor.module.pay.record;

/**
 * The record button in the title bar of a pay page.
 */
public interface RecordCallback {

    /**
     * Called when the record button is tapped.
     */
    void onRecord();
}
