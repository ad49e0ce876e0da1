/*
 * UI-thread step that clears the animation on the game screen's animated view and then refreshes
 * the table, doing neither once the root layout is null.
 */
package com.ixvinor.rummygamesunnyleone.code;

class ClearAnimationTask2 implements Runnable {
    final AnimationResetTask holder;

    ClearAnimationTask2(AnimationResetTask animationResetTask) {
        this.holder = animationResetTask;
    }

    @Override
    public void run() {
        try {
            if (holder.holder.holder.playing.rootLayout == null) {
                return;
            }
            // Both the view and its animation are checked, since either may be absent when the
            // timer fires.
            if (holder.holder.holder.playing.animatedView != null && holder.holder.holder.playing.animatedView.getAnimation() != null) {
                holder.holder.holder.playing.animatedView.clearAnimation();
            }
            holder.holder.holder.playing.refreshTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
