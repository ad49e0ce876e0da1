/*
 * Logs the offline game's active player list, refreshes the seat of each active player in list
 * order, then refreshes the game's overall state; any exception is printed and swallowed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class ActivePlayersLogTask implements Runnable {
	final PlayingRoundDialogHost owner;
    ActivePlayersLogTask(PlayingRoundDialogHost owner) {this.owner = owner;}

	@Override
	public void run() {
		try{
			Logger.logError("PlayingOffline", "Active Player = "+owner.listener.offline.activePlayers);
			// The seat is looked up for each list entry, so a player listed twice is refreshed
			// twice.
			for (int i = 0; i < owner.listener.offline.activePlayers.size(); i++)
				PlayingOffline.getSeat(owner.listener.offline, owner.listener.offline.activePlayers.get(i)).refresh();
			owner.listener.offline.refreshState();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
