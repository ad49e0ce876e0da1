/*
 * Handles a tap on a QualifiedDialog. Only the close button acts: it sends a "meet_sunny" close
 * tracking event that carries the dialog's timer value, then calls dismissIfShowing. Taps on other
 * views do nothing, and exceptions are printed.
 */
package app.dialog;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class QualifiedMeetSunnyRunnable implements Runnable {
    final QualifiedDialog dialog;
    final View v;

    QualifiedMeetSunnyRunnable(QualifiedDialog qualifiedDialog, View view) {
        dialog = qualifiedDialog;
        v = view;
    }

    @Override
    public void run() {
        try {
            if (v == dialog.closeButton) {
                TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
                trackingData.setLabel("meet_sunny");
                trackingData.setAction("qualified_to_meet_sunny");
                trackingData.setName("pop_up");
                // The timer value is read at the moment of the tap, and the event is sent before
                // the dismiss.
                trackingData.setDetail3("" + dialog.timerValue);
                trackingData.setDescription("close");
                TrackingHelper.sendTrackEventObject(trackingData.getData());

                dialog.dismissIfShowing();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
