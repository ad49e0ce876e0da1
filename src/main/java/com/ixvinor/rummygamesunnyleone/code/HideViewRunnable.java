/*
 * Hides the chip animation view of the Playing screen, reached through listener.playing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

/**
 * INVISIBLE keeps chipAnimView's layout space, unlike GONE.
 */
class HideViewRunnable implements Runnable {

    final ChipAnimationListener3 listener;

    HideViewRunnable(ChipAnimationListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.playing.chipAnimView.setVisibility(View.INVISIBLE);

    }
}
