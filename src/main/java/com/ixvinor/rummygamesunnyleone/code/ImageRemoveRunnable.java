/*
 * Removes the card image at the parent listener's index from the parent's frame layout. It runs
 * after the parent has cleared that image.
 */
package com.ixvinor.rummygamesunnyleone.code;

class ImageRemoveRunnable implements Runnable {
    final ActivityCardAnimationListener parent;

    ImageRemoveRunnable(ActivityCardAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            this.parent.layout.removeView(this.parent.views[this.parent.index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
