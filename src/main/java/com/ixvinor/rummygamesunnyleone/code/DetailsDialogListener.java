/*
 * Callbacks for the submit-winner dialog on the dashboard, reached through runnable.host. Close
 * and submit do the same thing: each dismisses the dialog and sends the same exit tracking event,
 * so tracking cannot tell the two apart.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.dialog.SubmitWinnerDialog;

import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class DetailsDialogListener implements SubmitWinnerDialog.SubmitWinnerListener {
    final EventRunnable2 runnable;

    DetailsDialogListener(EventRunnable2 runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClose() {
        runnable.host.dashboard.submitWinnerDialog.dismiss();
        TrackingHelper.sendTrackEvent("track_primary_data", "screen", "details_received", "exit", "", "", "");
    }

    @Override
    public void onSubmit() {
        runnable.host.dashboard.submitWinnerDialog.dismiss();
        TrackingHelper.sendTrackEvent("track_primary_data", "screen", "details_received", "exit", "", "", "");
    }
}
