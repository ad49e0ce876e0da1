package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class TutorialDeclareRunnable implements Runnable {
    final TutorialEventHandler owner;

    TutorialDeclareRunnable(TutorialEventHandler handler) {
        this.owner = handler;
    }

    @Override
    public void run() {
        this.owner.holder.tutorial.updateControls();
        if (this.owner.holder.tutorial.standUp || this.owner.holder.tutorial.watching) {
            Logger.logError("TutorialPlaying", "DECLARE BUTTON NOT SHOWN standUp = " + this.owner.holder.tutorial.standUp + " Watching = " + this.owner.holder.tutorial.watching);
            return;
        }
        Logger.logError("TutorialPlaying", "SHOW DECLARE BUTTON CALLED...........!");
        TutorialPlaying tutorial = this.owner.holder.tutorial;
        TutorialPlaying.access$29500(tutorial, tutorial.declareView);
    }
}
