/*
 * Carries out one click in the tutorial table. It stamps TutorialPlaying.lastClickTime, plays the
 * click sound and picks the action by the clicked view. The menu button sets the Stand Up item's
 * state and opens the menu, and the close button or overlay closes it. The first four menu items
 * either send local events or open a new settings dialog, then close the menu.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.View;
import android.widget.Button;

import app.dialog.SettingsDialog;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class TutorialButtonRunnable implements Runnable {
   final DebouncedClickListener2 outer;
   final View view;

   TutorialButtonRunnable(DebouncedClickListener2 outer, View view) {
      this.outer = outer;
      this.view = view;
   }

   @Override
   public void run() {
      try {
         // DebouncedClickListener measures its 500 ms window from this shared static stamp.
         TutorialPlaying.lastClickTime = SystemClock.elapsedRealtime();
         CommonData.managerHelper.playBtnClick();
         if (this.view == this.outer.activity.menuButton) {
            int i;
            // The item is found by its text "Stand Up" and only the first match changes. When
            // standUpDisabled is set it is dimmed to half alpha and made unclickable; otherwise it
            // is restored.
            if (this.outer.activity.standUpDisabled) {
               for(i = 0; i < this.outer.activity.menuItemButtons.size(); ++i) {
                  if (((Button)this.outer.activity.menuItemButtons.get(i)).getText().equals("Stand Up")) {
                     ((Button)this.outer.activity.menuItemButtons.get(i)).setAlpha(0.5F);
                     ((Button)this.outer.activity.menuItemButtons.get(i)).setEnabled(false);
                     ((Button)this.outer.activity.menuItemButtons.get(i)).setClickable(false);
                     break;
                  }
               }
            } else {
               for(i = 0; i < this.outer.activity.menuItemButtons.size(); ++i) {
                  if (((Button)this.outer.activity.menuItemButtons.get(i)).getText().equals("Stand Up")) {
                     ((Button)this.outer.activity.menuItemButtons.get(i)).setAlpha(1.0F);
                     ((Button)this.outer.activity.menuItemButtons.get(i)).setEnabled(true);
                     ((Button)this.outer.activity.menuItemButtons.get(i)).setClickable(true);
                     break;
                  }
               }
            }

            this.outer.activity.showMenu(true);
         } else if (this.view != this.outer.activity.closeMenuButton && this.view != this.outer.activity.menuOverlay) {
            // Items are matched by position 0 to 3. A view that is none of them falls through
            // every check, and a list shorter than the index reached throws, which the catch
            // prints.
            if (this.view == this.outer.activity.menuItemButtons.get(0)) {
               // A null static eventListener skips the event, but the menu still closes.
               if (TutorialPlaying.eventListener != null) {
                  TutorialPlaying.eventListener.onEvent("localSWTBL", "");
               }

               this.outer.activity.showMenu(false);
            } else if (this.view == this.outer.activity.menuItemButtons.get(1)) {
               if (TutorialPlaying.eventListener != null) {
                  TutorialPlaying.eventListener.onEvent("localLT", "");
               }

               this.outer.activity.showMenu(false);
            } else if (this.view == this.outer.activity.menuItemButtons.get(2)) {
               if (TutorialPlaying.eventListener != null) {
                  TutorialPlaying.eventListener.onEvent("localStandUp", "");
               }

               this.outer.activity.showMenu(false);
            } else if (this.view == this.outer.activity.menuItemButtons.get(3)) {
               // A dialog that is already showing is dismissed before a new one replaces the
               // field, so only one dialog is kept.
               if (this.outer.activity.settingsDialog != null && this.outer.activity.settingsDialog.isShowing()) {
                  this.outer.activity.settingsDialog.dismissSafely();
               }

               this.outer.activity.settingsDialog = new SettingsDialog(this.outer.activity, false, new DialogCallbackAdapter(this));
               this.outer.activity.settingsDialog.showSafely();
               this.outer.activity.showMenu(false);
            }
         } else {
            this.outer.activity.showMenu(false);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
