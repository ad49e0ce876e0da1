/*
 * Delivers one named event to a bet rummy help screen; it is built with the listener, the raw
 * payload and the event name, and runs whenever it is posted. When the payload is null or empty,
 * only "finishScreen" does anything, and it finishes the listener's help screen. Every other name
 * is logged as unhandled. Non-empty text that is not valid JSON makes the JSONObject constructor
 * throw, and the catch logs that error.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class BetRummyHelpEventRunnable implements Runnable {
    final BetRummyHelpEventListener listener;
    final String rawData;
    final String eventName;

    BetRummyHelpEventRunnable(BetRummyHelpEventListener betRummyHelpEventListener,String pData,String pEvent){
        listener = betRummyHelpEventListener;
        rawData = pData;
        eventName = pEvent;
    }

    @Override
    public void run() {
        try{
            // Null is tested first, so equalsIgnoreCase is never called on a null payload.
            if ((rawData == null) || rawData.equalsIgnoreCase("")) {
                Logger.logError("BetRummyHelp","Data is blank.........! "+eventName);
                switch (eventName){
                    case "finishScreen":
                        listener.help.finish();
                        break;
                    default:
                        Logger.logError("BetRummyHelp","Unhandled event...............!"+eventName);
                        break;
                }


            } else {
                // the payload is parsed, but no event with data is handled
                JSONObject data = new JSONObject(rawData);
                switch (eventName){


                    default:
                        Logger.logError("BetRummyHelp","Unhandled event...............!"+eventName);
                        break;
                }
            }
        }
        catch(final Exception e){
            Logger.logException("BetRummyHelp", "listen Event Error = ", e);

        }
    }
}
