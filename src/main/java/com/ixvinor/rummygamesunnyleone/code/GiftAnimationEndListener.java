/*
 * When a gift fly animation ends, sets the image on the card's gift overlay and removes the flying
 * view from the root layout 100 ms later. A label of "-1" shows the tag as an image, through the
 * GIF loader when flag is set or the delayed downloader otherwise; any other label clears the
 * overlay and shows that label's last frame from a lazily created SequencePlayer.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.animation.Animation;

import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.SequencePlayer;

class GiftAnimationEndListener implements Animation.AnimationListener {
    final FlyAnimationTask owner;

    GiftAnimationEndListener(FlyAnimationTask owner) {
        this.owner = owner;
    }

    public void onAnimationEnd(Animation animation) {
        try {
            if (this.owner.label.equalsIgnoreCase("-1")) {
                if (this.owner.flag) {
                    ImageUtils.loadGifImage(this.owner.card.getGiftOverlay(), this.owner.tag);
                } else {
                    DownloadImageHelper.displayImageWithDelay(this.owner.tag, this.owner.card.getGiftOverlay(), 0, 0, null);
                }
            } else {
                // Both drawable and bitmap are cleared before the background is set, so no earlier
                // image stays drawn over the frame.
                this.owner.card.getGiftOverlay().setImageDrawable(null);
                this.owner.card.getGiftOverlay().setImageBitmap(null);
                this.owner.card.getGiftOverlay().refreshDrawableState();
                // The player is created on first use and kept on the playing screen for later
                // gifts.
                if (this.owner.playing.sequencePlayer == null) {
                    this.owner.playing.sequencePlayer = new SequencePlayer();
                }
                this.owner.card.getGiftOverlay().setBackgroundResource(this.owner.playing.sequencePlayer.getLastFrameId(this.owner.label));
            }
            // Removal is posted instead of done inside the animation callback; if anything above
            // throws, this line is skipped and the flying view stays.
            new Handler().postDelayed(new RemoveViewRunnable(this), 100);
        } catch (Exception e) {
            Logger.logException("PlayingOffline", "Gift Anim End", e);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
