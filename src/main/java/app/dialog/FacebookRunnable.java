/*
 * Runs the posted tap from FacebookClickListener: it plays the click sound, sends the settings
 * tracking event, then calls the listener's onFacebook. Any exception, including one from a null
 * listener, is caught and printed.
 */
package app.dialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class FacebookRunnable implements Runnable {
    final FacebookClickListener owner;

    FacebookRunnable(FacebookClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            owner.owner.trackSettingEvent("screen", "facebook", "click");
            owner.owner.listener.onFacebook();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
