/*
 * Shares the finished game to the chosen channel and reports it. A tracking record is built from
 * the table id, game id and draw count. Then, depending on shareType, ShareUtils sends the share
 * image to Facebook, WhatsApp or Messenger, and the option is tagged to match. Any other shareType
 * marks the record as a cancel. The tracking event is sent after the branch in every case.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.ShareOptionsView;
import com.ixvinor.rummygamesunnyleone.game_utils.ShareUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class ShareSelectionTask implements Runnable {
    final PlayingRoundHost host;
    final byte shareType;

    ShareSelectionTask(PlayingRoundHost host, byte shareType) {
        this.host = host;
        this.shareType = shareType;
    }

    @Override
    public void run() {
        TrackingHelper.TrackingData data = new TrackingHelper.TrackingData();
        data.setLabel("share_game_play");
        data.setAction("share");
        data.setName(host.listener.playing.gameData.tableId);
        data.setDetail1(host.listener.playing.gameId);
        // The draw count becomes text by concatenation, so 12 becomes "12".
        data.setDetail2(host.listener.playing.gameData.draws + "");
        if (shareType == ShareOptionsView.SHARE_FACEBOOK) {
            data.setOption("facebook");
            ShareUtils.shareToFacebook(host.listener.playing, ShareUtils.getShareImage(host.listener.playing), host.listener.playing.gameData.debugText);
        } else if (shareType == ShareOptionsView.SHARE_WHATSAPP) {
            data.setOption("whatsapp");
            ShareUtils.shareToWhatsApp(host.listener.playing, ShareUtils.getShareImage(host.listener.playing), host.listener.playing.gameData.debugText);
        } else if (shareType == ShareOptionsView.SHARE_MESSAGE) {
            data.setOption("messenger");
            // Messenger receives only the image, while the Facebook and WhatsApp paths also pass
            // gameData.debugText.
            ShareUtils.shareToMessenger(host.listener.playing, ShareUtils.getShareImage(host.listener.playing));
        } else
            data.setAction("cancel");
        TrackingHelper.sendTrackEventObject(data.getData());
    }
}
