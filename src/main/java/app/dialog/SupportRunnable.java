/*
 * Runs the posted support tap: it plays the click sound, sends a support settings event with an
 * empty third field, then calls the listener's onSupport. Any exception is caught and printed.
 */
package app.dialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class SupportRunnable implements Runnable {
    final SupportClickListener owner;

    SupportRunnable(SupportClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            owner.owner.trackSettingEvent("screen", "support", "");
            owner.owner.listener.onSupport();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
