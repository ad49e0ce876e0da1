/*
 * Touch handler for the splash screen's login buttons: a press animates the button and records its
 * bounds, and a release inside those bounds starts Facebook or guest login. Touches within 800 ms
 * of the last accepted release are rejected, using the shared CommonData.lastTime. Facebook login
 * either emits saved login data at once or posts a loader, then sends a tracking event timed from
 * startTime.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LoginHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import app.api.request.ServiceManager;

import org.json.JSONObject;

class GameSplashTouchListener implements View.OnTouchListener {
    final GameSplashActivity activity;

    GameSplashTouchListener(GameSplashActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so a tap 500 ms after the last release does
        // nothing here.
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800) {
            return false;
        }
        // Action 0 is ACTION_DOWN; the stored bounds are the view's own frame in its parent's
        // coordinates.
        if (event.getAction() == 0) {
            this.activity.gameHelper.animateButtonPress(v);
            this.activity.screenBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        } else if (event.getAction() == 1) {
            this.activity.gameHelper.animateTouchUp(v);
            CommonData.lastTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            // getX and getY are relative to the view, so adding getLeft and getTop puts them in
            // the same parent coordinates as screenBounds; a release dragged off the button fails
            // this test.
            if (this.activity.screenBounds != null && this.activity.screenBounds.contains(v.getLeft() + ((int) event.getX()), v.getTop() + ((int) event.getY()))) {
                if (v == this.activity.facebookButton) {
                    try {
                        this.activity.showSplashLogo();
                        PrefData.setLoginType("FB");
                        this.activity.isFirstLaunch = true;
                        // Complete saved login data is emitted as SP immediately; otherwise
                        // loading is posted to run later on this thread's looper.
                        if (LoginHelper.isLoginDataComplete()) {
                            JSONObject loginData = LoginHelper.getFbLoginData();
                            CommonData.dataHelper.emit("SP", loginData);
                        } else {
                            new Handler().post(new LoadRunnable(this));
                        }
                        TrackingHelper.TrackingData data = new TrackingHelper.TrackingData();
                        data.setLabel("login");
                        data.setOption("facebook");
                        data.setName(PrefData.getSavedUserId());
                        // Whole seconds since startTime by integer division, so 2500 ms gives "2";
                        // startTime is then reset so the next event measures from here.
                        data.setValue("" + (SystemClock.elapsedRealtime() - this.activity.startTime) / 1000);
                        this.activity.startTime = SystemClock.elapsedRealtime();
                        ServiceManager.trackEvent(this.activity, data.getData());
                        this.activity.sendLoginEvents();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (v == this.activity.guestButton) {
                    this.activity.guestLogin(false);
                }
            }
        }
        return true;
    }
}
