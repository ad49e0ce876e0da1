package com.ixvinor.rummygamesunnyleone.code;

class TutorialPlayingRunnable implements Runnable {
    final TutorialCountdownTask owner;

    TutorialPlayingRunnable(TutorialCountdownTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        try {
            TutorialPlaying.access$28800(owner.activity, owner.activity.sourceView, owner.activity.targetView, (String) owner.activity.cardNames.get(owner.activity.cardNames.size() - 1));
            if (owner.activity.timer != null) {
                owner.activity.timer.schedule(new UiThreadTimerTask(this), 900);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
