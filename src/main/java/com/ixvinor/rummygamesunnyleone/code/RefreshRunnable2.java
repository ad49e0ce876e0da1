package com.ixvinor.rummygamesunnyleone.code;

class RefreshRunnable2 implements Runnable {

    final ResizeSlidesRunnable holder;

    RefreshRunnable2(ResizeSlidesRunnable resizeSlidesRunnable) {
        this.holder = resizeSlidesRunnable;
    }

    @Override
    public void run() {
        try {
            // Exceptions from refreshSlides are printed, not rethrown.
            holder.owner.activity.refreshSlides();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
