/*
 * Removes the owner's view at the stored index from the bet coin holder; an index outside the
 * array throws, and the catch prints it.
 */
package com.ixvinor.rummygamesunnyleone.code;

class RemoveViewTask implements Runnable {
	final ImageResetListener owner;
    RemoveViewTask(ImageResetListener owner) {this.owner = owner;}

	@Override
	public void run() {
		try {
			owner.activity.betCoinHolder.removeView(owner.views[owner.index]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
