/*
 * When a gift's animation ends, puts the gift's final image on the target view and schedules a
 * ViewRemovalTask 100 ms later. The runnable's label and flag choose the image source: the last
 * frame of a frame sequence, a GIF, or a downloaded image.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.animation.Animation;

import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.SequencePlayer;

class GiftAnimationListener implements Animation.AnimationListener {
    final ScaleMoveAnimationRunnable runnable;

    GiftAnimationListener(ScaleMoveAnimationRunnable anim) {
        runnable = anim;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        try {
            // Any label other than "-1" selects a frame sequence. The view's image is cleared so
            // that only the background, the last frame for that label, shows. The shared
            // SequencePlayer is created on first use.
            if (!runnable.label.equalsIgnoreCase("-1")) {
                runnable.target.setImageDrawable(null);
                runnable.target.setImageBitmap(null);
                runnable.target.refreshDrawableState();

                if (runnable.playing.sequencePlayer == null)
                    runnable.playing.sequencePlayer = new SequencePlayer();

                runnable.target.setBackgroundResource(runnable.playing.sequencePlayer.getLastFrameId(runnable.label));
            } else if (runnable.flag) {
                ImageUtils.loadGifImage(runnable.target, runnable.extra);
            } else {
                DownloadImageHelper.displayImageWithDelay(runnable.extra, runnable.target, 0, 0, null);
            }

            // The removal is scheduled after any branch completes, but an exception in the image
            // step skips it.
            new Handler().postDelayed(new ViewRemovalTask(this), 100);
        } catch (Exception e) {
            Logger.logException("Playing", "Gift Anim End", e);
        }
    }
}
