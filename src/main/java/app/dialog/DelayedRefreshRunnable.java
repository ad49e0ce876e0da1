/*
 * Posted by DialogClickListener for the rules button: plays the click sound, then calls the dialog
 * listener's onRummyRules. A null listener or manager throws, and the error is only printed.
 */
package app.dialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class DelayedRefreshRunnable implements Runnable {

    final DialogClickListener owner;

    DelayedRefreshRunnable(DialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            owner.dialog.listener.onRummyRules();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
