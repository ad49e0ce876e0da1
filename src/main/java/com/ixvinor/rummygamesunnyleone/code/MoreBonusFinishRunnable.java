/*
 * Closes the more-bonus screen. When Activity_MoreBonus.eventListener is set, it first gets a
 * "finishScreen" event with empty data, and then the spinner activity is finished.
 */
package com.ixvinor.rummygamesunnyleone.code;

class MoreBonusFinishRunnable implements Runnable {

    final SpinEndRunnable owner;

    MoreBonusFinishRunnable(SpinEndRunnable spinEndRunnable) {

        this.owner = spinEndRunnable;
    }

    @Override
    public void run() {
        try {
            if (Activity_MoreBonus.eventListener != null) {
                Activity_MoreBonus.eventListener.onEvent("finishScreen", "");
            }
            this.owner.animListener.spinner.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
