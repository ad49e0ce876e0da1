/*
 * Timer task that, when fired, posts a CardRefreshTask onto the tutorial screen's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiPostTask2 extends TimerTask {
    final CardDragTouchListener2 holder;
    UiPostTask2(CardDragTouchListener2 holder){
        this.holder = holder;
    }
    @Override
    public void run() {
        holder.tutorial.runOnUiThread(new CardRefreshTask(this));
    }
}
