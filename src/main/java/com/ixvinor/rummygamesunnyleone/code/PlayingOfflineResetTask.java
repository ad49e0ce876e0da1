/*
 * Turns the loading state off for the owner's offline game screen, printing any exception instead
 * of passing it on.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PlayingOfflineResetTask implements Runnable {
	final PlayingOfflineTimerTask5 owner;
    PlayingOfflineResetTask(PlayingOfflineTimerTask5 owner) {this.owner = owner;}

	@Override
	public void run() {
		try {
			PlayingOffline.setLoading(owner.offline, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
