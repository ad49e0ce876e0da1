/*
 * Runnable posted to the UI thread by ServerResponseListener that shows the default loader from
 * the shared game state.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

class ServerResponseTask implements Runnable {
    final ServerResponseListener responseHandler;

    ServerResponseTask(ServerResponseListener serverResponseListener) {
        this.responseHandler = serverResponseListener;
    }

    @Override
    public void run() {
        ServerManager.gameState.showDefaultLoader();
    }
}
