/*
 * Retry callback for the no-internet dialog on the splash screen: it continues the permission
 * check when a network is present and otherwise shows a short toast.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.widget.Toast;

import app.dialog.NoInternetDialog;

class InternetCheckCallback implements NoInternetDialog.NoInternetListener {
    final GameSplashActivity activity;

    InternetCheckCallback(GameSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // getNetworkType reporting "-" is treated as no connection; any other value counts as
        // connected.
        boolean isConnected = !activity.gameHelper.getNetworkType().equalsIgnoreCase("-");
        if (isConnected) {
            // Permissions are rechecked before the dialog is dismissed, so the dialog stays up
            // until that call returns.
            activity.recheckPermissions();
            activity.popupDialog.dismissIfShowing();
        } else {
            try {
                Toast toast = Toast.makeText(activity.context, "No Internet Connection!", Toast.LENGTH_SHORT);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
