package com.ixvinor.rummygamesunnyleone.code;

class DelayedRefreshTask implements Runnable {
    final CardTouchTimerTask owner;

    DelayedRefreshTask(CardTouchTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Nothing happens while hintTimer is null. Exceptions from the refresh are only
            // printed.
            if (owner.listener.offline.hintTimer == null)
                return;
            owner.listener.offline.showHint(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
