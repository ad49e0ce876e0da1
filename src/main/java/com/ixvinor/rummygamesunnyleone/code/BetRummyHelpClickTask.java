/*
 * Handles a click on the bet rummy help screen. The close button and close background both finish
 * the screen, and the play button sends a play event.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class BetRummyHelpClickTask implements Runnable {

    final BetRummyHelp help;

    final View v;

    BetRummyHelpClickTask(BetRummyHelp help, View v)
    {
        // The view is kept so run() can tell which control was clicked by reference.
        this.help = help;
        this.v = v;
    }

    @Override
    public void run() {
        try
        {
            // Either close control finishes the screen. A view that matches neither branch does
            // nothing.
            if(v == help.closeButton || v == help.closeBackground) {
                help.finish();
                // The flag is cleared before the transition is overridden, so the help_close exit
                // animation plays only once. Android needs overridePendingTransition right after
                // finish() for it to apply to that close.
                if(help.openedFromPlaying) {
                    help.openedFromPlaying = false;
                    help.overridePendingTransition(R.anim.none, R.anim.help_close);
                }
            } else if(v == help.playNowButton) {
                EventSender.sendBetRummyPlay(help.screenScaler);
            }
        }
        catch (Exception e) { e.printStackTrace(); }
    }
}
