package com.ixvinor.rummygamesunnyleone.code;

class RetryLoadTask implements Runnable {
    final PlayingRoundDialogHost holder;

    RetryLoadTask(PlayingRoundDialogHost holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The table is reloaded before the retry dialog is hidden. If the reload throws, the
        // dialog stays shown.
        try {
            holder.listener.offline.reloadTable(holder.listener.offline.tableData);
            holder.listener.offline.hideRetryDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
