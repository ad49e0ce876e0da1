/*
 * Emits two events in a fixed order through the shared data helper, each with an empty JSON
 * payload; if the first emit throws, the second is skipped and the exception printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class SendInitialEventsTask implements Runnable {
	final TimerTickTask owner;
    SendInitialEventsTask(TimerTickTask owner) {this.owner = owner;}

	@Override
	public void run() {
		try {
			CommonData.dataHelper.emit("QSTSTS", new JSONObject());
			CommonData.dataHelper.emit("CFSS", new JSONObject());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
