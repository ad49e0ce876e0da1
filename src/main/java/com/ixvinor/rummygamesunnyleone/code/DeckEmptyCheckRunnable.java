package com.ixvinor.rummygamesunnyleone.code;

class DeckEmptyCheckRunnable implements Runnable {
    TimerOwnerTask task;

    DeckEmptyCheckRunnable(TimerOwnerTask task) {
        this.task = task;
    }

    public void run() {
        try {
            // This runs later than the timer fired, so the timer may already be cleared.
            if (task.owner.task.activity.tutorialTimer == null) {
                return;
            }
            // noEmpty stays true only if every dealtFlags entry is true. An empty array also
            // leaves it true and leads to onDeckEmpty.
            boolean noEmpty = true;
            for (int i = 0; i < task.owner.task.activity.cardSelected.length; i++) {
                if (!task.owner.task.activity.cardSelected[i]) {
                    noEmpty = false;
                    break;
                }
            }

            if (noEmpty) {
                task.owner.task.activity.showNextStep();
            } else {
                task.owner.task.activity.showHint();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
