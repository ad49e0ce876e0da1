/*
 * Finishes the FeedbackActivity only when the given view is its close button or its close
 * background; any other view does nothing, and exceptions are only printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class FeedbackCloseTask implements Runnable {
    final FeedbackActivity activity;
    final View view;

    FeedbackCloseTask(FeedbackActivity feedbackActivity, View view) {
        this.activity = feedbackActivity;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (this.view == this.activity.closeButton || this.view == this.activity.closeBackground) {
                this.activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
