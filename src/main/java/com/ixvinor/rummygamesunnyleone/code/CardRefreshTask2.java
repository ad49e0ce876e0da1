/*
 * Calls showCardFace on the tutorial reached through the flip timer task's owners, passing the
 * holder's card and that card's own name.
 */
package com.ixvinor.rummygamesunnyleone.code;

class CardRefreshTask2 implements Runnable {

    final TutorialFlipTimerTask holder;

    CardRefreshTask2(TutorialFlipTimerTask timerTask) {
        this.holder = timerTask;
    }

    @Override
    public void run() {
        this.holder.owner.owner.tutorial.showCardFace(this.holder.info, this.holder.info.cardName);
    }
}
