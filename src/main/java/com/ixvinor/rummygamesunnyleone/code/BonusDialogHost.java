/*
 * Handles the two buttons of the dashboard's claim-prize dialog, reached through
 * eventRunnable.host: close dismisses it, and claim dismisses it and then opens a submit-winner
 * dialog on Dashboard.appContext.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.dialog.ClaimPrizeDialog;
import app.dialog.SubmitWinnerDialog;

class BonusDialogHost implements ClaimPrizeDialog.Listener {

    final EventRunnable2 eventRunnable;

    BonusDialogHost(EventRunnable2 eventRunnable) {

        this.eventRunnable = eventRunnable;
    }

    @Override
    public void onClose()
    {
        eventRunnable.host.dashboard.claimPrizeDialog.dismiss();
    }

    @Override
    public void onClaim()
    {
        eventRunnable.host.dashboard.claimPrizeDialog.dismiss();
        // The new dialog is stored in the dashboard's field and replaces any earlier instance
        // there.
        eventRunnable.host.dashboard.submitWinnerDialog = new SubmitWinnerDialog(Dashboard.appContext, new BonusDialogCallback(this));
        eventRunnable.host.dashboard.submitWinnerDialog.show();
    }
    }
