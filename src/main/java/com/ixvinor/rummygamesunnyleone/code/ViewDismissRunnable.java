/*
 * Posted runnable that finishes the tutorial video screen only when its stored view is that
 * screen's close button or close backdrop; any exception is printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class ViewDismissRunnable implements Runnable {
    final TutorialVideo video;
    final View view;

    ViewDismissRunnable(TutorialVideo tutorialVideo, View view) {
        video = tutorialVideo;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (view == this.video.closeButton || view == this.video.closeBackground) {
                video.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
