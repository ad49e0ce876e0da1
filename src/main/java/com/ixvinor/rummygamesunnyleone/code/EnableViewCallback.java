/*
 * YoYo animation callback that disables a view and stops it taking clicks, the counterpart of
 * EnableButtonCallback; exceptions are printed rather than rethrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class EnableViewCallback implements YoYo.AnimatorCallback {
    final PlayingOffline offline;
    final View view;

    EnableViewCallback(PlayingOffline playingOffline, View view) {
        this.offline = playingOffline;
        this.view = view;
    }

    @Override
    public void call(Animator animator) {
        try {
            view.setEnabled(false);
            view.setClickable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
