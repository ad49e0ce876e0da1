package com.ixvinor.rummygamesunnyleone.code;

class ShowDialogRunnable implements Runnable {
    final FinalResultRunnable owner;

    ShowDialogRunnable(FinalResultRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Does nothing while resultPanel is null.
            if (owner.outer.outer.playing.resultPanel == null)
                return;
            // The dialog is shown first, then filled, then the screen is told it is visible.
            owner.outer.outer.playing.resultDialog.show();
            owner.outer.outer.playing.resultDialog.setData(owner.response);
            owner.outer.outer.playing.onResultShown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
