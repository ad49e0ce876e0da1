/*
 * Carries out one click on the offline table, with the action chosen by which view was clicked.
 * The menu button opens the menu, and the disabled button and icon do nothing. The add chips and
 * store buttons either emit "CS" or open Store. The art, status, drop and sort buttons each start
 * their own action. A view matching none of these is ignored, and exceptions are printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

import org.json.JSONObject;

class OfflineClickRunnable implements Runnable {
   final PlayingOffline offline;
   final View clickedView;

   OfflineClickRunnable(PlayingOffline offline, View clickedView) {
      this.offline = offline;
      this.clickedView = clickedView;
   }

   @Override
   public void run() {
      try {
         // The menu is brought to the front before it is toggled open, and any open card options
         // are hidden.
         if (this.clickedView == this.offline.menuButton) {
            this.offline.menuLayout.bringToFront();
            this.offline.toggleMenu(true);
            this.offline.hideCardOptions();
         } else if (this.clickedView != this.offline.disabledButton && this.clickedView != this.offline.disabledIcon) {
            if (this.clickedView != this.offline.addChipsButton && this.clickedView != this.offline.storeButton) {
               if (this.clickedView == this.offline.artPopupButton) {
                  EventSender.sendArtPopup(this.offline.commonData, "ssi");
               } else if (this.clickedView == this.offline.statusButton) {
                  // The loader is shown before "GSIS" is emitted with an empty payload.
                  this.offline.commonData.showDefaultLoader();
                  CommonData.dataHelper.emit("GSIS", new JSONObject());
               } else if (this.clickedView == this.offline.dropButton) {
                  this.offline.onDropClicked();
               } else if (this.clickedView == this.offline.sortButton) {
                  this.offline.sortCards();
               }
            } else if (this.offline.commonData.lastMessage.equalsIgnoreCase("")) {
               CommonData.dataHelper.emit("CS", new JSONObject());
            } else {
               Intent intent = new Intent(PlayingOffline.offlineContext, Store.class);
               intent.putExtra("from", this.offline.gameMode);
               this.offline.startActivity(intent);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
