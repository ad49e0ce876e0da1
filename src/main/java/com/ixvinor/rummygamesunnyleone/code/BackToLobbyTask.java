/*
 * Sends one "Back To Lobby" art trigger event through EventSender, using the offline table's
 * commonData. Any exception is printed and swallowed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class BackToLobbyTask implements Runnable {
    final PlayingOffline offline;

    BackToLobbyTask(PlayingOffline offline) {
        this.offline = offline;
    }

    @Override
    public void run() {
        try{
            EventSender.sendArtTriggerPoint(offline.commonData, "Back To Lobby");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
