/*
 * Shows the connection-problem UI for one message key. "noNet" opens a no-internet dialog whose
 * retry goes through NoNetworkRetryListener, and "longIdle" opens a reconnect popup handled by
 * IdleButtonClickListener. Any other key does nothing, and exceptions are only logged together
 * with the key.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import app.dialog.NoInternetDialog;

class NetworkMessageTask implements Runnable {
    final SocketManager manager;
    final String message;

    NetworkMessageTask(SocketManager socketManager, String message) {
        this.manager = socketManager;
        this.message = message;
    }

    @Override
    public void run() {
        String titleText;
        String message2;
        try {
            if (message.equalsIgnoreCase("noNet")) {
                Logger.logError("SocketManager", "NO NET MESSAGE IN SOCKET............!");
                // The loader and popup are cleared first, so the no-internet dialog is the only
                // one on screen.
                manager.userData.dismissLoader();
                manager.userData.dismissPopup();
                // Returning while a dialog is already showing keeps repeated "noNet" messages from
                // stacking dialogs.
                if (manager.noNetDialog != null && manager.noNetDialog.isShowing()) {
                    return;
                }
                manager.noNetDialog = new NoInternetDialog(manager.context, new NoNetworkRetryListener(this));
                manager.noNetDialog.showIfActive();
            } else if (message.equalsIgnoreCase("longIdle")) {
                Logger.logError("SocketManager", "Displaying Idle message................!");
                manager.userData.dismissPopup();
                // Clearing popupDialog after dismissing it drops the reference to the old popup
                // before a new one is requested.
                manager.userData.popupDialog = null;

                titleText = LocalizedStrings.getText(LocalizedStrings.popupData, 14);
                message2 = LocalizedStrings.getText(LocalizedStrings.popupData, 15);
                // Server text marks line breaks with "<br>", so for example "Idle<br>Reconnect"
                // becomes two lines.
                message2 = message2.replace("<br>", "\n");
                if (titleText.equalsIgnoreCase("")) {
                    titleText = "Connection Lost";
                }
                if (message2.equalsIgnoreCase("")) {
                    message2 = "It seems you were idle for long time. \nClick To reconnect";
                }
                // Type 1 is used together with the OK button text set below, the same pairing the
                // mandatory update popup uses.
                GlobalAlertDialog dialog = manager.userData.showDialogWithMessage(titleText, message2, 1, new IdleButtonClickListener(this));
                String reText = LocalizedStrings.getText(LocalizedStrings.popupData, 16);
                if (reText.equalsIgnoreCase("")) {
                    reText = "Reconnect";
                }
                dialog.setOkText(reText);
            }
        }
        catch (Exception e) {
            Logger.logException("SocketManager", "showErrorMessage " + message, e);
        }
    }
}
