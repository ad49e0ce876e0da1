/*
 * Plays the button-click sound and then calls onRetry on the listener of the dialog held by the
 * owning NoInternetTouchListener, printing any exception instead of throwing it.
 */
package app.dialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class DismissRunnable4 implements Runnable {
    final NoInternetTouchListener owner;

    DismissRunnable4(NoInternetTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            owner.dialog.listener.onRetry();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
