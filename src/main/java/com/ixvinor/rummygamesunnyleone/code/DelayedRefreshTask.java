package com.ixvinor.rummygamesunnyleone.code;

class DelayedRefreshTask implements Runnable {
    final RefreshTimerTask owner;

    DelayedRefreshTask(RefreshTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Nothing happens while refreshTarget is null. Exceptions from the refresh are only
            // printed.
            if (owner.parent.screen.refreshTarget == null)
                return;
            owner.parent.screen.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
