package com.ixvinor.rummygamesunnyleone.code;

class PlayingDataRefreshTask implements Runnable {
	final DelayedUiTask6 owner;
    PlayingDataRefreshTask(DelayedUiTask6 owner) {this.owner = owner;}

	@Override
	public void run() {
		try {
			// Passes the playing's own pendingCards as they are when this runs.
			Playing.refreshCards(owner.holder.host.wrapper.controller.playing,
					owner.holder.host.wrapper.controller.playing.pendingCards);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
