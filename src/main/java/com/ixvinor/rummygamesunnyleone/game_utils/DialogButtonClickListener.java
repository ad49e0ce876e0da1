/*
 * Click handler for a popup whose buttons only close it. The popup is dismissed first, then the
 * clicked view is matched against the three buttons and logged.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.View;

class DialogButtonClickListener implements View.OnClickListener {
    final SocketManager manager;

    DialogButtonClickListener(SocketManager socketManager) {
        manager = socketManager;
    }

    @Override
    public void onClick(View v) {
        manager.userData.dismissPopup();
        // Views are compared by reference, so a view that is none of the three buttons is
        // dismissed with no log line.
        if (v == manager.userData.getPrimaryButton()) {
            Logger.logError("SocketManager", "Natural Button pressed");
        } else if (v == manager.userData.getTertiaryButton()) {
            Logger.logError("SocketManager", "Positive Button pressed");
        } else if (v == manager.userData.getSecondaryButton()) {
            Logger.logError("SocketManager", "Negative Button pressed");
        }
    }
}
