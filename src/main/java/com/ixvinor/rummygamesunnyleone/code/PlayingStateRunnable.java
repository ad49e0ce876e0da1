/*
 * Runnable that calls updateCallCounter(false) on the owner reached through its
 * IndexedAnimationEndListener.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PlayingStateRunnable implements Runnable {
    final IndexedAnimationEndListener holder;

    PlayingStateRunnable(IndexedAnimationEndListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.owner.updateCallCounter(false);
    }
}
