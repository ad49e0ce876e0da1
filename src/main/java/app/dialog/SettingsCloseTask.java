/*
 * Plays the click sound, then calls SettingsListener.onClose when the posted view is the close
 * button or its backdrop. The task never dismisses the dialog itself and leaves that to the
 * listener. Failures, including a null listener, are printed.
 */
package app.dialog;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class SettingsCloseTask implements Runnable {
    final View view;
    final SettingsClickListener listener;

    SettingsCloseTask(SettingsClickListener settingsClickListener, View view) {
        this.listener = settingsClickListener;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            if (this.view == this.listener.dialog.closeButton || this.view == this.listener.dialog.closeBackImage) {
                this.listener.dialog.listener.onClose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
