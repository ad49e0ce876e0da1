/*
 * Click handler for a CallBreakUserView that accepts a click only if more than 800 ms have passed
 * since the last accepted one. It then plays the button sound and posts UserViewClickRunnable on
 * the panel's handler, creating that handler when it is missing.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class DebouncedClickListener implements View.OnClickListener {
    final CallBreakUserView panel;
    DebouncedClickListener(CallBreakUserView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        try {
            // CommonData.lastTime is static, so the window is shared with every listener that uses
            // it: after a click accepted at 10000 ms, a click at 10800 is ignored and one at 10801
            // is accepted.
            if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800) {
                return;
            }
            CommonData.lastTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();

            if (panel.handler == null) {
                panel.handler = new Handler();
            }
            panel.handler.post(new UserViewClickRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
