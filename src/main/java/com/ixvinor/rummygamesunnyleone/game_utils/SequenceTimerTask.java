/*
 * Holds one play request of SequencePlayer: the frame array, target view, callback and the
 * Activity whose UI thread receives each tick as a FrameAdvanceStep. It keeps no index of its own;
 * progress lives in the owning SequencePlayer.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;
import android.view.View;

import app.api.game.callback.FrameCallback;

import java.util.TimerTask;

class SequenceTimerTask extends TimerTask {
    final SequencePlayer owner;
    final Activity activity;
    final int[] frames;
    final FrameCallback callback;
    final View view;

    SequenceTimerTask(SequencePlayer owner, Activity activity, int[] frames, FrameCallback callback, View view) {
        this.owner = owner;
        this.activity = activity;
        this.frames = frames;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new FrameAdvanceStep(this));
    }
}
