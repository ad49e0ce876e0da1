/*
 * Replaces the tutorial's hand with a fixed, already sorted set of card groups and redraws it. It
 * then hides the sort button, marks the hand as sorted and moves the tutorial to its next step.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.ArrayList;

class CardDealRunnable implements Runnable {
    final SortClickListener listener;

    CardDealRunnable(SortClickListener clickListener) {
        this.listener = clickListener;
    }

    public void run() {
        try {
            // Both the card views and the group lists are cleared first, so the groups built below
            // replace the current hand instead of being added to it.
            listener.tutorial.clearCardViews();
            listener.tutorial.clearCardGroups();
            ArrayList arrayList = new ArrayList();
            // Each group is built as its own list and added to cardGroups in order, giving five
            // groups of 4, 3, 3, 3 and 1 cards. The card codes are passed to CardInfo exactly as
            // written.
            arrayList.add(new CardInfo(listener.tutorial.context, "k-9-0"));
            arrayList.add(new CardInfo(listener.tutorial.context, "k-10-0"));
            arrayList.add(new CardInfo(listener.tutorial.context, "k-11-0"));
            arrayList.add(new CardInfo(listener.tutorial.context, "k-12-0"));
            listener.tutorial.cardGroups.add(arrayList);
            arrayList = new ArrayList();
            arrayList.add(new CardInfo(listener.tutorial.context, "c-4-0"));
            arrayList.add(new CardInfo(listener.tutorial.context, "c-5-0"));
            arrayList.add(new CardInfo(listener.tutorial.context, "c-6-0"));
            listener.tutorial.cardGroups.add(arrayList);
            arrayList = new ArrayList();
            arrayList.add(new CardInfo(listener.tutorial.context, "f-9-0"));
            arrayList.add(new CardInfo(listener.tutorial.context, "f-11-0"));
            arrayList.add(new CardInfo(listener.tutorial.context, "j-1-0"));
            listener.tutorial.cardGroups.add(arrayList);
            arrayList = new ArrayList();
            arrayList.add(new CardInfo(listener.tutorial.context, "c-2-0"));
            arrayList.add(new CardInfo(listener.tutorial.context, "f-2-0"));
            arrayList.add(new CardInfo(listener.tutorial.context, "l-2-0"));
            listener.tutorial.cardGroups.add(arrayList);
            arrayList = new ArrayList();
            arrayList.add(new CardInfo(listener.tutorial.context, "l-4-0"));
            listener.tutorial.cardGroups.add(arrayList);
            // The groups are drawn before cardsSorted is set and before showNextStep runs, so the
            // next step starts with the new hand already on screen.
            listener.tutorial.showCardGroups();
            listener.tutorial.cardsSorted = true;
            // The button keeps its layout space.
            listener.tutorial.sortButton.setVisibility(View.INVISIBLE);
            listener.tutorial.showNextStep();
        } catch (Exception e) {
            // A failure is only printed, so any step after the throwing line is skipped and the
            // tutorial does not advance.
            e.printStackTrace();
        }
    }
}
