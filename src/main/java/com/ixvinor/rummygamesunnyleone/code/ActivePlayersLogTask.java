package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class ActivePlayersLogTask implements Runnable {
	final EventDispatchTask owner;
    ActivePlayersLogTask(EventDispatchTask owner) {this.owner = owner;}

	@Override
	public void run() {
		try{
			Logger.logError("PlayingOffline", "Active Player = "+owner.owner.offline.activePlayers);
			// Every active player is updated first, then refreshState runs once after the loop,
			// not once per player.
			for (int i = 0; i < owner.owner.offline.activePlayers.size(); i++)
				PlayingOffline.findPlayer(owner.owner.offline, owner.owner.offline.activePlayers.get(i)).update();
			owner.owner.offline.refreshState();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
