/*
 * Runnable that emits a GIL event with an empty JSON object through the shared data helper.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import org.json.JSONObject;

class RequestInitTask implements Runnable {
    final PlayingRoundHost game;

    RequestInitTask(PlayingRoundHost poker) {
        this.game = poker;
    }

    @Override
    public void run() {
        CommonData.dataHelper.emit("GIL", new JSONObject());
    }
}
