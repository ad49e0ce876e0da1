/*
 * Event tracker for the share screen. Each event name and payload is wrapped in a ConfirmHolder
 * and posted to the UI thread, and an error while posting is only logged.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class ShareTracker implements EventTracker {

    final Activity_Share share;

    ShareTracker(Activity_Share pShare){
        share = pShare;
    }

    @Override
    public void onEvent(String pETrackerStr, String pString) {
        try{

            share.runOnUiThread(new ConfirmHolder(this,pString, pETrackerStr));
        }catch (Exception e){
            Logger.logException("Activity_Share", "listenEvent", e);
        }

    }
}
