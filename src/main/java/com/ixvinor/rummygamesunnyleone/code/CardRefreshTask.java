/*
 * Refreshes the tutorial's cards and, if any card is selected, shows the first one on the declare
 * zone and as the open card. It then clears the selection, arranges the cards, updates the groups
 * and moves to the next tutorial step. Any exception is printed and swallowed, which stops the
 * steps that come after it.
 */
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

            if (owner.holder.tutorial.selectedCards.size() > 0) {

                owner.holder.tutorial.declareZone.setBackgroundResource(owner.holder.tutorial.getCard(owner.holder.tutorial.selectedCards.get(0).cardName));
                owner.holder.tutorial.showOpenCard(owner.holder.tutorial.selectedCards.get(0).cardName);

            }
            // Cleared only after the first selected card has been read, so arrangeCards sees an
            // empty selection.
            owner.holder.tutorial.selectedCards.clear();
            owner.holder.tutorial.arrangeCards();
            owner.holder.tutorial.updateCardGroups();
            owner.holder.tutorial.showNextStep();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
