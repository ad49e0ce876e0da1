package com.ixvinor.rummygamesunnyleone.code;

class CardRefreshTask implements Runnable {
    CardRefreshTask(UiPostTask2 owner) {
        this.owner = owner;
    }

    final UiPostTask2 owner;

    @Override
    public void run() {
        try {
            owner.holder.tutorial.refreshCards();

            // Only the first received card is shown as the open card; any others are dropped by
            // the clear below.
            if (owner.holder.tutorial.receivedCards.size() > 0) {

                owner.holder.tutorial.openCardView.setBackgroundResource(owner.holder.tutorial.getCard(owner.holder.tutorial.receivedCards.get(0).cardName));
                owner.holder.tutorial.showOpenCard(owner.holder.tutorial.receivedCards.get(0).cardName);

            }
            // The list is cleared so a later run does not show the same card again. Arranging and
            // grouping then finish before the tutorial continues.
            owner.holder.tutorial.receivedCards.clear();
            owner.holder.tutorial.arrangeCards();
            owner.holder.tutorial.updateCardGroups();
            owner.holder.tutorial.continueTutorial(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
