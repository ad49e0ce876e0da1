/*
 * Builds one tracking record labelled "share_game_play" with the avatar URL, game type and draws
 * count, then picks the channel from shareType. Facebook and WhatsApp get the share image plus
 * debugText, and Messenger gets only the image. Any other value changes the action to "cancel".
 * Exceptions are printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.ShareOptionsView;
import com.ixvinor.rummygamesunnyleone.game_utils.ShareUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

/**
 * Shares the game on the channel picked in ShareOptionsView and sends tracking data for it.
 */
class ShareTask implements Runnable {

    final PlayingRoundDialogHost owner;
    /**
     * Compared against the ShareOptionsView constants; a value that matches none of them is
     * tracked as a cancel.
     */
    final byte shareType;

    ShareTask(PlayingRoundDialogHost owner, byte shareType) {
        this.owner = owner;
        this.shareType = shareType;
    }

    public void run() {
        try {
            TrackingHelper.TrackingData trackingData7 = new TrackingHelper.TrackingData();
            trackingData7.setLabel("share_game_play");
            trackingData7.setAction("share");
            trackingData7.setName(owner.listener.offline.commonData.avatarUrl);
            trackingData7.setDetail1(owner.listener.offline.gameType);
            trackingData7.setDetail2(owner.listener.offline.commonData.draws + "");




            // Share game on facebook
            if (shareType == ShareOptionsView.SHARE_FACEBOOK) {
                trackingData7.setOption("facebook");
                ShareUtils.shareToFacebook(owner.listener.offline, ShareUtils.getShareImage(owner.listener.offline), owner.listener.offline.commonData.debugText);
            }
            // else share game on whatsapp
            else if (shareType == ShareOptionsView.SHARE_WHATSAPP) {
                trackingData7.setOption("whatsapp");
                ShareUtils.shareToWhatsApp(owner.listener.offline, ShareUtils.getShareImage(owner.listener.offline), owner.listener.offline.commonData.debugText);
            }
            // else share game on message
            else if (shareType == ShareOptionsView.SHARE_MESSAGE) {
                trackingData7.setOption("messenger");
                ShareUtils.shareToMessenger(owner.listener.offline, ShareUtils.getShareImage(owner.listener.offline));
            }

            else{
                trackingData7.setAction("cancel");

            }
            // Sent after the branch, so the chosen option or the cancel action is included. A
            // share call that throws skips the tracking send.
            TrackingHelper.sendTrackEventObject(trackingData7.getData());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
