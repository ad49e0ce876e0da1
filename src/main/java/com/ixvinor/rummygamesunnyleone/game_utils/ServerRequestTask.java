package com.ixvinor.rummygamesunnyleone.game_utils;

import android.content.Context;

import app.shared.api.callback.EventTracker;

/**
 * Runs on its own thread, started by ServerManager.startServerRequest. Queues one GET for the URL,
 * whose query carries device and user ids, and logs that URL.
 */
final class ServerRequestTask implements Runnable {
    final Context context;
    final String url;
    final EventTracker callback;

    ServerRequestTask(Context context, String url, EventTracker callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        d.a.b.q queue = d.a.b.a.n.a(context);
        Logger.logError("ChooseServerManager", "<<<<<< RECEIVED URL WITH PARAMS .......! " + url);
        // method 0 is GET
        d.a.b.a.m stringRequest = new d.a.b.a.m(0,
                url,
                new ServerResponseListener(this),
                new ServerErrorListener(this));
        queue.a(stringRequest);
    }
}
