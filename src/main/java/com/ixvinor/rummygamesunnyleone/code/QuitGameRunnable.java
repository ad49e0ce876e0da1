/*
 * Back action for the Dashboard. An open settings overlay is closed first; otherwise a quit
 * confirmation dialog is shown, with QuitDialogClickListener2 handling its buttons.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.GlobalAlertDialog;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;

class QuitGameRunnable implements Runnable {
    final Dashboard dashboard;

    QuitGameRunnable(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void run() {
        try {
            if (dashboard.isOverlayShown) {
                dashboard.hideSettingsPanel();
                // The early return means one press closes the overlay, and a further press is
                // needed to reach the quit dialog.
                return;
            }
            String text = LocalizedStrings.getText(LocalizedStrings.sevenUpDownData, 20);
            String text2 = LocalizedStrings.getText(LocalizedStrings.sevenUpDownData, 19);
            String str = "DO YOU REALLY WANT TO QUIT THE GAME?";
            // Localized strings are used when they are non-empty. An empty title or message falls
            // back to the built-in English text.
            if (!text2.equalsIgnoreCase("")) {
                str = text2;
            }
            if (text.equalsIgnoreCase("")) {
                text = "QUIT GAME";
            }
            dashboard.globalAlertDialog = new GlobalAlertDialog(dashboard);
            dashboard.globalAlertDialog.showAlert(text, str, 2, new QuitDialogClickListener2(this));
            dashboard.globalAlertDialog.allowDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
