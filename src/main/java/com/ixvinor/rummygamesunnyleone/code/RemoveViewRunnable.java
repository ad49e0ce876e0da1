/*
 * Removes the gift animation's target view from the playing screen's root layout, run 100 ms after
 * the gift animation ends; exceptions are printed and swallowed.
 */
package com.ixvinor.rummygamesunnyleone.code;

class RemoveViewRunnable implements Runnable {
    final GiftAnimationEndListener parent;

    RemoveViewRunnable(GiftAnimationEndListener owner) {
        this.parent = owner;
    }

    public void run() {
        try {
            this.parent.owner.playing.rootLayout.removeView(this.parent.owner.target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
