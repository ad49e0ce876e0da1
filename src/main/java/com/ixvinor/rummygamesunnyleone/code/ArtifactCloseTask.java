/*
 * Runnable that finishes the ArtifactItemWinner activity when the view it was built with is either
 * its close button or its transparent close background; any other view leaves the screen open.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class ArtifactCloseTask implements Runnable {
    final ArtifactItemWinner winner;
    final View view;

    ArtifactCloseTask(ArtifactItemWinner winner, View view) {
        this.winner = winner;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (view == winner.closeButton) {
                winner.finish();
            } else if (view == winner.closeBackground) {
                winner.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
