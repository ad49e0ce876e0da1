/*
 * Posts each event to the tutorial screen's UI thread as a TutorialEventHandler, with the payload
 * before the name. Posting errors are printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

class TutorialPlayingHolder implements EventTracker {
    final TutorialPlaying playing;
    TutorialPlayingHolder(final TutorialPlaying playing) {
        this.playing = playing;
    }

    @Override
    public void onEvent(final String s, final String s2) {
        try {
            playing.runOnUiThread(new TutorialEventHandler(this, s2, s));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
