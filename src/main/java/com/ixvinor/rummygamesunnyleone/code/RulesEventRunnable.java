/*
 * Handles one event for the rules screen. Non-blank event data is only parsed and then logged as
 * unhandled. With blank or null data, the name "finishScreen" closes the activity, and any other
 * name is logged.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class RulesEventRunnable implements Runnable {
   final RulesEventListener learnActivity;
   final String event;
   final String name;

   RulesEventRunnable(RulesEventListener learnActivity, String event, String name) {
      this.learnActivity = learnActivity;
      this.event = event;
      this.name = name;
   }

   @Override
   public void run() {
      try {
         if (this.event != null && !this.event.equalsIgnoreCase("")) {
            // Malformed JSON throws here, and the catch below logs it.
            new JSONObject(this.event);
            this.name.hashCode();

            Logger.logError("Activity_Learn_To_Play_Rules", "Unhandled event...............!" + this.name);
         } else {
            Logger.logError("Activity_Learn_To_Play_Rules", "Data is blank.........! " + this.name);
            String eventName = this.name;
            byte eventIndex = -1;
            // The case constant is checked first, then equals confirms the exact, case-sensitive
            // name, so only "finishScreen" maps to index 0. A null name throws, and the catch logs
            // it.
            switch(eventName.hashCode()) {
            case -1523630369:
               if (eventName.equals("finishScreen")) {
                  eventIndex = 0;
               }
               break;
            }

            switch(eventIndex) {
               case 0:
                  this.learnActivity.activity.finish();
                  break;
               default:
                  Logger.logError("Activity_Learn_To_Play_Rules", "Unhandled event...............!" + this.name);
            }
         }
      } catch (Exception e) {
         Logger.logException("Activity_Learn_To_Play_Rules", "listen Event Error = ", e);
      }

   }
}
