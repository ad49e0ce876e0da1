package app.dialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * Plays the click sound and asks the callback to open the store. A failure is only logged.
 */
class DelayedRefreshTask implements Runnable {
    final StoreClickListener owner;

    DelayedRefreshTask(StoreClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            this.owner.dialog.callback.onShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
