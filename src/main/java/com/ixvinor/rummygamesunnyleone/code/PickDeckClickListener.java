/*
 * Handles the tutorial's closed-deck tap. It records the step, stops and clears the hand and glow
 * animations and the hints, moves card "c-5-1" from the closed deck into the card layout and
 * updates the hand. It then removes the deck's click listener and locks touch so the step cannot
 * run twice. Finally it schedules PickDeckTimerTask 1200 ms later on a new Timer stored in
 * tutorialTimer.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import java.util.Timer;

class PickDeckClickListener implements View.OnClickListener {

    final TutorialPlaying playing;

    PickDeckClickListener(TutorialPlaying playing) {
        this.playing = playing;
    }

    public void onClick(View v) {
        try {
            playing.trackStep("pick_cards_close_deck");
            playing.stopHandAnimation(true);

            if (playing.handView.getAnimation() != null) {
                playing.handView.clearAnimation();
            }
            if (playing.glowView.getAnimation() != null) {
                playing.glowView.clearAnimation();
            }
            playing.clearHints();
            playing.glowView.setVisibility(View.INVISIBLE);

            playing.moveCard(playing.cardLayout,playing.closedDeck, "c-5-1");
            playing.updateHandCards();
            playing.closedDeck.setOnClickListener(null);
            playing.setTouchLocked(true);

            // continue with the next step after a short delay
            playing.tutorialTimer = new Timer();
            playing.tutorialTimer.schedule(new PickDeckTimerTask(this), 1200);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
