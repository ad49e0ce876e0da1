/*
 * Posted by highlightDots to colour one segment, chosen by index, with #A7FB02 on the UI thread.
 * If dots was rebuilt with fewer entries before it runs, the index error is caught and printed.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

class ProgressDotColorRunnable implements Runnable {
    final ProgressBarView progressBar;
    final int index;

    ProgressDotColorRunnable(ProgressBarView progressBar, int index) {
        this.progressBar = progressBar;
        this.index = index;
    }

    public void run() {
        try {
            GradientDrawable gDrawable = (GradientDrawable) progressBar.dots[index].getBackground()
                    .getCurrent().mutate();
            gDrawable.setColor(Color.parseColor("#A7FB02"));
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
