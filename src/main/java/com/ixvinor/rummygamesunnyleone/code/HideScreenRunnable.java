/*
 * Hides the offline screen's overlay view, reached through a ChipAnimationListener. Any exception,
 * such as a null overlay, is printed instead of thrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class HideScreenRunnable implements Runnable {

    ChipAnimationListener listener;

    HideScreenRunnable(ChipAnimationListener listener) {
        this.listener = listener;
    }

    public void run() {
        try {
            listener.offline.overlayView.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
