/*
 * Consumes every touch by returning true, so the view's own touch handling never receives the
 * event.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
    final Activity_Share activity;

    ScrollTouchListener(Activity_Share activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
