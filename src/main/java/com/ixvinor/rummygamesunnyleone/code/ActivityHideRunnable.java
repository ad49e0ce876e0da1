/*
 * Runnable that makes the held ActivityUpDown7 show its up card, printing and swallowing any
 * exception so run never throws.
 */
package com.ixvinor.rummygamesunnyleone.code;

class ActivityHideRunnable implements Runnable {
    final ActivityUpDown7 activity;

    ActivityHideRunnable(ActivityUpDown7 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.showUpCard();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
