package com.pelmetor.wight;

/**
 * Buttons of the ExitDialog: leave the game, or go back to it.
 */
public interface ExitDialogCallback {
    /**
     * The dialog stays open after either button unless the receiver dismisses it.
     */
    void onExit(ExitDialog dialog);

    void onContinue(ExitDialog dialog);
}
