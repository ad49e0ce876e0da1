/*
 * Runnable, started on its own thread by startServerRequest, that adds a GET request for the
 * selection URL to the shared Volley queue. The response and error listeners reach back to this
 * task for its context and callback.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import app.api.EventTracker;
import app.api.request.ApiRequest;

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
        RequestQueue queue = ApiRequest.getSharedQueue(context);
        Logger.logError("ChooseServerManager", "<<<<<< RECEIVED URL WITH PARAMS .......! " + url);
        // method 0 is GET
        StringRequest stringRequest = new StringRequest(0,
                url,
                new ServerResponseListener(this),
                new ServerErrorListener(this));
        // add only queues the request; Volley performs it on its own threads and calls a listener
        // later.
        queue.add(stringRequest);
    }
}
