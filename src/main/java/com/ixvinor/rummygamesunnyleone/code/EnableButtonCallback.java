/*
 * YoYo animation callback that makes a view enabled and clickable again. It also starts automatic
 * declaring when auto-show is on, no finish event has been sent, and the view is the declare
 * button.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class EnableButtonCallback implements YoYo.AnimatorCallback {
    final PlayingOffline offline;
    final View view;

    EnableButtonCallback(PlayingOffline playingOffline, View view) {
        this.offline = playingOffline;
        this.view = view;
    }

    @Override
    public void call(Animator animator) {
        try {
            view.setEnabled(true);
            view.setClickable(true);
            if (offline.autoShowFlag && !offline.finishEventSent && view == offline.declareButton) {
                offline.autoDeclare();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
