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
            // noEmpty stays true only if every cardSelected entry is true. An empty array also
            // leaves it true and leads to clearHints.
            boolean noEmpty = true;
            for (int i = 0; i < task.owner.task.activity.cardSelected.length; i++) {
                if (!task.owner.task.activity.cardSelected[i]) {
                    noEmpty = false;
                    break;
                }
            }

            if (noEmpty) {
                task.owner.task.activity.clearHints();
            } else {
                task.owner.task.activity.showHint();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
