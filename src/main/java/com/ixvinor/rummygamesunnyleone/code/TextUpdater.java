package com.ixvinor.rummygamesunnyleone.code;

import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * Sets notInnerCountText from commonData.wins. It touches a view, so it must run on the UI thread.
 */
class TextUpdater implements Runnable {
    final NotificationPositioner host;

    TextUpdater(NotificationPositioner host) {
        this.host = host;
    }

    @Override
    public void run() {
        CommonData.setBadgeCount((TextView) host.playing.notInnerCountText, host.playing.commonData.wins);
    }

}
