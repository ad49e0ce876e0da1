package com.ixvinor.rummygamesunnyleone.code;

class RetryLoadTask implements Runnable {
    final PlayingRoundDialogHost holder;

    RetryLoadTask(PlayingRoundDialogHost holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The next round's countdown starts before the loader is hidden. If that throws, the
        // loader stays shown.
        try {
            holder.listener.offline.startNewRound();
            holder.listener.offline.commonData.dismissLoader();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
