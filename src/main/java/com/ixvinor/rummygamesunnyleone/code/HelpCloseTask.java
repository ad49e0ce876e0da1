/*
 * Runnable that handles a click on the pool rummy help screen: the close button or its background
 * finishes the screen, and the play-now button sends a pool category list request with the value
 * 3.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class HelpCloseTask implements Runnable {
    final PoolRummyHelp help;
    final View view;

    HelpCloseTask(PoolRummyHelp help, View view) {
        this.help = help;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // Views are matched by identity; any other view does nothing.
            if(view == help.closeButton || view == help.closeBackground){
                help.finish();
            }else if(view == help.playNowButton){
                EventSender.sendPoolCategoryList(help.uiHelper , 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
