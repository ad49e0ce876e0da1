/*
 * Sends a trigger-point event saying the profile popup is closing through the activity's uiScaler;
 * unlike its sibling tasks, it has no catch.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class ProfileCloseTask implements Runnable {
	final ProfileActivity activity;
    ProfileCloseTask(ProfileActivity activity) {this.activity = activity;}

	@Override
	public void run() {
		EventSender.sendArtTriggerPoint(activity.uiScaler, "Closing Profile Popup");
	}
}
