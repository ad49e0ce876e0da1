/*
 * Click listener that plays the button sound and posts the actual handling to the screen's UI
 * handler as a PlayingButtonRunnable, so it runs on a later pass of the message loop.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class DelayedClickListener2 implements View.OnClickListener {
    final ClickActionRunnable holder;

    DelayedClickListener2(ClickActionRunnable clickActionRunnable) {
        this.holder = clickActionRunnable;
    }

    @Override
    public void onClick(View view) {
        try {
            CommonData.managerHelper.playBtnClick();
            // Created lazily on the first click; new Handler() binds to the calling thread's
            // looper, which for a click is the main thread.
            if (holder.holder.playing.uiHandler == null) {
                holder.holder.playing.uiHandler = new Handler();
            }
            holder.holder.playing.uiHandler.post(new PlayingButtonRunnable(this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
