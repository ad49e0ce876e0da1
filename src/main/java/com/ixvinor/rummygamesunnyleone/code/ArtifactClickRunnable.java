/*
 * Handles a click on the artifact screen by comparing the clicked view with the activity's
 * buttons. The first close pair finishes the activity, and the second close pair hides the
 * hot-shot detail. The ticket button hides the ticket help and sends a tracking event. The terms
 * text opens statusText as a URL in a browser. Only the first matching branch runs, and an
 * unmatched view does nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class ArtifactClickRunnable implements Runnable {
    ArtifactMain activity;
    View v;

    ArtifactClickRunnable(ArtifactMain activity, View v) {
        this.activity = activity;
        this.v = v;
    }

    public void run() {
        // Any exception from a branch is printed and swallowed, so the click handler does not
        // throw.
        try {

            if (v == activity.closeButton || v == activity.closeBackTransparentImage) {
                activity.finish();
            } else if (v == activity.closeButton2 || v == activity.closeBackTransparentImage2) {
                activity.hideHotShotDetail();
            } else if (v == activity.moreTicketButton) {
                activity.toggleTicketHelp(false);
                // The first field is "game" while Playing.eventTracker exists, otherwise "screen".
                // Only selectedTab 1 reports "weekly"; any other value reports "monthly".
                TrackingHelper.sendTrackEvent("track_primary_data", Playing.eventTracker == null ? "screen" : "game", "artefacts", activity.selectedTab == 1 ? "weekly" : "monthly", "help", "click", "");
            } else if (v == activity.termsText) {
                // If parsing or starting the browser fails, only the statusText value is logged,
                // and the outer catch is not reached.
                try {

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(activity.gameUtils.statusText));
                    activity.startActivity(browserIntent);

                } catch (Exception ex) {
                    Logger.logError("ArtifactMain", "No url " + activity.gameUtils.statusText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
