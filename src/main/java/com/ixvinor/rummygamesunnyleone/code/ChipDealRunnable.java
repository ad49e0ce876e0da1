/*
 * Advances one frame of a drawable sequence on the activity's handView on each run, with
 * task.positions as the frame list and activity.frameIndex as the progress they share. The owner
 * is told when frame 0 is shown and when the sequence ends. With showChips the run stops after two
 * frames and cancels dealTimer.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;

class ChipDealRunnable implements Runnable {

    final UiThreadTimerTask2 task;

    ChipDealRunnable(UiThreadTimerTask2 task) {
        this.task = task;
    }

    @Override
    public void run()
    {
        try
        {
            // A tick that arrives after dealTimer has been cleared does nothing.
            if (task.activity.dealTimer == null)
            {
                return;
            }

            if (task.activity.frameIndex == 0)
            {
                if (task.owner != null)
                    task.owner.onStart(task.positions.length, 200);
            }

            ImageUtils.loadDrawableResource(task.activity.handView, task.positions[task.activity.frameIndex]);

            task.activity.frameIndex++;

            if (task.showChips)
            {
                // Stop after the second frame and cancel the timer
                if (task.activity.frameIndex >= 2)
                {
                    task.activity.frameIndex = 0;

                    if (task.activity.dealTimer != null)
                    {
                        task.activity.dealTimer.cancel();
                        task.activity.dealTimer = null;
                    }

                    if (task.owner != null)
                        task.owner.onFinish(task.positions.length - 1, task.positions[task.positions.length - 1]);
                }
            }
            else
            {
                // Without showChips the timer keeps running and frameIndex wraps to 0, so 3
                // positions show frames 0, 1, 2 and then 0 again.
                if (task.activity.frameIndex >= task.positions.length)
                {
                    task.activity.frameIndex = 0;

                    if (task.owner != null)
                        task.owner.onFinish(task.positions.length - 1, task.positions[task.positions.length - 1]);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
