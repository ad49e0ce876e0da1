package com.ixvinor.rummygamesunnyleone.code;

class SpinnerRotateTask implements Runnable {
    SpinnerRotateTask(DelayedUiTask5 owner) {
        this.owner = owner;
    }

    final DelayedUiTask5 owner;

    @Override
    public void run() {
        // Passes 90 and the owner's delay to animateBonusIn for totalBonusAnim.
        owner.host.spinner.animateBonusIn(owner.host.spinner.totalBonusAnim, 90, owner.delay);
    }
}
