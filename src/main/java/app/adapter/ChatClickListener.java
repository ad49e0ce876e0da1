/*
 * Handles a tap on a chat message. It plays the click sound and asks the game screen's event
 * tracker to close the chat box when a tracker is set. It then sends the message through
 * EventSender whether or not a tracker exists.
 */
package app.adapter;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.code.Playing;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

import app.api.EventTracker;

class ChatClickListener implements View.OnClickListener {
    final ChatBoxAdapter adapter;
    final String message;

    ChatClickListener(ChatBoxAdapter adapter, String message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        CommonData.managerHelper.playBtnClick();
        EventTracker eventTracker = Playing.eventTracker;
        if (eventTracker != null) {
            eventTracker.onEvent("closeChatBox", "");
        }
        EventSender.sendChat(adapter.screenScaler, message);
    }
}
