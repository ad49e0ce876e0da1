package com.ixvinor.rummygamesunnyleone.code;

class GameResumeTask implements Runnable {

    final UiTaskRunnableHolderTask holder;

    GameResumeTask(UiTaskRunnableHolderTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            // Exceptions from showNextStep are printed and not rethrown onto the UI thread.
            holder.holder.owner.tutorial.showNextStep();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
