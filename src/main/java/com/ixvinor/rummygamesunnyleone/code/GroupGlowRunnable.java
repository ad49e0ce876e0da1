/*
 * Switches the tutorial's group button to its glowing background on the UI thread and prints the
 * stack trace if any part of that chain fails.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.R;

class GroupGlowRunnable implements Runnable {
    final GlowTimerTask task;

    GroupGlowRunnable(GlowTimerTask glowTimerTask) {
        this.task = glowTimerTask;
    }

    @Override
    public void run() {
        try {
            this.task.owner.tutorial.groupButton.setBackgroundResource(R.drawable.tut_btn_group_glow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
