/*
 * Makes the owner's card draggable with the shared card touch listener, then shows the drag hint.
 * Errors are printed and swallowed.
 */
package com.ixvinor.rummygamesunnyleone.code;

class TouchAttachTask implements Runnable {

    final CardDelayTask2 owner;

    TouchAttachTask(CardDelayTask2 owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            owner.card.setOnTouchListener(owner.playing.cardTouchListener);
            owner.playing.showDragHint();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
