/*
 * Dismisses the playing screen's info dialog and confirm dialog. Each is dismissed only if it
 * exists and is showing, so a missing or already closed dialog is skipped.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PlayingDismissDialogsRunnable implements Runnable {
    final Playing playing;

    PlayingDismissDialogsRunnable(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        try {
            if (this.playing.infoDialog != null && this.playing.infoDialog.isShowing()) {
                playing.infoDialog.dismiss();
            }
            if (this.playing.confirmDialog != null && this.playing.confirmDialog.isShowing()) {
                playing.confirmDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
