/*
 * Runnable that stores the playing screen's current player name in preferences through
 * PrefData.setMName.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

class PrefSaveTask implements Runnable {
    final PlayingRoundHost game;

    PrefSaveTask(PlayingRoundHost playingRoundHost) {
        this.game = playingRoundHost;
    }

    @Override
    public void run() {
        PrefData.setMName(game.listener.playing.playerName);
    }
}
