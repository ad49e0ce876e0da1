/*
 * Runs one round of the discard hint: it slides the hint card and its shadow toward the open deck,
 * then schedules a new PlayingDelayTask 2000 ms later. A null hintTimer, which touch-down leaves
 * behind, stops the cycle before either step.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

class CardMoveTask implements Runnable {
    final PlayingDelayTask holder;

    CardMoveTask(PlayingDelayTask holder){
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            if (holder.playing.hintTimer == null)
                return;
            if (holder.playing.hintCard != null) {
                // Each delta is the open deck's absolute position minus the card's, so the
                // translation ends with the card drawn over the deck.
                int startX = holder.playing.gameData.getAbsoluteLeft(holder.playing.openDeckView) - holder.playing.gameData.getAbsoluteLeft(holder.playing.hintCard);
                int startY = holder.playing.gameData.getAbsoluteTop(holder.playing.openDeckView) - holder.playing.gameData.getAbsoluteTop(holder.playing.hintCard);

                TranslateAnimation animation = new TranslateAnimation(0, startX, 0, startY);
                animation.setDuration(1000);
                animation.setFillAfter(false);
                animation.setInterpolator(new DecelerateInterpolator());
                holder.playing.hintCard.startAnimation(animation);

                // The shadow is given the same animation object, so both move in step.
                holder.playing.hintCardShadow.startAnimation(animation);
            }
            holder.playing.hintTimer.schedule(new PlayingDelayTask(holder.playing), 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
