/*
 * Resets the card states of the owner's playing screen, then attaches the shared card click
 * listener to cardA, cardB and cardC. Errors are printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

class ListenerAttachTask implements Runnable {

    final CardTimerTask2 owner;

    ListenerAttachTask(CardTimerTask2 owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            owner.playing.resetCardStates();
            owner.cardA.setOnClickListener(owner.playing.cardClickListener);
            owner.cardB.setOnClickListener(owner.playing.cardClickListener);
            owner.cardC.setOnClickListener(owner.playing.cardClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
