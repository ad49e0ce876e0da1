/*
 * Shows the offline table's sort button through PlayingOffline.showView each time this runnable
 * runs.
 */
package com.ixvinor.rummygamesunnyleone.code;

class ButtonRefreshRunnable implements Runnable {
   final PlayingOffline offline;

   ButtonRefreshRunnable(PlayingOffline offline) {
      this.offline = offline;
   }

   @Override
   public void run() {
      this.offline.showView(this.offline.sortButton);
   }
}
