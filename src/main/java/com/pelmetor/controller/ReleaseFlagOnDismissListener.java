package com.pelmetor.controller;

/**
 * Frees the queue when its dialog closes and shows the next queued dialog.
 */
class ReleaseFlagOnDismissListener extends StateFlagOnDismissListener {

    /**
     * Adds nothing to StateFlagOnDismissListener; it behaves the same on dismiss.
     */
    ReleaseFlagOnDismissListener(DialogQueue owner) {
        super(owner);
    }
}
