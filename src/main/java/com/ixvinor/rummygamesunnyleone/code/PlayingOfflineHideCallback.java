package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class PlayingOfflineHideCallback implements YoYo.AnimatorCallback {
    final PlayingOffline offline;

    PlayingOfflineHideCallback(PlayingOffline offline) {
        this.offline = offline;
    }

    @Override
    public void call(Animator called) {
        try {
            // The tag is set with it, so the popup's state can be read from
            // the tag as well.
            this.offline.popupView.setVisibility(View.INVISIBLE);
            this.offline.popupView.setTag("invisible");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
