package app.dialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * Plays the click sound and refreshes the store dialog's bet list. A failure is only logged.
 */
class DelayedRefreshTask implements Runnable {
    final StoreClickListener owner;

    DelayedRefreshTask(StoreClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playClickSound();
            this.owner.dialog.betArray.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
