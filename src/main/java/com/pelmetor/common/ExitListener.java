package com.pelmetor.common;

/**
 * The game's exit callback: ExitSuccess when the player confirms, fail when the player stays.
 */
public interface ExitListener {
    /**
     * Called when the player confirms exit; the game should quit then.
     */
    void ExitSuccess(String msg);

    void fail(String msg);
}
