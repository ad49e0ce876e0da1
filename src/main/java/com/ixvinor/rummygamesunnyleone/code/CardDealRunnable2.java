package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;

class CardDealRunnable2 implements Runnable {
    final DelayedShowTask task;

    CardDealRunnable2(DelayedShowTask delayedShowTask) {
        this.task = delayedShowTask;
    }

    @Override
    public void run() {
        // Each call advances dealIndex by one, so one run uses four cards. If the array runs
        // short, the run stops partway and the error is only printed.
        try {
            // deals the next card to each of the four seats
            this.task.activity.animateCardTo(this.task.activity.cardBackImages[this.task.activity.dealIndex++], this.task.activity.bottomUser.getCardView(), 700);
            this.task.activity.animateCardTo(this.task.activity.cardBackImages[this.task.activity.dealIndex++], this.task.activity.rightUser.getCardView(), 700);
            this.task.activity.animateCardTo(this.task.activity.cardBackImages[this.task.activity.dealIndex++], this.task.activity.topUser.getCardView(), 700);
            this.task.activity.animateCardTo(this.task.activity.cardBackImages[this.task.activity.dealIndex++], this.task.activity.leftUser.getCardView(), 700);
            // Only when startX is 4 is the start scheduled, at the task delay plus 1400 ms. For
            // example, a 500 ms delay starts it 1900 ms later.
            if (this.task.startX == 4) {
                new Handler().postDelayed(new CallbreakStartRunnable2(this), this.task.startY + 1400);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
