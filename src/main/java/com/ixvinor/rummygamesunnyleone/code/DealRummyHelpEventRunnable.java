/*
 * Delivers one named event to a deal rummy help screen, using the listener, raw payload and event
 * name it is built with. With no payload, "finishScreen" finishes the listener's help screen, and
 * any other name is logged as unhandled. A payload that is not valid JSON throws in the JSONObject
 * constructor. The catch logs it with the DealRummyHelp tag, so the posting thread never sees the
 * exception.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class DealRummyHelpEventRunnable implements Runnable {
    final DealRummyHelpEventListener listener;
    final String rawData;
    final String eventName;

    DealRummyHelpEventRunnable(DealRummyHelpEventListener dealRummyHelpEventListener, String pData, String pEvent){
        listener = dealRummyHelpEventListener;
        rawData = pData;
        eventName = pEvent;
    }

    @Override
    public void run() {
        try{
            // Testing for null before equalsIgnoreCase keeps a null payload from throwing here.
            if ((rawData == null) || rawData.equalsIgnoreCase("")) {
                Logger.logError("DealRummyHelp","Data is blank.........! "+eventName);
                switch (eventName){
                    case "finishScreen":
                        listener.help.finish();
                        break;
                    default:
                        Logger.logError("DealRummyHelp","Unhandled event...............!"+eventName);
                        break;
                }


            } else {
                // the payload is parsed, but no event with data is handled
                JSONObject data = new JSONObject(rawData);
                switch (eventName){


                    default:
                        Logger.logError("DealRummyHelp","Unhandled event...............!"+eventName);
                        break;
                }
            }
        }
        catch(final Exception e){
            Logger.logException("DealRummyHelp", "listen Event Error = ", e);

        }
    }
}
