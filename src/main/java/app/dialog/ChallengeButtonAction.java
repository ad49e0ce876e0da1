/*
 * Carries out an accept or reject tap on a ChallengePopup after the popup's touch handler posts
 * it. The tapped view is matched against the owner's two buttons, and the owner's challengeType
 * picks the server message: a buddy reply that includes the sender id for type 1, and an invite
 * reply otherwise. Optional analytics follow from the owner's fromScore and fromPwf flags, and
 * then the popup is dismissed. All the state read here lives on the owner and was filled in by its
 * showInvite.
 */
package app.dialog;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.code.Playing;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class ChallengeButtonAction implements Runnable {
    final ChallengePopup owner;
    final View view;

    ChallengeButtonAction(ChallengePopup owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    public void run() {
        try {
            // Matching is by reference, so a view that is neither button does nothing and the
            // popup stays open.
            if (this.view == this.owner.acceptButton) {
                if (this.owner.challengeType == 1) {
                    EventSender.sendBuddyNotiAcceptReject(this.owner.uiHelper, "ACB", this.owner.inviteId, this.owner.senderId);
                    // Score-board tracking names the sender id, while the play-with-friend
                    // branches below name the table id.
                    if (this.owner.fromScore) {
                        TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
                        trackingData.setLabel("score_board_invite");
                        trackingData.setOption("mobile_notification");
                        trackingData.setAction("accept");
                        trackingData.setName(this.owner.senderId);
                        TrackingHelper.sendTrackEventObject(trackingData.getData());
                    }
                } else {
                    // The static tracker is checked for null before use.
                    if (Playing.eventTracker != null) {
                        Playing.eventTracker.onEvent("showSwitch", "");
                    }

                    EventSender.sendNotiAcceptReject(this.owner.uiHelper, "ACINV", this.owner.inviteId);
                    this.owner.trackEvent("accept", this.owner.senderName);
                    if (this.owner.challengeType == 2 && this.owner.fromPwf) {
                        TrackingHelper.TrackingData trackingData;
                        (trackingData = new TrackingHelper.TrackingData()).setLabel("play_with_friend");
                        trackingData.setOption("mobile_notification");
                        trackingData.setAction("accept");
                        trackingData.setName(this.owner.tableId);
                        TrackingHelper.sendTrackEventObject(trackingData.getData());
                    }
                }

                // If any call above throws, the catch skips this dismissal and the popup stays
                // open until its auto-close timer fires.
                this.owner.dismissPopup();
            } else if (this.view == this.owner.rejectButton) {
                if (this.owner.challengeType == 1) {
                    EventSender.sendBuddyNotiAcceptReject(this.owner.uiHelper, "DLBR", this.owner.inviteId, this.owner.senderId);
                    if (this.owner.fromScore) {
                        TrackingHelper.TrackingData trackingData;
                        (trackingData = new TrackingHelper.TrackingData()).setLabel("score_board_invite");
                        trackingData.setOption("mobile_notification");
                        trackingData.setAction("decline");
                        trackingData.setName(this.owner.senderId);
                        TrackingHelper.sendTrackEventObject(trackingData.getData());
                    }
                } else {
                    // Reject mirrors accept with the decline codes; trackEvent records the action
                    // as reject here, while the analytics objects record it as decline.
                    EventSender.sendNotiAcceptReject(this.owner.uiHelper, "RJINV", this.owner.inviteId);
                    this.owner.trackEvent("reject", this.owner.senderName);
                    if (this.owner.challengeType == 2 && this.owner.fromPwf) {
                        TrackingHelper.TrackingData trackingData;
                        (trackingData = new TrackingHelper.TrackingData()).setLabel("play_with_friend");
                        trackingData.setOption("mobile_notification");
                        trackingData.setAction("decline");
                        trackingData.setName(this.owner.tableId);
                        TrackingHelper.sendTrackEventObject(trackingData.getData());
                    }
                }

                this.owner.dismissPopup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
