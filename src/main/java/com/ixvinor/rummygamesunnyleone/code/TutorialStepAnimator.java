/*
 * Starts the glow fade and the hand slide when a tutorial step begins, with both durations taken
 * from the step's timing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;

class TutorialStepAnimator implements TutorialPlaying.TutorialStepListener {

    final TutorialPlacementTask owner;

    /**
     * The glow fade built by TutorialPlacementTask. Its duration is still unset when it arrives
     * here.
     */
    final AlphaAnimation r;

    TutorialStepAnimator(TutorialPlacementTask owner, AlphaAnimation r)
    {
        this.owner = owner;
        this.r = r;
    }

    @Override
    public void onStart(int totalTime, int repeatCount3) {
        try
        {
            // Existing animations are cleared first so the new ones replace them and do not stack.
            if(owner.playing.handView.getAnimation() != null)
                owner.playing.handView.clearAnimation();

            if(owner.playing.glowView.getAnimation() != null)
                owner.playing.glowView.clearAnimation();

            // Float division, so for totalTime 600 and repeatCount3 4 the glow lasts 600 × 2.105,
            // about 1263 ms.
            r.setDuration((long) (totalTime * (repeatCount3 / 1.9F)));
            owner.playing.glowView.startAnimation(r);

            int mId = owner.playing.commonData.scaleByWidth(-20);
            // The hand moves by the same scaled -20 on both axes, up and to the left.
            TranslateAnimation mAnimation = new TranslateAnimation(
                    0, mId,
                    0, mId);
            // repeatCount3 / 3 is integer division, so for totalTime 600 and repeatCount3 4 the
            // slide lasts 600 ms. Any repeatCount3 below 3 gives 0 ms.
            mAnimation.setDuration(totalTime * (repeatCount3 / 3));
            // setFillAfter keeps the hand at its moved position.
            mAnimation.setFillAfter(true);
            owner.playing.handView.startAnimation(mAnimation);
        }
        catch (Exception e) { e.printStackTrace();
        }
    }
    @Override
    public void onFinish(int totalTime, int repeatCount3) { }
}
