/*
 * Opens the TutorialVideo screen in tutorial mode with the km flag set, starting it from the
 * tutorial activity reached through the owning task. If starting fails, the error is printed
 * rather than thrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

class TutorialVideoRunnable implements Runnable {
    final TutorialDelayedFinishTask owner;

    TutorialVideoRunnable(TutorialDelayedFinishTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(owner.task.tutorial, TutorialVideo.class);
            intent.putExtra("type", TutorialVideo.TYPE_TUTORIAL);
            intent.putExtra("km", true);
            owner.task.tutorial.startActivity(intent);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
