/*
 * Runs the tap action for a MeetSunnyQuestDialog button and records a "meet_sunny" tracking event
 * with the quest title, game type and day. The close images and the play button both call
 * dismissAfterDelay; play also shows the default loader and emits "PFQ" with an empty JSON object.
 * The event is sent only while dialog.revealed is false, and exceptions are printed rather than
 * thrown.
 */
package app.dialog;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import org.json.JSONObject;

class MeetSunnyButtonRunnable implements Runnable {

    final MeetSunnyQuestDialog dialog;
    final View v;

    MeetSunnyButtonRunnable(MeetSunnyQuestDialog meetSunnyQuestDialog, View view) {
        dialog = meetSunnyQuestDialog;
        v = view;
    }

    @Override
    public void run() {
        try {
            TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
            trackingData.setLabel("meet_sunny");
            trackingData.setOption(dialog.questTitle);
            trackingData.setAction(dialog.gameType);
            // The day is sent one-based, so a dayNumber of 0 is tracked as "1".
            trackingData.setName("" + (dialog.dayNumber + 1));

            if (v == dialog.closeButton || v == dialog.closeBackImage) {
                dialog.dismissAfterDelay();
                trackingData.setDescription("close");
            } else if (v == dialog.playNowButton) {
                dialog.dismissAfterDelay();
                trackingData.setDescription("play_now");
                JSONObject data = new JSONObject();
                try {
                    // If showDefaultLoader throws, the event is not sent and the exception is
                    // logged, but tracking still runs.
                    dialog.uiHelper.showDefaultLoader();
                    CommonData.dataHelper.emit("PFQ", data);

                } catch (Exception e) {
                    Logger.logException("MeetSunnyQuestPlayDialo", "btnPlayNow", e);
                }
            }

            // Any other view still sends an event here, but with no description set.
            if (!dialog.revealed)
                TrackingHelper.sendTrackEventObject(trackingData.getData());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
