/*
 * Runs on the UI thread to reset the playing screen's bottom panel. It stops any running animation
 * on the panel and its glow, hides the panel, sets its bottom margin to a width-scaled 40 and
 * shows it again. The activity is reached through a long chain of owner links starting at the
 * ClearAnimationTimerTask. A null anywhere along that chain lands in the catch, which only prints
 * the trace.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.widget.FrameLayout;

class ClearAnimationRunnable implements Runnable {
    final ClearAnimationTimerTask task;

    ClearAnimationRunnable(ClearAnimationTimerTask resetTask) {
        this.task = resetTask;
    }

    @Override
    public void run() {
        try {
            // When panelTask is null, the panel's animation, visibility and margin are all left
            // exactly as they were.
            if (this.task.followUp.timerTask.owner.owner.periodic.delayed.owner.holder.playing.panelTask == null) {
                return;
            }
            if (this.task.followUp.timerTask.owner.owner.periodic.delayed.owner.holder.playing.bottomPanel.getAnimation() != null) {
                this.task.followUp.timerTask.owner.owner.periodic.delayed.owner.holder.playing.bottomPanel.clearAnimation();
            }
            if (this.task.followUp.timerTask.owner.owner.periodic.delayed.owner.holder.playing.bottomPanelGlow.getAnimation() != null) {
                this.task.followUp.timerTask.owner.owner.periodic.delayed.owner.holder.playing.bottomPanelGlow.clearAnimation();
            }

            this.task.followUp.timerTask.owner.owner.periodic.delayed.owner.holder.playing.hideBottomPanel();

            // The new margin takes effect only because the params are set back on the view, and
            // this happens between hideBottomPanel and showBottomPanel.
            final FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) this.task.followUp.timerTask.owner.owner.periodic.delayed.owner.holder.playing.bottomPanel.getLayoutParams();
            param.bottomMargin = this.task.followUp.timerTask.owner.owner.periodic.delayed.owner.holder.playing.gameData.scaleByWidth(40);
            this.task.followUp.timerTask.owner.owner.periodic.delayed.owner.holder.playing.bottomPanel.setLayoutParams(param);

            this.task.followUp.timerTask.owner.owner.periodic.delayed.owner.holder.playing.showBottomPanel();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
