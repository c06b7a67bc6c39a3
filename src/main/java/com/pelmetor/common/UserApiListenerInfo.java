package com.pelmetor.common;

/**
 * The game's switch-account (logout) callback.
 */
public interface UserApiListenerInfo {
    /**
     * Called when the player switches account, so the game should return to its login.
     */
    void onLogout(Object obj);
}
