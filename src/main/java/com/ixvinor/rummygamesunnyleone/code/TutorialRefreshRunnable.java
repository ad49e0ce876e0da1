/*
 * UI-thread job that calls the tutorial activity's refreshCards through its TutorialDelayTask4.
 * Any exception is printed and the refresh is skipped.
 */
package com.ixvinor.rummygamesunnyleone.code;

class TutorialRefreshRunnable implements Runnable {
        final TutorialDelayTask4 task;
    TutorialRefreshRunnable(TutorialDelayTask4 referGroups) {
        this.task = referGroups;
    }

        @Override
        public void run() {
            try {
                this.task.activity.refreshCards();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
}
