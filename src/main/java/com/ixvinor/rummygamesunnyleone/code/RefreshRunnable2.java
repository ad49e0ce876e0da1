/*
 * Runnable that reaches the activity through its ResizeSlidesRunnable holder's owner and calls
 * showUpCard on it. It keeps no state beyond that holder.
 */
package com.ixvinor.rummygamesunnyleone.code;

class RefreshRunnable2 implements Runnable {

    final ResizeSlidesRunnable holder;

    RefreshRunnable2(ResizeSlidesRunnable resizeSlidesRunnable) {
        this.holder = resizeSlidesRunnable;
    }

    @Override
    public void run() {
        try {
            // Exceptions from showUpCard are printed, not rethrown.
            holder.owner.activity.showUpCard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
