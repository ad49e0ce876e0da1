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
            PlayingCallbreak.access$15100(this.task.playing, this.task.playing.cards[this.task.playing.dealIndex++], this.task.playing.firstSeat.getCardTarget(), 700);
            PlayingCallbreak.access$15100(this.task.playing, this.task.playing.cards[this.task.playing.dealIndex++], this.task.playing.secondSeat.getCardTarget(), 700);
            PlayingCallbreak.access$15100(this.task.playing, this.task.playing.cards[this.task.playing.dealIndex++], this.task.playing.thirdSeat.getCardTarget(), 700);
            PlayingCallbreak.access$15100(this.task.playing, this.task.playing.cards[this.task.playing.dealIndex++], this.task.playing.fourthSeat.getCardTarget(), 700);
            // Only when dealCount is 4 is the start scheduled, at the task delay plus 1400 ms. For
            // example, a 500 ms delay starts it 1900 ms later.
            if (this.task.dealCount == 4) {
                new Handler().postDelayed(new CallbreakStartRunnable2(this), this.task.delay + 1400);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
