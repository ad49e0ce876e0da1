/*
 * Starts the panel's slide and a delayed one-second fade of the fade target with a callback on its
 * end, then calls hidePanel at once without waiting for either animation.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class FadeOutPanelRunnable implements Runnable {
    final Playing owner;

    FadeOutPanelRunnable(Playing owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.slideElement(this.owner.panel, (int) this.owner.gameData.panelOffset, 0, 1000);
        // The fade starts 500 ms after the slide begins and ends 1500 ms after it.
        YoYo.with(Techniques.FadeOut).duration(1000).delay(500).onEnd(new AnimatorEndCallback(this)).playOn(this.owner.fadeTarget);
        this.owner.hidePanel();
    }
}
