/*
 * Handles the continue action on the tutorial congrats dialog: notifies the dashboard tracker when
 * it exists, dismisses the dialog, then finishes the playing screen.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.dialog.TutorialCongratsDialog;

class TutorialDismissListener implements TutorialCongratsDialog.ContinueListener {
	final ShowCompleteTask owner;
    TutorialDismissListener(ShowCompleteTask owner) {this.owner = owner;}

	@Override public void onContinue() {
		try {
			if (Dashboard.eventTracker != null)
				Dashboard.eventTracker.onEvent("tutCheck", "");
			// If dismiss throws, the catch prints it and the screen is not finished.
			owner.holder.owner.playing.congratsDialog.dismiss();
			owner.holder.owner.playing.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
