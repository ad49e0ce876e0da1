/*
 * Acts only when the owner's index is 12. It slides in and shows the tutorial panel, refreshes the
 * table, enables the buttons, sets the prize message and marks the round started. Any other index
 * does nothing.
 */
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
        if (holder.owner.index == 12) {
            TutorialPlaying.animateViewTo(holder.owner.tutorial, holder.owner.tutorial.tutorialPanel, holder.owner.tutorial.animationTime, 0, holder.owner.tutorial.animationTime);
            holder.owner.tutorial.tutorialPanel.setVisibility(View.VISIBLE);
            holder.owner.tutorial.refreshTable();
            // Action buttons are updated only for a seated player who is not watching, yet buttons
            // are enabled in every case.
            if (!holder.owner.tutorial.standingUp && !holder.owner.tutorial.watching) {
                holder.owner.tutorial.updateActionButtons();
            }
            holder.owner.tutorial.enableButtons(true);
            holder.owner.tutorial.infoText.setText("Win with lowest points to win " + NumberFormatUtils.formatIndianDigits("" + holder.owner.tutorial.prize));
            // A hint is shown only for step type 2.
            if (holder.owner.tutorial.stepType == 2) {
                holder.owner.tutorial.showHint();
            }
            // Set last, after the panel, buttons and text are ready.
            holder.owner.tutorial.roundStarted = true;
        }
    }
}
