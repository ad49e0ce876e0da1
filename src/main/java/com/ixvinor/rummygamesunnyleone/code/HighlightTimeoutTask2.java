/*
 * Handles the end of the highlight period: if the highlight timer still exists, the player is
 * still highlighted and holds 14 or more cards, the game drops the player automatically.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class HighlightTimeoutTask2 implements Runnable {
	final PlayingTimerTask3 owner;
    HighlightTimeoutTask2(PlayingTimerTask3 owner) {this.owner = owner;}

	@Override
	public void run() {
		try{
			// A null timer means the highlight was cancelled before this queued run was reached.
			if (owner.playing.highlightTimer == null)
				return;
			Logger.logError("Playing", "Highlight time up................! "+owner.playing.highlighted+"  getSelfCardCount() = "+owner.playing.getSelfCardCount());
			// With 13 cards the condition fails, so no drop happens even while highlighted.
			if (owner.playing.highlighted && owner.playing.getSelfCardCount() >= 14)
				owner.playing.autoDrop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
