/*
 * Handles spinner screen taps by view identity. Close, the transparent backdrop and next all
 * finish the activity; the spin button shows the loader and emits SPNW with an empty body; the
 * bonus button tracks a click and opens the more-bonus screen.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import org.json.JSONObject;

class SpinnerClickRunnable implements Runnable {
    final Activity_Spinner spinner;
    final View view;

    SpinnerClickRunnable(Activity_Spinner activity_Spinner, View view) {
        this.spinner = activity_Spinner;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // Three different views lead to the same finish, so any new close control belongs in
            // this test.
            if (this.view == this.spinner.closeButton || this.view == this.spinner.closeBackTransparent || this.view == this.spinner.nextButton) {
                this.spinner.finish();
            } else if (this.view == this.spinner.spinStartStopButton) {
                this.spinner.appUtils.showDefaultLoader();
                CommonData.dataHelper.emit("SPNW", new JSONObject());
            } else if (this.view == this.spinner.winMoreBonusButton) {
                this.spinner.trackHelpEvent("click", "");
                Intent intent = new Intent(this.spinner, Activity_MoreBonus.class);
                intent.putExtra("en", "LSPN");
                intent.putExtra("data", this.spinner.pendingTag);
                this.spinner.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
