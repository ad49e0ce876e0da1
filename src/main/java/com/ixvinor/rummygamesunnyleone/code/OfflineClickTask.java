/*
 * Handles one click on the offline rummy screen by matching the view against the activity's
 * controls. It first stamps lastClickTime, which OfflineClickListener uses to drop clicks within
 * 500 ms, and then plays the button sound. The closed deck asks for confirmation in an alert
 * dialog, and the open deck takes a card directly. Finish and the discard slot check hand size and
 * selection before a throw. Group merges the selected cards and shows the next hint. The remaining
 * buttons lead to switch-table, declare, help or a posted reset. Exceptions are printed and
 * swallowed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.GlobalAlertDialog;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class OfflineClickTask implements Runnable {

    final OfflineClickListener owner;
    final View view;

    OfflineClickTask(OfflineClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    public void run() {
        try {
            PlayingOffline.lastClickTime = SystemClock.elapsedRealtime();

            CommonData.managerHelper.playBtnClick();

            if (view == owner.offline.closeDeckView) {
                Logger.logError("PlayingOffline", "isMyTurn = " + owner.offline.isMyTurn + "   canTakeCard = " + owner.offline.canTakeCard);
                // A closed-deck pick needs both the turn and permission to take a card.
                // HelpDialogClickListener handles the choice made in the confirmation dialog.
                if (owner.offline.isMyTurn && owner.offline.canTakeCard) {
                    owner.offline.alertDialog = new GlobalAlertDialog(PlayingOffline.offlineContext);

                    String timez = LocalizedStrings.getText(LocalizedStrings.alertPopupData, 27);
                    owner.offline.alertDialog.showAlert(LocalizedStrings.getText(LocalizedStrings.alertPopupData, 8), timez, 2, new HelpDialogClickListener(this));

                }

            }
            else if (view == owner.offline.openDeckView) {
                owner.offline.takeCard(false);
                owner.offline.hideView(owner.offline.openDeckGlow);

            }
            else if (view == owner.offline.finishButton) {
                owner.offline.clearHighlights();

                // Fewer than 14 cards shows a dialog. With 14 or more, a selection other than
                // exactly one card shows a message. Both checks fall through to the confirmation
                // below, which also needs the turn, permission to throw and exactly one selected
                // card.
                if (owner.offline.getSelfCardCount() < 14) {
                    owner.offline.commonData.showDialogWithMessage("", LocalizedStrings.getText(LocalizedStrings.dealScreenData, 16), 1, new HelpClickListener(this));

                } else if (owner.offline.selectedCards.size() != 1) {
                    PlayingOffline.showMessage(owner.offline, LocalizedStrings.getText(LocalizedStrings.dealScreenData, 15));
                }

                if (owner.offline.isMyTurn && owner.offline.canThrowCard) {

                    if (owner.offline.selectedCards.size() == 1) {

                        owner.offline.alertDialog = new GlobalAlertDialog(PlayingOffline.offlineContext);
                        // PlayingOfflineCardClickListener handles the answer to this discard
                        // confirmation.
                        owner.offline.alertDialog.showAlert(LocalizedStrings.getText(LocalizedStrings.alertPopupData, 3), LocalizedStrings.getText(LocalizedStrings.alertPopupData, 4), 2, new PlayingOfflineCardClickListener(this));

                        owner.offline.alertDialog.showBottomText();

                    }
                }

            }
            else if (view == owner.offline.groupButton) {
                // Grouping and re-arranging run before the selection is cleared, so
                // groupSelectedCards still receives the selected cards.
                owner.offline.groupSelectedCards(owner.offline.selectedCards);
                owner.offline.arrangeHand(true);
                owner.offline.selectedCards.clear();

                owner.offline.hideView(owner.offline.groupButton);

                // On the player's turn, the next hint depends on hand size: 14 or more shows the
                // discard slot, and fewer lights the closed deck, so 13 cards after grouping
                // lights the closed deck.
                if (owner.offline.isMyTurn) {
                    if (owner.offline.getSelfCardCount() >= 14) {
                        owner.offline.showView(owner.offline.discardSlot);
                    } else {
                        owner.offline.showView(owner.offline.closeDeckGlow);
                    }
                }
            }
            else if (view == owner.offline.discardSlot) {
                if (owner.offline.isMyTurn && owner.offline.canThrowCard) {
                    if (owner.offline.selectedCards.size() == 1) {
                        // Exactly one selected card is thrown. Turn and throw flags are cleared
                        // before nextTurn, so later discard or finish clicks in this turn fail
                        // their checks.
                        owner.offline.discardedCard = (CardInfo) owner.offline.selectedCards.get(0);

                        owner.offline.throwCard(false, owner.offline.discardedCard.cardName, owner.offline.discardedCard);

                        owner.offline.isMyTurn = false;
                        owner.offline.canThrowCard = false;

                        owner.offline.arrangeHand(true);
                        owner.offline.nextTurn();

                    } else {
                        PlayingOffline.showMessage(owner.offline, LocalizedStrings.getText(LocalizedStrings.dealScreenData, 17));
                    }
                }
            }
            else if (view == owner.offline.switchTableButton) {
                // The local switch-table event is forwarded only when an event listener is
                // registered.
                if (PlayingOffline.eventListener != null) {
                    PlayingOffline.eventListener.onEvent("localSWTBL", "");
                }
            }
            else if (view == owner.offline.declareButton) {
                // My show after a finish.
                owner.offline.autoDeclare();
            }
            else if (view == owner.offline.helpButton || view == owner.offline.helpText) {
                owner.offline.showHelp();
            }

            else if (view == owner.offline.scoreBoard) {
                // nothing to do
            } else if (view == owner.offline.exitButton) {
                // The reset is posted to a new Handler on this thread, so it runs after this click
                // handling returns.
                Handler handler = new Handler();
                handler.post(new OfflineResetTask(this));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
