/*
 * Carries out a tap on PlayingOffline's chat controls that ClickDebounceListener has passed on.
 * Every tap plays the click sound and stamps the shared lastTouchTime. The toggle, open and close
 * views just close the chat box, while the send button closes it, clears the input and sends the
 * trimmed text.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class OfflineClickRunnable3 implements Runnable {
    final ClickDebounceListener listener;
    final View view;

    OfflineClickRunnable3(ClickDebounceListener clickDebounceListener, View view) {
        this.listener = clickDebounceListener;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            PlayingOffline.lastTouchTime = SystemClock.elapsedRealtime();
            if (this.view == this.listener.offline.chatToggle ||
                    this.view == this.listener.offline.chatClose ||
                    this.view == this.listener.offline.chatOpen) {
                this.listener.offline.closeChatBox();
            } else if (this.view == this.listener.offline.chatSendButton) {
                this.listener.offline.closeChatBox();
                try {
                    // The text is read before the field is cleared. An empty message is still
                    // sent, and a send failure is logged by the inner catch rather than reaching
                    // the outer one.
                    String text = this.listener.offline.chatInput.getText().toString().trim();
                    this.listener.offline.chatInput.setText("");
                    EventSender.sendChat(this.listener.offline.commonData, text);
                } catch (Exception e) {
                    Logger.logException("PlayingOffline", "btnCBSend", e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
