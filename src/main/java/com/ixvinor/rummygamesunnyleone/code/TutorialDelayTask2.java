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
            // no-op. startPointerAnimation receives 400.
            if (task.owner.outer.outer.holder.tutorial.tutorialTimer != null) {
                task.owner.outer.outer.holder.tutorial.startPointerAnimation(400);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
