package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.ShareOptionsView;
import com.ixvinor.rummygamesunnyleone.game_utils.ShareUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

/**
 * Shares the game on the channel picked in ShareOptionsView and fills tracking data for it.
 */
class ShareTask implements Runnable {

    final EventDispatchTask owner;
    final byte shareType;

    ShareTask(EventDispatchTask owner, byte shareType) {
        this.owner = owner;
        this.shareType = shareType;
    }

    public void run() {
        try {
            TrackingHelper.TrackingData7 trackingData7 = new TrackingHelper.TrackingData7();
            trackingData7.setLabel("share_game_play");
            trackingData7.setAction("share");
            trackingData7.setName(owner.owner.activity.gameData.avatarUrl);
            trackingData7.setDetail1(owner.owner.activity.gameId);
            // Appending "" turns the draw count into a string.
            trackingData7.setDetail2(owner.owner.activity.gameData.draws + "");




            // Share game on facebook
            if (shareType == ShareOptionsView.SHARE_FACEBOOK) {
                trackingData7.setOption("facebook");
                ShareUtils.shareOnFacebook(owner.owner.activity, ShareUtils.getShareText(owner.owner.activity), owner.owner.activity.gameData.debugText);
            }
            // else share game on whatsapp
            else if (shareType == ShareOptionsView.SHARE_WHATSAPP) {
                trackingData7.setOption("whatsapp");
                // Messenger sharing passes no debugText, unlike Facebook and WhatsApp.
                ShareUtils.shareOnWhatsapp(owner.owner.activity, ShareUtils.getShareText(owner.owner.activity), owner.owner.activity.gameData.debugText);
            }
            // else share game on message
            else if (shareType == ShareOptionsView.SHARE_MESSAGE) {
                trackingData7.setOption("messenger");
                ShareUtils.shareOnMessenger(owner.owner.activity, ShareUtils.getShareText(owner.owner.activity));
            }

            else{
                // Any other share type is recorded as "cancel" and nothing is shared.
                trackingData7.setAction("cancel");

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
