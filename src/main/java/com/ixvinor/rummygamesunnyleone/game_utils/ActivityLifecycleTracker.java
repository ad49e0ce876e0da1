/*
 * Keeps a shared readiness flag in step with activity pauses and resumes, and sends the app back
 * to the splash screen when shared data reports it is not initialized. A pause clears the PrefData
 * handler's queue and posts a ResumeFlagReset that sets PrefData.ready to true after 800 ms. A
 * resume sets ready to false and removes that pending reset. So ready becomes true only when no
 * activity resumes within 800 ms of a pause. Each resume also records the resumed activity's
 * simple class name in GameTaskManagement.gameId.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;

import com.ixvinor.rummygamesunnyleone.code.GameSplashActivity;

class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
  /**
   * Shared PrefData whose handler is created lazily on the first pause and reused afterwards, so
   * pause and resume work on the same message queue.
   */
  final PrefData prefs;
  
  ActivityLifecycleTracker(PrefData prefData) {
    this.prefs = prefData;
  }
  
  public void onActivityCreated(Activity activity, Bundle bundle) {
    Logger.logError(this.prefs.logTag, "Life cycle OnCreate called...............! " + activity.getClass().getSimpleName());
  }

  @Override // android.app.Application.ActivityLifecycleCallbacks
  public void onActivityDestroyed(Activity activity) {
  }

  @Override // android.app.Application.ActivityLifecycleCallbacks
  public void onActivityPaused(Activity activity) {
    Logger.logError(this.prefs.logTag, "onActivityPaused called.............!" + activity.getComponentName().getClassName());
    try {
      if (this.prefs.handler != null) {
        // Clearing the queue first means repeated pauses leave only one pending reset, timed from
        // the latest pause.
        this.prefs.handler.removeCallbacksAndMessages(null);
      } else {
        // A Handler built with no arguments binds to the calling thread's looper, which for
        // lifecycle callbacks is the main thread.
        this.prefs.handler = new Handler();
      }
      // The 800 ms delay is a window in which a following resume can cancel the reset before ready
      // turns true.
      this.prefs.handler.postDelayed(new ResumeFlagReset(this), 800L);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override // android.app.Application.ActivityLifecycleCallbacks
  public void onActivityResumed(Activity activity) {
    GameTaskManagement.gameId = activity.getClass().getSimpleName();
    Logger.logError(this.prefs.logTag, "Activity resumed...... " + GameTaskManagement.gameId);

    try {
      // A restart happens only when the deep link has not been handled and dataHelper exists but
      // is not initialized; a null dataHelper skips the restart.
      if (!GameSplashActivity.deepLinkHandled && CommonData.dataHelper != null && !CommonData.dataHelper.isInitialized()) {
        Logger.logError(this.prefs.logTag, "Need to Restart the app.........!");
        Intent intent = new Intent(activity, GameSplashActivity.class);
        // These flags start the splash screen as the root of a fresh task and clear the activities
        // of the old one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.prefs.startActivity(intent);
        try {
          // Killing the process right after queuing the intent means the splash screen starts in a
          // new process with its static fields reset.
          Process.killProcess(Process.myPid());
          System.exit(0);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e2) {
      e2.printStackTrace();
    }
    try {
      // For example, a pause at 0 ms followed by a resume at 300 ms removes the reset, so ready
      // stays false during a quick switch between activities.
      PrefData.ready = false;
      if (this.prefs.handler !=null) {
        this.prefs.handler.removeCallbacksAndMessages(null);
      }
    } catch (Exception e3) {
      e3.printStackTrace();
    }
  }

  @Override // android.app.Application.ActivityLifecycleCallbacks
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
  }

  @Override // android.app.Application.ActivityLifecycleCallbacks
  public void onActivityStarted(Activity activity) {
  }

  @Override // android.app.Application.ActivityLifecycleCallbacks
  public void onActivityStopped(Activity activity) {
  }
}
