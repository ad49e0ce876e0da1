/*
 * Receives view-location and view-update callbacks for a Playing screen. Both callbacks return
 * without using the view or the values passed in.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import app.api.ViewCallback;

class PlayingViewListener implements ViewCallback {
    final Playing playing;

    PlayingViewListener(Playing playing){
        this.playing=playing;
    }

    @Override
    public void onViewLocated(View view, int[] location) {
    }

    @Override
    public void onViewUpdated(View view, int value) {
    }
}
