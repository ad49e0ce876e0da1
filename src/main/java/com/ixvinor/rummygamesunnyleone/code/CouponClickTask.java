/*
 * Handles a click on the coupon game screen by comparing the view against the activity's controls.
 * Close finishes the activity. Play shows a loader and emits "OBX" with an empty JSON object. Both
 * help controls call toggleTicketHelp(false). Exceptions are printed and swallowed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import org.json.JSONObject;

class CouponClickTask implements Runnable {

    final CouponGameActivity activity;
    final View view;

    CouponClickTask(CouponGameActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void run() {
        try {
            // click on close button
            if (view == activity.closeButton || view == activity.closeBackground) {
                activity.finish();
            }

            // click on play button
            else if (view == activity.playBackground) {
                activity.gameUtils.showDefaultLoader();
                CommonData.dataHelper.emit("OBX", new JSONObject());
            }

            // click on game help
            else if (view == activity.howToWinText) {
                activity.toggleTicketHelp(false);
            }

            // click on close of game help
            else if (view == activity.winRuleCloseButton) {
                activity.toggleTicketHelp(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
