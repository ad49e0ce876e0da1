/*
 * Applies one named event to the profile screen held by the owning listener. A null or empty
 * payload selects local events: closing the screen or checking camera permissions. Otherwise the
 * payload is parsed as JSON and the event name picks a reply handler. The MP reply fills the whole
 * profile: ids, picture, name, balances, five stat values, and the block and friend buttons, whose
 * text and touch handling come from status strings in the reply. Other cases close the loader,
 * refresh balances, or run the avatar dialog and the avatar change round trip. Any exception is
 * logged and the event is dropped.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import app.dialog.AvatarDialog;

import org.json.JSONObject;

class ProfileEventTask implements Runnable {
    ProfileEventTask(ProfileEventListener owner, String payload, String eventName) {
        this.owner = owner;
        this.payload = payload;
        this.eventName = eventName;
    }

    final ProfileEventListener owner;
    final String payload;
    final String eventName;

    @Override
    public void run() {
        try {
            // This is an exact "" match ignoring case, so a whitespace payload is handed to the
            // JSON parse and logged by the catch.
            if (payload == null || payload.equalsIgnoreCase("")) {
                // if data is blank
                Logger.logError("ProfileActivity", "Data is blank.........! " + eventName);
                switch (eventName) {
                    //close current activity
                    case "finishScreen": {
                        owner.activity.finish();
                        break;
                    }
                    case "openCamera": {
                        owner.activity.checkPermissions();
                        break;
                    }
                    default: {
                        Logger.logError("ProfileActivity", "Unhandled event...............!" + eventName);
                        break;
                    }
                }
            } else {
                JSONObject json = new JSONObject(payload);
                switch (eventName) {
                    // The RMB, BLK and UBLK replies only close the loader.
                    case "RMB": {
                        owner.activity.uiScaler.dismissLoader();
                        break;
                    }
                    case "BLK": {
                        owner.activity.uiScaler.dismissLoader();
                        break;
                    }
                    case "UBLK": {
                        owner.activity.uiScaler.dismissLoader();
                        break;
                    }
                    case "MP": {
                        JSONObject data = json.getJSONObject("data");
                        // uid decides ownership. It is compared with the saved user id, so the
                        // camera icon shows only on the player's own profile.
                        owner.activity.userId = data.getString("uid");
                        // Both edit-name views are hidden first and shown again only in the branch
                        // below, so any profile that fails that check keeps them hidden.
                        owner.activity.editNameTransparent.setVisibility(View.INVISIBLE);
                        owner.activity.editNameButton.setVisibility(View.INVISIBLE);
                        if (PrefData.getSavedUserId().equalsIgnoreCase(owner.activity.userId)) {
                            owner.activity.cameraIcon.setVisibility(View.VISIBLE);
                        } else {
                            owner.activity.cameraIcon.setVisibility(View.INVISIBLE);
                        }
                        // The edit-name views appear only for the player's own profile when the
                        // login type is not FB. In that branch a null Playing.eventTracker also
                        // makes the camera icon visible.
                        if (!PrefData.getLoginType().equalsIgnoreCase("FB") && PrefData.getSavedUserId().equalsIgnoreCase(owner.activity.userId)) {
                            owner.activity.editNameTransparent.setVisibility(View.VISIBLE);
                            owner.activity.editNameButton.setVisibility(View.VISIBLE);
                            if (Playing.eventTracker == null) {
                                owner.activity.cameraIcon.setVisibility(View.VISIBLE);
                            }
                        }
                        // friendId takes un and is shown as the name; friendName takes unique_id
                        // and is shown in proId.
                        owner.activity.friendId = data.getString("un");
                        owner.activity.friendName = data.getString("unique_id");
                        ImageUtils.loadImage(owner.activity.userImage, owner.activity.uiScaler.getFullUrl(data.getString("pp")));

                        owner.activity.nameText.setText(owner.activity.friendId);
                        owner.activity.proId.setText(owner.activity.friendName);
                        owner.activity.userTag.setText(data.getString("lgR"));
                        // Chips is passed as the bonus argument of updateStats and Coins as the
                        // cash argument.
                        long bonus = data.getLong("Chips");
                        long cash = data.getLong("Coins");
                        owner.activity.updateStats(bonus, cash);
                        // A positive win_loss is rounded by CommonData.roundTo with 2. Zero or a
                        // negative value shows 0.0; for example, -1.5 displays "0.0".
                        double winLossD = data.getDouble("win_loss");
                        // statViews 0 to 4 take tGames, tWon, mcw, win_loss and fndCount. Every
                        // value except win_loss goes through formatCompact.
                        owner.activity.statViews[0].valueText.setText(NumberFormatUtils.formatCompact(data.getLong("tGames")));
                        owner.activity.statViews[1].valueText.setText(NumberFormatUtils.formatCompact(data.getLong("tWon")));
                        owner.activity.statViews[2].valueText.setText(NumberFormatUtils.formatCompact(data.getLong("mcw")));
                        owner.activity.statViews[3].valueText.setText((winLossD > 0 ? CommonData.roundTo(winLossD, 2) : 0.0) + "");
                        owner.activity.statViews[4].valueText.setText(NumberFormatUtils.formatCompact(data.getLong("fndCount")));
                        String friendStatus = data.getString("btn");
                        String blockStatus = data.getString("blkBtn");
                        // fText starts as entry 10 of profileData. A blkBtn other than disable,
                        // block or unBlock (compared ignoring case) still gets that text, but the
                        // button keeps its earlier listener, alpha and tag.
                        String fText = LocalizedStrings.getText(LocalizedStrings.profileData, 10);
                        // "disable" removes the touch listener, dims the button to 0.6 and clears
                        // the tag. "block" or "unBlock" sets the activity as listener, restores
                        // full alpha and stores the status in the tag.
                        if (blockStatus.equalsIgnoreCase("disable")) {
                            owner.activity.blockButton.setOnTouchListener(null);
                            owner.activity.blockButton.setAlpha(0.6f);
                            owner.activity.blockButton.setTag("");
                        } else if (blockStatus.equalsIgnoreCase("block") || blockStatus.equalsIgnoreCase("unBlock")) {
                            owner.activity.blockButton.setOnTouchListener(owner.activity);
                            owner.activity.blockButton.setAlpha(1);
                            owner.activity.blockButton.setTag(blockStatus);
                            if (blockStatus.equalsIgnoreCase("block")) {
                                fText = LocalizedStrings.getText(LocalizedStrings.profileData, 10);
                            }
                            if (blockStatus.equalsIgnoreCase("unBlock")) {
                                fText = LocalizedStrings.getText(LocalizedStrings.profileData, 11);
                            }
                        }
                        owner.activity.blockText.setText(fText);
                        // The friend button's tag always gets the raw btn value. Only "requested"
                        // removes its listener and dims it to 0.5; the other states leave listener
                        // and alpha as they were. An unknown status keeps the block text, for
                        // example entry 11 after unBlock.
                        owner.activity.editFriendButton.setTag(friendStatus);
                        if (friendStatus.equalsIgnoreCase("edit")) {
                            fText = LocalizedStrings.getText(LocalizedStrings.profileData, 1);
                        } else if (friendStatus.equalsIgnoreCase("requested")) {
                            owner.activity.editFriendButton.setOnTouchListener(null);
                            owner.activity.editFriendButton.setAlpha(0.5f);
                            fText = LocalizedStrings.getText(LocalizedStrings.profileData, 20);
                        } else if (friendStatus.equalsIgnoreCase("add")) {
                            fText = LocalizedStrings.getText(LocalizedStrings.profileData, 19);
                        } else if (friendStatus.equalsIgnoreCase("remove")) {
                            fText = LocalizedStrings.getText(LocalizedStrings.profileData, 12);
                        }
                        owner.activity.editFriendText.setText(fText);
                        // populateStats runs after every stat text is set, and the loader is
                        // closed last.
                        owner.activity.populateStats();
                        owner.activity.uiScaler.dismissLoader();
                        break;
                    }
                    // Shows the name held in uiScaler.playerName, not a value from the payload.
                    case "UUN": {
                        owner.activity.uiScaler.dismissLoader();
                        owner.activity.nameText.setText(owner.activity.uiScaler.playerName);
                        break;
                    }
                    // The dialog is built once, from the first GAL payload, and reused. It is
                    // shown only when it is not already showing and AvatarDialog.shown is true.
                    // Otherwise the payload goes to updateData, even when the dialog was just
                    // built from that same payload.
                    case "GAL": {
                        owner.activity.uiScaler.dismissLoader();
                        if (owner.activity.avatarDialog == null) {
                            owner.activity.avatarDialog = new AvatarDialog(owner.activity, json);
                        }
                        if (!owner.activity.avatarDialog.isShowing() && AvatarDialog.shown) {
                            owner.activity.avatarDialog.show();
                        } else {
                            owner.activity.avatarDialog.updateData(json);
                        }
                        break;
                    }
                    // Starts the avatar round trip: shows the loader, removes AvatarImage from the
                    // payload and emits the rest as UUA. The UUA reply below reloads the picture
                    // from data.pp and sends the tracking event.
                    case "sendAvatarChange": {
                        owner.activity.uiScaler.showDefaultLoader();
                        json.remove("AvatarImage");
                        CommonData.dataHelper.emit("UUA", json);
                        break;
                    }
                    case "UUA": {
                        // The active-lobby request is sent before data is read, so it goes out
                        // even when data or pp is missing.
                        EventSender.sendGetActiveLobby(owner.activity.uiScaler);
                        JSONObject data = json.getJSONObject("data");
                        ImageUtils.loadImage(owner.activity.userImage, owner.activity.uiScaler.getFullUrl(data.getString("pp")));
                        TrackingHelper.TrackingData gaData = new TrackingHelper.TrackingData();
                        gaData.setLabel("add_profile_pic");
                        gaData.setAction("updated");
                        TrackingHelper.sendTrackEventObject(gaData.getData());
                        break;
                    }
                    // UC and UCN refresh the balances from uiScaler's bonusChips and cashBalance
                    // and ignore the payload's contents, though the payload must still parse.
                    case "UC": {
                        owner.activity.updateStats(owner.activity.uiScaler.bonusChips, owner.activity.uiScaler.cashBalance);
                        break;
                    }
                    case "UCN": {
                        owner.activity.updateStats(owner.activity.uiScaler.bonusChips, owner.activity.uiScaler.cashBalance);
                        break;
                    }
                    default: {
                        Logger.logError("ProfileActivity", "Unhandled event...............!" + eventName);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Logs JSON and runtime errors alike, so a failed event never reaches the caller.
            Logger.logException("ProfileActivity", "listen Event Error = ", e);
        }
    }
}
