/*
 * Hides the view held by PostToUiTask2 and refreshes the tutorial view. If the held seat view is
 * the current card and the tutorial is not finished, it also shows the card's message and marks
 * the card as shown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class ViewHideRunnable implements Runnable {
    final PostToUiTask2 holder;

    ViewHideRunnable(PostToUiTask2 postToUiTask2) {
        this.holder = postToUiTask2;
    }

    @Override
    public void run() {
        if (this.holder.view.getAnimation() != null) {
            this.holder.view.clearAnimation();
        }
        // INVISIBLE hides the view but keeps its space in the layout.
        this.holder.view.setVisibility(View.INVISIBLE);
        this.holder.tutorial.updateTutorialView();
        if (this.holder.seatView == this.holder.tutorial.currentCard && !this.holder.tutorial.isFinished) {
            this.holder.tutorial.showCardMessage(this.holder.text);
            this.holder.tutorial.cardShown = true;
        }
    }
}
