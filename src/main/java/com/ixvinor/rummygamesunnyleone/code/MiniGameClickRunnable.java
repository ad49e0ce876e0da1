/*
 * Posted work for a click on the mini game screen. It compares the clicked view by identity
 * against the activity's two close controls and three game panels. A close control finishes the
 * activity, and each panel sends an open-mini-game event with its own code.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class MiniGameClickRunnable implements Runnable {
    final MiniGameActivity activity;
    final View view;
    MiniGameClickRunnable(MiniGameActivity activity, View v) {
        this.activity = activity;
        this.view = v;
    }
    @Override
    public void run() {
        try
        {
            // A view that matches none of the checks does nothing. Exceptions from finish or from
            // the event send are printed and swallowed.
            if (this.view == this.activity.closeButton || this.view == this.activity.closeBackTransparent)
            {
                this.activity.finish();
            }
            else if (this.view == this.activity.meetSunnyPanel)
            {
                EventSender.sendOpenMiniGame(this.activity.utils, "MSMG");
            }
            else if (this.view == this.activity.luckySpinPanel)
            {
                EventSender.sendOpenMiniGame(this.activity.utils, "LSMG");
            }
            else if (this.view == this.activity.sevenUpDownPanel)
            {
                EventSender.sendOpenMiniGame(this.activity.utils, "HLMG");
            }
        } catch (Exception e6)
        {
            e6.printStackTrace();
        }
    }
}
