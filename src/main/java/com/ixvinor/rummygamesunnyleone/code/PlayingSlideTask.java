/*
 * Slides the tutorial hand up once, then schedules the next step 700 ms later on slideTimer. A
 * null timer stops the loop.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.TranslateAnimation;

class PlayingSlideTask implements Runnable {

    final PlayingSlideHost owner;

    PlayingSlideTask(PlayingSlideHost owner)
    {
        this.owner = owner;
    }

    @Override
    public void run() {
        try
        {
            // A null slideTimer ends the step without animating.
            if(owner.owner.slideTimer == null)
                return;

            // Moves only vertically, from 0 to scaleByWidth(-15), so the hand rises by 15
            // width-scaled units.
            TranslateAnimation anim = new TranslateAnimation(
                    0, 0,
                    0, owner.owner.commonData.scaleByWidth(-15));
            // setFillAfter keeps the hand at the raised position once the 500 ms animation ends.
            anim.setFillAfter(true);
            anim.setDuration(500);
            owner.owner.handView.startAnimation(anim);
            owner.owner.handView.setVisibility(View.VISIBLE);
            // With the 700 ms delay, the next step starts 200 ms after this 500 ms slide ends.
            owner.owner.slideTimer.schedule(new ScheduledAnimationTimerTask(this), 700);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
