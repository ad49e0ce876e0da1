/*
 * Handles a tap on a seat's gift icon. It ignores taps within 500 ms of the last recorded click,
 * plays the click sound, and for an occupied seat sends an "openGift" event carrying the seat
 * index.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.code.Playing;

import org.json.JSONObject;

class GiftClickListener implements View.OnClickListener {

    final SeatView screen;

    GiftClickListener(SeatView screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        try {
            // Playing.lastClickTime is static, so this debounce spans every view that uses it; for
            // example, with taps at 1000 and 1400 ms the second is dropped.
            if (SystemClock.elapsedRealtime() - Playing.lastClickTime <= 500L) {
                return;
            }
            // The time is recorded before the occupancy check, so a tap on an empty seat also
            // starts the 500 ms window.
            Playing.lastClickTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            if (!screen.occupied) {
                return;
            }
            JSONObject object = new JSONObject();
            object.put("from", screen.seatIndex);
            if (Playing.eventTracker != null) {
                Playing.eventTracker.onEvent("openGift", object.toString());
            }
        } catch (Exception e) {
            Logger.logException("User", "ivGift OnClick", e);
        }

    }
}
