/*
 * Receives pool-table events and hands each event name and payload to a TableEventRunnable that
 * runs on the tables activity's UI thread. A failure to post is logged.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class PoolEventListener2 implements EventTracker {
    final PoolRummyTables tables;

    PoolEventListener2(PoolRummyTables poolRummyTables) {
        this.tables = poolRummyTables;
    }

    @Override
    public void onEvent(String eventName, String payload) {
        try {
            this.tables.runOnUiThread(new TableEventRunnable(this, payload, eventName));
        } catch (Exception e) {
            Logger.logException("PoolRummyTables", "listenEvent", e);
        }
    }
}
