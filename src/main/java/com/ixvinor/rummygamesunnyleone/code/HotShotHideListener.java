/*
 * Sets hotShotBigImageLayout of ArtifactMain to INVISIBLE when the animation this listener is
 * attached to ends. INVISIBLE keeps the layout's space, unlike GONE. Start and repeat are ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the enlarged hot-shot photo of ArtifactMain once its zoom-out has played.
 */
class HotShotHideListener implements Animation.AnimationListener {
    final ArtifactMain artifactMain;

    HotShotHideListener(ArtifactMain artifactMain) {
        this.artifactMain = artifactMain;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        artifactMain.hotShotBigImageLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
