package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

import app.dialog.SettingsDialog;

/**
 * onClose() and onSupport() both dismiss the settings dialog. onFacebook() only sets the stored
 * login type to an empty string.
 */
class DialogCallbackAdapter implements SettingsDialog.SettingsListener {
    final TutorialButtonRunnable owner;

    DialogCallbackAdapter(TutorialButtonRunnable tutorialButtonRunnable) {
        this.owner = tutorialButtonRunnable;
    }

    @Override
    public void onClose() {
        this.owner.outer.activity.settingsDialog.dismiss();
    }

    @Override
    public void onSupport() {
        this.owner.outer.activity.settingsDialog.dismiss();
    }

    @Override
    public void onFacebook() {
        PrefData.setLoginType("");
    }
}
