/*
 * Handles presses on the no-internet settings button. ACTION_DOWN plays the press animation and
 * stores the button bounds on the dialog. ACTION_UP plays the release animation and the click
 * sound; if the release lands inside those bounds, it clears pending tasks on the dialog's
 * handler, creating the handler if absent, and posts a DismissRunnable4. Every event is consumed,
 * and no debounce window applies.
 */
package app.dialog;

import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class NoInternetTouchListener implements View.OnTouchListener {

    final  NoInternetDialog dialog;

    NoInternetTouchListener(NoInternetDialog noInternetDialog) {
        dialog=noInternetDialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {


        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.dialog.scaler.animateButtonPress(v);
            this.dialog.touchBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Touch is released, apply scale effect
            this. dialog.scaler.animateTouchUp(v);
            CommonData.managerHelper.playBtnClick();
            // Touch coordinates are view-relative, so left and top are added before comparing
            // against the parent-coordinate bounds.
            if (this.dialog.touchBounds != null && this.dialog.touchBounds.contains(v.getLeft() + (int) ev.getX(), v.getTop() + (int) ev.getY())) {
                if (this.dialog.touchHandler != null) {
                    this.dialog.touchHandler.removeCallbacksAndMessages(null);
                } else {
                    this.dialog.touchHandler = new Handler();
                }
                this.dialog.touchHandler.post(new DismissRunnable4(this));
            }
        }

        return true;
    }
}
