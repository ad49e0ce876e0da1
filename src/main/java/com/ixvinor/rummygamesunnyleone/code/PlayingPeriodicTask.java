package com.ixvinor.rummygamesunnyleone.code;

class PlayingPeriodicTask implements Runnable {

    final PlayingPeriodicHost owner;

    PlayingPeriodicTask(PlayingPeriodicHost owner)
    {
        this.owner = owner;
    }

    @Override
    public void run() {
        try
        {
            // A null refreshTimer means the loop was stopped, and returning here ends it.
            if(owner.parent.parent.parent.parent.playing.refreshTimer == null)
                return;

            Playing.access$43900(owner.parent.parent.parent.parent.playing
                   ,owner.parent.parent.parent.parent.playing.sourceView
                   ,owner.parent.parent.parent.parent.playing.targetView);

            // The follow-up runs on the UI thread 200 ms later. The null check above is what stops
            // the chain.
            owner.parent.parent.parent.parent.playing.refreshTimer.schedule(new PlayingFollowUpTimerTask(this),200);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
