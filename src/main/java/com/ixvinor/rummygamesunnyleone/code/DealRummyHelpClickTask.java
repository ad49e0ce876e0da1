/*
 * Handles a click on the deal rummy help screen. The close controls finish the screen, and the
 * play button sends a deal category list request.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class DealRummyHelpClickTask implements Runnable {

    final DealRummyHelp help;

    final View v;

    DealRummyHelpClickTask(DealRummyHelp help, View v)
    {
        this.help = help;
        this.v = v;
    }

    @Override
    public void run() {
        try
        {
            // The closeButton and closeBackImage views are compared by reference. Any other view
            // falls through to the play check.
            if(v == help.closeButton || v == help.closeBackImage) {
                help.finish();
            } else if(v == help.playNowButton) {
                // Sends the request through the screen's helper with the fixed argument 2.
                EventSender.sendDealCategoryList(help.helper, 2);
            }
        }
        catch (Exception e) { e.printStackTrace(); }
    }
}
