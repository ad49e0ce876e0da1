/*
 * Exit-dialog callback that dismisses the PlayerExitDialog that FlagActionTask stored on the
 * shared owner when the player exits.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import app.dialog.PlayerExitDialog;

class LastPlayListener implements PlayerExitDialog.ExitDialogListener {
    final FlagActionTask parent;

    LastPlayListener(FlagActionTask parent) {
        this.parent = parent;
    }

    @Override
    public void onExit() {
        parent.owner.owner.alertDialog.dismissIfShowing();
    }
}
