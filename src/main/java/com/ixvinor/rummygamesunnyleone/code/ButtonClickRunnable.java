/*
 * Runs the deferred work for one throttled button press on the activity held by a
 * ThrottledClickListener. It stamps the shared last-click time and plays the click sound. The menu
 * button opens the menu, and the close button or menu holder closes it. Any other view closes the
 * menu and then dispatches on its tag text. Any exception is printed rather than thrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

import org.json.JSONObject;

class ButtonClickRunnable implements Runnable {
    @Override
    public void run() {
        try {
            // Recorded before every other step, so the stamp is kept even if a later step throws
            // and is caught below.
            CommonData.lastClickTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            if (view == holder.activity.menuButton) {
                holder.activity.toggleMenu(true);
            } else {
                if ((view == holder.activity.menuCloseButton) || (view == holder.activity.menuHolder)) {
                    holder.activity.toggleMenu(false);
                } else {
                    // A view with no tag keeps the empty name, which matches none of the branches
                    // below, so only the menu close takes effect.
                    String clickName = "";
                    if (view.getTag() != null) {
                        clickName = view.getTag().toString();
                    }
                    // Every view other than the three menu views closes the menu before its tag is
                    // matched.
                    holder.activity.toggleMenu(false);
                    // Tags are compared ignoring case, so "notification" and "NOTIFICATION" both
                    // take this branch.
                    if (clickName.equalsIgnoreCase("Notification")) {
                        EventSender.sendNotificationDetails(holder.activity.commonData, "buddy");
                    } else if (clickName.equalsIgnoreCase("Back to lobby")) {
                        if (PlayingCallbreak.eventTracker != null) {
                            PlayingCallbreak.eventTracker.onEvent("localLT", "");
                        }
                    } else if (clickName.equalsIgnoreCase("Store")) {
                        // An empty lastMessage sends a CS request with an empty JSON body instead
                        // of opening Store; any other value starts the Store activity directly.
                        if (holder.activity.commonData.lastMessage.equalsIgnoreCase("")) {
                            CommonData.dataHelper.emit("CS", new JSONObject());
                        } else {
                            Intent i = new Intent(holder.activity, Store.class);
                            holder.activity.startActivity(i);
                        }

                    } else if (clickName.equalsIgnoreCase("Help")) {

                    } else if (clickName.equalsIgnoreCase("Settings")) {

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener that created this runnable; its activity supplies the menu views and shared
     * data.
     */
    final ThrottledClickListener holder;
    final View view;

    ButtonClickRunnable(ThrottledClickListener mg, View v) {
        holder = mg;
        view = v;
    }
}
