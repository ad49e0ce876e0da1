package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.GlobalAlertDialog;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import org.json.JSONObject;

/**
 * Dispatches a click on the Playing table by comparing the clicked view against each known button
 * in turn. Drop and declare open confirmation dialogs whose answers go to ClickActionRunnable2, 3
 * or 4. Group merges the selected cards, and discard or the open deck throws the single selected
 * card and ends the turn. Switch-table sends tracking data, while DC, OPDL, GDL, SORT and the rp
 * toggle emit named events through CommonData.dataHelper. Every click first stamps
 * Playing.lastActionTime and plays the click sound, and any exception is only printed.
 */
class ClickActionRunnable implements Runnable {
    final PlayingClickListener5 holder;
    final View clickedView;

    ClickActionRunnable(PlayingClickListener5 playingClickListener5, View view) {
        holder = playingClickListener5;
        clickedView = view;
    }

    @Override
    public void run() {
        try {
            // The time is stamped before dispatch, so a click that triggers no action still counts
            // as activity.
            Playing.lastActionTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            if (clickedView == holder.playing.dropButton) {
                Logger.logError("Playing", "isMyTurn = " + holder.playing.isMyTurn + "   canTakeCard = " + holder.playing.canPick);
                // Drop is offered only while it is the player's turn and a card may still be
                // picked. Otherwise the click does nothing beyond the sound.
                if (holder.playing.isMyTurn && holder.playing.canPick) {
                    holder.playing.alertDialog = new GlobalAlertDialog(Playing.context);
                    // The <ch> placeholder in the message is replaced with the value from
                    // getDropChips.
                    String replace = LocalizedStrings.getText(LocalizedStrings.dealScreenData, 9).replace("<ch>", holder.playing.getDropChips());
                    holder.playing.alertDialog.showAlert(LocalizedStrings.getText(LocalizedStrings.dealScreenData, 8), replace, 2, new ClickActionRunnable2(this));
                }
            } else if (clickedView == holder.playing.resetButton) {
                holder.playing.resetSelection();
                holder.playing.disableButton(holder.playing.resetButton);
            } else if (clickedView == holder.playing.declareButton) {
                holder.playing.hideCardHints();
                // With fewer than 14 hand cards a dialog is shown. Otherwise any selection other
                // than exactly one card shows a message. Neither check returns early.
                if (holder.playing.getHandCardCount() < 14) {
                    holder.playing.gameData.showDialogWithMessage("", LocalizedStrings.getText(LocalizedStrings.alertPopupData, 16), 2, new ClickActionRunnable3(this));
                } else if (holder.playing.selectedCards.size() != 1) {
                    holder.playing.showMessage(LocalizedStrings.getText(LocalizedStrings.alertPopupData, 15));
                }
                // The confirmation needs the player's turn, canDiscard and exactly one selected
                // card, the same selection rule the discard branch below uses.
                if (holder.playing.isMyTurn && holder.playing.canDiscard && holder.playing.selectedCards.size() == 1) {
                    holder.playing.alertDialog = new GlobalAlertDialog(Playing.context);
                    holder.playing.alertDialog.showAlert(LocalizedStrings.getText(LocalizedStrings.dealScreenData, 3), LocalizedStrings.getText(LocalizedStrings.dealScreenData, 4), 2, new ClickActionRunnable4(this));
                    holder.playing.alertDialog.show();
                }
            } else if (clickedView == holder.playing.groupButton) {
                // The selected cards become one group, the groups are updated, and the selection
                // is cleared before the group button is disabled.
                holder.playing.makeGroup(holder.playing.selectedCards);
                holder.playing.updateGroups(true);
                holder.playing.selectedCards.clear();
                holder.playing.disableButton(holder.playing.groupButton);
                if (holder.playing.isMyTurn) {
                    // With 14 or more hand cards the discard button is enabled, otherwise
                    // the drop button.
                    if (holder.playing.getHandCardCount() >= 14) {
                        holder.playing.enableButton(holder.playing.discardButton);
                    } else {
                        holder.playing.enableButton(holder.playing.dropButton);
                    }
                }
            } else {
                // The discard button and the open-deck view share the final branch below, and
                // every other view is matched here.
                if (clickedView != holder.playing.discardButton && clickedView != holder.playing.openDeckView) {
                    if (clickedView == holder.playing.switchTableButton) {
                        // eventTracker is static and may be null, in which case only the
                        // TrackingHelper event is sent.
                        if (Playing.eventTracker != null) {
                            Playing.eventTracker.onEvent("localSWTBL", "");
                        }
                        TrackingHelper.sendTrackEventFull("track_primary_data", "screen", holder.playing.gameTypeName, "switch_table_drop", "click", PrefData.getSavedUserId(), "", holder.playing.gameTypeName, "" + holder.playing.gameData.bootValue, holder.playing.roundSequence);
                    } else if (clickedView == holder.playing.dcButton) {
                        CommonData.dataHelper.emit("DC", new JSONObject());
                    } else if (clickedView == holder.playing.menuButton || clickedView == holder.playing.menuButton) {
                        holder.playing.toggleMenu();
                    } else if (clickedView == holder.playing.opdlButton) {
                        CommonData.dataHelper.emit("OPDL", new JSONObject());
                    } else if (clickedView == holder.playing.gdlButton) {
                        // GDL is emitted only while gdlDisabled is false.
                        if (!holder.playing.gdlDisabled) {
                            CommonData.dataHelper.emit("GDL", new JSONObject());
                        }
                    } else if (clickedView == holder.playing.sortButton) {
                        // The action is tagged suggested_action only when the guide is enabled and
                        // firstSort is true. For example, a sort with the guide off is tagged
                        // other_action.
                        holder.playing.trackUserGuideAction("sort", "" + ((holder.playing.gameData.guideEnabled && holder.playing.firstSort) ? "suggested_action" : "other_action"), holder.playing.firstSort);
                        TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
                        trackingData.setLabel(holder.playing.gameTypeName);
                        trackingData.setOption("game_play");
                        trackingData.setAction("user_guide_action");
                        trackingData.setName("sort");
                        trackingData.setDetail1(holder.playing.gameTypeName);
                        trackingData.setDetail2("" + holder.playing.gameData.bootValue);
                        trackingData.setDetail3("" + holder.playing.roundSequence);
                        TrackingHelper.sendTrackEventObject(trackingData.getData());
                        // SORT is emitted only while firstSort is true, but sortCards runs on
                        // every click.
                        if (holder.playing.firstSort) {
                            CommonData.dataHelper.emit("SORT", new JSONObject());
                        }
                        holder.playing.sortCards();
                    } else if (clickedView == holder.playing.rpButton) {
                        // updateRpButton runs first so the tag read below reflects its update. A
                        // null or false tag sends rp 0, and true sends rp 1.
                        holder.playing.updateRpButton();
                        boolean enabled = true;
                        if (holder.playing.rpButton.getTag() == null || !((Boolean) holder.playing.rpButton.getTag()).booleanValue()) {
                            enabled = false;
                        }
                        JSONObject payload = new JSONObject();
                        payload.put("rp", enabled ? 1 : 0);
                        CommonData.dataHelper.emit("URPB", payload);
                    }
                } else if (holder.playing.isMyTurn && holder.playing.canDiscard) {
                    // The single selected card becomes discardedCard and is thrown. The turn flags
                    // are then cleared, and only after that are the buttons refreshed and
                    // onTurnFinished called.
                    if (holder.playing.selectedCards.size() == 1) {
                        CardInfo cardInfo = holder.playing.selectedCards.get(0);
                        holder.playing.discardedCard = cardInfo;
                        holder.playing.throwCard(false, cardInfo.cardName, holder.playing.discardedCard);
                        holder.playing.isMyTurn = false;
                        holder.playing.canDiscard = false;
                        holder.playing.updateActionButtons();
                        holder.playing.onTurnFinished();
                    } else {
                        // With zero or several cards selected, only a message is shown and the
                        // turn continues.
                        holder.playing.showMessage(LocalizedStrings.getText(LocalizedStrings.alertPopupData, 17));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
