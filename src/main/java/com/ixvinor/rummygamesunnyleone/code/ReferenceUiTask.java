/*
 * When the timer fires, runs a ViewRefreshTask2 for the linked WinParticlesRunnable on the offline
 * activity's UI thread. Any failure to post is only printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class ReferenceUiTask extends TimerTask {
    final WinParticlesRunnable winParticles;

    ReferenceUiTask(WinParticlesRunnable particles) {
        this.winParticles = particles;
    }

    public void run() {
        try {
            winParticles.offline.runOnUiThread(new ViewRefreshTask2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
