/*
 * Sends the chat text typed in the owner activity's message input. It plays the click sound,
 * records the click time and hides the keyboard. If the trimmed text is not empty, it emits it as
 * an "FM" event and empties the input. When PlayerExitDialog.suppressExitPrompt is set, the flag
 * is cleared once and a "submit" feedback event is sent.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;

import org.json.JSONObject;

import app.dialog.PlayerExitDialog;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class ChatSendRunnable implements Runnable {
    final FeedbackClickListener owner;

    ChatSendRunnable(FeedbackClickListener feedbackClickListener) {
        this.owner = feedbackClickListener;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            CommonData.lastTime = SystemClock.elapsedRealtime();
            CommonData.hideKeyboard(this.owner.activity);
            String chatMessage = this.owner.activity.messageInput.getText().toString().trim();
            if (chatMessage.length() <= 0) {
                return;
            }
            JSONObject payload = new JSONObject();
            payload.put("text", chatMessage);
            CommonData.dataHelper.emit("FM", payload);
            if (PlayerExitDialog.suppressExitPrompt) {
                PlayerExitDialog.suppressExitPrompt = false;
                this.owner.activity.sendFeedbackEvent("submit");
            }
            // If emit throws, this line is skipped and the typed text stays in the input.
            this.owner.activity.messageInput.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
