/*
 * Receives store events on whatever thread calls onEvent and hands each one, wrapped as a
 * StoreEventHandler, to the Store's UI thread. Errors while posting are logged.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class StoreEventListener implements EventTracker {
   final Store store;

   StoreEventListener(Store store) {
      this.store = store;
   }

   @Override
   public void onEvent(String event, String data) {
      try {
         // The handler takes data before event.
         this.store.runOnUiThread(new StoreEventHandler(this, data, event));
      } catch (Exception e) {
         Logger.logException("Store", "listenEvent", e);
      }

   }
}
