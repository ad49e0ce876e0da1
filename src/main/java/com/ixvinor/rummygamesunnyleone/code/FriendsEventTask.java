/*
 * Applies one event, given by name and JSON payload, to the friends screen held by the owning
 * listener. The events cover list loads, per-friend accept, reject, remove, unblock, invite and
 * join actions, and the replies that close the loader and refresh the list. A null or empty
 * payload selects a separate set of local events. Per-friend actions record the id in the screen's
 * selectedIds, so each id is acted on at most once until a list load clears the set; most of them
 * also rebuild the friends array without that id. Any exception, including a missing JSON key, is
 * logged and the event is dropped.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The caller chooses the thread this runs on, and the adapter and view calls made here belong on
 * the UI thread.
 */
class FriendsEventTask implements Runnable {
    FriendsEventTask(FriendsEventListener owner, String payload, String eventName) {
        this.owner = owner;
        this.payload = payload;
        this.eventName = eventName;
    }

    final FriendsEventListener owner;
    final String payload;
    final String eventName;

    @Override
    public void run() {
        try {
            // The check matches only null or exactly "" (ignoring case), so a payload of only
            // spaces goes to the JSON branch, fails to parse there, and is logged by the catch.
            if (payload == null || payload.equalsIgnoreCase("")) {
                // if data is blank
                Logger.logError("EditFriends", "Data is blank.........! " + eventName);
                switch (eventName) {
                    //close current activity
                    case "finishScreen": {
                        owner.friendsScreen.finish();
                        break;
                    }
                    //reset data
                    case "refreshData": {
                        owner.friendsScreen.utils.dismissLoader();
                        owner.friendsScreen.friendsAdapter.notifyDataSetChanged();
                        owner.friendsScreen.updateEmptyState();
                        break;
                    }
                    default: {
                        Logger.logError("EditFriends", "Unhandled event...............!" + eventName);
                        break;
                    }
                }
            } else {
                // The payload is parsed once, before the switch, so a payload that is not a JSON
                // object throws here and no case runs.
                JSONObject json = new JSONObject(payload);
                switch (eventName) {
                    case "AcceptPlayNoti": {
                        String friendId = json.getString("_id");
                        String notificationId = json.getString("sendId");
                        // The selectedIds check turns a repeated accept for the same id into a
                        // no-op until GIL, BLST or NRD clears the set.
                        if (!owner.friendsScreen.selectedIds.contains(friendId)) {
                            owner.friendsScreen.selectedIds.add(friendId);
                            // Tab 1 sends the buddy accept with the friend id and the notification
                            // id; any other tab sends the invite accept with only the friend id.
                            if (owner.friendsScreen.selectedTab == 1) {
                                //accept buddy notification
                                EventSender.sendBuddyNotiAcceptReject(owner.friendsScreen.utils, "ACB", friendId, notificationId);
                            } else {
                                //accept invited Friends notification
                                EventSender.sendNotiAcceptReject(owner.friendsScreen.utils, "ACINV", friendId);
                            }
                            // Keeps every entry whose _id does not match friendId ignoring case.
                            // For example, ids [a, B, c] with friendId b give [a, c]. The screen's
                            // field is then replaced by the new array rather than edited in place.
                            JSONArray newArray = new JSONArray();
                            for (int i = 0; i < owner.friendsScreen.friends.length(); i++) {
                                if (!owner.friendsScreen.friends.getJSONObject(i).getString("_id").equalsIgnoreCase(friendId)) {
                                    newArray.put(owner.friendsScreen.friends.getJSONObject(i));
                                }
                            }
                            owner.friendsScreen.friends = newArray;
                            // The ACB and ACINV cases below match the tags sent above; they
                            // dismiss the loader and notify the adapter.
                            owner.friendsScreen.friendsAdapter.setFriends(owner.friendsScreen.friends);
                        }
                        break;
                    }
                    // Unlike accept, reject removes the row first and sends the request
                    // afterwards.
                    case "RejectPlayNoti": {
                        String friendId = json.getString("_id");
                        String notificationId = json.getString("sendId");
                        if (!owner.friendsScreen.selectedIds.contains(friendId)) {
                            owner.friendsScreen.selectedIds.add(friendId);
                            JSONArray newArray = new JSONArray();
                            for (int i = 0; i < owner.friendsScreen.friends.length(); i++) {
                                if (!owner.friendsScreen.friends.getJSONObject(i).getString("_id").equalsIgnoreCase(friendId)) {
                                    newArray.put(owner.friendsScreen.friends.getJSONObject(i));
                                }
                            }
                            owner.friendsScreen.friends = newArray;
                            owner.friendsScreen.friendsAdapter.setFriends(owner.friendsScreen.friends);
                            // Only the buddy tab refreshes right away. The invite tab leaves the
                            // loader and refresh to the RJINV case.
                            if (owner.friendsScreen.selectedTab == 1) {
                                //decline buddy notification
                                EventSender.sendBuddyNotiAcceptReject(owner.friendsScreen.utils, "DLBR", friendId, notificationId);
                                owner.friendsScreen.utils.dismissLoader();
                                owner.friendsScreen.friendsAdapter.notifyDataSetChanged();
                                owner.friendsScreen.updateEmptyState();
                            } else {
                                //decline invited Friends notification
                                EventSender.sendNotiAcceptReject(owner.friendsScreen.utils, "RJINV", friendId);
                            }
                        }
                        break;
                    }
                    case "GIL": {
                        //get Invite List data
                        owner.friendsScreen.selectedIds.clear();
                        if (eventName.equalsIgnoreCase("GIL")) {
                            owner.friendsScreen.listType = 2;
                        } else {
                            owner.friendsScreen.listType = 0;
                        }
                        // If data is missing this throws, after selectedIds has already been
                        // cleared and listType already set.
                        JSONObject data = json.getJSONObject("data");
                        owner.friendsScreen.utils.dismissLoader();
                        // FriendListRunnable builds the list on a new background thread from this
                        // task and the data object.
                        new Thread(new FriendListRunnable(this, data)).start();
                        break;
                    }
                    // Uses the same guard-and-rebuild steps as accept, keyed on _id.
                    case "sendRemoveFriend": {
                        //remove friend one by one
                        String fid = json.getString("_id");
                        if (!owner.friendsScreen.selectedIds.contains(fid)) {
                            owner.friendsScreen.selectedIds.add(fid);
                            JSONArray newArray = new JSONArray();
                            for (int i = 0; i < owner.friendsScreen.friends.length(); i++) {
                                if (!owner.friendsScreen.friends.getJSONObject(i)
                                        .getString("_id").equalsIgnoreCase(fid)) {
                                    newArray.put(owner.friendsScreen.friends.getJSONObject(i));
                                }
                            }
                            Logger.logError("EditFriends", "Removed = " + fid);
                            Logger.logError("EditFriends", "Before = " + owner.friendsScreen.friends);
                            owner.friendsScreen.friends = newArray;
                            owner.friendsScreen.friendsAdapter.setFriends(owner.friendsScreen.friends);
                            Logger.logError("EditFriends", "After = " + owner.friendsScreen.friends);
                            //remove friend request one by one
                            EventSender.sendProfileButton(owner.friendsScreen.utils, "RMB", json.getString("_id"));
                            // A null ProfileActivity.profileManager selects the lobby tracking
                            // call. Otherwise the tracking event names the player_profile screen
                            // and includes the friend id.
                            if (ProfileActivity.profileManager == null) {
                                owner.friendsScreen.trackEvent("lobby", "friend_list", "remove", "click");
                            } else {
                                TrackingHelper.sendTrackEvent("track_primary_data", "screen", "player_profile", "edit_friends", "friends_list", json.getString("_id"), "removed");
                            }
                        }
                        break;
                    }
                    // Unlike remove, unblock dismisses the loader and notifies the adapter right
                    // after sending, because this switch has no UBLK reply case.
                    case "sendUnBlockFriend" : {
                        //unblock friend one by one
                        String fid = json.getString("_id");
                        if (!owner.friendsScreen.selectedIds.contains(fid)) {
                            owner.friendsScreen.selectedIds.add(fid);
                            JSONArray newArray = new JSONArray();
                            for (int i = 0; i < owner.friendsScreen.friends.length(); i++) {
                                if (!owner.friendsScreen.friends.getJSONObject(i)
                                        .getString("_id").equalsIgnoreCase(fid)) {
                                    newArray.put(owner.friendsScreen.friends.getJSONObject(i));
                                }
                            }
                            Logger.logError("EditFriends", "Removed = " + fid);
                            Logger.logError("EditFriends", "Before = " + owner.friendsScreen.friends);
                            owner.friendsScreen.friends = newArray;
                            owner.friendsScreen.friendsAdapter.setFriends(owner.friendsScreen.friends);
                            Logger.logError("EditFriends", "After = " + owner.friendsScreen.friends);
                            //unblock friend
                            EventSender.sendProfileButton(owner.friendsScreen.utils, "UBLK", json.getString("_id"));
                            owner.friendsScreen.utils.dismissLoader();
                            owner.friendsScreen.friendsAdapter.notifyDataSetChanged();
                            owner.friendsScreen.updateEmptyState();
                            if (ProfileActivity.profileManager == null) {
                                owner.friendsScreen.trackEvent("lobby", "block_list", "unblock", "click");
                            } else {
                                TrackingHelper.sendTrackEvent("track_primary_data", "screen", "player_profile", "edit_friends", "block_list", json.getString("_id"), "unblocked");
                            }
                        }
                        break;
                    }
                    // NRD sets listType 1 and posts FriendListRefreshRunnable to a Handler on this
                    // thread's Looper; new Handler() throws if the thread has no Looper. The
                    // lsType check runs at once, before the posted refresh. If lsType is missing,
                    // the exception is logged, but the refresh is already queued and still runs.
                    case "NRD": {
                        owner.friendsScreen.selectedIds.clear();
                        owner.friendsScreen.listType = 1;
                        JSONObject data = json.getJSONObject("data");
                        new Handler().post(new FriendListRefreshRunnable(this, data));
                        String lsType = data.getString("lsType");
                        // The value "buddy" passes 1 and "invite" passes 2 to
                        // EditFriends.access$3800; any other value passes nothing.
                        if (lsType.equalsIgnoreCase("buddy")) {
                            EditFriends.access$3800(owner.friendsScreen, 1);
                        } else if (lsType.equalsIgnoreCase("invite")) {
                            EditFriends.access$3800(owner.friendsScreen, 2);
                        }
                        break;
                    }
                    // Sends an invite once per id. When selectedIds holds at least as many ids as
                    // the friends array, the send button loses its touch listener and shows the
                    // disabled drawable. For example, with 3 friends the third distinct invite
                    // disables it.
                    case "sendInvite": {
                        //send Invitation to invite players one by one
                        if (!owner.friendsScreen.selectedIds.contains(json.getString("_id"))) {
                            owner.friendsScreen.selectedIds.add(json.getString("_id"));
                            if (owner.friendsScreen.selectedIds.size() >= owner.friendsScreen.friends.length()) {
                                owner.friendsScreen.sendToAddButton.setOnTouchListener(null);
                                owner.friendsScreen.sendToAddButton.setBackgroundResource(R.drawable.btn_check_gift_disable);
                            }
                            // The single id is wrapped in a one-element array for
                            // EditFriends.access$3700.
                            JSONArray array = new JSONArray();
                            array.put(json.getString("_id"));
                            EditFriends.access$3700(owner.friendsScreen, array);
                        } else {
                            Logger.logError("EditFriends", "Work already done.....!");
                        }
                        break;
                    }
                    // Removes the row, finishes the screen, sends the join tracking event, then
                    // posts a BidTask with the payload after 100 ms. finish() does not cancel the
                    // Handler post, so the BidTask still runs after the screen closes.
                    case "sendJoinFriendTable": {
                        //click on join button in friendsScreen screen
                        String fid = json.getString("_id");
                        if (!owner.friendsScreen.selectedIds.contains(fid)) {
                            owner.friendsScreen.selectedIds.add(fid);
                            JSONArray newArray = new JSONArray();
                            for (int i = 0; i < owner.friendsScreen.friends.length(); i++) {
                                if (!owner.friendsScreen.friends.getJSONObject(i)
                                        .getString("_id").equalsIgnoreCase(fid)) {
                                    newArray.put(owner.friendsScreen.friends.getJSONObject(i));
                                }
                            }
                            Logger.logError("EditFriends", "Removed = " + fid);
                            Logger.logError("EditFriends", "Before = " + owner.friendsScreen.friends);
                            owner.friendsScreen.friends = newArray;
                            owner.friendsScreen.friendsAdapter.setFriends(owner.friendsScreen.friends);
                            Logger.logError("EditFriends", "After = " + owner.friendsScreen.friends);
                            //join click to join friend table
                            owner.friendsScreen.finish();
                            TrackingHelper.TrackingData gaData = new TrackingHelper.TrackingData();
                            gaData.setCategory("lobby");
                            gaData.setLabel("friend_list");
                            gaData.setOption("join");
                            TrackingHelper.sendTrackEventObject(gaData.getData());
                            new Handler().postDelayed(new BidTask(this, json), 100);
                        }
                        break;
                    }
                    // ACB, ACINV, RJINV, DLBR and RMB match the request tags sent above. Each only
                    // closes the loader, notifies the adapter and updates the empty state.
                    case "ACB": {
                        owner.friendsScreen.utils.dismissLoader();
                        owner.friendsScreen.friendsAdapter.notifyDataSetChanged();
                        owner.friendsScreen.updateEmptyState();
                        break;
                    }
                    case "ACINV": {
                        owner.friendsScreen.utils.dismissLoader();
                        owner.friendsScreen.friendsAdapter.notifyDataSetChanged();
                        owner.friendsScreen.updateEmptyState();
                        break;
                    }
                    case "RJINV": {
                        owner.friendsScreen.utils.dismissLoader();
                        owner.friendsScreen.friendsAdapter.notifyDataSetChanged();
                        owner.friendsScreen.updateEmptyState();
                        break;
                    }
                    case "DLBR": {
                        owner.friendsScreen.utils.dismissLoader();
                        owner.friendsScreen.friendsAdapter.notifyDataSetChanged();
                        owner.friendsScreen.updateEmptyState();
                        break;
                    }
                    // Follows the same loading path as GIL but sets listType 0; the loader is
                    // dismissed before the background thread starts.
                    case "BLST": {
                        owner.friendsScreen.selectedIds.clear();
                        owner.friendsScreen.listType = 0;
                        JSONObject data = json.getJSONObject("data");
                        owner.friendsScreen.utils.dismissLoader();
                        new Thread(new FriendListRunnable(this, data)).start();
                        break;
                    }
                    case "RMB": {
                        //remove button pressed
                        owner.friendsScreen.utils.dismissLoader();
                        owner.friendsScreen.friendsAdapter.notifyDataSetChanged();
                        owner.friendsScreen.updateEmptyState();
                        break;
                    }
                    default: {
                        Logger.logError("EditFriends", "Unhandled event...............!" + eventName);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Catches JSONException from bad payloads or missing keys as well as runtime errors,
            // so no event failure reaches the caller.
            Logger.logException("EditFriends", "listen Event Error = ", e);
        }
    }
}
