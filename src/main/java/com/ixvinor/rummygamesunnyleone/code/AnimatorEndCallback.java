/*
 * Runs when the owner's panel animation ends: calls onPanelHidden, puts the panel's alpha back to
 * 1 and sets panelAnimationDone.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;

class AnimatorEndCallback implements YoYo.AnimatorCallback {
    final FadeOutPanelRunnable holder;
    AnimatorEndCallback(final FadeOutPanelRunnable ref) {
        holder = ref;
    }
    @Override
    public void call(Animator animator) {
        holder.owner.onPanelHidden();
        holder.owner.panel.setAlpha(1f);
        holder.owner.panelAnimationDone = true;
    }
}
