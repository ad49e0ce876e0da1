/*
 * Drives the re-pick countdown in Playing. The first update fixes the time left; each update then
 * subtracts the paused amount, clamps the result at zero and moves the progress bar. At zero,
 * unless clicks are locked, it clears the turn timer bar, keeps the re-picked card and sends a
 * "re_pick_time_out" tracking event.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class PlayingTimerListener implements Playing.CountdownListener {
    final Playing playing;

    PlayingTimerListener(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void updateCountdown(float duration, float elapsed, long paused) {
        try {
            if (!this.playing.timerStarted) {
                this.playing.timerStarted = true;
                // Seconds become milliseconds, capped by minBet: a duration of 30, elapsed 5 and
                // minBet 10 give min(25, 10) * 1000 = 10000.
                this.playing.timeLeftMs = Math.min(duration - elapsed, this.playing.gameData.minBet) * 1000.0F;
            }
            this.playing.timeLeftMs = this.playing.timeLeftMs - paused;
            this.playing.timeLeftMs = Math.max(this.playing.timeLeftMs, 0.0f);
            // Dividing by minBet scales the bar: 10000 ms with a minBet of 10 shows 1000.
            this.playing.progressBar.setProgress((int) (this.playing.timeLeftMs / this.playing.gameData.minBet));
            if (this.playing.timeLeftMs > 0.0f || this.playing.isClickLocked) {
                return;
            }
            this.playing.turnTimerBar = null;
            this.playing.keepPickedCard(this.playing.rePickedCard);
            TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
            trackingData.setLabel(this.playing.gameTypeName);
            trackingData.setOption("deck");
            String pickSource = "free_new";
            // A positive repickCost marks a paid pick; otherwise draws decides between
            // free_existing and free_new. With a pickCount of 2, a paid pick is named "paid_3".
            if (this.playing.repickCost > 0) {
                pickSource = "paid";
            } else if (this.playing.gameData.draws >= 1) {
                pickSource = "free_existing";
            }
            trackingData.setName(pickSource + "_" + (this.playing.pickCount + 1));
            trackingData.setDetail1(this.playing.gameId);
            trackingData.setDetail2("" + this.playing.undoCount);
            trackingData.setDetail3("" + this.playing.pickCount);
            trackingData.setAction("re_pick_time_out");
            TrackingHelper.sendTrackEventObject(trackingData.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
