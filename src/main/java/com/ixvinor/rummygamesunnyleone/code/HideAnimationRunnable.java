package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class HideAnimationRunnable implements Runnable {
    final CallbreakStartRunnable startRunnable;

    @Override
    public void run() {
        // Stops any running view animation before hiding, so the view keeps its layout space but
        // is not drawn.
        if (startRunnable.callbreak.animationView.getAnimation() != null)
            startRunnable.callbreak.animationView.clearAnimation();
        startRunnable.callbreak.animationView.setVisibility(View.INVISIBLE);
    }

    HideAnimationRunnable(CallbreakStartRunnable runnable) {
        startRunnable = runnable;
    }

}
