/*
 * Forwards each event name and data string to the TutorialVideo's UI thread as an EventRunnable.
 * If posting fails, the exception is logged rather than thrown to the caller.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class TutorialVideoListener implements EventTracker {

    final TutorialVideo video;

    TutorialVideoListener(TutorialVideo rummyCouponGameActivity) {
        video = rummyCouponGameActivity;
    }

    @Override
    public void onEvent(final String en, final String data) {
        try {
            video.runOnUiThread(new EventRunnable(this, data, en));
        } catch (Exception e) {
            Logger.logException("TutorialVideo", "listenEvent", e);
        }
    }
}
