/*
 * Changes the close button's background to the glowing exit drawable on the activity reached
 * through two owner links. Any failure is printed and not rethrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.R;

class ExitGlowRunnable implements Runnable {
    final NestedUiTimerTask task;
    ExitGlowRunnable(final NestedUiTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.owner.owner.activity.closeButton.setBackgroundResource(R.drawable.tut_btn_exit_glow);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
