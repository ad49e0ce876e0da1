package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Listener for one of count flip animations. index picks the view it removes.
 */
class OfflineFlipListener implements Animation.AnimationListener {
    final PlayingOffline playing;
    final ImageView[] views;
    final int index;
    final int count;

    OfflineFlipListener(PlayingOffline playing, ImageView[] views, int index, int count) {
        this.playing = playing;
        this.views = views;
        this.index = index;
        this.count = count;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            // Each view is hidden and removed when its own animation ends. Only the last one,
            // index count - 1, also shows the wild card (jokerCard). For example, with count 4,
            // index 3 shows it.
            views[index].setVisibility(View.GONE);
            playing.cardLayout.removeView(views[index]);
            if (index == count - 1) {
                playing.jokerCard.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
