package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;

import app.api.EventTracker;

public class TutorialPlaying extends Activity {
    public static TutorialPlaying instance;
    public static EventTracker eventListener;
    static long lastClickTime = 0L;

    interface TutorialStepListener {
        void onStart(int count, int duration);

        void onFinish(int count, int duration);
    }
}
