/*
 * Plays the click sound, dismisses the given SubmitWinnerDialog, and then sends a tracking event
 * labeled details_received with option exit, so the event goes out after the dismiss call.
 */
package app.dialog;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class QuestDismissListener implements View.OnClickListener {
    final SubmitWinnerDialog dialog;

    QuestDismissListener(SubmitWinnerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CommonData.managerHelper.playBtnClick();
        dialog.dismiss();

        TrackingHelper.TrackingData trackdata =new TrackingHelper.TrackingData();
        trackdata.setLabel("details_received");
        trackdata.setOption("exit");
        TrackingHelper.sendTrackEventObject(trackdata.getData());
    }
}
