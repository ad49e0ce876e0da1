package com.ixvinor.rummygamesunnyleone.code;

class ShowDialogRunnable implements Runnable {
    final FinalResultRunnable owner;

    ShowDialogRunnable(FinalResultRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Does nothing while scoreboardDialog is null.
            if (owner.outer.holder.callbreak.scoreboardDialog == null)
                return;
            // The dialog is shown first, then filled, then the menu buttons are enabled.
            owner.outer.holder.callbreak.scoreboardDialog.show();
            owner.outer.holder.callbreak.scoreboardDialog.populateScores(owner.response);
            owner.outer.holder.callbreak.enableMenuButtons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
