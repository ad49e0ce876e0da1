package com.ixvinor.rummygamesunnyleone.code;

class TutorialDelayTask2 implements Runnable {
    final UiTimerTask2 task;

    TutorialDelayTask2(UiTimerTask2 uiTimerTask2) {
        this.task = uiTimerTask2;
    }

    @Override
    public void run() {
        try {
            // Acts only while tutorialTimer is non-null, so a cleared timer turns this into a
            // no-op. access$22400 receives 400.
            if (task.owner.outer.outer.holder.tutorial.tutorialTimer != null) {
                TutorialPlaying.access$22400(task.owner.outer.outer.holder.tutorial, 400);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
