/*
 * Handles an "add here" tap during play. With exactly one card selected, it sends a user-guide
 * tracking event. It then adds that card to the group whose add-here view was tapped, next to the
 * group's last card. After that it resets card positions, updates the groups, clears the selection
 * and refreshes the action buttons.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import java.util.ArrayList;

class UserGuideAddCardRunnable implements Runnable {
    final PlayingDebounceClickListener owner;

    final View view;

    UserGuideAddCardRunnable(PlayingDebounceClickListener debounceClickListener, View view) {
        this.owner = debounceClickListener;
        this.view = view;
    }

    @Override
    public void run() {
        try {

            // No selected card, or several, ends the handler before any tracking is sent.
            if (owner.playing.selectedCards.size() != 1) {
                return;
            }

            TrackingHelper.TrackingData userGuideEvent = new TrackingHelper.TrackingData();

            userGuideEvent.setLabel(this.owner.playing.gameTypeName);
            userGuideEvent.setOption("game_play");
            userGuideEvent.setAction("user_guide_action");
            userGuideEvent.setName("add_here");
            userGuideEvent.setDetail1(this.owner.playing.gameId);
            userGuideEvent.setDetail2(this.owner.playing.gameData.bootValue + "");
            userGuideEvent.setDetail3(this.owner.playing.roundSequence + "");
            TrackingHelper.sendTrackEventObject(userGuideEvent.getData());

            // Add-here views and card groups share indexes, so view i adds to group i.
            for (int i = 0; i < this.owner.playing.addHereViews.size(); i++) {
                if (this.view == this.owner.playing.addHereViews.get(i)) {
                    ArrayList<CardInfo> cards = this.owner.playing.cardGroups.get(i);
                    // The group's last card is the anchor passed to addCardToGroup. An empty group
                    // would throw here, and the error is printed below.
                    this.owner.playing.addCardToGroup((CardInfo) this.owner.playing.selectedCards.get(0), cards.get(cards.size() - 1));
                    this.owner.playing.resetCardPositions();
                    this.owner.playing.updateGroups(true);
                    this.owner.playing.selectedCards.clear();
                    this.owner.playing.updateActionButtons();
                    // The handler stops at the first matching view. A view that matches none has
                    // still sent the tracking event.
                    return;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
