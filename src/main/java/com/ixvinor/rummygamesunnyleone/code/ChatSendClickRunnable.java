/*
 * Handles a click in the chat panel. It plays the click sound, records the action time and resets
 * the idle timer. It then closes chat for the close, background or back views, or closes chat and
 * sends the typed text for the send button.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class ChatSendClickRunnable implements Runnable {
    final PlayingClickListener4 owner;
    final View view;

    ChatSendClickRunnable(PlayingClickListener4 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            // The timestamp is static on Playing, so a click here counts as user activity for any
            // Playing code that reads it.
            Playing.lastActionTime = SystemClock.elapsedRealtime();

            owner.playing.refreshIdleTimer();
            if (view == owner.playing.chatCloseButton || view == owner.playing.chatBackground ||
                    view == owner.playing.chatBackButton)
                owner.playing.hideChat();
            else if (view == owner.playing.chatSendButton) {
                owner.playing.hideChat();
                try {
                    // The text is trimmed and the input cleared before sending, and an empty
                    // message is still passed to sendChat.
                    String msg = owner.playing.chatInput.getText().toString().trim();
                    owner.playing.chatInput.setText("");
                    EventSender.sendChat(owner.playing.gameData, msg);
                } catch (Exception e) {
                    Logger.logException("Playing", "btnCBSend", e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
