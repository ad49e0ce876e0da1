/*
 * Shows the repick option on the playing screen reached through the owner chain, printing any
 * exception instead of passing it on.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PlayingDataRefreshTask implements Runnable {
	final DelayedUiTask6 owner;
    PlayingDataRefreshTask(DelayedUiTask6 owner) {this.owner = owner;}

	@Override
	public void run() {
		try {
			owner.holder.owner.host.listener.playing.showRepickOption();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
