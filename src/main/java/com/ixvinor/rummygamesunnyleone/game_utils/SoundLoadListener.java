/*
 * Marks GameMusic's sounds as loaded when the pool reports completion for the turn_opp sample;
 * completions for other samples are ignored.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final GameMusic music;

    SoundLoadListener(GameMusic music) {
        this.music = music;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

        if (sampleId == music.turnOppId) {
            music.soundLoaded = true;
            Logger.logError("Game Music", "Game Sound loaded true...............!");
        }
    }
}
