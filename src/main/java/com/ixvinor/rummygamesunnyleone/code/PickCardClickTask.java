/*
 * Runnable that handles a tap on the closed or open deck in the playing screen. It plays the click
 * sound, stores the click time, hides the menu and logs the turn state, then does one of three
 * things: shows localized playing message 24, sends a pick request, or throws the single selected
 * card onto the open deck. When canPick is true it also sends a tracking event built from the game
 * type, mode, variant, boot value and chips.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class PickCardClickTask implements Runnable {
    final ThrottledClickListener2 holder;
    final View view;

    PickCardClickTask(ThrottledClickListener2 holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            // lastClickTime is static, so it is shared by every Playing instance; elapsedRealtime
            // is unaffected by changes to the wall clock.
            Playing.lastClickTime = (long) SystemClock.elapsedRealtime();
            holder.playing.setMenuVisible(false);
            Logger.logError("Playing", "canTakeCard = " + holder.playing.canPick + "   isMyTurn = " + holder.playing.isMyTurn + "   canThrowCard = " + holder.playing.canDiscard + "    selectedCard Size = " + holder.playing.selectedCards.size());
            // The message shows only when deck touch, open-deck touch and the turn flag are all
            // false; if any one is true the pick and discard branches below are tried instead.
            if (!holder.playing.deckTouchEnabled && !holder.playing.openDeckTouchEnabled && !holder.playing.isMyTurn) {
                holder.playing.showMessage(LocalizedStrings.getText(LocalizedStrings.playingData, 24));
            } else {
                if (holder.playing.canPick) {
                    // Pick from the closed deck or from the open deck
                    if (view == holder.playing.closedDeckView) {
                        holder.playing.sendPickCard(true);
                    } else if (view == holder.playing.openDeckView) {
                        holder.playing.sendPickCard(false);
                    }
                    TrackingHelper.TrackingData data = new TrackingHelper.TrackingData();
                    data.setLabel(holder.playing.gameTypeName);
                    data.setOption("game_play");
                    data.setAction("user_guide_action");
                    data.setName("pick");
                    data.setDetail1("" + holder.playing.gameMode);
                    data.setDetail2(holder.playing.gameData.gameVariant + "");
                    data.setDetail3(holder.playing.gameData.bootValue + "");
                    data.setDescription((int) holder.playing.gameData.chips + "");
                    TrackingHelper.sendTrackEventObject(data.getData());
                } else if (holder.playing.isMyTurn && holder.playing.canDiscard && holder.playing.selectedCards.size() == 1 && view == holder.playing.openDeckView) {
                    // Discard the single selected card onto the open deck
                    holder.playing.throwCard = (CardInfo) holder.playing.selectedCards.get(0);
                    holder.playing.throwCard(false, holder.playing.throwCard.cardName, holder.playing.throwCard);
                    // Clearing both flags right after the throw means a repeated tap finds
                    // isMyTurn false and cannot discard a second time.
                    holder.playing.isMyTurn = false;
                    holder.playing.canDiscard = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
