/*
 * When run, calls runPendingAction on the playing screen, which it reaches through the host's
 * listener.
 */
package com.ixvinor.rummygamesunnyleone.code;

class DeferredCallRunnable implements Runnable {
    final PlayingRoundHost outer;

     DeferredCallRunnable(PlayingRoundHost host){
         this.outer=host;
     }

    @Override
    public void run() {
        this.outer.listener.playing.runPendingAction();
    }
}
