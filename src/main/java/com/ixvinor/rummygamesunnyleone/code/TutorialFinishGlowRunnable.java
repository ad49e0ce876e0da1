/*
 * Switches the tutorial finish button to its glowing background, reaching the tutorial through the
 * glow task's listener; a failure is printed and ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.R;

class TutorialFinishGlowRunnable implements Runnable {
    final GlowScheduleTask glowTask;

    TutorialFinishGlowRunnable(GlowScheduleTask glowScheduleTask) {
        this.glowTask = glowScheduleTask;
    }

    @Override
    public void run() {
        try {
            this.glowTask.listener.tutorial.finishButton.setBackgroundResource(R.drawable.tut_btn_finish_glow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
