/*
 * Runs Activity_Spinner's setup in a fixed order: app utilities, views, the share listener and
 * then its registration, so each step finds what the step before it created. It then works out
 * whether back is allowed and reads the launch intent's extras.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class SpinnerStartTask implements Runnable {
    final Activity_Spinner spinner;

    SpinnerStartTask(Activity_Spinner activity_Spinner) {
        this.spinner = activity_Spinner;
    }

    @Override
    public void run() {
        this.spinner.initAppUtils();
        this.spinner.bindViews();
        this.spinner.initShareListener();
        this.spinner.appUtils.addListener(Activity_Spinner.shareListener, this.spinner.context);
        // Back is enabled only when neither isShuffling nor isDiscardAllowed is set.
        this.spinner.backEnabled = (this.spinner.appUtils.isShuffling || this.spinner.appUtils.isDiscardAllowed) ? false : true;
        this.spinner.updateTouchListeners();
        Intent intent = this.spinner.getIntent();
        if (intent.hasExtra("clicked")) {
            // Leaves isSpinning unchanged when the "clicked" extra is missing.
            this.spinner.isSpinning = intent.getBooleanExtra("clicked", false);
            Logger.logError("Activity_Spinner", "Clicked open  = " + this.spinner.isSpinning);
        }
        // Both extras must be present before the event is sent to the static shareListener.
        if (intent.hasExtra("en") && intent.hasExtra("data")) {
            Activity_Spinner.shareListener.onEvent(intent.getStringExtra("en"), intent.getStringExtra("data"));
        }
    }
}
