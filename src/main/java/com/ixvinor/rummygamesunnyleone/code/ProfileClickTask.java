/*
 * Carries out a click on the profile screen, choosing a branch by which view was clicked: close,
 * open the store or emit a request, toggle block or friend state, open the gift flow, share, edit
 * the name, or request the active lobby for a profile picture. The block and friend buttons keep
 * their state in the view tag, and each change swaps the label and sends the matching profile
 * action for userId. An exception in any branch is printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class ProfileClickTask implements Runnable {
	final ProfileActivity activity;
	final View view;
    ProfileClickTask(ProfileActivity activity, View view) {this.activity = activity; this.view = view;}

	@Override
	public void run() {
		try {
			if (view == activity.closeButton || view == activity.closeBackground)
				activity.finish();
			else if (view == activity.chipsButton || view == activity.coinButton) {
				// With a non-empty lastMessage, the store opens on tab 1 for chips or tab 2 for
				// coins; with an empty one, a CS event with an empty payload is emitted instead.
				if (!activity.uiScaler.lastMessage.equalsIgnoreCase("")) {
					int id = 1;
					if (view == activity.coinButton) {
						id = 2;
						TrackingHelper.sendTrackEvent("track_primary_data", "screen", "player_profile",
								"store", "coin", "click", "");
					} else
						TrackingHelper.sendTrackEvent("track_primary_data", "screen", "player_profile",
								"store", "chips", "click", "");
					Intent intent = new Intent(activity.context, Store.class);
					intent.putExtra("tab", id);
					activity.startActivity(intent);
				} else
					CommonData.dataHelper.emit("CS", new JSONObject());
			} else if (view == activity.blockButton) {
				// A missing tag reads as empty, which matches no branch below, so only the
				// tracking event is sent.
				String curTag = "";
				if (activity.blockButton.getTag() != null)
					curTag = activity.blockButton.getTag().toString();
				activity.trackEvent("block", "click");
				// Tag block flips to unBlock with label 11 and sends BLK; tag unBlock flips back
				// to block with label 10 and sends UBLK.
				if (curTag.equalsIgnoreCase("block")) {
					activity.blockButton.setTag("unBlock");
					LocalizedStrings.setTextViewText((TextView) activity.blockText, LocalizedStrings.profileData, 11);
					EventSender.sendProfileButton(activity.uiScaler, "BLK", activity.userId);
				} else if (curTag.equalsIgnoreCase("unBlock")) {
					activity.blockButton.setTag("block");
					LocalizedStrings.setTextViewText((TextView) activity.blockText, LocalizedStrings.profileData, 10);
					EventSender.sendProfileButton(activity.uiScaler, "UBLK", activity.userId);
				}
			} else if (view == activity.giftButton) {
				try {
					// The profile closes first; the gift request for userId and its tracking go
					// out only when the playing screen's tracker exists.
					activity.finish();
					JSONObject j = new JSONObject();
					j.put("userId", activity.userId);
					if (Playing.eventTracker != null) {
						Playing.eventTracker.onEvent("openGift", j.toString());
						activity.trackEvent("send_gift", "click");
					}
				} catch (Exception e) {
					Logger.logException("ProfileActivity", "btnGift", e);
				}
			} else if (view == activity.shareButton) {
				// The loader is shown before the share request is emitted with an empty payload.
				activity.uiScaler.showDefaultLoader();
				CommonData.dataHelper.emit("GSIS", new JSONObject());
			} else if (view == activity.editFriendButton) {
				String curTag = "";
				if (activity.editFriendButton.getTag() != null)
					curTag = activity.editFriendButton.getTag().toString();
				activity.trackEvent("edit_friends", "click");
				// Tag add becomes requested, with label 20, half alpha and no touch listener;
				// requested matches no branch, so later clicks only send tracking.
				if (curTag.equalsIgnoreCase("add")) {
					activity.editFriendButton.setTag("requested");
					LocalizedStrings.setTextViewText((TextView) activity.editFriendText, LocalizedStrings.profileData, 20);
					activity.editFriendButton.setOnTouchListener(null);
					activity.editFriendButton.setAlpha(0.5f);
					EventSender.sendProfileButton(activity.uiScaler, "ADB", activity.userId);
				} else if (curTag.equalsIgnoreCase("edit"))
					EventSender.sendBuddiesListByType(activity.uiScaler, "friend");
				else if (curTag.equalsIgnoreCase("remove")) {
					// Tag remove turns back into add with label 19 and sends RMB; tag edit instead
					// asks for the friend list.
					activity.editFriendButton.setTag("add");
					LocalizedStrings.setTextViewText((TextView) activity.editFriendText, LocalizedStrings.profileData, 19);
					EventSender.sendProfileButton(activity.uiScaler, "RMB", activity.userId);
				}
			} else if (view == activity.editNameButton || view == activity.editNameTransparent) {
				if (activity.nameText.getVisibility() == View.VISIBLE) // not in edit mode, turn-on mode
					activity.startNameEdit();
				else {
					// Leaving edit mode sends the new name only when it is non-empty; an empty
					// entry is set back to empty text and nothing is sent.
					activity.endNameEdit();
					try {
						String newName = activity.nameEdit.getText().toString();
						if (newName.length() > 0) {
							JSONObject j = new JSONObject();
							j.put("un", newName);
							CommonData.dataHelper.emit("UUN", j);
						} else
							activity.nameEdit.setText("");
					} catch (Exception e) {
						Logger.logException("ProfileActivity", "v == btnEditNm", e);
					}
				}
			} else if (view == activity.cameraIcon) {
				// Requests the active lobby, then sends a tracking event for the profile picture
				// click.
				EventSender.sendGetActiveLobby(activity.uiScaler);
				TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
				trackingData.setLabel("add_profile_pic");
				trackingData.setAction("click");
				TrackingHelper.sendTrackEventObject(trackingData.getData());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
