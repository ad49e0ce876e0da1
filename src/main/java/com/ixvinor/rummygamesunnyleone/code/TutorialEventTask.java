/*
 * Shows the card hint for "l-7-0" on the tutorial card layout, printing and ignoring any
 * exception.
 */
package com.ixvinor.rummygamesunnyleone.code;

class TutorialEventTask implements Runnable {
    final TutorialUiTimerTask host;

    TutorialEventTask(TutorialUiTimerTask host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            host.playing.showCardHint(host.playing.cardLayout, "l-7-0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
