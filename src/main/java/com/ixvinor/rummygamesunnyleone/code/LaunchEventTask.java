/*
 * When run, sends the "Launch" art trigger point through EventSender, using the tutorial video's
 * layoutHelper.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class LaunchEventTask implements Runnable {
    final TutorialVideo video;

    LaunchEventTask(TutorialVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        EventSender.sendArtTriggerPoint(video.layoutHelper, "Launch");
    }
}
