/*
 * YoYo callback for PlayingOffline that hides the popup view and sets its tag to the string
 * invisible alongside the visibility change; any exception is only printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class PlayingOfflineHideCallback2 implements YoYo.AnimatorCallback {
    final PlayingOffline offline;

    PlayingOfflineHideCallback2(PlayingOffline playingOffline) {
        this.offline = playingOffline;
    }

    @Override
    public void call(Animator animator) {
        try {
            this.offline.popupView.setVisibility(View.INVISIBLE);
            this.offline.popupView.setTag("invisible");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
