/*
 * Carries out a click on the friends screen, choosing a branch by which view was clicked: close,
 * send a table invitation to every unselected friend, share an invite link through Facebook,
 * WhatsApp or SMS, or start a Facebook login from the dashboard. Each share branch also requests
 * table info when the playing screen's tracker exists, and logs a tracking event.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;

import org.json.JSONArray;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.ShareHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class EditFriendsClickTask implements Runnable {
	final EditFriends friends;
	final View view;
    EditFriendsClickTask(EditFriends friends, View view) {this.friends = friends; this.view = view;}

	@Override
	public void run() {
		try {
			if (view == friends.closeButton || view == friends.closeBackground)
				friends.finish();
			else if (view == friends.sendToAddButton) {
				try {
					JSONArray arr = new JSONArray();
					String id;
					// Collects the _id of each friend not in selectedIds; if every friend is
					// selected, an empty array is still passed to sendTableInvitation.
					for (int i = 0; i < friends.friends.length(); i++) {
						id = friends.friends.getJSONObject(i).getString("_id");
						if (!friends.selectedIds.contains(id))
							arr.put(id);
					}
					friends.sendTableInvitation(arr);
					// After 200 ms a GiftDisableRunnable runs, with this task as its owner.
					new Handler().postDelayed(new GiftDisableRunnable(this), 200);

					// Tracking fires only on first run with list type 2 and records, as its name,
					// how many ids were sent.
					if (friends.utils.isFirstRun && friends.listType == 2) {
						TrackingHelper.TrackingData data = new TrackingHelper.TrackingData();
						data.setLabel("play_with_friend");
						data.setOption("send_to_all");
						data.setAction("click");
						data.setName(arr.length() + "");
						data.setDetail1("invite_friends");
						TrackingHelper.sendTrackEventObject(data.getData());
					}

				} catch (Exception e) {
					// A failure while reading the friend list is logged, and the invitation,
					// delayed task and tracking after it are skipped.
					Logger.logException("EditFriends", "btnSendToAll", e);
				}
			} else if (view == friends.fbInviteButton) {
				friends.shareInviteLink();
				if (Playing.eventTracker != null)
					EventSender.sendTableInfoRequest(friends.utils.tableId);
				friends.trackEvent("game", "invite", "facebook_invite", "click");
			} else if (view == friends.waInviteButton) {
				ShareHelper.shareLinkOnWhatsApp(friends, friends.utils.referCode);
                if (Playing.eventTracker != null)
                    EventSender.sendTableInfoRequest(friends.utils.tableId);
                friends.trackEvent("game", "invite", "whatsapp_invite", "click");
			} else if (view == friends.smsInviteButton) {
				ShareHelper.shareLinkOnSms(friends, friends.utils.referCode);
				if (Playing.eventTracker != null)
					EventSender.sendTableInfoRequest(friends.utils.tableId);
				friends.trackEvent("game", "invite", "sms_invite", "click");
			} else if (view == friends.centerFbButton) {
				// The screen closes only when the dashboard tracker exists; otherwise this click
				// does nothing.
				if (Dashboard.eventTracker != null) {
					Dashboard.eventTracker.onEvent("startFbLogin", "");
					friends.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
