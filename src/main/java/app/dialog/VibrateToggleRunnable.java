/*
 * Runs a posted vibration-switch tap: it plays the click sound, flips the stored vibration
 * preference, redraws the settings switch, and sends a vibrate notification through EventSender.
 */
package app.dialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

class VibrateToggleRunnable implements Runnable {
    final VibrateClickListener owner;

    VibrateToggleRunnable(VibrateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            PrefData.setVibration(!PrefData.isVibration());
            // The redraw comes after the flip, so the switch shows the new value.
            owner.owner.layoutVibrationSwitch();
            EventSender.sendNotification(owner.owner.helper, "vibrate");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
