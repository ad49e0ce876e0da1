/*
 * Completes the tutorial. It plays the click sound, reports af_tutorial_completion with the saved
 * user id through AppsFlyer, sends a tutorial play_now tracking event, then finishes the tutorial
 * activity.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;

import com.ixvinor.rummygamesunnyleone.game_utils.AppsFlyerTracker;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import java.util.HashMap;
import java.util.Map;

class TutorialCompleteRunnable implements Runnable {
    final TutorialClickListener3 outer;

    TutorialCompleteRunnable(TutorialClickListener3 tutorialClickListener3) {
        this.outer = tutorialClickListener3;
    }

    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("af_success", Boolean.valueOf(true));
            hashMap.put("af_content_id", PrefData.getSavedUserId());
            hashMap.put("af_content", "Tutorial completed!");
            AppsFlyerTracker.trackEventWithParams(this.outer.tutorial, "af_tutorial_completion", hashMap);
            TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
            trackingData.setLabel("tutorial");
            trackingData.setOption("interactive");
            trackingData.setAction("complete");
            trackingData.setName("play_now");
            TrackingHelper.sendTrackEventObject(trackingData.getData());
            // Both branches finish the tutorial. Only when Playing.eventTracker is null is a
            // ScreenRefreshRunnable also posted, 100 ms later.
            if (Playing.eventTracker == null) {
                this.outer.tutorial.finish();
                new Handler().postDelayed(new ScreenRefreshRunnable(this), 100);
            } else {
                this.outer.tutorial.finish();
            }
        } catch (Exception exception) {
            // An exception in any earlier step skips finish, so the tutorial stays open.
            exception.printStackTrace();
        }
    }
}
