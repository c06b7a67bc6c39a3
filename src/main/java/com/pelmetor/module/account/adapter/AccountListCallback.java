package com.pelmetor.module.account.adapter;

/**
 * Events from the delete button of an account row.
 */
public interface AccountListCallback {

    /**
     * The last account was removed.
     */
    void onListEmpty();

    /**
     * An account was removed and others remain.
     */
    void onItemRemoved();
}
