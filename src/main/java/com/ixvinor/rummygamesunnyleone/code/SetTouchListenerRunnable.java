/*
 * Reattaches the activity's shared card touch listener to the task's card and enables card touch,
 * on the UI thread; exceptions are printed and swallowed.
 */
package com.ixvinor.rummygamesunnyleone.code;

class SetTouchListenerRunnable implements Runnable {
    final TouchTask task;

    SetTouchListenerRunnable(TouchTask owner) {
        this.task = owner;
    }

    public void run() {
        try {
            this.task.card.setOnTouchListener(this.task.activity.cardTouchListener);
            this.task.activity.enableCardTouch(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
