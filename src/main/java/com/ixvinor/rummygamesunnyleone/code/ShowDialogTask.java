/*
 * Shows the activity's up-down win dialog, creating and storing it on first use so later calls
 * reuse it. After showing it, passes delay and value to setAmounts.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.dialog.UpDownWinDialog;

class ShowDialogTask implements Runnable {

    final ServerEventHandler owner;
    final long delay;
    final int value;

    ShowDialogTask(ServerEventHandler owner, long delay, int value) {
        this.owner = owner;
        this.delay = delay;
        this.value = value;
    }

    public void run() {
        if (owner.owner.activity.loadingDialog == null) {
            owner.owner.activity.loadingDialog = new UpDownWinDialog(owner.owner.activity);
        }

        owner.owner.activity.loadingDialog.show();
        owner.owner.activity.loadingDialog.setAmounts(delay, value);
    }

}
