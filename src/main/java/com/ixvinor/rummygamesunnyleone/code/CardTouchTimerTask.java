package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class CardTouchTimerTask extends TimerTask {
    // Outer class reference variable
    final CardTouchListener listener;

    CardTouchTimerTask(CardTouchListener listener) {
        // Initialise the outer reference
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // Run on UI Thread
            listener.offline.runOnUiThread(new DelayedRefreshTask(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
