/*
 * On a touch-down over the back view, stores the touch point in PlayingOffline, then walks
 * cardGroups row by row for the first card that isOverView places under that point. That card
 * becomes selectedCard and is sent a synthetic ACTION_UP, so its own touch handling runs as if it
 * had been tapped. Every other action falls through, and the method returns false.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.util.ArrayList;

class BackViewTouchListener2 implements View.OnTouchListener {
    final PlayingOffline offline;

    BackViewTouchListener2(PlayingOffline playingOffline) {
        this.offline = playingOffline;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        try {
            boolean found = false;
            // Raw coordinates are screen positions, not offsets within this view.
            int touchX = (int) event.getRawX();
            int touchY = (int) event.getRawY();

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                offline.touchStartX = touchX;
                offline.touchStartY = touchY;

                Logger.logError("PlayingOffline", "Back view clicked..............!");


                for (int row = 0; row < offline.cardGroups.size(); row++) {
                    for (int col = 0; col < offline.cardGroups.get(row).size(); col++) {
                        // A touch counts when a card-sized area at the touch point overlaps the card.
                        boolean selected = offline.isOverView(offline.cardGroups.get(row).get(col), touchX, touchY);
                        if (selected) {
                            offline.selectedCard = offline.cardGroups.get(row).get(col);
                            found = true;


                            // The synthetic event has downTime now and eventTime 100 ms later,
                            // sits at (0, 0) and has no meta state.
                            MotionEvent touch = MotionEvent.obtain(SystemClock.uptimeMillis(),
                                    SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP,
                                    0.0f,
                                    0.0f,
                                    0
                            );
                            if (offline.selectedCard != null)
                                offline.selectedCard.dispatchTouchEvent(touch);
                            break;
                        }
                    }
                    // Breaks the outer loop too, so at most one card is selected and dispatched
                    // per touch.
                    if (found) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException("PlayingOffline", "Exception", e);
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
