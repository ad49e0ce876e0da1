package com.ixvinor.rummygamesunnyleone.code;

import android.widget.FrameLayout;

class ClearAnimationRunnable implements Runnable {
    final BottomPanelResetTask task;

    ClearAnimationRunnable(BottomPanelResetTask resetTask) {
        this.task = resetTask;
    }

    @Override
    public void run() {
        try {
            // A null panelTask ends the task early and leaves the panel as it is.
            if (this.task.outer.outer.outer.outer.outer.outer.outer.outer.activity.panelTask == null) {
                return;
            }
            // Animations on the panel and its glow are cleared before the hide, margin change and
            // show.
            if (this.task.outer.outer.outer.outer.outer.outer.outer.outer.activity.bottomPanel.getAnimation() != null) {
                this.task.outer.outer.outer.outer.outer.outer.outer.outer.activity.bottomPanel.clearAnimation();
            }
            if (this.task.outer.outer.outer.outer.outer.outer.outer.outer.activity.bottomPanelGlow.getAnimation() != null) {
                this.task.outer.outer.outer.outer.outer.outer.outer.outer.activity.bottomPanelGlow.clearAnimation();
            }

            // The panel is hidden, given a 40 dp bottom margin, then shown again. The margin is
            // set before showBottomPanel runs.
            this.task.outer.outer.outer.outer.outer.outer.outer.outer.activity.hideBottomPanel();

            // The cast requires bottomPanel's parent to be a FrameLayout.
            final FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) this.task.outer.outer.outer.outer.outer.outer.outer.outer.activity.bottomPanel.getLayoutParams();
            param.bottomMargin = this.task.outer.outer.outer.outer.outer.outer.outer.outer.activity.utils.dpToPx(40);
            this.task.outer.outer.outer.outer.outer.outer.outer.outer.activity.bottomPanel.setLayoutParams(param);

            this.task.outer.outer.outer.outer.outer.outer.outer.outer.activity.showBottomPanel();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
