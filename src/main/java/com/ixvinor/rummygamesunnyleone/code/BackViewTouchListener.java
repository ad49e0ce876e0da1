/*
 * Handles a press on a view behind the cards. It records the raw screen point on Playing, then
 * searches cardGroups row by row for the first card that isTouchOnCard says contains the point. If
 * it finds one, it forwards a synthetic release to that card so the card's own touch handling
 * runs. Exceptions are logged, and the only return value is false, so this listener never consumes
 * the touch.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class BackViewTouchListener implements View.OnTouchListener {
    final Playing playing;

    BackViewTouchListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            // Only presses are handled; moves and releases skip straight to the false return.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                playing.touchX = x;
                playing.touchY = y;
                Logger.logError("Playing", "Back view clicked..............!");
                boolean clicked = false;
                for (int row = 0; row < playing.cardGroups.size(); row++) {
                    for (int col = 0; col < playing.cardGroups.get(row).size(); col++) {
                        // The flag is true only for the first and last groups. With 3 groups, rows
                        // 0 and 2 pass true and row 1 passes false.
                        if (playing.isTouchOnCard(playing.cardGroups.get(row).get(col), row == 0 || row == playing.cardGroups.size() - 1, x, y)) {
                            clicked = true;
                            playing.touchedView = playing.cardGroups.get(row).get(col);
                            // Both loops stop at the first hit, so on overlap the earliest row and
                            // column wins; with no hit touchedView keeps its old value and nothing
                            // is dispatched.
                            break;
                        }
                    }
                    if (clicked) break;
                }
                if (clicked) {
                    // Forward a synthetic ACTION_UP to the card under the touch point
                    MotionEvent upEvent = MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis() + 100,
                            MotionEvent.ACTION_UP, 0, 0, 0);
                    if (playing.touchedView != null) {
                        playing.touchedView.dispatchTouchEvent(upEvent);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException("Playing", "Exception", e);
        }
        return false;
    }
}
