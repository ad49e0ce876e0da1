/*
 * Runnable that clears the collected-card display: it stops and hides the bottom, right, top and
 * left collect-card views and their holder, and only for the last player's index does it first
 * update the round counter text.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class HideCardAnimationTask implements Runnable {
    final CallbreakTickTask holder;

    HideCardAnimationTask(CallbreakTickTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // An exception, such as from a null view, is printed and skips the hide steps that follow
        // it.
        try {
            // The counter changes only after the last player's card. It shows roundCount+1, for
            // example 3/5 when roundCount is 2 and maxRound is 5.
            if(holder.index == holder.playing.lastPlayerIndex){
                holder.playing.playInfo32Text.setText((holder.playing.roundCount+1)+"/"+holder.playing.maxRound);
            }
            // A view with an attached animation is still drawn by its parent while it animates, so
            // clearing it before setVisibility(INVISIBLE) keeps the card from showing after being
            // hidden.
            if(holder.playing.bottomCollectCard.getAnimation() != null){
                holder.playing.bottomCollectCard.clearAnimation();
            }
            holder.playing.bottomCollectCard.setVisibility(View.INVISIBLE);
            if(holder.playing.rightCollectCard.getAnimation() != null){
                holder.playing.rightCollectCard.clearAnimation();
            }
            holder.playing.rightCollectCard.setVisibility(View.INVISIBLE);
            if(holder.playing.topCollectCard.getAnimation() != null){
                holder.playing.topCollectCard.clearAnimation();
            }
            holder.playing.topCollectCard.setVisibility(View.INVISIBLE);
            if(holder.playing.leftCollectCard.getAnimation() != null){
                holder.playing.leftCollectCard.clearAnimation();
            }
            holder.playing.leftCollectCard.setVisibility(View.INVISIBLE);
            // The holder is hidden too, so it stays invisible as a whole even after each card
            // inside it has been hidden on its own.
            holder.playing.collectCardHolder.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
