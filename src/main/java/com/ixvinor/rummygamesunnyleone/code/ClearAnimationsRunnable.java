package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class ClearAnimationsRunnable implements Runnable {
    final DashboardRefreshTask2 task;

    ClearAnimationsRunnable(DashboardRefreshTask2 task) {
        this.task = task;
    }

    /**
     * Each effect view's animation is cleared before hiding, so it stops applying. The
     * getAnimation check skips views with no animation. The container is hidden after the views it
     * holds.
     */
    @Override
    public void run() {
        if (task.owner.dashboard.topEffectView.getAnimation() != null)
            task.owner.dashboard.topEffectView.clearAnimation();
        if (task.owner.dashboard.middleEffectView.getAnimation() != null)
            task.owner.dashboard.middleEffectView.clearAnimation();
        if (task.owner.dashboard.bottomEffectView.getAnimation() != null)
            task.owner.dashboard.bottomEffectView.clearAnimation();
        task.owner.dashboard.topEffectView.setVisibility(View.INVISIBLE);
        task.owner.dashboard.middleEffectView.setVisibility(View.INVISIBLE);
        task.owner.dashboard.bottomEffectView.setVisibility(View.INVISIBLE);
        task.owner.dashboard.effectContainer.setVisibility(View.INVISIBLE);
    }
}
