/*
 * Opens the bet rummy help screen over the playing activity that the host's listener holds, with
 * both fromPlaying and auto set to true, then sends a help-loaded tracking event.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class BetRummyHelpRunnable implements Runnable {
    final PlayingRoundHost host;

    BetRummyHelpRunnable(PlayingRoundHost playingRoundHost) {
        this.host = playingRoundHost;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.host.listener.playing, BetRummyHelp.class);
        intent.putExtra("fromPlaying", true);
        intent.putExtra("auto", true);
        this.host.listener.playing.startActivity(intent);
        TrackingHelper.sendTrackEvent("track_primary_data", "screen", "bet_rummy", "help", "loaded", "", "");
    }
}
