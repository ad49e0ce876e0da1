/*
 * Shows the activity's down-glow image through showViewDelayed, then schedules a RefreshRunnable2
 * on the up-down handler 690 ms later. Errors print a stack trace.
 */
package com.ixvinor.rummygamesunnyleone.code;

class ResizeSlidesRunnable implements Runnable {
    final UpDownStartTask owner;

    ResizeSlidesRunnable(UpDownStartTask a) {
        this.owner = a;
    }

    @Override
    public void run() {
        try {
            owner.activity.showViewDelayed(owner.activity.downGlowImage, 300, 300);
            owner.activity.upDownHandler.postDelayed(new RefreshRunnable2(this), 690);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
