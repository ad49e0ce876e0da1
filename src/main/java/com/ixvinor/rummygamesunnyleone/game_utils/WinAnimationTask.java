package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.View;

// Shows one frame of the win animation on the UI thread
class WinAnimationTask implements Runnable
{
    final WinAnimationTimerTask2 owner;

    WinAnimationTask(WinAnimationTimerTask2 winAnimationTimerTask2)
    {
        this.owner = winAnimationTimerTask2;
    }

    @Override
    public void run()
    {
        try
        {
            // A null timer means the animation was stopped or finished. A frame already queued on
            // the UI thread must then leave the views alone.
            if(owner.seatView.winTimer == null)
            {
                return;
            }

            // END of animation state, increase round count
            if(owner.seatView.winFrameIndex >= owner.seatView.winFrames.length)
            {
                // winRound counts completed passes over all frames.
                owner.seatView.winRound ++;
                owner.seatView.winFrameIndex = 0;

                // Consecutive 2 times play then end the logic
                if(owner.seatView.winRound > 1)
                {
                    if(owner.seatView.winTimer != null)
                    {
                        owner.seatView.winTimer.cancel();
                        owner.seatView.winTimer = null;
                    }
                    owner.seatView.winnerImage.setVisibility(View.INVISIBLE);
                    // The frames are cleared only after the timer is nulled, so the check above
                    // stops any later run before it indexes winFrames.
                    owner.seatView.winFrames = null;
                    return;
                }
            }
            // Update image frames, run repeatedly with interval 120 ms form timerTask
            ImageUtils.loadDrawableResource(owner.seatView.winnerImage, owner.seatView.winFrames[owner.seatView.winFrameIndex]);
            // Advanced after drawing, so the index equals frames.length exactly when a pass has
            // ended.
            owner.seatView.winFrameIndex ++;
        }
        catch (Exception ex)
        {
            Logger.logException("UserCallBreak", "Win animation error", ex);
        }
    }
}
