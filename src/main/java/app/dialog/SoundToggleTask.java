/*
 * Plays the click, flips the stored sound preference, redraws the switch and then notifies through
 * EventSender with the sound key. The flip must come before the redraw, because layoutSoundSwitch
 * reads the preference back. An exception is printed and skips the steps after it.
 */
package app.dialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

class SoundToggleTask implements Runnable {
    final SoundClickListener listener;

    SoundToggleTask(SoundClickListener soundClickListener) {
        this.listener = soundClickListener;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            PrefData.setSound(!PrefData.isSound());
            this.listener.dialog.layoutSoundSwitch();
            EventSender.sendNotification(this.listener.dialog.helper, "sound");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
