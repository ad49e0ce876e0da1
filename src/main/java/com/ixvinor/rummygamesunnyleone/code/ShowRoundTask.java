package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

class ShowRoundTask implements Runnable {
    final CardHighlightTask2 holder;

    ShowRoundTask(CardHighlightTask2 cardHighlightTask2) {
        this.holder = cardHighlightTask2;
    }

    @Override
    public void run() {
        // Acts only when the step index is 12; any other index does nothing.
        if (holder.outer.index == 12) {
            TutorialPlaying.access$29800(holder.outer.tutorial, holder.outer.tutorial.scoreBoard, holder.outer.tutorial.animationTime);
            TutorialPlaying.access$29800(holder.outer.tutorial, holder.outer.tutorial.roundPanel, holder.outer.tutorial.animationTime);
            holder.outer.tutorial.roundPanel.setVisibility(View.VISIBLE);
            holder.outer.tutorial.refreshViews();
            // Controls are shown only to a player who is seated and not watching.
            if (!holder.outer.tutorial.standUp && !holder.outer.tutorial.watching) {
                holder.outer.tutorial.showControls();
            }
            TutorialPlaying.access$24700(holder.outer.tutorial, true);
            // winAmount becomes a string through concatenation with "" before Indian digit
            // formatting.
            holder.outer.tutorial.infoText.setText("Win with lowest points to win " + NumberFormatUtils.formatIndianDigits("" + holder.outer.tutorial.gameHelper.winAmount));
            // A hint is shown only for step type 2.
            if (holder.outer.tutorial.stepType == 2) {
                holder.outer.tutorial.showHint();
            }
            // roundStarted is set last, after the panels and text are in place.
            holder.outer.tutorial.roundStarted = true;
        }
    }
}
