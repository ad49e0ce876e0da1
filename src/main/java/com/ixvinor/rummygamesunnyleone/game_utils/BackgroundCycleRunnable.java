/*
 * Shows the loader's current frame as the image view's background, then advances the index and
 * wraps it to zero after the last frame, so the frames repeat in a loop.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

class BackgroundCycleRunnable implements Runnable {

    final LoaderTimerTask animator;
    BackgroundCycleRunnable(LoaderTimerTask animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.loader.imageView.setBackgroundResource(animator.loader.frameIds[animator.loader.frameIndex]);
        animator.loader.frameIndex++;
        if (animator.loader.frameIndex >= animator.loader.frameIds.length) {
            animator.loader.frameIndex = 0;
        }
    }
}
