package com.ixvinor.rummygamesunnyleone.code;

class CardRefreshTask implements Runnable {
    CardRefreshTask(UiPostTask2 owner) {
        this.owner = owner;
    }

    final UiPostTask2 owner;

    @Override
    public void run() {
        try {
            owner.owner.activity.refreshCards();

            // Only the first received card is shown as the open card; any others are dropped by
            // the clear below.
            if (owner.owner.activity.receivedCards.size() > 0) {

                owner.owner.activity.openCardView.setBackgroundResource(owner.owner.activity.getCard(owner.owner.activity.receivedCards.get(0).cardName));
                owner.owner.activity.showOpenCard(owner.owner.activity.receivedCards.get(0).cardName);

            }
            // The list is cleared so a later run does not show the same card again. Arranging and
            // grouping then finish before the tutorial continues.
            owner.owner.activity.receivedCards.clear();
            owner.owner.activity.arrangeCards();
            owner.owner.activity.updateCardGroups();
            owner.owner.activity.continueTutorial(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
