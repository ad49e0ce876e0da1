/*
 * Shows the manager's loader with localized alert text 17, or with "Connecting..." when that text
 * is empty.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

class ConnectingMessageTask implements Runnable {
    final SocketManager manager;

    ConnectingMessageTask(SocketManager socketManager) {
        manager = socketManager;
    }

    @Override
    public void run() {
        String text = LocalizedStrings.getText(LocalizedStrings.alertPopupData, 17);
        if (text.equalsIgnoreCase("")) {
            text = "Connecting...";
        }
        manager.userData.showLoader(text);
    }
}
