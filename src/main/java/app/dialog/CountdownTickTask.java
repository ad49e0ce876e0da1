/*
 * Runs one second of the rating countdown on the UI thread. While seconds remain, it rewrites the
 * rate dialog's message with the count and decrements it. At zero it closes the popups, reports
 * the rating and opens the app's store page. Ticks come from CountdownTimerTask at once and then
 * every 1000 ms, so starting from 5 the message shows 5 down to 1 and the sixth tick finishes.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

class CountdownTickTask implements Runnable {

    final CountdownTimerTask owner;

    CountdownTickTask(CountdownTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Cancelling the countdown nulls this field, so a tick already queued on the UI thread
        // returns here without acting.
        if (owner.owner.countdownTimer == null) return;
        Logger.logError("PlayerExitDialog", "Timer = " + owner.owner.countdownSeconds);
        if (owner.owner.countdownSeconds <= 0) {
            // countdown finished: report the rating and open the store page
            owner.owner.helper.dismissPopup();
            CommonData.dataHelper.emit("RATE", new JSONObject());
            owner.owner.sendFeedback("submit");
            owner.owner.dismissIfShowing();
            // dismissIfShowing cancels the timer only when the dialog is still showing, so the
            // timer is checked and cancelled here as well.
            if (owner.owner.countdownTimer != null)
                owner.owner.countdownTimer.cancel();
            owner.owner.countdownTimer = null;
            try {
                // Opens the store app for this package; if no activity handles that scheme, the
                // same page is opened as a web URL instead.
                Uri uri = Uri.parse("market://details?id=" + owner.owner.context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                owner.owner.context.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                owner.owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + owner.owner.context.getPackageName())));
            }
            return;
        }

        // The <n> placeholder in storeData entry 21 is replaced with the seconds left before the
        // decrement.
        owner.owner.rateDialog.setMessage(LocalizedStrings.getText(LocalizedStrings.storeData, 21).replace("<n>", owner.owner.countdownSeconds + ""));
        owner.owner.countdownSeconds = owner.owner.countdownSeconds - 1;
    }
}
