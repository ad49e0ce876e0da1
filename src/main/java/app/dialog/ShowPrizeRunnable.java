package app.dialog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

class ShowPrizeRunnable implements Runnable {
    final TableScreen host;
    final JSONObject prizeInfo;

    ShowPrizeRunnable(TableScreen host, JSONObject prizeInfo) {
        this.host = host;
        this.prizeInfo = prizeInfo;
    }

    @Override
    public void run() {
        try {
            // Passes true unless wFlag is 1. A missing wFlag is only printed.
            this.host.collectItem(this.host.couponImage, this.prizeInfo.getInt("wFlag") != 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is scheduled even when reading wFlag fails, so decideNextStep still runs 2000 ms
        // later.
        final Timer timer = new Timer();
        final TimerTask delayedTask = new DelayedTimerTask(this);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    delayedTask.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 2000L);
    }
}
