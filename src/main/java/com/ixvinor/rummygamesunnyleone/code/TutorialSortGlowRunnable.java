/*
 * Gives the tutorial's sort button its glow drawable as background, reaching the activity through
 * owner.listener. Any exception is printed rather than thrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.R;

class TutorialSortGlowRunnable implements Runnable {
    final TutorialUiTask2 owner;

    TutorialSortGlowRunnable(final TutorialUiTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.listener.activity.sortButton.setBackgroundResource(R.drawable.tut_btn_sort_glow);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
