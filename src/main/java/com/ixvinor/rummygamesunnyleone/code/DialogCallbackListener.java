/*
 * Settings-dialog callbacks for the offline screen: close and support both dismiss the dialog
 * reached through host.listener.offline and print any exception, while the Facebook action only
 * clears the stored login type and leaves the dialog open.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.dialog.SettingsDialog;

import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

class DialogCallbackListener implements SettingsDialog.SettingsListener {
    final OfflineClickRunnable4 host;

    DialogCallbackListener(OfflineClickRunnable4 host) {
        this.host = host;
    }

    @Override
    public void onClose() {
        try {
            host.listener.offline.settingsDialog.dismissSafely();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSupport() {
        try {
            host.listener.offline.settingsDialog.dismissSafely();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFacebook() {
        PrefData.setLoginType("");
    }
}
