package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

/**
 * Resets the tutorial table and starts parent.intent. requestCode 2 also clears scores and deals.
 */
class TableResetTask implements Runnable {
    final IntentDelayTask parent;

    TableResetTask(IntentDelayTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // stepRunning is cleared first, before the resets and the activity start.
        parent.handler.holder.playing.stepInProgress = false;

        parent.handler.holder.playing.resetCardStates();
        TutorialPlaying.resetTable(parent.handler.holder.playing, parent.handler.holder.playing.savedTableState);
        parent.handler.holder.playing.clearCardViews();
        parent.handler.holder.playing.startActivity(parent.intent);

        // Status bubbles are hidden for every seat. Scores are zeroed only for occupied seats, and
        // only when dealMode is 2 and requestCode is 2.
        for (int i = 0; i < parent.handler.holder.playing.seatViews.size(); i++) {
            parent.handler.holder.playing.seatViews.get(i).hideStatusBubble();

            if (parent.handler.holder.playing.dealMode == 2) {

                if (parent.requestCode == 2) {
                    if (parent.handler.holder.playing.seatViews.get(i).isOccupied()) {
                        parent.handler.holder.playing.seatViews.get(i).setScore(0);
                    }
                }

            }
        }

        // leftSide is true only when dealMode is 2 and extraText is "left" (any case); it is false in
        // every other case.
        if (parent.handler.holder.playing.dealMode == 2 && parent.extraText.equalsIgnoreCase("left")) {
            parent.handler.holder.playing.leftSide = true;

        } else {

            parent.handler.holder.playing.leftSide = false;
        }


        parent.handler.holder.playing.refreshTable();
        parent.handler.holder.playing.dealText.setVisibility(View.INVISIBLE);
        parent.handler.holder.playing.tutorialPanel.setVisibility(View.INVISIBLE);
        parent.handler.holder.playing.tutorialPanel.setVisibility(View.INVISIBLE);

        // A full reset restarts the deal count, shown as "Deal 0/2", and the points shown as "
        // 0 PTS".
        if (parent.requestCode == 2) {
            parent.handler.holder.playing.clearRoundCards();
            parent.handler.holder.playing.dealCount = 0;
            parent.handler.holder.playing.dealText.setText("Deal " + parent.handler.holder.playing.dealCount + "/2");
            parent.handler.holder.playing.pointsText.setText("    0 PTS");


        }
        parent.handler.holder.playing.score = 0;
        if (parent.requestCode != 2) {
            parent.handler.holder.playing.pointsText.setText("0");
        }

        parent.handler.holder.playing.refreshTable();

        for (int i = 0; i < parent.handler.holder.playing.scoreLabels.size(); i++) {

            parent.handler.holder.playing.scoreLabels.get(i).setVisibility(View.INVISIBLE);
        }

        // The hint view is hidden only when hints are disabled; otherwise its visibility is left
        // as it is.
        if (parent.handler.holder.playing.commonData.isShowHints == false) {
            parent.handler.holder.playing.glowView.setVisibility(View.INVISIBLE);
        }

    }

}
