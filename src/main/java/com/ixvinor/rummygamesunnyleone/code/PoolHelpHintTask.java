/*
 * Opens the pool rummy help screen from the playing screen with the fromPlaying and auto extras
 * both set to true. It then sends a tracking event recording that help was loaded automatically.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class PoolHelpHintTask implements Runnable {
    final PlayingRoundHost task;

    PoolHelpHintTask(PlayingRoundHost task) {
        this.task = task;
    }

    @Override
    public void run() {
        Intent helpIntent = new Intent(task.listener.playing, PoolRummyHelp.class);
        helpIntent.putExtra("fromPlaying", true);
        helpIntent.putExtra("auto", true);
        task.listener.playing.startActivity(helpIntent);

        TrackingHelper.sendTrackEvent("track_primary_data", "screen", "pool_rummy", "auto_loaded_help", "loaded", "", "");
    }
}
