/*
 * Handles the settings dialog opened from the playing menu: close and support both dismiss the
 * dialog, reached through the PlayingMenuClickRunnable, while the Facebook action clears the
 * stored login type.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

import app.dialog.SettingsDialog;

/**
 * Preference data callback
 */
class PrefDataCallback implements SettingsDialog.SettingsListener {
    final PlayingMenuClickRunnable holder;

    PrefDataCallback(PlayingMenuClickRunnable nd) {
        holder = nd;
    }

    @Override
    public void onClose() {
        holder.owner.playing.settingsDialog.dismiss();
    }

    @Override
    public void onFacebook() {
        PrefData.setLoginType("");
    }

    @Override
    public void onSupport() {
        holder.owner.playing.settingsDialog.dismiss();
    }
}
