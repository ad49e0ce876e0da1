package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

/**
 * Clears the played cards from all four seat positions and hides the center area.
 */
class HideCardAnimationTask implements Runnable {
    final CallbreakTickTask holder;

    HideCardAnimationTask(CallbreakTickTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            // The counter changes only after the last player's card. It shows currentRound+1, for
            // example 3/5 when currentRound is 2 and totalRounds is 5.
            if(holder.index == holder.playing.lastPlayerIndex){
                holder.playing.roundCountText.setText((holder.playing.currentRound+1)+"/"+holder.playing.totalRounds);
            }
            // Each running animation is cleared before its view is hidden, so the INVISIBLE state
            // takes effect at once.
            if(holder.playing.bottomCardImage.getAnimation() != null){
                holder.playing.bottomCardImage.clearAnimation();
            }
            holder.playing.bottomCardImage.setVisibility(View.INVISIBLE);
            if(holder.playing.rightCardImage.getAnimation() != null){
                holder.playing.rightCardImage.clearAnimation();
            }
            holder.playing.rightCardImage.setVisibility(View.INVISIBLE);
            if(holder.playing.topCardImage.getAnimation() != null){
                holder.playing.topCardImage.clearAnimation();
            }
            holder.playing.topCardImage.setVisibility(View.INVISIBLE);
            if(holder.playing.leftCardImage.getAnimation() != null){
                holder.playing.leftCardImage.clearAnimation();
            }
            holder.playing.leftCardImage.setVisibility(View.INVISIBLE);
            holder.playing.centerCardsLayout.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
