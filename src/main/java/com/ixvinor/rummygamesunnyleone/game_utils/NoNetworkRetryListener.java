/*
 * Retry handler for the no-internet dialog. With a network type other than "-", it restarts
 * reconnection with five attempts and closes the dialog; without one, it leaves the dialog up and
 * shows a short toast.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.widget.Toast;

import app.dialog.NoInternetDialog;

class NoNetworkRetryListener implements NoInternetDialog.NoInternetListener {
    final NetworkMessageTask retryTask;

    NoNetworkRetryListener(NetworkMessageTask networkMessageTask) {
        this.retryTask = networkMessageTask;
    }

    @Override
    public void onRetry() {
        if (!retryTask.manager.userData.getNetworkType().equalsIgnoreCase("-")) {
            retryTask.manager.userData.isRunning = true;
            retryTask.manager.reconnectCount = 5;

            retryTask.manager.startReconnect();
            // The dialog is dismissed only on this branch, after startReconnect has been called.
            retryTask.manager.noNetDialog.dismissIfShowing();
        }
        else {
            try {
                Toast.makeText(retryTask.manager.context, "No Internet Connection!", Toast.LENGTH_SHORT).show();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
