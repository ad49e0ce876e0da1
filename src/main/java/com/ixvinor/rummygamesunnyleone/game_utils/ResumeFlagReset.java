/*
 * Posted by ActivityLifecycleTracker 800 ms after an activity pauses. It sets PrefData.ready to
 * true unless a resume has removed it from the queue first.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

class ResumeFlagReset implements Runnable {
    final ActivityLifecycleTracker tracker;

    ResumeFlagReset( ActivityLifecycleTracker activityLifecycleTracker) {
        tracker = activityLifecycleTracker;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            PrefData.ready = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
