/*
 * Applies one server event to the share screen. A non-empty JSON payload is dispatched by event
 * name: it can update the spin or bonus timer, fill in the share rewards and gift state and start
 * the tutorial, or show an hourly-bonus popup. An empty or null payload handles the control events
 * instead: hiding the spin gift, allowing close and showing the tutorial popup, or finishing the
 * screen. Any parse or view error is caught and logged, so a bad payload can leave the screen
 * partly updated but does not throw.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.widget.TextView;

import app.dialog.TutorialCongratsDialog;

import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

import org.json.JSONObject;

class ConfirmHolder implements Runnable {
    final ShareTracker tracker;
    final String json;
    final String event;
    ConfirmHolder(final ShareTracker tracker, final String json, final String event) {
        this.tracker = tracker;
        this.json = json;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            if (json != null && !json.equalsIgnoreCase("")) {
                JSONObject jsonObject = new JSONObject(json);
                int int1 = -1;
                long long1;
                long long2;
                long long3;
                String string3;
                // Event names are mapped to codes. An unknown name keeps -1 and is logged and
                // ignored by the next switch.
                switch (event) {
                    case "spinTimer": {
                        int1 = 2;
                        break;
                    }
                    case "PUP": {
                        int1 = 3;
                        break;
                    }
                    case "GSIS": {
                        int1 = 0;
                        break;
                    }
                    case "bonusTimer": {
                        int1 = 1;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                switch (int1) {
                    default: {
                        Logger.logError("Activity_Share", new StringBuilder().append("Unhandled event...............!").append(event).toString());
                        return;
                    }
                    case 3: {
                        Logger.logError("Activity_Share", "Showing popup..........!");
                        // Every PUP event dismisses the current popup. Only the flag "hourlybonus"
                        // then replaces any showing pendingTask with a congrats dialog showing the
                        // payload's msg.
                        string3 = jsonObject.getJSONObject("data").getString("flag");
                        tracker.share.utils.dismissPopup();
                        if (string3.equalsIgnoreCase("hourlybonus")) {
                            if (tracker.share.pendingTask != null && tracker.share.pendingTask.isShowing()) {
                                tracker.share.pendingTask.dismiss();
                            }
                            tracker.share.pendingTask = new TutorialCongratsDialog(tracker.share, new CongratsContinueListener(this));
                            tracker.share.pendingTask.show();
                            tracker.share.pendingTask.setInfoText(jsonObject.getString("msg"));
                            return;
                        }
                        return;
                    }
                    case 2: {
                        // The spin time is stored first so that refreshGiftButton sees the new
                        // value. A timeString of "-1" shows localized text index 12 instead of a
                        // time.
                        tracker.share.spinTimeLeft = jsonObject.getLong("time");
                        string3 = jsonObject.getString("timeString");
                        tracker.share.refreshGiftButton();
                        if (string3.equalsIgnoreCase("-1")) {
                            LocalizedStrings.setTextViewText((TextView) tracker.share.spinTimerText, LocalizedStrings.interactiveScreenData, 12);
                            return;
                        }
                        tracker.share.spinTimerText.setText(string3);
                        return;
                    }
                    case 1: {
                        // This mirrors the spin case, but stores timeLeft and writes to timerText.
                        tracker.share.timeLeft = jsonObject.getLong("time");
                        string3 = jsonObject.getString("timeString");
                        tracker.share.refreshGiftButton();
                        if (string3.equalsIgnoreCase("-1")) {
                            LocalizedStrings.setTextViewText((TextView) tracker.share.timerText, LocalizedStrings.interactiveScreenData, 12);
                            return;
                        }
                        tracker.share.timerText.setText(string3);
                        return;
                    }
                    case 0: {
                        // Every reward field is read before any view is touched. A missing key
                        // therefore throws into the catch before the texts are changed.
                        final JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                        long1 = jsonObject2.getLong("fbBonus");
                        long2 = jsonObject2.getLong("whatsappBonus");
                        long3 = jsonObject2.getLong("messenger");
                        tracker.share.tutCount = jsonObject2.getInt("hours");
                        // "<h>" in invite text 5 is replaced with the hours count. For example,
                        // hours 6 turns "<h>" into "6".
                        string3 = LocalizedStrings.getText(LocalizedStrings.inviteData, 5).replace("<h>", new StringBuilder().append("").append(tracker.share.tutCount).toString());
                        tracker.share.collectText2.setText(string3);
                        tracker.share.facebookChipsText.setText(NumberFormatUtils.formatCompact(long1));
                        tracker.share.smsChipsText.setText(NumberFormatUtils.formatCompact(long2));
                        tracker.share.whatsappChipsText.setText(NumberFormatUtils.formatCompact(long2));
                        tracker.share.messengerChipsText.setText(NumberFormatUtils.formatCompact(long3));
                        tracker.share.refreshGiftButton();
                        // int1 is reused here as the gift flag: isSpin 1 enables the gift and any
                        // other value disables it.
                        int1 = ((jsonObject2.getInt("isSpin") == 1) ? 1 : 0);
                        LocalizedStrings.setTextViewText((TextView) tracker.share.spinText1, LocalizedStrings.inviteData, 4);
                        // The spin text always uses 24 hours, not the hours field from the
                        // payload.
                        string3 = LocalizedStrings.getText(LocalizedStrings.inviteData, 5).replace("<h>", "24");
                        tracker.share.spinText2.setText(string3);
                        tracker.share.setGiftEnabled(int1 != 0);
                        tracker.share.updateCloseButton();
                        // The tutorial starts only after all the texts, the gift state and the
                        // close button have been set.
                        tracker.share.startTutorial();
                    }
                }
            } else {
                Logger.logError("Activity_Share", new StringBuilder().append("Data is blank.........! ").append(event).toString());
                int n2 = -1;
                // The switch compares hash codes and then checks with equals, so a different name
                // that shares a hash still leaves n2 at -1 and is logged as unhandled.
                switch (event.hashCode()) {
                    case -1773938524: {
                        if (event.equals("hideSpin")) {
                            n2 = 1;
                            break;
                        }
                        break;
                    }
                    case -964432651: {
                        if (event.equals("tutSpin")) {
                            n2 = 2;
                            break;
                        }
                        break;
                    }
                    case -1523630369: {
                        if (event.equals("finishScreen")) {
                            n2 = 0;
                            break;
                        }
                        break;
                    }
                }
                switch (n2) {
                    default: {
                        Logger.logError("Activity_Share", new StringBuilder().append("Unhandled event...............!").append(event).toString());
                        break;
                    }
                    case 2: {
                        // canClose is static, so it is set for the class before updateCloseButton
                        // runs on this screen.
                        Activity_Share.canClose = true;
                        tracker.share.updateCloseButton();
                        tracker.share.showTutorialPopup();
                        break;
                    }
                    case 1: {
                        tracker.share.setGiftEnabled(false);
                        break;
                    }
                    case 0: {
                        // An empty-payload "finishScreen", the form FinishClickListener sends to
                        // listeners, closes this screen.
                        tracker.share.finish();
                        break;
                    }
                }
            }
        }
        catch (Exception ex) {
            Logger.logException("Activity_Share", "listen Event Error = ", ex);
        }
    }
}
