/*
 * Runs the action for a tap in the playing screen's menu. It stamps the shared click time used for
 * debouncing and calls the manager's playBtnClick. The menu button opens the menu, and the close
 * button and overlay close it. Any other view closes the menu and dispatches on its tag text:
 * local events through Playing.eventTracker, notification details, the store, a help screen chosen
 * by game mode, or a new settings dialog, each with a tracking event.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import app.dialog.SettingsDialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import org.json.JSONObject;

class PlayingMenuClickRunnable implements Runnable {
    final PlayingClickListener3 owner;
    final View view;

    PlayingMenuClickRunnable(PlayingClickListener3 listener, View view) {
        this.owner = listener;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // PlayingClickListener2 compares against this timestamp in its 500 ms check, so every
            // menu action restarts the debounce window.
            Playing.lastClickTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            // Views are compared by identity, so only the exact view instances stored on Playing
            // match these branches.
            if (this.view == this.owner.playing.menuButton) {
                // The menu-open event carries the table id, draw count and round sequence from
                // gameData.
                TrackingHelper.sendTrackEventFull("track_primary_data", "screen", this.owner.playing.gameTypeName, "option", "click", this.owner.playing.gameData.tableId, "", this.owner.playing.gameTypeName, this.owner.playing.gameData.draws + "", this.owner.playing.roundSequence);
                this.owner.playing.setMenuVisible(true);
            } else if (this.view == this.owner.playing.menuCloseButton || this.view == this.owner.playing.menuOverlay) {
                this.owner.playing.setMenuVisible(false);
            } else {
                String tag;
                // A view without a tag gets an empty tag, which matches no branch below, so that
                // tap only closes the menu.
                if (this.view.getTag() == null) {
                    tag = "";
                } else {
                    tag = this.view.getTag().toString();
                }
                this.owner.playing.setMenuVisible(false);
                // Tags are compared ignoring case, so "switch table" matches too. An unknown tag
                // falls through every branch with no action.
                if (tag.equalsIgnoreCase("Switch Table")) {
                    // Local events are raised only while a static tracker is registered. The
                    // tracking calls run either way.
                    if (Playing.eventTracker != null) {
                        Playing.eventTracker.onEvent("localSWTBL", "");
                    }
                    TrackingHelper.sendTrackEventFull("track_primary_data", "screen", this.owner.playing.gameTypeName, "option", "click", "switch_table", "", "", "", "");
                    TrackingHelper.sendTrackEventFull("track_primary_data", "screen", this.owner.playing.gameTypeName, "switch_table_menu", "click", this.owner.playing.gameData.tableId, "", this.owner.playing.gameTypeName, this.owner.playing.gameData.draws + "", this.owner.playing.roundSequence);
                } else if (tag.equalsIgnoreCase("Notification")) {
                    EventSender.sendNotificationDetails(this.owner.playing.gameData, "buddy");
                    TrackingHelper.sendTrackEventFull("track_primary_data", "screen", this.owner.playing.gameTypeName, "option", "click", "notification", "", "", "", "");
                } else if (tag.equalsIgnoreCase("Back to lobby")) {
                    if (Playing.eventTracker != null) {
                        Playing.eventTracker.onEvent("localLT", "");
                    }
                    TrackingHelper.sendTrackEventFull("track_primary_data", "screen", this.owner.playing.gameTypeName, "option", "click", "back_to_lobby", "", "", "", "");
                } else if (tag.equalsIgnoreCase("Stand Up")) {
                    if (Playing.eventTracker != null) {
                        Playing.eventTracker.onEvent("localStandUp", "");
                    }
                    TrackingHelper.sendTrackEventFull("track_primary_data", "screen", this.owner.playing.gameTypeName, "option", "click", "standup", "", "", "", "");
                } else if (tag.equalsIgnoreCase("Store")) {
                    // An empty lastMessage emits "CS" with an empty JSON object instead of opening
                    // Store, and no store tracking event is sent on that path.
                    if (this.owner.playing.gameData.lastMessage.equalsIgnoreCase("")) {
                        CommonData.dataHelper.emit("CS", new JSONObject());
                    } else {
                        Intent store = new Intent(Playing.context, Store.class);
                        // Store receives the original game mode under the "from" extra.
                        store.putExtra("from", this.owner.playing.originalGameMode);
                        this.owner.playing.startActivity(store);
                        TrackingHelper.sendTrackEventFull("track_primary_data", "screen", this.owner.playing.gameTypeName, "option", "click", "store", "", "", "", "");
                    }
                } else if (tag.equalsIgnoreCase("Help")) {
                    // Modes 3, 2 and 4 each open their own help activity flagged fromPlaying. Any
                    // other mode shows the interactive popup and is tracked as classic.
                    if (this.owner.playing.originalGameMode == 3) {
                        Intent intent = new Intent(this.owner.playing, PoolRummyHelp.class);
                        intent.putExtra("fromPlaying", true);
                        this.owner.playing.startActivity(intent);
                        TrackingHelper.sendTrackEvent("track_primary_data", "screen", "pool_rummy", "help", "click", "", "");
                    } else if (this.owner.playing.originalGameMode == 2) {
                        Intent intent = new Intent(this.owner.playing, DealRummyHelp.class);
                        intent.putExtra("fromPlaying", true);
                        this.owner.playing.startActivity(intent);
                        TrackingHelper.sendTrackEvent("track_primary_data", "screen", "deal_rummy", "help", "click", "", "");
                    } else if (this.owner.playing.originalGameMode == 4) {
                        Intent intent = new Intent(this.owner.playing, BetRummyHelp.class);
                        intent.putExtra("fromPlaying", true);
                        this.owner.playing.startActivity(intent);
                        TrackingHelper.sendTrackEvent("track_primary_data", "screen", "bet_rummy", "help", "click", "", "");
                    } else {
                        this.owner.playing.gameData.showInteractivePopup(this.owner.playing);
                        TrackingHelper.sendTrackEvent("track_primary_data", "screen", "classic", "help", "click", "", "");
                    }
                } else if (tag.equalsIgnoreCase("Settings")) {
                    // A settings dialog that is still showing is dismissed before the field is
                    // replaced, so the old instance is not left on screen behind the new one.
                    if (!(this.owner.playing.settingsDialog == null || !this.owner.playing.settingsDialog.isShowing())) {
                        this.owner.playing.settingsDialog.dismissSafely();
                    }
                    this.owner.playing.settingsDialog = new SettingsDialog(this.owner.playing, false, new PrefDataCallback(this));
                    this.owner.playing.settingsDialog.showSafely();
                    this.owner.playing.setMenuVisible(false);
                    TrackingHelper.sendTrackEventFull("track_primary_data", "screen", this.owner.playing.gameTypeName, "option", "click", "setting", "", "", "", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
