/*
 * Makes the playing screen's animated chip invisible. As INVISIBLE rather than GONE, it keeps its
 * layout space.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class HideViewRunnable3 implements Runnable {
    final ChipAnimationListener2 owner;

    HideViewRunnable3(ChipAnimationListener2 listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        this.owner.playing.animatedChip.setVisibility(View.INVISIBLE);
    }
}
