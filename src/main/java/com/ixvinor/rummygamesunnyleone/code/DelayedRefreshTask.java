package com.ixvinor.rummygamesunnyleone.code;

class DelayedRefreshTask implements Runnable {
    final CardTouchTimerTask owner;

    DelayedRefreshTask(CardTouchTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Nothing happens while refreshTarget is null. Exceptions from the refresh are only
            // printed.
            if (owner.listener.offline.refreshTarget == null)
                return;
            owner.listener.offline.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
