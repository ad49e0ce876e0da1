/*
 * Animation callback that hides the offline table's overlay view when invoked. It uses INVISIBLE,
 * so the view keeps its layout space.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class PlayingOfflineAnimationCallback implements YoYo.AnimatorCallback {
    final PlayingOffline offline;

    PlayingOfflineAnimationCallback(PlayingOffline offline) {
        this.offline = offline;
    }

    @Override
    public void call(Animator unused) {
        this.offline.overlayView.setVisibility(View.INVISIBLE);
    }
}
