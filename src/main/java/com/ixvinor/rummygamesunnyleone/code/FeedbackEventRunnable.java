/*
 * Handles one event for FeedbackActivity on the UI thread. Events with data are parsed as JSON:
 * "GFM" replaces the chat list and attaches a fresh ChatAdapter and layout manager, while "FM"
 * appends one message and refreshes the list. Events without data act only on "finishScreen",
 * which closes the activity. Unknown names are logged, and any parse or lookup error is caught and
 * logged rather than thrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

import app.adapter.ChatAdapter;

class FeedbackEventRunnable implements Runnable {
    final FeedbackEventListener listener;
    final String eventData;
    final String eventName;

    FeedbackEventRunnable(FeedbackEventListener feedbackEventListener, String eventData, String eventName) {
        this.listener = feedbackEventListener;
        this.eventData = eventData;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        try {
            int eventType = -1;
            // A null or empty payload goes to the else branch, where only the event name matters.
            if (this.eventData != null && !this.eventData.equalsIgnoreCase("")) {
                JSONObject jsonObject = new JSONObject(this.eventData);
                // "GFM" loads the whole message list, "FM" appends a single message
                int hashCode = this.eventName.hashCode();
                // Each hash test is confirmed with equals, so only the exact names "FM" and "GFM"
                // choose a branch; any other name keeps eventType at -1 and falls through to the
                // log below.
                if (hashCode == 2247) {
                    if (this.eventName.equals("FM")) {
                        eventType = 1;
                    }
                } else if (hashCode == 70478 && this.eventName.equals("GFM")) {
                    eventType = 0;
                }
                switch (eventType) {
                    case 0:
                        // The payload must hold a "data" object with a "msg" array; if either is
                        // missing, the getter throws and the outer catch logs it.
                        JSONObject data = jsonObject.getJSONObject("data");
                        this.listener.activity.messages = data.getJSONArray("msg");
                        this.listener.activity.adapter = new ChatAdapter(this.listener.activity, this.listener.activity.messages);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this.listener.activity);
                        layoutManager.setReverseLayout(false);
                        this.listener.activity.messageList.setLayoutManager(layoutManager);
                        this.listener.activity.messageList.setAdapter(this.listener.activity.adapter);
                        this.listener.activity.refreshMessages();
                        Logger.logError("FeedbackActivity", "data = " + data);
                        return;
                    case 1:
                        // The message is appended to the array stored in messages, so "FM" relies
                        // on that field already holding an array, as "GFM" sets it.
                        JSONObject data1 = jsonObject.getJSONObject("data");
                        Logger.logError("FeedbackActivity", "MEssage " + data1);
                        this.listener.activity.messages.put(data1);
                        this.listener.activity.refreshMessages();
                        return;
                }
                Logger.logError("FeedbackActivity", "Unhandled event...............!" + this.eventName);
            } else {
                Logger.logError("FeedbackActivity", "Data is blank.........! " + this.eventName);
                if (this.eventName.hashCode() == -1523630369 && this.eventName.equals("finishScreen")) {
                    this.listener.activity.finish();
                } else {
                    Logger.logError("FeedbackActivity", "Unhandled event...............!" + this.eventName);
                }
            }
        } catch (Exception e) {
            Logger.logException("FeedbackActivity", "listen Event Error = ", e);
        }
    }
}
