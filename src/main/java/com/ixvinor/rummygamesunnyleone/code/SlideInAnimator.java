package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.TranslateAnimation;

class SlideInAnimator implements Runnable {
    final TutorialSlideTimerTask host;

    SlideInAnimator(TutorialSlideTimerTask slideHost) {
        this.host = slideHost;
    }

    @Override
    public void run() {
        try {
            int px = this.host.tutorial.commonData.scaleByWidth(30);
            // Moves handView from 30 width-scaled units above its place down to its place over
            // 500 ms. x stays at position. setFillAfter keeps the final position.
            TranslateAnimation translate = new TranslateAnimation(this.host.position, this.host.position, (-1) * px, 0f);
            translate.setDuration(500);
            translate.setFillAfter(true);
            this.host.tutorial.handView.startAnimation(translate);
            this.host.tutorial.startPointerAnimation(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
