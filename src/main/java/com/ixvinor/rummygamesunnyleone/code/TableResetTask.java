package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

/**
 * Resets the tutorial table and starts parent.intent. resetType 2 also clears scores and deals.
 */
class TableResetTask implements Runnable {
    final IntentDelayTask parent;

    TableResetTask(IntentDelayTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // stepRunning is cleared first, before the resets and the activity start.
        parent.owner.callback.tutorial.stepRunning = false;

        parent.owner.callback.tutorial.resetCards();
        parent.owner.callback.tutorial.resetTable();
        parent.owner.callback.tutorial.clearCardViews(parent.owner.callback.tutorial.myCardViews);
        parent.owner.callback.tutorial.clearCardViews(parent.owner.callback.tutorial.otherCardViews);
        parent.owner.callback.tutorial.startActivity(parent.intent);

        // Status bubbles are hidden for every seat. Scores are zeroed only for occupied seats, and
        // only when gameType is 2 and resetType is 2.
        for (int i = 0; i < parent.owner.callback.tutorial.seats.size(); i++) {
            parent.owner.callback.tutorial.seats.get(i).hideStatusBubble();

            if (parent.owner.callback.tutorial.gameType == 2) {

                if (parent.resetType == 2) {
                    if (parent.owner.callback.tutorial.seats.get(i).isOccupied()) {
                        parent.owner.callback.tutorial.seats.get(i).setScore(0);
                    }
                }

            }
        }

        // leftSide is true only when gameType is 2 and side is "left" (any case); it is false in
        // every other case.
        if (parent.owner.callback.tutorial.gameType == 2 && parent.side.equalsIgnoreCase("left")) {
            parent.owner.callback.tutorial.leftSide = true;

        } else {

            parent.owner.callback.tutorial.leftSide = false;
        }


        parent.owner.callback.tutorial.refreshSeats();
        parent.owner.callback.tutorial.dealText.setVisibility(View.INVISIBLE);
        parent.owner.callback.tutorial.infoView.setVisibility(View.INVISIBLE);
        parent.owner.callback.tutorial.statusView.setVisibility(View.INVISIBLE);

        // A full reset restarts the deal count, shown as "Deal 0/2", and the points shown as "
        // 0 PTS".
        if (parent.resetType == 2) {
            parent.owner.callback.tutorial.resetDeals();
            parent.owner.callback.tutorial.dealCount = 0;
            parent.owner.callback.tutorial.dealText.setText("Deal " + parent.owner.callback.tutorial.dealCount + "/2");
            parent.owner.callback.tutorial.pointsText.setText("    0 PTS");


        }
        parent.owner.callback.tutorial.score = 0;
        parent.owner.callback.tutorial.scoreText.setText("0");

        parent.owner.callback.tutorial.refreshViews();

        for (int i = 0; i < parent.owner.callback.tutorial.scoreLabels.size(); i++) {

            parent.owner.callback.tutorial.scoreLabels.get(i).setVisibility(View.INVISIBLE);
        }

        // The hint view is hidden only when hints are disabled; otherwise its visibility is left
        // as it is.
        if (parent.owner.callback.tutorial.hintEnabled == false) {
            parent.owner.callback.tutorial.hintView.setVisibility(View.INVISIBLE);
        }

    }

}
