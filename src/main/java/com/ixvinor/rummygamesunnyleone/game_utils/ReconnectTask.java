/*
 * One reconnection step. While attempts remain, it connects if not already connected and spends
 * one attempt; once none remain, it hides the loader and shows the no-internet dialog.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

class ReconnectTask implements Runnable {
    final SocketManager manager;

    ReconnectTask(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if(manager.reconnectCount > 0) {
            if (manager.isConnected()) {
                // When already connected, no attempt is spent.
                return;
            }

            manager.connect();
            manager.reconnectCount --;
        }
        else {
            manager.userData.dismissLoader();
            manager.showDialog("noNet");

            Logger.logError("SocketManager", "Reconnection is over");
        }
        }
}
