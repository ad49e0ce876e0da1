/*
 * Settings dialog callbacks for the dashboard, reached through the click runnable that opened the
 * dialog. Every callback dismisses the dashboard's settings dialog, and the third one also resets
 * the dashboard session afterwards.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.dialog.SettingsDialog;

class DialogCallbackListener3 implements SettingsDialog.SettingsListener {
    final DashboardClickRunnable clickRunnable;

    DialogCallbackListener3(DashboardClickRunnable dashboardClickRunnable) {
        this.clickRunnable = dashboardClickRunnable;
    }

    @Override
    public void onClose() {
        this.clickRunnable.dashboard.settingsDialog.dismissSafely();
    }

    @Override
    public void onSupport() {
        this.clickRunnable.dashboard.settingsDialog.dismissSafely();
    }

    @Override
    public void onFacebook() {
        this.clickRunnable.dashboard.settingsDialog.dismissSafely();
        this.clickRunnable.dashboard.resetSession();
    }
}
