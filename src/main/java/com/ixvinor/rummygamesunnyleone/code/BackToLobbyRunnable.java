/*
 * Runnable that, when run, reports a "Back To Lobby" artifact trigger point for the playing
 * screen's current game data.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class BackToLobbyRunnable implements Runnable {
    final Playing playing;

    BackToLobbyRunnable(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        EventSender.sendArtTriggerPoint(playing.gameData, "Back To Lobby");
    }
}
