/*
 * UI-thread step of TutorialTimerTask3 that deals the next pending tutorial card, or finishes the
 * tutorial step once none are left.
 */
package com.ixvinor.rummygamesunnyleone.code;

class TutorialTimerRunnable implements Runnable {
    final TutorialTimerTask3 timerTask;

    TutorialTimerRunnable(TutorialTimerTask3 timerTask3){
        timerTask = timerTask3;
    }

    @Override
    public void run() {
        try{
            // A null tutorialTimer ends the step before the pending cards are checked.
            if(timerTask.tutorial.tutorialTimer == null){
                return;
            }
            if(timerTask.tutorial.pendingCards.size() <= 0){
                timerTask.tutorial.finishTutorialStep();
            }
            else {
                timerTask.tutorial.dealNextCard();
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
