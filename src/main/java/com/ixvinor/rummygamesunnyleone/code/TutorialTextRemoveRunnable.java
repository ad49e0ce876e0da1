/*
 * Removes the listener's text view from the tutorial screen's root layout, which is reached
 * through the listener's owner chain.
 */
package com.ixvinor.rummygamesunnyleone.code;

class TutorialTextRemoveRunnable implements Runnable {
    final TutorialTextAnimationListener listener;
    TutorialTextRemoveRunnable(final TutorialTextAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.owner.roundHost.listener.playing.rootLayout.removeView(listener.textView);
    }
}
