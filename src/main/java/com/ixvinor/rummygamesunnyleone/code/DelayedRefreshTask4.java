/*
 * Shows the status at the owner's stored index on the owner's card, passing true, and prints any
 * exception instead of throwing it.
 */
package com.ixvinor.rummygamesunnyleone.code;

class DelayedRefreshTask4 implements Runnable {
	final CardMoveTimerTask owner;
    DelayedRefreshTask4(CardMoveTimerTask owner) {this.owner = owner;}

	@Override
	public void run() {
		try{
			owner.card.showStatus(owner.index, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
