/*
 * Caps the tutorial panel's height at 350 scaled units. It reads the current height, clamps it,
 * logs it and writes it back as a fixed layout height.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class TutorialDiscardHeightRunnable implements Runnable {
    final TutorialPlaying tutorial;

    TutorialDiscardHeightRunnable(TutorialPlaying tutorialPlaying) {
        this.tutorial = tutorialPlaying;
    }

    @Override
    public void run() {
        // getHeight is the laid-out height, so running this before layout reads 0 and sets the
        // panel's height to 0.
        int height = this.tutorial.tutorialPanel.getHeight();
        if (height > this.tutorial.commonData.scaleByWidth(350)) {
            height = this.tutorial.commonData.scaleByWidth(350);
        }
        Logger.logError("TutorialPlaying", "HEIGHT OF DISCARDED POPUP :: " + height);
        // The params must be ConstraintLayout.LayoutParams or the cast throws, and this method has
        // no catch.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.tutorial.tutorialPanel.getLayoutParams();
        layoutParams.height = height;
        this.tutorial.tutorialPanel.setLayoutParams(layoutParams);
    }
}
