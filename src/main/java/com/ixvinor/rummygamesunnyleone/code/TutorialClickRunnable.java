/*
 * Carries out a deferred tutorial screen click: it stamps the click time, plays the click sound,
 * then picks the action by which view was clicked, matched by identity. Deck, finish, group and
 * discard clicks each need the tutorial's turn flags or a card selection; they track their first
 * use once, cancel the hint timer and queue a follow-up task. The menu, DC, exit and back buttons
 * forward the click straight away. Exceptions are printed, so a failed action leaves the screen as
 * it was at the failing step.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

class TutorialClickRunnable implements Runnable {
    final TutorialClickListener2 listener;
    final View view;

    TutorialClickRunnable(TutorialClickListener2 listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // Stored in the static field before any action, so the time is recorded even if the
            // action below fails.
            TutorialPlaying.lastClickTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            if (view == listener.playing.closedDeck) {
                Logger.logError("TutorialPlaying", "isMyTurn = " + listener.playing.isMyTurn + "   canTakeCard = " + listener.playing.canTakeCard);
                // Picking needs both flags; otherwise the click only logs them.
                if (listener.playing.isMyTurn && listener.playing.canTakeCard) {
                    listener.playing.pickCard();
                    listener.playing.clearHints();
                    listener.playing.clearHints();
                }
            } else if (view == listener.playing.finishButton) {
                Logger.logError("TutorialPlaying", "Current step = " + listener.playing.turnStep);

                // The finish button acts only at tutorial step 7, on the player's turn, with
                // exactly one card selected.
                if (listener.playing.turnStep == 7) {
                    if (listener.playing.isMyTurn && listener.playing.canThrowCard) {
                        if (listener.playing.selectedCards.size() == 1) {
                            // Each tracking flag is set once, so its event is sent only on first
                            // use.
                            if (!listener.playing.declareClicked) {
                                listener.playing.declareClicked = true;
                                listener.playing.trackStep("declare_btn_click");
                            }
                            listener.playing.clearHints();
                            CardInfo card = listener.playing.selectedCards.get(0);
                            listener.playing.lastThrownCard = card;
                            // Turn flags are cleared before throwCard, so repeated taps fail the
                            // isMyTurn and canThrowCard check.
                            listener.playing.isMyTurn = false;
                            listener.playing.canThrowCard = false;
                            listener.playing.updateActionButtons();
                            listener.playing.throwCard(listener.playing.openDeck, ((CardInfo) card).cardName);

                            if (listener.playing.hintTimer != null) {
                                listener.playing.hintTimer.cancel();
                                listener.playing.hintTimer = null;
                            }
                            if (listener.playing.glowView.getAnimation() != null) {
                                listener.playing.glowView.clearAnimation();
                            }
                            listener.playing.glowView.setVisibility(View.INVISIBLE);
                            if (listener.playing.glowView.getAnimation() != null) {
                                listener.playing.glowView.clearAnimation();
                            }
                            listener.playing.glowView.setVisibility(View.INVISIBLE);
                            // RefreshTimerTask2 runs once, 800 ms after the throw.
                            CommonData.scheduleOnce(new RefreshTimerTask2(this), 800);
                        }
                    }
                }
            } else if (view == listener.playing.groupButton) {
                try {
                    // Grouping needs at least three selected cards; with fewer, the click does
                    // nothing.
                    if (listener.playing.selectedCards.size() >= 3) {
                        if (!listener.playing.groupClicked) {
                            listener.playing.groupClicked = true;
                            listener.playing.trackStep("group_button");
                        }
                        if (listener.playing.hintTimer != null) {
                            listener.playing.hintTimer.cancel();
                            listener.playing.hintTimer = null;
                        }
                        listener.playing.groupCards(listener.playing.selectedCards);
                        listener.playing.refreshCards();
                        // The selection is cleared only after groupCards and refreshCards have
                        // used it.
                        listener.playing.selectedCards.clear();
                        listener.playing.clearHints();
                        // UiTimerTask3 follows 200 ms later.
                        CommonData.scheduleOnce(new UiTimerTask3(this), 200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (view == listener.playing.discardButton) {
                // Unlike the finish branch, this branch clears the turn flags after throwCard.
                if (listener.playing.selectedCards.size() == 1) {
                    if (listener.playing.isMyTurn && listener.playing.canThrowCard) {
                        if (!listener.playing.discardClicked) {
                            listener.playing.discardClicked = true;
                            listener.playing.trackStep("discard_btn_click");
                        }
                        CardInfo card = listener.playing.selectedCards.get(0);
                        listener.playing.lastThrownCard = card;
                        listener.playing.throwCard(listener.playing.openDeck, card.cardName);
                        listener.playing.updateActionButtons();
                        listener.playing.isMyTurn = false;
                        listener.playing.canThrowCard = false;
                        listener.playing.updateActionButtons();
                        listener.playing.glowView.setVisibility(View.INVISIBLE);

                        if (listener.playing.hintTimer != null) {
                            listener.playing.hintTimer.cancel();
                            listener.playing.hintTimer = null;
                        }
                        // Hands the rest of the tutorial step to onCardDiscarded once the hints
                        // are stopped.
                        listener.playing.onCardDiscarded();
                    }
                }
            } else if (view == listener.playing.menuItemButtons.get(0)) {
                // The static listener receives "localSWTBL" with an empty payload, and the call is
                // skipped when the listener is null.
                if (TutorialPlaying.eventListener != null)
                    TutorialPlaying.eventListener.onEvent("localSWTBL", "");
            } else if (view == listener.playing.dcButton) {
                // Emits "DC" with an empty JSON object.
                CommonData.dataHelper.emit("DC", new JSONObject());
            } else if (view == listener.playing.exitButton || view == listener.playing.backButton) {
                // Exit and back share onExitClicked.
                listener.playing.onExitClicked();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
