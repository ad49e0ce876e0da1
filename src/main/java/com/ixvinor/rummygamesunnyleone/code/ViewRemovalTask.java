/*
 * Runnable that removes the listener's target view from the playing screen's root layout.
 */
package com.ixvinor.rummygamesunnyleone.code;

class ViewRemovalTask implements Runnable {
    final GiftAnimationListener holder;

    ViewRemovalTask(GiftAnimationListener listener) {
        this.holder = listener;
    }

    @Override
    public void run() {
        holder.runnable.playing.rootLayout.removeView(holder.runnable.target);
    }
}
