/*
 * Runs the action for one click on the offline table, reading and writing the PlayingOffline
 * screen it reaches through the listener. Each click first stamps PlayingOffline.lastClickTime and
 * plays the button sound, then opens or closes the menu. A tag then picks one action: a local
 * event for PlayingOffline.eventListener, a help screen or popup chosen by gameMode, a store
 * request or screen, or a new settings dialog. Any exception along the way is caught and printed
 * rather than leaving run.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import app.dialog.SettingsDialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

/**
 * Handles one click in the offline table. The menu button passes true to toggleMenu, and every
 * other view passes false. Tagged views then act on their tag text, compared without case.
 */
class OfflineClickRunnable4 implements Runnable {
    final PlayingOfflineClickListener listener;
    final View view;
    OfflineClickRunnable4(final PlayingOfflineClickListener listener, final View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // Recorded before anything else, even for clicks that end up doing nothing; it is a
            // static field, so the stamp is shared rather than per screen.
            PlayingOffline.lastClickTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            if (view == listener.offline.menuButton) {
                listener.offline.toggleMenu(true);
            }
            else if (view == listener.offline.menuLayout) {
                listener.offline.toggleMenu(false);
            }
            else {
                String string;
                // An untagged view gets an empty string, which matches none of the labels below,
                // so such a click only closes the menu.
                if (view.getTag() == null) {
                    string = "";
                }
                else {
                    string = view.getTag().toString();
                }
                // The menu is closed before any tag is acted on, so an action that opens a screen
                // or dialog starts with the menu hidden.
                listener.offline.toggleMenu(false);
                if (string.equalsIgnoreCase("Stand Up")) {
                    // Each of the three local events (localStandUp, localLT, localSWTBL) is
                    // dropped silently when no event listener is set.
                    if (PlayingOffline.eventListener != null) {
                        PlayingOffline.eventListener.onEvent("localStandUp", "");
                    }
                }
                else if (string.equalsIgnoreCase("Back to lobby")) {
                    if (PlayingOffline.eventListener != null) {
                        PlayingOffline.eventListener.onEvent("localLT", "");
                    }
                }
                else if (string.equalsIgnoreCase("Notification")) {
                    EventSender.sendNotificationDetails(listener.offline.commonData, "buddy");
                }
                else if (string.equalsIgnoreCase("Help")) {
                    Logger.logError("PlayingOffline", new StringBuilder().append("Help click occurred............! ").append((int) listener.offline.gameMode).toString());
                    // gameMode 3, 2 and 4 each open their own help screen with fromPlaying set to
                    // true and return at once; any other mode falls through to the interactive
                    // popup.
                    if (listener.offline.gameMode == 3) {
                        final Intent intent = new Intent(listener.offline, PoolRummyHelp.class);
                        intent.putExtra("fromPlaying", true);
                        listener.offline.startActivity(intent);
                        return;
                    }
                    if (listener.offline.gameMode == 2) {
                        final Intent intent2 = new Intent(listener.offline, DealRummyHelp.class);
                        intent2.putExtra("fromPlaying", true);
                        listener.offline.startActivity(intent2);
                        return;
                    }
                    if (listener.offline.gameMode == 4) {
                        final Intent intent3 = new Intent(listener.offline, BetRummyHelp.class);
                        intent3.putExtra("fromPlaying", true);
                        listener.offline.startActivity(intent3);
                        return;
                    }
                    listener.offline.commonData.showInteractivePopup(listener.offline);
                }
                else if (string.equalsIgnoreCase("Store")) {
                    // An empty lastMessage (compared without case) sends CS with an empty JSON
                    // object instead of opening the store; otherwise Store opens with gameMode
                    // under the key from.
                    if (listener.offline.commonData.lastMessage.equalsIgnoreCase("")) {
                        CommonData.dataHelper.emit("CS", new JSONObject());
                    }
                    else {
                        final Intent intent4 = new Intent(PlayingOffline.offlineContext, Store.class);
                        intent4.putExtra("from", listener.offline.gameMode);
                        listener.offline.startActivity(intent4);
                    }
                }
                else if (string.equalsIgnoreCase("Switch Table")) {
                    if (PlayingOffline.eventListener != null) {
                        PlayingOffline.eventListener.onEvent("localSWTBL", "");
                    }
                }
                else if (string.equalsIgnoreCase("Settings")) {
                    // A dialog that is already showing is dismissed first, so the new dialog
                    // replaces it in the field and only one is on screen.
                    if (listener.offline.settingsDialog != null && listener.offline.settingsDialog.isShowing()) {
                        listener.offline.settingsDialog.dismissSafely();
                    }
                    listener.offline.settingsDialog = new SettingsDialog(listener.offline, false, new DialogCallbackListener(this));
                    listener.offline.settingsDialog.showSafely();
                    listener.offline.toggleMenu(false);
                }
            }
        }
        catch (Exception ex) {
            // The click ends here with no retry; any steps done before the failure, such as the
            // sound and the menu toggle, are not undone.
            ex.printStackTrace();
        }
    }
}
